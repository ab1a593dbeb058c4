/*
 * Singleton factory that creates BaseHttpClient instances bound to the application context from
 * SwiftApplication. The general buildHttpClient picks Volley or AQuery from BaseHttpClient's
 * static backend setting, and its overloads forward to the three-argument form with null for each
 * missing part. buildAqueryHttpClient builds an AQuery client whatever that setting holds.
 */
package com.calrero.swift.httpclient.inters.impl;

import com.calrero.swift.application.SwiftApplication;

import java.util.Map;

/**
 * 
 * HttpClientFactory and build some default http client
 * 
 */
public class HttpClientFactory implements BuildClientInterface {

	private static HttpClientFactory clientfactory = new HttpClientFactory();

	private HttpClientFactory() {
	}

	public static HttpClientFactory getInstance() {
		if (clientfactory == null) {
			clientfactory = new HttpClientFactory();
		}
		return clientfactory;
	}

	@Override
	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Class<?> classz, Map<String, String> header) {
		BaseHttpClient basehttpclient = null;
		// The backend setting is read twice, once for each comparison. If it matches neither
		// VOLLEY nor AQUERY, basehttpclient stays null and null is returned.
		if (BaseHttpClient.getHttpClientEmun() == HttpClientEmun.VOLLEY) {
			basehttpclient = new VolleyClient(SwiftApplication.getAppContext(), callback, classz, header);
		} else if (BaseHttpClient.getHttpClientEmun() == HttpClientEmun.AQUERY) {
			basehttpclient = new AqueryClient(SwiftApplication.getAppContext(), callback, classz, header);
		}
		return basehttpclient;
	}

	@Override
	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Map<String, String> headers) {
		return buildHttpClient(callback, null, headers);
	}

	@Override
	public BaseHttpClient buildHttpClient(HttpCallback<?> callback, Class<?> classz) {
		return buildHttpClient(callback, classz, null);
	}

	@Override
	public BaseHttpClient buildHttpClient(HttpCallback<?> callback) {
		return buildHttpClient(callback, null, null);
	}

	/**
	 * This bypasses the static backend setting. NetOperate uses it when its type is TYPE_AQ.
	 */
	public BaseHttpClient buildAqueryHttpClient(HttpCallback<?> callback, Class<?> classz, Map<String, String> headers) {
		return new AqueryClient(SwiftApplication.getAppContext(), callback, classz, headers);
	}

	@Override
	public BaseHttpClient buildHttpClient() {
		// The resulting client has no callback, result class or headers until init or the setters
		// supply them.
		return buildHttpClient(null, null, null);
	}

}
