package com.calrero.swift.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionPixelUtils {

	/**
	 * dp to px, rounded when the caller casts the result to int.
	 */
	public static float dip2px(Context context, float dpValue) {
		return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
	}

	/**
	 * value in the TypedValue unit (COMPLEX_UNIT_PX 0, COMPLEX_UNIT_DIP 1, COMPLEX_UNIT_SP 2, ...)
	 * converted to px; toNormal(ctx, 0, 15) gives 15.
	 */
	public static int toNormal(Context context, int unit, float value) {
		return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}
}
