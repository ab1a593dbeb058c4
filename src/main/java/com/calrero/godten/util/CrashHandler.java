/*
 * Installs itself as the process-wide default handler and remembers whichever handler was there
 * before. On a crash it writes one log file with the time, the app version, the device, the thread
 * name and the stack trace, and only then passes the exception on. When there was no earlier
 * handler, it ends the process itself.
 */
package com.calrero.godten.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.calrero.godten.app.LpCoreApplication;

import com.calrero.godten.core.common.GlobalContants;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a file under the crash log directory, then hands it to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void start() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Calling start() twice keeps this handler from being stored as its own predecessor, which
		// would make uncaughtException call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			saveCrashLog(thread, ex);
		} catch (Throwable t) {
			// the crash is still passed on below
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// With no earlier handler nothing else would end the process, so it is killed here and
			// exit(1) follows.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private void saveCrashLog(Thread thread, Throwable ex) throws Exception {
		// The path is resolved now: the settings may have changed it after start().
		File dir = new File(GlobalContants.getCrashLogPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Date now = new Date();
		// The name uses Locale.US digits and includes milliseconds, so two crashes within the same
		// second still get separate files.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log";
		PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
		try {
			pw.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
			Context context = LpCoreApplication.getAppContext();
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			pw.println("app: " + info.versionName + " (" + info.versionCode + ")");
			pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", android " + Build.VERSION.RELEASE
					+ " (" + Build.VERSION.SDK_INT + ")");
			pw.println("thread: " + thread.getName());
			ex.printStackTrace(pw);
		} finally {
			pw.close();
		}
	}
}
