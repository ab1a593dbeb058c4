/*
 * Writes error-level messages to the Android log under the tag "swift".
 */
package com.calrero.swift.util;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "swift";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
