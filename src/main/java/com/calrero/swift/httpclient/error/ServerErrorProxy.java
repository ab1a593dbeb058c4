package com.calrero.swift.httpclient.error;

/**
 * The server answered with an error status.
 */
public class ServerErrorProxy extends HttpErrorProxy {

	public ServerErrorProxy() {
	}

	public ServerErrorProxy(NetworkResponseProxy response) {
		super(response);
	}
}
