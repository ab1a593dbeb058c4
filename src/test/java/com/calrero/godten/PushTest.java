/*
 * Tests of push handling: push hands PushManager.sendMessage a JSON message shaped like one the
 * push backend sends, with tl as the title, mc as the body and a cb object carrying type and ceId.
 * The tests then look up the posted notification in the shadow NotificationManager by the id
 * NOTICE gives each type. They check its content view, the intent a tap sends and its sound and
 * vibration defaults, or that no notification was posted at all. Other tests check the
 * company-order tab's new mark, the settings that silence or quiet notifications, and a relaunch
 * that must still show the cached company-order list while the backend is stopped.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calrero.godten.activity.CompanyOrderDetailActivity;
import com.calrero.godten.activity.MyCreditRecordsActivity;
import com.calrero.godten.activity.RecommendDetailActivity;
import com.calrero.godten.activity.SetUpActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.WithdrawalRecordsActivity;
import com.calrero.godten.fragment.CompanyOrderFragment;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.Backend;

/** Issue 22: push messages, the new-order check and the cached company-order list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppDriver.startBackend();
	}

	private static ShadowNotificationManager notices() {
		// Every notification lookup goes through this shadow of the application's
		// NotificationManager, which holds what the app posted during the test.
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The push service delivers a message of this type, as its backend sends it. */
	private void push(int type, int ceId, String title) {
		// The body is the title followed by 的内容, which the content-view check expects; objId is
		// always 0 in these messages, and the assertion only checks that sendMessage accepted the
		// text.
		assertTrue(PushManager.getInstance().sendMessage(RuntimeEnvironment.getApplication(),
				"{\"tl\":\"" + title + "\",\"mc\":\"" + title + "的内容\",\"cb\":{\"type\":" + type + ",\"ceId\":" + ceId + ",\"objId\":0}}"));
		// The 200 ms pump lets the app handle the message and post its notification before the
		// caller looks for it.
		app.pump(200);
	}

	/** PushReceiver's notification id for each push type (1 to 11). */
	private static final int[] NOTICE = {0, 900000, 900001, 900002, 900003, 900006, 900004, 900005, 900007, 900008, 900009, 900010};

	/**
	 * NOTICE is indexed by the push type itself, so slot 0 is filler and types 1 to 11 map
	 * straight to their ids; tapIntent fails with the type in its message when nothing was posted.
	 */
	private static Notification notice(int type) {
		return notices().getNotification(NOTICE[type]);
	}

	/** The intent the notification of this push type opens when tapped. */
	private static Intent tapIntent(int type) {
		Notification n = notice(type);
		assertNotNull("no notification for push type " + type, n);
		// The saved intent is the one the notification's PendingIntent holds, which shows the
		// target screen and extras without sending it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** The "new" mark of the company-order tab (page 0) in the order tab's strip. */
	private boolean companyTabMarked() {
		ViewGroup strip = (ViewGroup) app.front().getWindow().getDecorView().findViewById(R.id.actionbar_tab_order_sliding);
		// The strip's first child holds the tabs, and its first child is tab 0, the company-order
		// tab; child 1 of a tab is the mark view whose visibility this returns.
		ViewGroup tab = (ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
		return tab.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	private ListView orderList() {
		return ((com.calrero.swift.pulltorefresh.library.PullToRefreshListView) app.front().findViewById(R.id.companyorder_list)).getRefreshableView();
	}

	@Test
	public void theClientIdIsRegisteredAndAPushedMessageBecomesANotificationThatOpensItsScreen() throws Exception {
		StartTest.loggedIn(app);
		// Registration runs in the background after login, so the test waits until the backend has
		// a client id for lieshou01; it must equal the value the app keeps under user_id in its
		// default preferences.
		app.until(() -> !backend.pushClientId("lieshou01").isEmpty());
		assertEquals(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("user_id", ""),
				backend.pushClientId("lieshou01"));

		push(1, 1026, "新订单");
		push(2, 1001, "面试通知");
		push(4, 0, "提现成功");
		push(6, 1002, "订单成功");
		push(7, 0, "信用分减少");
		push(11, 0, "新消息");

		// contentView is a RemoteViews, so it is inflated into a throwaway FrameLayout to read the
		// title and content it shows.
		View shown = notice(1).contentView.apply(RuntimeEnvironment.getApplication(), new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("新订单", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertEquals("新订单的内容", ((TextView) shown.findViewById(R.id.content)).getText().toString());
		Intent order = tapIntent(1);
		assertEquals(CompanyOrderDetailActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(1026, order.getIntExtra("ceid", 0));
		Intent candidates = tapIntent(2);
		assertEquals(RecommendDetailActivity.class.getName(), candidates.getComponent().getClassName());
		// A type 2 push opens RecommendDetailActivity with its own type, 2, passed as the type
		// extra next to the ceid.
		assertEquals(2, candidates.getIntExtra("type", 0));
		assertEquals(1001, candidates.getIntExtra("ceid", 0));
		assertEquals(WithdrawalRecordsActivity.class.getName(), tapIntent(4).getComponent().getClassName());
		Intent myOrders = tapIntent(6);
		assertEquals(TabHomeFragmentActivity.class.getName(), myOrders.getComponent().getClassName());
		assertTrue(myOrders.getBooleanExtra("flag", false));
		assertEquals(1002, myOrders.getIntExtra("ceid", 0));
		assertEquals(MyCreditRecordsActivity.class.getName(), tapIntent(7).getComponent().getClassName());
		Intent contacts = tapIntent(11);
		assertEquals(TabHomeFragmentActivity.class.getName(), contacts.getComponent().getClassName());
		assertTrue(contacts.getBooleanExtra("msgflag", false));

		// Sending the PendingIntent opens the order detail, which loads order 1026 and shows its
		// title.
		notice(1).contentIntent.send();
		app.until(CompanyOrderDetailActivity.class);
		app.until(() -> app.texts().contains("医疗器械注册专员"));

		notice(11).contentIntent.send();
		TabHomeFragmentActivity home = app.until(TabHomeFragmentActivity.class);
		// The type 11 intent carries msgflag, and with it the home screen switches its TabHost to
		// tab 1.
		app.until(() -> ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab() == 1);
	}

	@Test
	public void aMessageWithoutItsCallbackPartIsDroppedAndLaterOnesStillShow() throws Exception {
		StartTest.loggedIn(app);
		// This message has no cb part: no notification appears, and the type 1 push after it is
		// still posted, so the bad message does not stop later ones.
		assertTrue(PushManager.getInstance().sendMessage(RuntimeEnvironment.getApplication(), "{\"tl\":\"通知\",\"mc\":\"内容\"}"));
		app.pump(200);
		assertTrue(notices().getAllNotifications().isEmpty());
		push(1, 1026, "新订单");
		assertNotNull(notice(1));
	}

	@Test
	public void companyNewOrderPushesOnlyMarkTheTabAndNothingShowsWhileNoticesAreOff() throws Exception {
		StartTest.loggedIn(app);
		// The tab strip is checked only after the company-order list holds more than one row, so a
		// mark seen afterwards comes from the push.
		app.until(() -> orderList().getAdapter().getCount() > 1);
		assertFalse(companyTabMarked());
		push(8, 1026, "公司新单");
		// A type 8 push sets the company tab's mark after a pump of 1200 ms; neither it nor the
		// type 9 push posts a notification.
		app.pump(1200);
		assertTrue(companyTabMarked());
		push(9, 1026, "我的新单");
		assertTrue(notices().getAllNotifications().isEmpty());

		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_setup);
		CheckBox notice = app.until(SetUpActivity.class).findViewById(R.id.setup_message_cb);
		// The checkbox is checked only once the settings screen has loaded the stored value; the
		// test waits for that, then the click turns notices off, after which even a type 1 push
		// posts nothing.
		app.until(notice::isChecked);
		notice.performClick();
		push(1, 1026, "新订单");
		assertTrue(notices().getAllNotifications().isEmpty());
	}

	@Test
	public void soundVibrationAndQuietHoursFromTheSettingsApplyToTheNotification() throws Exception {
		StartTest.loggedIn(app);
		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_setup);
		SetUpActivity setup = app.until(SetUpActivity.class);
		// With sound turned off, the next notification's defaults hold only DEFAULT_VIBRATE.
		setup.<CheckBox>findViewById(R.id.setup_voice_cb).performClick();
		push(4, 0, "提现成功");
		assertEquals(Notification.DEFAULT_VIBRATE, notice(4).defaults);

		// Quiet hours over the whole day (00:00 to 23:59): the notification comes without sound or vibration.
		setup.<CheckBox>findViewById(R.id.setup_nodisturb_cb).performClick();
		setTime(setup, R.id.setup_starttime_rel, 0, 0);
		setTime(setup, R.id.setup_endtime_rel, 23, 59);
		assertEquals("00:00", setup.<TextView>findViewById(R.id.setup_starttime_tv).getText().toString());
		push(7, 0, "信用分减少");
		// With quiet hours covering 00:00 to 23:59, the notification's defaults are 0.
		assertEquals(0, notice(7).defaults);
	}

	/**
	 * Tapping a time row opens a TimePickerDialog; the latest shown dialog is taken, set to the
	 * given time and confirmed with its positive button, and the pump lets the screen show the new
	 * time.
	 */
	private void setTime(Activity screen, int row, int hour, int minute) {
		screen.findViewById(row).performClick();
		android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		app.pump(100);
	}

	@Test
	public void theNewOrderCheckMarksTheCompanyOrderTabWhenTheBackendHasNewerOrders() throws Exception {
		StartTest.loggedIn(app);
		// The check compares against the order id the fragment records as its start, so the test
		// waits for getStartCeid to report 1026 before relying on it.
		app.until(() -> orderList().getAdapter().getCount() > 1 && CompanyOrderFragment.getStartCeid() == 1026);
		visitSettingsAndReturnToTheOrders();
		app.pump(1500);
		// The first resume of the home tabs finds no newer order, so no mark appears; only after
		// the backend publishes an order does the next return to the tabs mark the company tab.
		assertFalse(companyTabMarked());

		backend.publishOrder(1026, "新发布的职位");
		visitSettingsAndReturnToTheOrders();
		app.until(this::companyTabMarked);
	}

	/** Leaves the home tabs for the settings screen and comes back to the order tab: the home tabs resume. */
	private void visitSettingsAndReturnToTheOrders() {
		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_setup);
		app.until(SetUpActivity.class);
		app.back();
		app.until(TabHomeFragmentActivity.class);
		app.click(R.id.rb_order_l);
	}

	@Test
	public void theCachedCompanyOrderListShowsWhenTheBackendIsDown() throws Exception {
		StartTest.loggedIn(app);
		app.until(() -> orderList().getAdapter().getCount() > 1);
		// The backend stops after the first launch has loaded the list, so the relaunch below
		// cannot fetch it and can only show what the app kept.
		backend.stop();

		// A second AppDriver launches the app anew; the 1500 ms pump gives the failed fetch time
		// to finish before the rows are read.
		AppDriver again = new AppDriver().launch();
		again.until(TabHomeFragmentActivity.class);
		again.pump(1500);
		ListView rows = ((com.calrero.swift.pulltorefresh.library.PullToRefreshListView) again.front().findViewById(R.id.companyorder_list)).getRefreshableView();
		assertTrue(rows.getAdapter().getCount() > 1);
		// The texts are the assertion's message, so a failure shows what the relaunched screen
		// holds in place of the expected order title.
		assertTrue(again.texts().toString(), again.texts().contains("医疗器械注册专员"));
	}
}
