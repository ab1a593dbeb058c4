package com.calrero.swift.application;

import android.content.Context;

import com.calrero.swift.httpclient.inters.ParamHandler;

/**
 * Static holder of the application context for the framework. initApplication must run once at
 * start-up, before any request is built.
 */
public class SwiftApplication {

	private static Context appContext;

	/**
	 * Keeps the application context, then fills the client fields that every request body carries.
	 */
	public static void initApplication(Context context, int clientId, int devType) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		ParamHandler.initParam(clientId, devType);
	}

	public static Context getAppContext() {
		return appContext;
	}
}
