package com.calrero.swift.httpclient.error;

/**
 * Error handed to HttpCallback.onErrorResponse. msgcode is the code given to the constructor, or
 * the HTTP status of the response; the message may be null.
 */
public class HttpErrorProxy extends Exception {

	public int msgcode;
	public NetworkResponseProxy networkResponse;

	public HttpErrorProxy() {
	}

	public HttpErrorProxy(String msg) {
		super(msg);
	}

	public HttpErrorProxy(String msg, int code) {
		super(msg);
		this.msgcode = code;
	}

	public HttpErrorProxy(NetworkResponseProxy response) {
		this.networkResponse = response;
		if (response != null) {
			this.msgcode = response.statusCode;
		}
	}
}
