package com.calrero.swift.util;

import android.content.Context;

/**
 * Reads the login values that the app's CommonUtil stores in SharedPreferencesManager.PREFS_NAME:
 * the session key under "session_key", the user id under "user_id_long" and the user kind under
 * "user_kind". A missing value gives "".
 */
public class UserStoreUtil {

	public static final String KEY_SESSION_KEY = "session_key";
	public static final String KEY_USER_ID = "user_id_long";
	public static final String KEY_USER_KIND = "user_kind";

	public static String getSessionKey(Context context) {
		return getValue(context, KEY_SESSION_KEY);
	}

	public static String getUserId(Context context) {
		return getValue(context, KEY_USER_ID);
	}

	public static String getUserKind(Context context) {
		return getValue(context, KEY_USER_KIND);
	}

	/**
	 * The stored value as text, whatever type it was written with.
	 */
	private static String getValue(Context context, String key) {
		Object value = context.getSharedPreferences(SharedPreferencesManager.PREFS_NAME, Context.MODE_PRIVATE).getAll().get(key);
		return value == null ? "" : String.valueOf(value);
	}
}
