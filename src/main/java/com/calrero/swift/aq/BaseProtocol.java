package com.calrero.swift.aq;

import com.calrero.swift.aq.callback.AjaxCallback;

/**
 * One android-query request: method, body, params, headers, url and callback, run by execute.
 */
public interface BaseProtocol<T> {

	public BaseProtocol<T> method(int method);

	/**
	 * Posts these bytes as the whole request body.
	 */
	public BaseProtocol<T> postBytes(byte[] data);

	public BaseProtocol<T> params(String key, Object value);

	public BaseProtocol<T> headers(String key, String value);

	public BaseProtocol<T> url(String url);

	public BaseProtocol<T> callback(AjaxCallback<T> callback);

	/**
	 * Runs the request through aq; cacheTime is the expiry given to android-query.
	 */
	public void execute(AQuery aq, long cacheTime);
}
