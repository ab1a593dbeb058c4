package com.calrero.swift.httpclient.error;

/**
 * Network failure while talking to the server.
 */
public class NetworkErrorProxy extends HttpErrorProxy {

	public NetworkErrorProxy() {
	}

	public NetworkErrorProxy(NetworkResponseProxy response) {
		super(response);
	}

	public NetworkErrorProxy(String msg, int code) {
		super(msg, code);
	}
}
