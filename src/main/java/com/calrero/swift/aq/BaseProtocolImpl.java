/*
 * Collects one request's method, url, params, headers and reply type, then hands them all to
 * android-query in execute. Setters return this so calls chain, and nothing is sent before execute
 * runs.
 */
package com.calrero.swift.aq;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.calrero.swift.aq.callback.AjaxCallback;
import com.google.gson.Gson;

import org.apache.http.entity.ByteArrayEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseProtocol on android-query. Types other than String are parsed from the reply with Gson; a
 * reply Gson cannot parse gives android-query's transform error (-103).
 */
public class BaseProtocolImpl<T> implements BaseProtocol<T> {

	private static final Transformer GSON_TRANSFORMER = new Transformer() {
		@Override
		public <K> K transform(String url, Class<K> type, String encoding, byte[] data, AjaxStatus status) {
			try {
				// Decodes the bytes with the reply's encoding, or UTF-8 when none is given, then
				// parses them into the requested type.
				return new Gson().fromJson(new String(data, encoding == null ? "UTF-8" : encoding), type);
			} catch (Exception e) {
				return null;
			}
		}
	};

	private Class<T> type;
	/**
	 * POST unless method is called.
	 */
	private int method = AQuery.METHOD_POST;
	private String url;
	private Map<String, Object> params = new HashMap<String, Object>();
	private Map<String, String> headers = new HashMap<String, String>();
	private AjaxCallback<T> callback;

	public BaseProtocolImpl(Class<T> type) {
		this.type = type;
	}

	@Override
	public BaseProtocol<T> method(int method) {
		this.method = method;
		return this;
	}

	@Override
	public BaseProtocol<T> postBytes(byte[] data) {
		// The body travels as the POST_ENTITY param, so a second postBytes replaces the first.
		params.put(AQuery.POST_ENTITY, new ByteArrayEntity(data));
		return this;
	}

	@Override
	public BaseProtocol<T> params(String key, Object value) {
		params.put(key, value);
		return this;
	}

	@Override
	public BaseProtocol<T> headers(String key, String value) {
		headers.put(key, value);
		return this;
	}

	@Override
	public BaseProtocol<T> url(String url) {
		this.url = url;
		return this;
	}

	@Override
	public BaseProtocol<T> callback(AjaxCallback<T> callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public void execute(AQuery aq, long cacheTime) {
		if (callback == null) {
			// Without a callback the request still runs, but the base callback method does nothing
			// with the result.
			callback = new AjaxCallback<T>();
		}
		callback.url(url).type(type).method(method).expire(cacheTime);
		// String replies are left to android-query's own conversion.
		if (type != String.class) {
			callback.transformer(GSON_TRANSFORMER);
		}
		for (Map.Entry<String, String> head : headers.entrySet()) {
			callback.header(head.getKey(), head.getValue());
		}
		// Params go to the callback only when at least one was set.
		if (!params.isEmpty()) {
			callback.params(params);
		}
		aq.ajax(callback);
	}
}
