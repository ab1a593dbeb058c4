/*
 * Robolectric tests for the settings screen's notice switch, for logging out, and for the version
 * offer at start together with its package download and install hand-off. call posts a JSON body
 * straight to the stub backend, as the app's requests do, so tests can check what the backend
 * stored. startBackendWithVersion writes a changed copy of the seed and starts the backend from it
 * through a system property. acceptTheOffer waits for the start-up offer, accepts it and returns
 * the download's progress dialog.
 */
package com.calrero.godten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.SetUpActivity;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.util.CommonUtil;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import stubserver.Backend;

/** Issue 21: the settings screen's message-notice switch, logging out, and the version update at start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final AppDriver app = new AppDriver();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// The backend is kept so that a test can stop it partway through.
		backend = AppDriver.startBackend();
	}

	/** A call to the backend replacement as the app makes it, with the given session token; the reply's text. */
	static String call(String path, String token) throws Exception {
		// setDoOutput turns the request into a POST with a body. An HTTP error status makes
		// getInputStream throw rather than return the reply.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.PORT + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = c.getOutputStream()) {
			// The token is placed into the JSON as given, next to a fixed client_id and an empty
			// data object.
			out.write(("{\"client_id\":\"90005\",\"user_token\":\"" + token + "\",\"data\":{}}").getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A backend whose seed offers the given version data (seed.json with its "version" entries replaced). */
	static void startBackendWithVersion(int versionCode, int forceBelowCode) throws Exception {
		Path seed = Files.createTempFile("seed", ".json");
		// Each replaceFirst changes only the first match, and only where the spacing is exactly
		// one space after the colon. If a pattern is missing, the seed keeps its own value. For
		// example, (2, 2) yields "versionCode": 2 and "forceBelowCode": 2.
		String text = new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath()), StandardCharsets.UTF_8)
				.replaceFirst("\"versionCode\": \\d+", "\"versionCode\": " + versionCode)
				.replaceFirst("\"forceBelowCode\": \\d+", "\"forceBelowCode\": " + forceBelowCode);
		Files.write(seed, text.getBytes(StandardCharsets.UTF_8));
		// The property is cleared in finally, so later backends in the same run use the default
		// seed.
		System.setProperty("backend.seed", seed.toString());
		try {
			AppDriver.startBackend();
		} finally {
			System.clearProperty("backend.seed");
		}
	}

	private SetUpActivity openSettings() {
		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_setup);
		return app.until(SetUpActivity.class);
	}

	@Test
	public void theNoticeSwitchIsSavedWithTheBackendAndReadBack() throws Exception {
		StartTest.loggedIn(app);
		SetUpActivity setup = openSettings();
		CheckBox notice = setup.findViewById(R.id.setup_message_cb);
		// The switch starts checked once the settings reply arrives, so the test waits for that
		// before tapping.
		app.until(notice::isChecked);
		notice.performClick();
		app.until(() -> {
			try {
				// After the tap, the stored settings carry pushFlag 1 for this session's token.
				return call("/a/user/getUserhAppSettings.json", CommonUtil.getSessionKey()).contains("\"pushFlag\":1");
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so failures are wrapped to fail the
				// wait.
				throw new AssertionError(e);
			}
		});
		assertEquals(View.GONE, setup.findViewById(R.id.setup_message_lin).getVisibility());
		app.back();

		CheckBox again = openSettings().findViewById(R.id.setup_message_cb);
		// The reopened screen reads the setting back from the backend, so the box stays unchecked.
		app.pump(1000);
		assertFalse(again.isChecked());
	}

	@Test
	public void logoutDropsTheTokenStopsPushAndShowsTheLoginScreen() throws Exception {
		StartTest.loggedIn(app);
		app.pump(1000); // the order tab's pages show their replies first
		// The token is saved before logout, so the test can check afterwards that the backend no
		// longer accepts it.
		String token = CommonUtil.getSessionKey();
		app.click(R.id.rb_my_l);
		app.click(R.id.fragment_my_signout);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出账号", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		app.until(LoginActivity.class);
		assertTrue(CommonUtil.getSessionKey().isEmpty());
		// Code 1008 in the reply shows the old token was dropped on the backend.
		assertTrue(call("/a/user/getUserhInfo.json", token).contains("\"code\":\"1008\""));
		// Push is stopped, so sending through it fails.
		assertFalse(PushManager.getInstance().sendMessage(RuntimeEnvironment.getApplication(), "{}"));
	}

	@Test
	public void aNewerBuildIsOfferedAtStartAndItsPackageDownloadedAndHandedToTheInstaller() throws Exception {
		// The device has its SD card in and the permissions the manifest asks for (target SDK 22: granted at install).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File apk = new File(Environment.getExternalStorageDirectory(), ".godten/apk/godten-1.1.apk");
		// Deleting the file first keeps a package left by an earlier run from passing the checks.
		apk.delete();
		StartTest.loggedIn(app);
		app.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本1.1", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// external collects the intents the app sends outside itself. The first one is the
		// installer hand-off.
		app.until(() -> !app.external.isEmpty());
		Intent install = app.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		try (ZipFile zip = new ZipFile(apk)) {
			// The package is a zip file, and its version text has to name 1.1 and begin its update
			// notes.
			String text = new String(zip.getInputStream(zip.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(text, text.startsWith("godten 1.1\n1.1版本更新内容"));
		}
	}

	/** Taps the update button of the offer at start; the download's progress dialog. */
	private static ProgressDialog acceptTheOffer(AppDriver app) {
		// The wait requires the offer to be showing, because the progress dialog then replaces it
		// as the latest dialog.
		app.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.until(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		return (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aFailedDownloadClosesItsProgressDialog() throws Exception {
		// No SD card: the app says so.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		StartTest.loggedIn(app);
		ProgressDialog progress = acceptTheOffer(app);
		app.until(() -> "没有安装SD卡".equals(ShadowToast.getTextOfLatestToast()));
		// A failed download must both close the dialog and clear the shared downloading flag, or a
		// later download would be blocked.
		app.until(() -> !progress.isShowing() && !GlobalContants.isDownloading());

		// The backend is unreachable while the package downloads.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A fresh launch shows the offer again, now with storage available.
		AppDriver again = new AppDriver().launch();
		again.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The backend stops only after the offer shows, so only the package download fails.
		backend.stop();
		ProgressDialog second = acceptTheOffer(again);
		again.until(() -> !second.isShowing() && !GlobalContants.isDownloading());
	}

	@Test
	public void aForcedUpdateCannotBeDeclined() throws Exception {
		// The offered and force-below codes are both 2. The title still shows the seed's version
		// name 1.1, with no way to cancel and no decline button.
		startBackendWithVersion(2, 2);
		StartTest.loggedIn(app);
		app.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本1.1", shadowOf(forced).getTitle().toString());
		assertFalse(shadowOf(forced).isCancelable());
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void noDialogAtStartWhenTheBuildIsCurrent() throws Exception {
		// Offering versionCode 1 with forceBelowCode 0 must bring no dialog within the 1500 ms
		// pump.
		startBackendWithVersion(1, 0);
		StartTest.loggedIn(app);
		app.pump(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
