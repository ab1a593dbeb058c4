/*
 * Each method drops its message unless the shared level constant is at or below that method's
 * level. String.valueOf turns a null message into the text "null", so Log never receives null.
 */
package com.calrero.godten.core.log;

import android.util.Log;

import com.calrero.godten.core.common.GlobalContants;

/**
 * Writes to android.util.Log under the tag, for messages at or above GlobalContants.HY_BASE_LOG_LEVEL.
 */
public class Logger {

	private final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public void d(String msg) {
		if (GlobalContants.HY_BASE_LOG_LEVEL <= Level.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public void i(String msg) {
		if (GlobalContants.HY_BASE_LOG_LEVEL <= Level.INFO) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public void e(String msg) {
		if (GlobalContants.HY_BASE_LOG_LEVEL <= Level.ERROR) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
