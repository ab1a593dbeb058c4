package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK: the app only initializes it and uses no map API, so this does
 * nothing and never throws.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
