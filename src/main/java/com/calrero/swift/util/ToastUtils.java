/*
 * Displays text briefly, as a LENGTH_SHORT Toast in the given context.
 */
package com.calrero.swift.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Shows a short toast.
	 */
	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
