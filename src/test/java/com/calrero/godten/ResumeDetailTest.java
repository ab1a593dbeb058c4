/*
 * Tests of the resume detail reached from the contacts tab's people search: peopleList logs in and
 * waits for resume rows, open and shown tap a resume by its job title, and press sends the raw
 * touch down and up the bottom buttons respond to. popup waits for a showing popup window other
 * than the one seen before, and texts joins a popup's visible texts for checks. The tests cover a
 * resume under review, the loaded page and its cookies, buying with the monthly privilege or with
 * coins, calling, paged notes, the captcha after repeated views, and recommending a resume to an
 * order or a job to a person. Failed page loads are covered too. call and page reach the stub
 * backend directly over HTTP, call with the session key the app holds.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.NewMessageDetailActivity;
import com.calrero.godten.activity.RecommendOrderListActivity;
import com.calrero.godten.activity.RecommendSucessActivity;
import com.calrero.godten.activity.ResumeDetailActivity;
import com.calrero.godten.activity.ResumeNotesActivity;
import com.calrero.godten.activity.RunnningJobListActivity;
import com.calrero.godten.activity.SaveRecommendResumeActivity;
import com.calrero.godten.activity.SendJobRecommendActivity;
import com.calrero.godten.activity.YzmActivity;
import com.calrero.godten.adapter.LookPeopleListAdapter;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.modle.CanRecommendOrderPo;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.godten.modle.RunnningJobPo;
import com.calrero.godten.util.CommonUtil;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;

/** Issue 18: resume detail (view, buy, phone, captcha, notes) and recommending a resume to an order or a job to a person. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDetailTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
	}

	/** Logs in, opens the contacts tab's page "找人选" and waits for its resume rows. */
	private ListView peopleList() {
		return peopleList("lieshou01", "123456");
	}

	private ListView peopleList(String user, String password) {
		StartTest.toLoginScreen(app);
		StartTest.login(app, user, password);
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_contacts);
		((ViewPager) app.front().findViewById(R.id.tab_contacts_pager)).setCurrentItem(2);
		ListView list = ((PullToRefreshListView) app.front().findViewById(R.id.fsearch_people_list)).getRefreshableView();
		// Rows are ready once the adapter counts more than the headers plus the search row,
		// meaning at least one resume is listed.
		app.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
		return list;
	}

	/** Taps the row of the resume with the given job title (rows follow the list's search row). */
	private void open(ListView list, String jobTitle) {
		// The list's adapter wraps LookPeopleListAdapter in a HeaderViewListAdapter, so the
		// resumes are read from the inner list and a match at index i is tapped at headers + 1 +
		// i.
		List<FindresumePo> rows = ((LookPeopleListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getList();
		for (int i = 0; i < rows.size(); i++) {
			if (jobTitle.equals(rows.get(i).getJobTitle())) {
				list.performItemClick(null, list.getHeaderViewsCount() + 1 + i, 0);
				app.pump(100);
				return;
			}
		}
		// A title with no row fails the test here instead of tapping a wrong position.
		throw new AssertionError("no row " + jobTitle);
	}

	/** Opens a resume and waits until its page and bottom buttons show. */
	private ResumeDetailActivity shown(ListView list, String jobTitle) {
		open(list, jobTitle);
		ResumeDetailActivity detail = app.until(ResumeDetailActivity.class);
		app.until(() -> detail.findViewById(R.id.resume_detail_bottom_layout).getVisibility() == View.VISIBLE);
		return detail;
	}

	private boolean visible(int id) {
		return app.front().findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A tap on a bottom button of the resume detail (they act on touch down/up). */
	private void press(int id) {
		View v = app.front().findViewById(id);
		assertEquals(View.VISIBLE, v.getVisibility());
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t, the up comes 50 ms later at the same point (1, 1),
		// and the pump lets the screen react.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		app.pump(100);
	}

	/** Waits for a newly shown popup window and returns it. */
	private PopupWindow popup(PopupWindow before) {
		// Passing the previous popup makes the wait skip it while it is still the latest, so a
		// flow of popups is followed one at a time; null accepts any showing popup.
		app.until(() -> latestPopup() != null && latestPopup() != before && latestPopup().isShowing());
		return latestPopup();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return String.join("|", out);
	}

	private static void collect(View v, List<String> out) {
		// A view that is not VISIBLE is skipped with all its children, so texts from hidden panels
		// of a popup never join the result; for example, two visible labels A and B give "A|B".
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	private String toast() {
		// With no toast shown yet this returns "", so callers can test contains without a null
		// check.
		return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
	}

	/** Buying: the offer popup, then confirm; returns the phone popup that follows. */
	private PopupWindow buy(String offer) {
		PopupWindow before = latestPopup();
		press(R.id.resume_detail_layout3);
		PopupWindow p = popup(before);
		assertTrue(texts(p.getContentView()), texts(p.getContentView()).contains(offer));
		p.getContentView().findViewById(R.id.window_canbuyresume_confirm).performClick();
		// The phone popup replaces the offer popup, so the wait passes the offer popup as the one
		// to skip.
		return popup(p);
	}

	@Test
	public void viewBuyCallAndReadNotes() {
		ListView list = peopleList();
		// a resume under review shows only that
		open(list, "前端开发工程师");
		// A resume under review opens only a notice that it is under review, so the test goes back
		// without checking buttons.
		app.until(() -> app.texts().contains("简历审核中"));
		app.back();

		ResumeDetailActivity detail = shown(list, "Java开发工程师");
		String url = shadowOf((WebView) detail.findViewById(R.id.resume_detail_webView)).getLastLoadedUrl();
		// The page URL carries the resume's encoded id and a pt parameter; page fetches it
		// straight from the backend to check the person's name.
		assertTrue(url, url.contains("/pages/resume/Rk7Qm2Xa9?pt="));
		assertTrue(page(url).contains("张伟"));
		// The login cookies the page gets for the job site go only over HTTPS.
		assertTrue(CookieManager.getInstance().getCookie("https://mh.jobsite.example/resume/").contains("lt_auth="));
		assertEquals(null, CookieManager.getInstance().getCookie("http://mh.jobsite.example/resume/"));
		assertTrue(visible(R.id.resume_detail_layout3));
		assertFalse(visible(R.id.resume_detail_layout4));

		// first purchase: the monthly free privilege, no coins
		PopupWindow phone = buy("本月剩余特权免费下载1次");
		assertTrue(texts(phone.getContentView()).contains("13711112001"));
		// Once bought, the phone button layout4 shows and the buy button layout3 is hidden.
		app.until(() -> visible(R.id.resume_detail_layout4) && !visible(R.id.resume_detail_layout3));
		phone.getContentView().findViewById(R.id.window_myorder_call_cancle).performClick();

		// the phone button asks the number again and calls it
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		press(R.id.resume_detail_layout4);
		phone = popup(phone);
		phone.getContentView().findViewById(R.id.window_myorder_call_cinfirm).performClick();
		app.pump(100);
		assertEquals("tel:13711112001", app.external.get(app.external.size() - 1).getDataString());

		// notes, 10 a page: the second page loads as the list reaches its end
		((SherlockFragmentActivity) app.front()).getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_right).performClick();
		app.pump(100);
		ListView notes = ((PullToRefreshListView) app.until(ResumeNotesActivity.class).findViewById(R.id.resume_notes_list)).getRefreshableView();
		app.until(() -> app.texts().contains("第2次电话沟通：倾向北京本地机会"));
		// Each round of the wait scrolls the notes 300 further, so the list reaches its end and
		// loads the second page, whose row the wait looks for.
		app.until(() -> {
			notes.scrollListBy(300);
			return app.texts().contains("第10次电话沟通：已约周末面谈");
		});
		app.back();
		app.back();

		// a second purchase costs coins: 200 before, 180 after
		shown(list, "Java高级工程师");
		// The balance before this purchase is 200; the offer for the next resume shows 180, so
		// this purchase took 20 coins, the price the lieshou02 refusal also names.
		phone = buy("当前余额200金币");
		assertTrue(texts(phone.getContentView()).contains("13711112010"));
		phone.dismiss();
		app.back();
		shown(list, "产品经理");
		PopupWindow before = latestPopup();
		press(R.id.resume_detail_layout3);
		PopupWindow offer = popup(before);
		assertTrue(texts(offer.getContentView()), texts(offer.getContentView()).contains("当前余额180金币"));
	}

	@Test
	public void withoutCoinsTheResumeCannotBeBought() {
		// lieshou02 has a balance of 0, so the buy button leads to a refusal naming the 20-coin
		// price, and after it is closed the phone button stays hidden.
		ListView list = peopleList("lieshou02", "654321");
		shown(list, "行业研究员");
		PopupWindow before = latestPopup();
		press(R.id.resume_detail_layout3);
		PopupWindow refused = popup(before);
		assertTrue(texts(refused.getContentView()).contains("金币不足，下载该简历需要20金币，您当前余额0金币"));
		refused.getContentView().findViewById(R.id.confrim).performClick();
		assertFalse(visible(R.id.resume_detail_layout4));
	}

	@Test
	public void frequentViewingAsksForTheCaptcha() throws Exception {
		ListView list = peopleList();
		// Five views of the same resume in a row make the sixth open go to YzmActivity instead of
		// the detail.
		for (int k = 0; k < 5; k++) {
			shown(list, "Java开发工程师");
			app.back();
		}
		open(list, "Java开发工程师");
		YzmActivity yzm = app.until(YzmActivity.class);
		// The captcha key is read from the screen's private key field by reflection and passed to
		// backend.captchaText to learn the expected answer.
		Field key = YzmActivity.class.getDeclaredField("key");
		key.setAccessible(true);
		app.until(() -> !readKey(key, yzm).isEmpty());
		String answer = backend.captchaText(readKey(key, yzm));

		// The wrong answer is chosen to differ from the right one: 0000, or 1111 when the answer
		// is 0000 itself.
		yzm.<EditText>findViewById(R.id.yzm_input).setText(answer.equals("0000") ? "1111" : "0000");
		app.click(R.id.save);
		app.until(() -> toast().contains("验证码错误"));
		assertTrue(app.front() == yzm);

		yzm.<EditText>findViewById(R.id.yzm_input).setText(answer);
		app.click(R.id.save);
		ResumeDetailActivity detail = app.until(ResumeDetailActivity.class);
		app.until(() -> detail.findViewById(R.id.resume_detail_bottom_layout).getVisibility() == View.VISIBLE);
	}

	private static String readKey(Field f, YzmActivity a) {
		try {
			Object v = f.get(a);
			// A key not yet loaded reads as "", which keeps the wait's isEmpty check going until
			// the screen has fetched one.
			return v == null ? "" : (String) v;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void recommendAResumeToAnOrder() throws Exception {
		ListView list = peopleList();
		shown(list, "Java开发工程师");
		press(R.id.resume_detail_layout5);
		RecommendOrderListActivity orders = app.until(RecommendOrderListActivity.class);
		ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.canrecommendorder_list)).getRefreshableView();
		// The wait needs more rows than the headers and footers together, so at least one order is
		// listed; the first one sits at the header count.
		app.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		CanRecommendOrderPo order = (CanRecommendOrderPo) rows.getAdapter()
				.getItem(rows.getHeaderViewsCount());
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		SaveRecommendResumeActivity save = app.until(SaveRecommendResumeActivity.class);
		// The reason label names the chosen order's company, taken from the same
		// CanRecommendOrderPo.
		assertTrue(app.texts().contains("推荐给" + order.getEcompName() + "的理由"));

		save.<EditText>findViewById(R.id.save_recommendresume_edit).setText("很好");
		app.click(R.id.save_recommendresume_button);
		// The two-character reason 很好 is refused with the toast that the reason may not be shorter
		// than 5 characters.
		assertTrue(toast().contains("不能小于5个字"));
		save.<EditText>findViewById(R.id.save_recommendresume_edit).setText("六年Java经验，正在看新机会");
		app.click(R.id.save_recommendresume_button);
		app.until(RecommendSucessActivity.class);
		app.until(() -> app.texts().contains("成功推荐人选"));
		app.click(R.id.recommend_sucess_progress_back);
		app.until(ResumeDetailActivity.class);

		// The backend's recommending list for the chosen order's ceId must now include the
		// resume's person.
		String reply = call("/a/candidate/getRecommendingCandidateList.json", "{\"ceId\":" + order.getCeId() + "}");
		assertTrue(reply, reply.contains("张伟"));
	}

	@Test
	public void recommendAJobToAPerson() {
		ListView list = peopleList();
		shown(list, "Java开发工程师");
		// The match text is the warning the send screen is expected to show for that job; this
		// first job is sent and the success view follows.
		sendJob("电商产品经理", "推荐职位不符合经理人求职意愿");
		app.until(() -> visible(R.id.sucess));
		app.click(R.id.success_back);
		app.until(ResumeDetailActivity.class);

		// already recommended to this person: warned, and sending is refused
		sendJob("高级Java工程师", "本职位已向该经理人推荐过");
		// Any showing popup is accepted here, because the refusal popup is the first one this test
		// opens.
		PopupWindow refused = popup(null);
		assertTrue(texts(refused.getContentView()).contains("您已向TA推荐过该职位"));
		refused.getContentView().findViewById(R.id.confrim).performClick();
		app.until(ResumeDetailActivity.class);

		press(R.id.resume_detail_layout2);
		ListView dialog = app.until(NewMessageDetailActivity.class).findViewById(R.id.messagelist);
		app.until(() -> dialog.getAdapter() != null && dialog.getAdapter().getCount() > 5);
		// Selecting the last item scrolls the message list to its end, where the message naming
		// the recommended job shows.
		dialog.setSelection(dialog.getAdapter().getCount() - 1);
		app.until(() -> app.texts().contains("电商产品经理"));
	}

	@Test
	public void aSessionEndedDuringTheMatchCheckLeavesNoLoadingDialog() throws Exception {
		shown(peopleList(), "Java开发工程师");
		press(R.id.resume_detail_layout1);
		app.until(RunnningJobListActivity.class);
		app.until(() -> app.texts().contains("电商产品经理"));
		backend.reset();
		// Only the dialogs shown after this count come from the tap; the list must not be empty,
		// so a loading dialog did appear, and none of them may still be showing once the login
		// screen is up.
		int shown = ShadowDialog.getShownDialogs().size();
		tapJob("电商产品经理");
		app.until(LoginActivity.class);
		List<Dialog> loading = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
		assertFalse(loading.isEmpty());
		for (Dialog d : loading)
			assertFalse(d.isShowing());
	}

	/** Taps the row of the job with the given title in the running-job list. */
	private void tapJob(String jobTitle) {
		ListView rows = ((PullToRefreshListView) app.front().findViewById(R.id.runningjob_list)).getRefreshableView();
		// Only data positions between the headers and the footers are checked; the first row with
		// the title is tapped, and no tap happens when none matches.
		for (int p = rows.getHeaderViewsCount(); p < rows.getAdapter().getCount() - rows.getFooterViewsCount(); p++) {
			if (jobTitle.equals(((RunnningJobPo) rows.getAdapter().getItem(p)).getJobTitle())) {
				rows.performItemClick(null, p, 0);
				break;
			}
		}
	}

	/** From the resume detail: 推荐职位, the job's row, the match warning, a reason, send. */
	private void sendJob(String jobTitle, String match) {
		press(R.id.resume_detail_layout1);
		app.until(RunnningJobListActivity.class);
		app.until(() -> app.texts().contains(jobTitle));
		tapJob(jobTitle);
		SendJobRecommendActivity send = app.until(SendJobRecommendActivity.class);
		// The flag text is filled in only after the screen has checked the match, so the test
		// waits for the expected warning before entering a reason.
		app.until(() -> ((TextView) send.findViewById(R.id.send_jobrecommend_flag)).getText().toString().contains(match));
		send.<EditText>findViewById(R.id.save_recommendresume_edit).setText("这个职位很适合您");
		app.click(R.id.save_recommendresume_button);
	}

	/** What the backend answers the signed-in user for a call. */
	static String call(String path, String data) throws Exception {
		// setDoOutput makes the call a POST; the body wraps data, inserted as raw JSON, with a
		// client_id and the app's current session key as user_token.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.PORT + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(("{\"client_id\":\"90005\",\"user_token\":\"" + CommonUtil.getSessionKey() + "\",\"data\":" + data + "}")
					.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws an IOException from getInputStream on an error status, so a
		// failing call fails the test instead of returning an error body.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String page(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			// Any read failure is turned into an AssertionError so the test fails with its cause.
			throw new AssertionError(e);
		}
	}

	/** Opens the notes of a resume with 12 of them, 10 a page. */
	private ListView notes() {
		shown(peopleList(), "Java开发工程师");
		((SherlockFragmentActivity) app.front()).getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_right).performClick();
		app.pump(100);
		ListView notes = ((PullToRefreshListView) app.until(ResumeNotesActivity.class).findViewById(R.id.resume_notes_list)).getRefreshableView();
		app.until(() -> app.texts().contains("第2次电话沟通：倾向北京本地机会"));
		return notes;
	}

	/** Scrolled offline, the next page fails; back online, scrolling loads it and its row shows. */
	private void failedPageLoadsOnTheNextScroll(ListView list, String text) {
		// Offline, four scrolls of 300 reach the list's end and the next page fails with the
		// no-network toast; back online, the wait keeps scrolling until the retried page shows the
		// given row.
		AppDriver.network(false);
		for (int k = 0; k < 4; k++) {
			list.scrollListBy(300);
			app.pump(300);
		}
		assertTrue(toast().contains("请连接网络"));
		AppDriver.network(true);
		app.until(() -> {
			list.scrollListBy(300);
			return app.texts().contains(text);
		});
	}

	@Test
	public void aPageOfNotesThatFailedLoadsOnTheNextScroll() {
		ListView notes = notes();
		failedPageLoadsOnTheNextScroll(notes, "第10次电话沟通：已约周末面谈");
	}

	@Test
	public void aPageOfJobsThatFailedLoadsOnTheNextScroll() throws Exception {
		// The seed's first hjob is copied ten times with hjobIds 6101 to 6110 and titles 储备职位1 to
		// 储备职位10, and the test waits for the last of them after the failed page.
		AppDriver.backendWith(seed -> {
			JsonElement job = seed.getAsJsonArray("hjobs").get(0);
			for (int k = 1; k <= 10; k++) {
				JsonObject more = job.getAsJsonObject().deepCopy();
				more.addProperty("hjobId", 6100 + k);
				more.addProperty("jobTitle", "储备职位" + k);
				seed.getAsJsonArray("hjobs").add(more);
			}
		});
		shown(peopleList(), "Java开发工程师");
		press(R.id.resume_detail_layout1);
		ListView rows = ((PullToRefreshListView) app.until(RunnningJobListActivity.class).findViewById(R.id.runningjob_list)).getRefreshableView();
		app.until(() -> app.texts().contains("高级Java工程师"));
		failedPageLoadsOnTheNextScroll(rows, "储备职位10");
	}

	@Test
	public void aRefreshAfterTheLastOrderWasTakenEndsItsPull() throws Exception {
		// The grab of order 1002 by userId 1 gets grabStatus 0; with this seed the wait below
		// expects exactly two order rows.
		AppDriver.backendWith(seed -> seed.getAsJsonArray("grabs").forEach(g -> {
			if (g.getAsJsonObject().get("userId").getAsInt() == 1 && g.getAsJsonObject().get("ceId").getAsInt() == 1002)
				g.getAsJsonObject().addProperty("grabStatus", 0);
		}));
		shown(peopleList(), "Java开发工程师");
		press(R.id.resume_detail_layout5);
		PullToRefreshListView orders = app.until(RecommendOrderListActivity.class).findViewById(R.id.canrecommendorder_list);
		ListView rows = orders.getRefreshableView();
		app.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 2 + rows.getFooterViewsCount());
		// the resume goes to both orders from elsewhere
		for (int p = rows.getHeaderViewsCount(); p < rows.getHeaderViewsCount() + 2; p++) {
			CanRecommendOrderPo o = (CanRecommendOrderPo) rows.getAdapter().getItem(p);
			call("/a/candidate/recommendResume.json", "{\"ceId\":" + o.getCeId() + ",\"jobId\":" + o.getJobId()
					+ ",\"resIdEncode\":\"Rk7Qm2Xa9\",\"comments\":\"六年Java经验，正在看新机会\"}");
		}
		MessagesTest.swipe(app, orders, 300);
		// Pulling down then finds no order left for this resume: the screen shows that message,
		// and the pull ends without a loading row.
		app.until(() -> app.texts().contains("该人选已推荐到您所有服务中的订单"));
		assertFalse(app.texts().contains("正在加载…"));
	}
}
