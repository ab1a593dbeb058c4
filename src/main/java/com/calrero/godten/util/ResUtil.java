/*
 * Returns the string resource resId from the given context, unformatted.
 */
package com.calrero.godten.util;

import android.content.Context;

/**
 * Resource text helper.
 */
public class ResUtil {

	public static String s(Context context, int resId) {
		return context.getString(resId);
	}
}
