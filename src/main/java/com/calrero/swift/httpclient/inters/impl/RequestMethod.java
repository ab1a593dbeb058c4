package com.calrero.swift.httpclient.inters.impl;

/**
 * Request methods; getResource is Volley's Request.Method value (also android-query's).
 */
public enum RequestMethod {
	METHOD_POST(1);

	private int resource;

	RequestMethod(int resource) {
		this.resource = resource;
	}

	public int getResource() {
		return resource;
	}
}
