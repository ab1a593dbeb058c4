/*
 * Each constructor passes straight to HttpErrorProxy, so msgcode comes from the response status,
 * from the given code, or stays 0.
 */
package com.calrero.swift.httpclient.error;

/**
 * Authentication failure.
 */
public class AuthFailureErrorProxy extends HttpErrorProxy {

	public AuthFailureErrorProxy(NetworkResponseProxy response) {
		super(response);
	}

	public AuthFailureErrorProxy(String msg) {
		super(msg);
	}

	public AuthFailureErrorProxy(String msg, int code) {
		super(msg, code);
	}
}
