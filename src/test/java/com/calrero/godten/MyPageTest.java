/*
 * Checks the my page and profile editing against the stub backend. It covers saving edits, salary
 * validation, the industry, job function and city choosers, and sending feedback from the about
 * screen. toMyPage() logs in as a seeded user and opens the my tab. reopenProfile() taps the tab
 * again to reload from the backend before opening the profile, so the values it checks come from
 * stored data. The backend handle is kept so the feedback test can read what the stub received.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.calrero.godten.activity.AboutUsActivity;
import com.calrero.godten.activity.FeedBackActivity;
import com.calrero.godten.activity.HotCitiesChooseActivity;
import com.calrero.godten.activity.IndustryChooseActivity;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.MyDetailInfoActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.ZnChooseSearchActivity;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Issue 19: the my page, the profile and its choosers, about and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
	}

	/** Logs in as the given seeded user and opens the "my" tab once it shows the user's company. */
	static void toMyPage(AppDriver app, String user, String company) {
		// Both seeded users used here log in with the same password.
		StartTest.toLoginScreen(app);
		StartTest.login(app, user, "123456");
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_my);
		// Waiting on the company text makes sure the my page has shown this user's data.
		app.until(() -> app.texts().contains(company));
	}

	/** From the my page: reloads it from the backend (a tap on the tab), then opens the profile. */
	private MyDetailInfoActivity reopenProfile(String company) {
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_my);
		// The pump after the tap lets the reload run, so the wait below sees reloaded text and not
		// just what was already shown.
		app.pump(1000);
		app.until(() -> app.texts().contains(company));
		app.click(R.id.fragment_my_rel);
		return app.until(MyDetailInfoActivity.class);
	}

	private void type(int id, String text) {
		// Writes into the front activity's EditText, so the right screen must already be in front.
		app.front().<EditText>findViewById(id).setText(text);
	}

	private void toast(String text) {
		// String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
		// throwing before any toast appears.
		app.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void profileEditedAndSavedShowsOnTheMyPageAndWhenReopened() {
		toMyPage(app, "lieshou01", "北京英才猎头顾问有限公司");
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("王晓明", "18600", "4000")));
		app.click(R.id.fragment_my_rel);
		app.until(MyDetailInfoActivity.class);
		type(R.id.my_detailinfo_enlish, "Xiaoming Wang");
		type(R.id.my_detailinfo_currentcompany, "北京新英才咨询有限公司");
		type(R.id.my_detailinfo_salery_low, "30");
		type(R.id.my_detailinfo_salery_high, "80");
		// The performance text is typed on a FeedBackActivity screen and carried back to the
		// profile when its left title button closes it.
		app.click(R.id.my_detailinfo_performance_lin);
		app.until(FeedBackActivity.class);
		type(R.id.feedback_content, "八年猎头经验\n擅长技术人才");
		app.click(R.id.actionbar_title_left);
		app.until(MyDetailInfoActivity.class);
		app.click(R.id.my_detailinfo_city_rlayout);
		ListView provinces = app.until(HotCitiesChooseActivity.class).findViewById(R.id.left_list);
		app.until(() -> provinces.getAdapter() != null);
		provinces.performItemClick(null, 1, 1); // 上海
		app.front().<ListView>findViewById(R.id.right_list).performItemClick(null, 0, 0); // the whole province
		app.until(MyDetailInfoActivity.class);
		app.click(R.id.my_detailinfo_btn_save);

		// Saving ends on home with the new company shown; the reopen then shows every edited field
		// was stored.
		app.until(() -> app.texts().contains("北京新英才咨询有限公司") && app.front() instanceof TabHomeFragmentActivity);
		reopenProfile("北京新英才咨询有限公司");
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("Xiaoming Wang", "北京新英才咨询有限公司", "30", "80",
				"八年猎头经验\n擅长技术人才", "上海")));
	}

	@Test
	public void salaryRangesOutOfBoundsAreRefusedAndNothingIsSaved() {
		toMyPage(app, "lieshou01", "北京英才猎头顾问有限公司");
		app.click(R.id.fragment_my_rel);
		app.until(MyDetailInfoActivity.class);
		type(R.id.my_detailinfo_currentcompany, "别的公司");
		// Each case gives the low value, the high value and the expected toast: low under 10, low
		// equal to or above high, or one side empty.
		String[][] cases = {{"9", "50", "最低薪资不能小于10"}, {"50", "50", "最低薪资须小于最高薪资"},
				{"60", "50", "最低薪资须小于最高薪资"}, {"20", "", "请填写最高薪资"}, {"", "50", "请填写最低薪资"}};
		for (String[] c : cases) {
			type(R.id.my_detailinfo_salery_low, c[0]);
			type(R.id.my_detailinfo_salery_high, c[1]);
			app.click(R.id.my_detailinfo_btn_save);
			toast(c[2]);
			app.pump(300);
			// After each refused save the profile must still be in front.
			app.front(MyDetailInfoActivity.class);
		}
		app.back();
		// After leaving without saving, the reopen shows the old company and the stored 20 to 50
		// range, so none of the refused tries was kept.
		reopenProfile("北京英才猎头顾问有限公司");
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("北京英才猎头顾问有限公司", "20", "50")));
	}

	/** From the profile, the industry 计算机软件 opens its job functions chooser. */
	private ListView softwareFunctions() {
		app.click(R.id.my_detailinfo_industry_rlayout);
		ListView industries = app.until(IndustryChooseActivity.class).findViewById(R.id.industry);
		app.until(() -> industries.getAdapter() != null);
		industries.performItemClick(null, 1, 1); // 计算机软件
		ListView functions = app.until(ZnChooseSearchActivity.class).<PullToRefreshListView>findViewById(R.id.left_list)
				.getRefreshableView();
		// More than three rows are needed because callers pick positions 1 to 3.
		app.until(() -> functions.getAdapter() != null && functions.getAdapter().getCount() > 3);
		return functions;
	}

	@Test
	public void choosersReturnAnIndustryJobFunctionsAndACityToTheProfile() {
		toMyPage(app, "lieshou04", "深圳优才猎头有限公司");
		app.click(R.id.fragment_my_rel);
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("未填写"));
		ListView functions = softwareFunctions();
		functions.performItemClick(null, 1, 1); // 技术研发 (after the list's header row)
		functions.performItemClick(null, 2, 2); // 产品设计
		// The right title button confirms the picks; the profile then shows the industry cut short
		// with "..." and the functions joined by "、".
		app.click(R.id.actionbar_title_right);
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("计算机软.../技术研发、产品设计"));
		app.click(R.id.my_detailinfo_city_rlayout);
		ListView provinces = app.until(HotCitiesChooseActivity.class).findViewById(R.id.left_list);
		app.until(() -> provinces.getAdapter() != null);
		provinces.performItemClick(null, 2, 2); // 广东
		app.front().<ListView>findViewById(R.id.right_list).performItemClick(null, 2, 2); // 深圳, after the whole province
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("深圳"));
		app.click(R.id.my_detailinfo_btn_save);
		app.until(TabHomeFragmentActivity.class);
		// The cached user, not only the screen, holds the saved industry as the code "10".
		assertEquals("10", com.calrero.godten.app.DataCache.getUser().getUserhBigIndustry());

		reopenProfile("深圳优才猎头有限公司");
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("计算机软.../技术研发、产品设计", "广东-深圳")));
		// Saved once, the industry is fixed: the functions chooser opens read-only with the saved ones.
		app.click(R.id.my_detailinfo_industry_rlayout);
		app.until(ZnChooseSearchActivity.class);
		app.until(() -> app.texts().containsAll(java.util.Arrays.asList("计算机软件", "技术研发", "产品设计")));
		// Removable picks carry an " x" suffix, as the next test shows; its absence means these
		// picks can't be removed.
		assertTrue(!app.texts().contains("技术研发 x"));
	}

	@Test
	public void afterThreeFunctionsAnotherIndustrysFunctionsCanBePicked() {
		toMyPage(app, "lieshou04", "深圳优才猎头有限公司");
		app.click(R.id.fragment_my_rel);
		app.until(MyDetailInfoActivity.class);
		ListView functions = softwareFunctions();
		functions.performItemClick(null, 1, 1); // 技术研发
		functions.performItemClick(null, 2, 2); // 产品设计
		// The third pick reaches the limit; the sshy control then lets another industry be chosen.
		functions.performItemClick(null, 3, 3); // 运营, the third and last one
		app.click(R.id.sshy);
		ListView again = app.until(IndustryChooseActivity.class).findViewById(R.id.industry);
		app.until(() -> again.getAdapter() != null);
		again.performItemClick(null, 3, 3); // 银行
		app.until(ZnChooseSearchActivity.class);
		app.until(() -> app.texts().contains("投资研究"));
		functions.performItemClick(null, 1, 1); // 投资研究
		app.pump(300);
		// The new industry's pick shows with its " x", and the confirmed profile shows only the
		// new industry and function, so the three earlier picks were replaced.
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("投资研究 x", "投资经理")));
		app.click(R.id.actionbar_title_right);
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("银行/投资研究"));
	}

	@Test
	public void aProvinceWithoutCitiesIsPickedAndThenAnotherCity() throws Exception {
		// the seed with a province that has no cities
		AppDriver.backendWith(seed -> {
			// backendWith edits the seed before the backend serves it: a province with no city
			// list is appended to the areas array.
			com.google.gson.JsonObject hk = new com.google.gson.JsonObject();
			hk.addProperty("code", "810");
			hk.addProperty("name", "香港");
			seed.getAsJsonArray("areas").add(hk);
		});
		toMyPage(app, "lieshou01", "北京英才猎头顾问有限公司");
		// signed out and in again, the areas are read anew from the backend
		app.pump(1000); // the order tab's pages show their replies first
		app.click(R.id.fragment_my_signout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.until(LoginActivity.class);
		StartTest.login(app, "lieshou01", "123456");
		reopenProfile("北京英才猎头顾问有限公司");
		app.click(R.id.my_detailinfo_city_rlayout);
		ListView provinces = app.until(HotCitiesChooseActivity.class).findViewById(R.id.left_list);
		app.until(() -> provinces.getAdapter() != null);
		// The appended province is at position 6, and picking it goes straight back to the
		// profile, since it has no cities to choose.
		provinces.performItemClick(null, 6, 6); // 香港
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("香港"));
		// opened on 香港, another province's city can be picked
		app.click(R.id.my_detailinfo_city_rlayout);
		ListView again = app.until(HotCitiesChooseActivity.class).findViewById(R.id.left_list);
		app.until(() -> again.getAdapter() != null);
		again.performItemClick(null, 1, 1); // 上海
		app.front().<ListView>findViewById(R.id.right_list).performItemClick(null, 1, 1); // 浦东新区, after the whole province
		app.until(MyDetailInfoActivity.class);
		assertTrue(app.texts().contains("浦东新区"));
	}

	@Test
	public void feedbackFromAboutIsSentAndKeptByTheBackend() {
		toMyPage(app, "lieshou01", "北京英才猎头顾问有限公司");
		app.click(R.id.fragment_my_aboutus);
		app.until(AboutUsActivity.class);
		assertTrue(app.texts().contains("猎头助手1.0"));
		app.click(R.id.aboutus_feedback);
		app.until(FeedBackActivity.class);
		// An empty submit gets the missing-content toast and stays on the feedback screen.
		app.click(R.id.feedback_submit);
		toast("请填写反馈内容");
		app.front(FeedBackActivity.class);
		type(R.id.feedback_content, "希望增加按城市筛选订单");
		app.click(R.id.feedback_submit);
		app.until(AboutUsActivity.class);
		toast("提交成功");
		// The stub holds exactly one feedback, so only the filled-in submit reached it.
		assertEquals(java.util.Arrays.asList("希望增加按城市筛选订单"), backend.feedbacks());
	}
}
