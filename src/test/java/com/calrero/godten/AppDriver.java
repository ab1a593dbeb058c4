package com.calrero.godten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calrero.swift.util.VolleyUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.Backend;

/**
 * The host's part for the app under Robolectric: starts the backend replacement on the port the app's
 * settings name, opens the launcher, and plays the activity manager: starts the screens the app asks
 * for, hands results back, finishes screens, and idles the main looper while replies arrive.
 */
public class AppDriver {
	public static final int PORT = 18480;
	private static final String BACKEND_KEY = "godten.test.backend";

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	private final java.util.Map<String, ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
	/** Intents for other apps (dialer, map, browser, installer) that the app sent. */
	public final List<Intent> external = new ArrayList<>();

	/** A fresh backend on its seed data; the one of an earlier test is stopped first. */
	public static Backend startBackend() throws java.io.IOException {
		Object old = System.getProperties().get(BACKEND_KEY);
		if (old != null) {
			try {
				old.getClass().getMethod("stop").invoke(old);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		Set<?> stale = currentRequests();
		synchronized (stale) {
			stale.clear();
		}
		Backend backend = Backend.start(PORT);
		System.getProperties().put(BACKEND_KEY, backend);
		return backend;
	}

	/** Switches the device's network off or back on; while it is off, requests fail at once. */
	public static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A fresh backend on the seed data as edit changes it. */
	public static Backend backendWith(Consumer<JsonObject> edit) throws Exception {
		JsonObject seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		edit.accept(seed);
		java.io.File file = java.io.File.createTempFile("seed", ".json");
		java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("backend.seed", file.getPath());
		try {
			return startBackend();
		} finally {
			System.clearProperty("backend.seed");
		}
	}

	/** Opens the app at the activity the manifest declares as its launcher, as a user does. */
	public AppDriver launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(intent, -1);
		return this;
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T front(Class<T> type) {
		Activity a = front();
		if (!type.isInstance(a)) {
			throw new AssertionError("front screen is " + (a == null ? "none" : a.getClass().getSimpleName())
					+ ", expected " + type.getSimpleName());
		}
		return (T) a;
	}

	/** Lets the app run for the given time of its clock, while real replies arrive. */
	public AppDriver pump(long millis) {
		for (long t = 0; t < millis; t += 50) {
			step();
		}
		for (int i = 0; i < 300 && requestsInFlight() > 0; i++) {
			step();
		}
		return this;
	}

	/** Requests the app sent through its Volley queue whose replies it has not handled yet. */
	private static int requestsInFlight() {
		Set<?> requests = currentRequests();
		synchronized (requests) {
			return requests.size();
		}
	}

	/** The Volley queue outlives a test; the replies of an earlier test's requests never come back to this one. */
	private static Set<?> currentRequests() {
		try {
			RequestQueue queue = VolleyUtils.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
			Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
			current.setAccessible(true);
			return (Set<?>) current.get(queue);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the app until the condition holds once no reply is pending; fails after about fifteen seconds (of its clock, and at least of real time). */
	public AppDriver until(BooleanSupplier condition) {
		long deadline = java.time.Clock.systemUTC().millis() + 15000; // real time: the sandbox's System clock is the app's
		for (int i = 0; i < 300 || java.time.Clock.systemUTC().millis() < deadline; i++) {
			step();
			if (requestsInFlight() == 0 && condition.getAsBoolean()) {
				return this;
			}
		}
		throw new AssertionError("condition not reached; front screen: " + front() + ", texts: " + texts());
	}

	/** Runs until the given screen is in front. */
	public <T extends Activity> T until(Class<T> type) {
		until(() -> type.isInstance(front()));
		return front(type);
	}

	public void click(int id) {
		View v = front().findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + id + " on " + front());
		}
		v.performClick();
		step();
	}

	public void back() {
		front().onBackPressed();
		step();
	}

	/** Turns the device: the front screen saves its state and is made anew from it, as Android does on a rotation. */
	public void rotate() {
		stack.get(stack.size() - 1).recreate();
		step();
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		IntentForResult next;
		while (front() != null && (next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
			start(next.intent, next.requestCode);
		}
		finishScreens();
		runServices();
	}

	/** Plays the service manager for the app's own services: startService creates (once) and starts, stopService destroys. */
	private void runServices() {
		org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent intent;
		while ((intent = app.getNextStoppedService()) != null) {
			ServiceController<? extends android.app.Service> c = services.remove(intent.getComponent().getClassName());
			if (c != null) {
				c.destroy();
			}
		}
		while ((intent = app.getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends android.app.Service> c = services.get(name);
			if (c == null) {
				try {
					c = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				services.put(name, c);
			}
			c.withIntent(intent).startCommand(0, 0);
		}
	}

	private void start(Intent intent, int requestCode) {
		ComponentName component = intent.getComponent();
		if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			external.add(intent);
			return;
		}
		int launchMode;
		Class<? extends Activity> type;
		try {
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
			launchMode = info.launchMode;
			type = Class.forName(component.getClassName()).asSubclass(Activity.class);
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
			throw new AssertionError("the manifest does not declare " + component.getClassName(), e);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			boolean reuse = c.get().getClass() == type && !c.get().isFinishing()
					&& (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
					|| (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1));
			if (reuse) {
				while (stack.size() > i + 1) {
					remove(stack.size() - 1);
				}
				if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
					// CLEAR_TOP on a standard screen: Android finishes it and starts it anew with the intent.
					remove(i);
					break;
				}
				c.newIntent(intent);
				if (!c.get().isFinishing()) {
					c.restart().resume();
				}
				return;
			}
		}
		if (!stack.isEmpty() && !front().isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		stack.add(Robolectric.buildActivity(type, intent).setup());
		requestCodes.add(requestCode);
		syncTask();
	}

	/** Tells the activity manager's running task how many screens it holds (getRunningTasks). */
	private void syncTask() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = stack.size();
		task.baseActivity = stack.isEmpty() ? null : stack.get(0).get().getComponentName();
		task.topActivity = stack.isEmpty() ? null : front().getComponentName();
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(stack.isEmpty() ? new ArrayList<>() : List.of(task));
	}

	/** Presses the device's back key (key down and up), as a user does. */
	public void pressBack() {
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		step();
	}

	private void finishScreens() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (i < stack.size() && stack.get(i).get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				Activity finished = stack.get(i).get();
				int requestCode = requestCodes.get(i);
				remove(i);
				if (wasTop && !stack.isEmpty()) {
					Activity below = front();
					if (requestCode >= 0) {
						shadowOf(below).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(),
								shadowOf(finished).getResultIntent());
					}
					if (!below.isFinishing()) {
						stack.get(stack.size() - 1).restart().resume();
					}
				}
			}
		}
	}

	private void remove(int i) {
		ActivityController<? extends Activity> c = stack.remove(i);
		requestCodes.remove(i);
		c.pause().stop().destroy();
		syncTask();
	}

	/** The texts shown on the front screen, in layout order. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		if (front() != null) {
			collect(front().getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
