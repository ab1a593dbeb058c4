package com.calrero.swift.util;

import android.content.Context;

public class NetUtil {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean checkNet(Context context) {
		return NetWorkUtils.hasNet(context);
	}
}
