package com.calrero.swift.httpclient.inters.impl;

import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;

/**
 * 
 * HttpCallback core callback
 * 
 */
public interface HttpCallback<T> {

	/**
	 * Local status codes, negative so they never overlap a real HTTP status code.
	 */
	public static final int BUILE_OBJ_CLASSPARAM = -196;
	public static final int NO_WORKNET = -195;

	/**
	 * result deal
	 * 
	 * @param objt
	 * @param statuscode
	 */
	public void onResponse(T objt, int statuscode, HttpClientParam... params);

	/**
	 * error deal
	 * 
	 * @param httperror
	 */
	public void onErrorResponse(HttpErrorProxy httperror, HttpClientParam... params);

}
