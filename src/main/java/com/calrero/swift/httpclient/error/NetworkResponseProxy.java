/*
 * Holds an HTTP response's status, body bytes, headers and not-modified flag in final fields;
 * HttpErrorProxy takes statusCode as its msgcode.
 */
package com.calrero.swift.httpclient.error;

import java.util.Map;

/**
 * Copy of the HTTP response carried by an error.
 */
public class NetworkResponseProxy {

	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;
	public final boolean notModified;

	public NetworkResponseProxy(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		// The array and map are kept as passed, not copied.
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}
}
