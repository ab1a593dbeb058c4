package com.calrero.godten.util;

import android.app.Activity;
import android.content.Intent;

import com.calrero.godten.R;

import org.apache.http.NameValuePair;

import java.io.Serializable;
import java.util.Map;

/**
 * Starting and closing screens, with their transitions.
 */
public class IntentUtil {

	/**
	 * Forward transition: the new screen comes in from the right.
	 */
	public static void openActivityAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
	}

	/**
	 * Closes the screen with the back transition: the previous screen comes in from the left.
	 */
	public static void finishActivityAnim(Activity activity) {
		finishActivityAnim(activity, R.anim.left_in, R.anim.right_out);
	}

	public static void finishActivityAnim(Activity activity, int enterAnim, int exitAnim) {
		if (!activity.isFinishing()) {
			activity.finish();
		}
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * Each pair goes in as a String extra.
	 */
	public static void startActivity(Activity activity, Class<?> cls, NameValuePair... extras) {
		startActivity(activity, cls, null, extras);
	}

	public static void startActivity(Activity activity, Class<?> cls, int[] flags, NameValuePair... extras) {
		Intent intent = new Intent(activity, cls);
		addFlags(intent, flags);
		if (extras != null) {
			for (NameValuePair pair : extras) {
				intent.putExtra(pair.getName(), pair.getValue());
			}
		}
		activity.startActivity(intent);
		openActivityAnim(activity);
	}

	public static void startActivity(Activity activity, Class<?> cls, int[] flags, int enterAnim, int exitAnim) {
		Intent intent = new Intent(activity, cls);
		addFlags(intent, flags);
		activity.startActivity(intent);
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * Each value goes in as an extra of its own type (an Integer as an int extra, and so on).
	 */
	public static void startActivity(Activity activity, Class<?> cls, Map<String, Object> extras) {
		Intent intent = new Intent(activity, cls);
		if (extras != null) {
			for (Map.Entry<String, Object> e : extras.entrySet()) {
				Object value = e.getValue();
				if (value instanceof Integer) {
					intent.putExtra(e.getKey(), ((Integer) value).intValue());
				} else if (value instanceof Long) {
					intent.putExtra(e.getKey(), ((Long) value).longValue());
				} else if (value instanceof Boolean) {
					intent.putExtra(e.getKey(), ((Boolean) value).booleanValue());
				} else if (value instanceof String) {
					intent.putExtra(e.getKey(), (String) value);
				} else if (value instanceof Serializable) {
					intent.putExtra(e.getKey(), (Serializable) value);
				} else if (value != null) {
					intent.putExtra(e.getKey(), String.valueOf(value));
				}
			}
		}
		activity.startActivity(intent);
		openActivityAnim(activity);
	}

	private static void addFlags(Intent intent, int[] flags) {
		if (flags != null) {
			for (int flag : flags) {
				intent.addFlags(flag);
			}
		}
	}
}
