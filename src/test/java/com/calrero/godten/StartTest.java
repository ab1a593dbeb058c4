/*
 * Drives the app end to end under Robolectric against the backend replacement that setUp starts
 * before each test. toLoginScreen, login and loggedIn each move the same AppDriver one step
 * further, and other test classes reuse loggedIn to reach the home tabs. Some tests depend on what
 * the first launch leaves behind: a second AppDriver launched in the same test must find the guide
 * already seen and the session key still held by CommonUtil.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.Toast;

import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, first-run guide, login, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final AppDriver app = new AppDriver();

	@Before
	public void setUp() throws Exception {
		AppDriver.startBackend();
	}

	/** Opens the app for the first time and goes through the guide to the login screen. */
	static LoginActivity toLoginScreen(AppDriver app) {
		app.launch();
		ViewPager pager = (ViewPager) app.until(com.calrero.godten.activity.GuideActivity.class).findViewById(R.id.guide_pager);
		// Jumps straight to the last guide page before clicking guide_start, instead of swiping
		// through every page.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		app.click(R.id.guide_start);
		return app.until(LoginActivity.class);
	}

	static void login(AppDriver app, String name, String password) {
		LoginActivity login = app.front(LoginActivity.class);
		login.<android.widget.EditText>findViewById(R.id.username).setText(name);
		login.<android.widget.EditText>findViewById(R.id.password).setText(password);
		app.click(R.id.login);
	}

	/** Logs in as the seeded user from a first start and waits for the home tabs. */
	public static TabHomeFragmentActivity loggedIn(AppDriver app) {
		toLoginScreen(app);
		login(app, "lieshou01", "123456");
		return app.until(TabHomeFragmentActivity.class);
	}

	@Test
	public void firstRunShowsTheGuideOnceThenTheLoginScreen() {
		toLoginScreen(app);
		// A second launch in the same test must skip the guide and land on the login screen, which
		// shows that the first run was remembered.
		AppDriver again = new AppDriver().launch();
		again.until(LoginActivity.class);
	}

	@Test
	public void loginReachesTheHomeTabsAndALaterStartLogsInByItself() {
		loggedIn(app);
		String token = CommonUtil.getSessionKey();
		assertFalse(token.isEmpty());
		// A new launch has to reach the home tabs without passing the login screen. The unchanged
		// session key afterwards shows the stored token was reused rather than replaced by a new
		// login.
		new AppDriver().launch().until(TabHomeFragmentActivity.class);
		assertEquals(token, CommonUtil.getSessionKey());
	}

	@Test
	public void aWrongPasswordShowsTheBackendsMessage() {
		toLoginScreen(app);
		login(app, "lieshou01", "wrong");
		app.until(() -> ShadowToast.getLatestToast() != null);
		// The toast must carry the backend's own error text, which contains the word for password.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
		app.front(LoginActivity.class);
		assertTrue(CommonUtil.getSessionKey().isEmpty());
	}

	@Test
	public void aDoubleTappedLoginLeavesNoLoadingDialogOnTheScreen() {
		LoginActivity login = toLoginScreen(app);
		login.<EditText>findViewById(R.id.username).setText("lieshou01");
		login.<EditText>findViewById(R.id.password).setText("wrong");
		// Both clicks happen before any reply or pump, so the two requests overlap. The loop below
		// fails if a loading dialog from either click is still showing after the toast and another
		// half second.
		login.findViewById(R.id.login).performClick();
		login.findViewById(R.id.login).performClick();
		app.until(() -> ShadowToast.getLatestToast() != null);
		app.pump(500);
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing());
		}
	}
}
