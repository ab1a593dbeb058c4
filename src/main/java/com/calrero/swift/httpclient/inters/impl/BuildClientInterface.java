/*
 * Factory methods for BaseHttpClient; the overloads let a caller leave out the callback, the
 * class, the headers, or all three.
 */
package com.calrero.swift.httpclient.inters.impl;

import java.util.Map;

/**
 * Builds clients of the current default kind.
 */
public interface BuildClientInterface {

	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Class<?> classz, Map<String, String> header);

	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Map<String, String> headers);

	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Class<?> classz);

	public BaseHttpClient buildHttpClient(HttpCallback<?> callback);

	/**
	 * The bare form takes none of these inputs.
	 */
	public BaseHttpClient buildHttpClient();
}
