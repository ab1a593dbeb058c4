package com.calrero.swift.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrero.swift.application.SwiftApplication;

/**
 * Preferences of the app, all in the file PREFS_NAME, which UserStoreUtil and the app's
 * CommonUtil share. Every accessor is static; getInstance only records a context.
 */
public class SharedPreferencesManager {

	public static final String PREFS_NAME = "godten_prefs";

	private static final SharedPreferencesManager instance = new SharedPreferencesManager();
	private static Context context;

	private SharedPreferencesManager() {
	}

	/**
	 * Records the context. name is the app name; the file is always PREFS_NAME, so that the
	 * values written through CommonUtil and UserStoreUtil are read here.
	 */
	public static void createInstance(Context ctx, String name) {
		setContext(ctx);
	}

	public static SharedPreferencesManager getInstance(Context ctx) {
		setContext(ctx);
		return instance;
	}

	private static void setContext(Context ctx) {
		if (ctx != null) {
			context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		}
	}

	private static Context getContext() {
		return context != null ? context : SwiftApplication.getAppContext();
	}

	private static SharedPreferences getPreferences() {
		return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	/**
	 * Writes into the separate preferences file fileName.
	 */
	public static void putInt(String fileName, String key, int value) {
		getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}
}
