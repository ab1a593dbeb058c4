package com.calrero.swift.aq.callback;

/**
 * Status of an android-query request: code (HTTP status, or -101 network, -102 auth, -103
 * transform error) and message.
 */
public class AjaxStatus extends com.androidquery.callback.AjaxStatus {

	public AjaxStatus(int code, String message) {
		super(code, message);
	}
}
