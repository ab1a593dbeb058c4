/*
 * Each constructor passes to HttpErrorProxy, except the code-only one, which sets msgcode directly
 * and leaves the message null.
 */
package com.calrero.swift.httpclient.error;

/**
 * The reply could not be parsed.
 */
public class ParseErrorProxy extends HttpErrorProxy {

	public ParseErrorProxy(NetworkResponseProxy response) {
		super(response);
	}

	public ParseErrorProxy(String msg) {
		super(msg);
	}

	public ParseErrorProxy(String msg, int code) {
		super(msg, code);
	}

	public ParseErrorProxy(int code) {
		this.msgcode = code;
	}
}
