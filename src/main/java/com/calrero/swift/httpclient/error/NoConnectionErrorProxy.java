package com.calrero.swift.httpclient.error;

/**
 * No connection could be made.
 */
public class NoConnectionErrorProxy extends NetworkErrorProxy {

	public NoConnectionErrorProxy() {
	}
}
