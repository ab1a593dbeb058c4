package com.calrero.swift.aq.callback;

/**
 * android-query callback whose result goes to callback(String, T, AjaxStatus) with this
 * package's AjaxStatus. Subclasses override that method.
 */
public class AjaxCallback<T> extends com.androidquery.callback.AjaxCallback<T> {

	@Override
	public void callback(String url, T object, com.androidquery.callback.AjaxStatus status) {
		callback(url, object, new AjaxStatus(status.getCode(), status.getMessage()));
	}

	public void callback(String url, T object, AjaxStatus status) {
	}
}
