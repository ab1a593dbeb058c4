/*
 * A callback that adds a typed result handler receiving the AjaxStatus and optional header maps.
 */
package com.calrero.swift.httpclient.inters.impl;

import com.calrero.swift.aq.callback.AjaxStatus;

import java.util.Map;

public interface AQueryCallback<T> extends HttpCallback {
	public void callback(String url, T object, AjaxStatus status,Map<String, Object>... headers);	
	
}
