package com.calrero.swift.util;

import com.android.volley.VolleyError;

public class VolleyErrorHelper {

	/**
	 * The HTTP status of the error's response, or -1 when there was no response (timeout, no
	 * connection, parse error).
	 */
	public static int getErrorCode(VolleyError error) {
		if (error != null && error.networkResponse != null) {
			return error.networkResponse.statusCode;
		}
		return -1;
	}
}
