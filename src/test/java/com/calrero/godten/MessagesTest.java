/*
 * Drives the app's messaging screens under Robolectric against a stub backend that is started
 * before each test. The screens covered are the session list, a dialog's rows, sending, paging in
 * older messages, opening a recommended job, keeping a draft through a rotation, and what happens
 * once the backend stops. Most tests start from sessions(), which logs in and opens the contacts
 * tab; openSession() then taps a row and returns the dialog's message list once it has rows. Rows
 * and shown times are read through the list adapter rather than the drawn children, so rows that
 * are off screen can still be checked. swipe() is also called from MyOrdersTest.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.activity.JobDetailActivity;
import com.calrero.godten.activity.NewMessageDetailActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.fragment.MessageFragment;
import com.calrero.godten.modle.MessagePo;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Messages: the sessions, a dialog with older pages, sending, and the job page from a message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own driver and no screen
	 * state carries over between tests.
	 */
	private final AppDriver app = new AppDriver();
	/**
	 * Kept so a test can stop the backend partway through a flow and check the offline paths.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
		// A touch screen, as the user's device: lists keep the selection the app sets past their end.
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
	}

	static <T extends Fragment> T fragment(AppDriver app, Class<T> type) {
		// Returns the first fragment of the type whose view exists, or null. The view check skips
		// fragments that are added but not yet laid out, so callers can use the view directly. The
		// cast assumes the front activity is a FragmentActivity.
		for (Fragment f : ((FragmentActivity) app.front()).getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return type.cast(f);
		return null;
	}

	/** A finger drags vertically across the view by dy pixels (positive: down). */
	static void swipe(AppDriver app, View v, int dy) {
		// All events share the down time t and are spaced 20 ms apart, so the whole gesture lasts
		// 220 ms: one down, ten moves, one up.
		long t = SystemClock.uptimeMillis();
		// The drag starts at the horizontal centre, 20 px in from the edge it leaves. For dy = 300
		// it starts at y = 20 and ends at 320; for a negative dy it starts 20 px above the bottom.
		float x = v.getWidth() / 2f, y0 = dy < 0 ? v.getHeight() - 20 : 20;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		// Ten equal steps, so with dy = 300 each move adds 30 px and a pull-to-refresh view sees a
		// gradual drag rather than a jump.
		for (int k = 1; k <= 10; k++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x, y0 + dy * k / 10f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y0 + dy, 0));
		// Pumps 500 ms so the release and any refresh it started can run before the caller checks
		// the result.
		app.pump(500);
	}

	/** Logs in, opens the contacts tab and waits for the sessions (rows 1..n after the pull header). */
	private ListView sessions() {
		StartTest.loggedIn(app);
		app.click(R.id.rb_contacts_l);
		// Right after the tab click the fragment may still have no view, hence the wait before
		// reaching into it.
		app.until(() -> fragment(app, MessageFragment.class) != null);
		ListView list = ((PullToRefreshListView) fragment(app, MessageFragment.class).getView()
				.findViewById(R.id.companyorder_list)).getRefreshableView();
		// More than three adapter rows means the pull header plus at least three sessions, enough
		// for the rows 1 to 3 the tests tap.
		app.until(() -> list.getAdapter().getCount() > 3);
		return list;
	}

	private ListView openSession(ListView sessions, int row) {
		// With a null view the item click still reaches the list's listener, with position and id
		// both equal to row; row 0 is the pull header.
		sessions.performItemClick(null, row, row);
		NewMessageDetailActivity dialog = app.until(NewMessageDetailActivity.class);
		ListView messages = dialog.findViewById(R.id.messagelist);
		// The dialog fills its list after it opens, so callers only get the list once at least one
		// message row is there.
		app.until(() -> messages.getAdapter().getCount() > 0);
		return messages;
	}

	private static MessagePo row(ListView messages, int i) {
		// Index 0 is the oldest message shown, as the paging test shows when older rows are put in
		// front.
		return (MessagePo) messages.getAdapter().getItem(i);
	}

	/** The time line the row at i shows. */
	private static String shownTime(ListView messages, int i) {
		// A fresh row view is built from the adapter so off-screen rows can be read; a time view
		// that is not VISIBLE counts as an empty string.
		View v = messages.getAdapter().getView(i, null, messages);
		TextView time = v.findViewById(R.id.letter_time);
		return time.getVisibility() == View.VISIBLE ? time.getText().toString() : "";
	}

	@Test
	public void aMessageSentInASessionShowsAtOnceAndAgainFromTheBackend() {
		ListView sessions = sessions();
		assertTrue(app.texts().containsAll(java.util.List.of("张伟", "请问什么时候方便电话沟通？", "李娜", "王芳")));
		ListView messages = openSession(sessions, 1);
		assertTrue(app.texts().contains("张伟"));
		// The first session's dialog holds five messages, and the last of them is the text the
		// session row also shows.
		assertEquals(5, messages.getAdapter().getCount());
		assertEquals("请问什么时候方便电话沟通？", row(messages, 4).getLastContent());

		EditText text = app.front().findViewById(R.id.et_content);
		// Whitespace alone must leave send disabled, and a click anyway must add no row.
		text.setText("   ");
		assertFalse(app.front().findViewById(R.id.btn_send).isEnabled());
		app.click(R.id.btn_send);
		app.pump(500);
		assertEquals(5, messages.getAdapter().getCount());

		text.setText("明天下午三点方便吗？");
		app.click(R.id.btn_send);
		// The sent text appears at once as the sixth row, with user type "1" and an HH:mm time,
		// and the input is cleared.
		app.until(() -> messages.getAdapter().getCount() == 6);
		assertEquals("明天下午三点方便吗？", row(messages, 5).getLastContent());
		assertEquals("1", row(messages, 5).getUserType());
		assertTrue(shownTime(messages, 5).matches("\\d\\d:\\d\\d"));
		assertEquals("", text.getText().toString());

		// Reopening the session reloads it from the backend, so six rows there show the message
		// was stored and not only shown on screen.
		app.pressBack();
		app.front(TabHomeFragmentActivity.class);
		ListView again = openSession(sessions, 1);
		assertEquals(6, again.getAdapter().getCount());
		assertEquals("明天下午三点方便吗？", row(again, 5).getLastContent());
		assertEquals("1", row(again, 5).getUserType());
		// The backend sends the time in seconds: it shows as today's time, as the sent one did.
		assertTrue(shownTime(again, 5).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void pullingDownAtTheTopOfADialogLoadsTheOlderPage() {
		// Session row 3 holds a longer dialog, with 15 rows in its first page.
		ListView messages = openSession(sessions(), 3);
		assertTrue(app.texts().contains("王芳"));
		assertEquals(15, messages.getAdapter().getCount());
		assertEquals("我在一家电商公司做产品经理。", row(messages, 0).getLastContent());
		View pullView = app.front().findViewById(R.id.pull_down_view);
		// Up to eight downward drags on the pull view, stopping as soon as the count changes,
		// since one drag may not start the load.
		for (int k = 0; k < 8 && messages.getAdapter().getCount() == 15; k++)
			swipe(app, pullView, 300);
		// The older page puts two rows in front: the former first row moves to index 2, and the
		// newest one stays last at 16.
		assertEquals(17, messages.getAdapter().getCount());
		assertEquals("王顾问您好，之前在招聘网站上看到您发布的职位。", row(messages, 0).getLastContent());
		assertEquals("您好，请问您目前在哪家公司？", row(messages, 1).getLastContent());
		assertEquals("我在一家电商公司做产品经理。", row(messages, 2).getLastContent());
		assertEquals("麻烦您了，有消息随时联系。", row(messages, 14).getLastContent());
		assertEquals("好的，我这边有几个电商产品职位，稍后发给您。", row(messages, 16).getLastContent());
	}

	@Test
	public void aRecommendedJobInADialogOpensTheJobPageTheBackendServes() throws Exception {
		ListView messages = openSession(sessions(), 1);
		// Row 2 of the first session has message type "1", and tapping it opens the job page.
		assertEquals("1", row(messages, 2).getMsgType());
		messages.performItemClick(null, 2, 2);
		JobDetailActivity job = app.until(JobDetailActivity.class);
		WebView web = job.findViewById(R.id.resume_detail_webView);
		// Robolectric's shadow records the URL the web view was asked to load without loading it,
		// so the page is fetched separately below.
		app.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page must be served by the local stub on AppDriver.PORT, and fetching it confirms
		// the stub returns that job.
		assertTrue(url, url.startsWith("http://127.0.0.1:" + AppDriver.PORT + "/pages/job/6001"));
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("高级Java工程师"));
		}
		// The login cookies the page gets for the job site go only over HTTPS.
		assertTrue(CookieManager.getInstance().getCookie("https://mh.jobsite.example/resume/").contains("lt_auth="));
		// The plain HTTP form of the same URL must get no cookie at all, so the result is null
		// rather than an empty string.
		assertEquals(null, CookieManager.getInstance().getCookie("http://mh.jobsite.example/resume/"));
		app.back();
		app.front(NewMessageDetailActivity.class);
	}

	@Test
	public void aDraftOutlivesARotation() {
		openSession(sessions(), 1);
		app.front().<EditText>findViewById(R.id.et_content).setText("明天下午三点方便吗？");
		// A rotation recreates the dialog activity, so the list is taken from the new front
		// activity and has to reload its five rows before the draft is checked.
		app.rotate();
		ListView messages = app.front(NewMessageDetailActivity.class).findViewById(R.id.messagelist);
		app.until(() -> messages.getAdapter().getCount() == 5);
		assertEquals("明天下午三点方便吗？", app.front().<EditText>findViewById(R.id.et_content).getText().toString());
	}

	@Test
	public void withTheBackendDownSendingAndLoadingLeaveNoLoadingDialog() {
		ListView sessions = sessions();
		openSession(sessions, 1);
		// Stopping the backend after the dialog has loaded makes the next send and the next
		// session load fail.
		backend.stop();
		EditText text = app.front().findViewById(R.id.et_content);
		text.setText("明天下午三点方便吗？");
		app.click(R.id.btn_send);
		// The send button coming back enabled marks the end of the failed send. After it, no
		// dialog may still be showing, and the unsent text stays in the input.
		app.until(() -> app.front().findViewById(R.id.btn_send).isEnabled());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("明天下午三点方便吗？", text.getText().toString());

		app.pressBack();
		app.front(TabHomeFragmentActivity.class);
		// Opening another session while offline: the load fails, and the test only checks that the
		// last dialog is dismissed.
		sessions.performItemClick(null, 2, 2);
		app.until(NewMessageDetailActivity.class);
		app.until(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
