/*
 * Runs requests through AQuery using one of two BaseProtocol objects: protocol for a typed result
 * class and protocolstr for Strings. httpRequest checks connectivity and builds a protocol through
 * handlerProtocol where needed. It then attaches an AjaxCallback that maps AjaxStatus codes to
 * error proxies or onResponse on the shared HttpCallback, creates an AQuery if none exists, and
 * executes. protocol, aq, callback and headers persist on the instance, so later requests reuse
 * them.
 */
package com.calrero.swift.httpclient.inters.impl;

import android.content.Context;

import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.aq.BaseProtocol;
import com.calrero.swift.aq.BaseProtocolImpl;
import com.calrero.swift.aq.callback.AjaxCallback;
import com.calrero.swift.aq.callback.AjaxStatus;
import com.calrero.swift.httpclient.error.AuthFailureErrorProxy;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.error.NetworkErrorProxy;
import com.calrero.swift.httpclient.error.ParseErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.util.MultipartEntity;
import com.calrero.swift.util.NetWorkUtils;

import java.lang.reflect.Constructor;
import java.util.Map;

/**使用AjaxCallback 实现
 * 
 * @param <T>
 */
public class AqueryClient<T> extends BaseHttpClient {

	/**
	 * Used when the request's class is neither null nor String.
	 */
	protected BaseProtocol<T> protocol;
	/**
	 * Rebuilt on every request whose class is null or String.
	 */
	protected BaseProtocol<String> protocolstr;
	/**
	 * Built on the first request if not supplied, then reused.
	 */
	protected AQuery aq;

	public AqueryClient() {
	}

	public BaseProtocol<T> getProtocol() {
		return protocol;
	}

	public void setProtocol(BaseProtocol<T> protocol) {
		this.protocol = protocol;
	}

	public BaseProtocol<String> getProtocolstr() {
		return protocolstr;
	}

	public void setProtocolstr(BaseProtocol<String> protocolstr) {
		this.protocolstr = protocolstr;
	}

	public AQuery getAq() {
		return aq;
	}

	public void setAq(AQuery aq) {
		this.aq = aq;
	}

	@Override
	public HttpCallback getCallback() {
		return callback;
	}

	public void setCallback(AQueryCallback callback) {
		this.callback = callback;
	}

	/**
	 * @param protocol
	 * @param aq
	 * @param callback
	 * @param classz 输出返回的类型 一般请输入实际需要转换的类型
	 * @param headers  也可以传null
	 */
	public AqueryClient(BaseProtocol protocol, AQuery aq, HttpCallback callback, Class classz, Map<String, Object>... headers) {
		this.protocol = protocol;
		this.aq = aq;
		this.classzInit = classz;
		this.callback = callback;
		// Only the first headers map is kept; with no varargs, headers keeps its inherited value.
		if (headers != null && headers.length > 0) {
			this.headers = headers[0];
		}
	}

	public AqueryClient(HttpCallback callback, Class classz, Map<String, Object>... headers) {
		// No protocol or AQuery is given here, so both are built on the first request and AQuery
		// comes from the application context.
		this.callback = callback;
		this.classzInit = classz;
		if (headers != null && headers.length > 0) {
			this.headers = headers[0];
		}
	}

	public AqueryClient(Context context, HttpCallback callback, Class classz, Map<String, Object>... headers) {
		// This context is used for the connectivity check and to build AQuery.
		this.context = context;
		this.classzInit = classz;
		this.callback = callback;
		if (headers != null && headers.length > 0) {
			this.headers = headers[0];
		}
	}

	@Override
	public void httpRequest(String url, HttpClientParam param, RequestMethod method, long cacheTime) {
		// Uses the result class given at construction.
		httpRequest(url, param, method, cacheTime, classzInit);
	}

	@Override
	public void httpRequest(String url, HttpClientParam param) {
		// Defaults to POST with a cache time of -1.
		httpRequest(url, param, RequestMethod.METHOD_POST, -1);
	}

	@SuppressWarnings("unchecked")
	private void handlerProtocol(BaseProtocol protocol, String url, HttpClientParam param, RequestMethod method) {
		protocol.method(method.getResource());
		if (param != null) {
			// String mode passes the raw string through gzip and posts the bytes. Map mode sends
			// each non-null entry as a param, using the raw map rather than the getParamsString
			// envelope.
			if (param.isStr()) {
				byte[] p = gzip(param.getParam());
				protocol.postBytes(p);
			} else if (param.getMapParam() != null) {
				for (Map.Entry<String, Object> p : param.getMapParam().entrySet()) {
					if (p.getValue() != null) { // null 将被abandon
						protocol.params(p.getKey(), p.getValue());
					}
				}
			}
		}

		// Values are turned into strings by concatenation, so a null value becomes the text null.
		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, Object> head : ((Map<String, Object>) headers).entrySet()) {
				protocol.headers(head.getKey(), "" + head.getValue());
			}
		}
		protocol.url(url);
	}

	@Override
	public void httpRequest(String url, HttpClientParam param, Map fs, Map strs, MultipartEntity... entity) {

	}

	@Override
	public void httpRequest(String url, HttpClientParam param, Class classz) {
		httpRequest(url, param, RequestMethod.METHOD_POST, -1,classz);
	}
	@Override
	public void httpRequest(String url, HttpClientParam param, RequestMethod method, long cacheTime, Class classz) {
		// The constructor's context is preferred, falling back to the application context.
		Context con = context != null ? context : SwiftApplication.getAppContext();
		// With no network, the callback gets an error proxy together with param, and nothing is
		// sent.
		if (!NetWorkUtils.hasNet(con)) {
			if (callback != null) {
				callback.onErrorResponse(new HttpErrorProxy("请连接网络！"), param);
			}
			return;
		}
		// url, param and method are applied only when a protocol is built here. A null or String
		// type builds the String protocol on each call. Any other type uses a protocol passed in,
		// or built by an earlier call, as it stands.
		if (this.protocol == null || classz == null || classz == String.class) {
			if (classz != null && classz != String.class) {
				this.protocol = new BaseProtocolImpl<>(classz);
				handlerProtocol(protocol, url, param, method);
			} else {
				this.protocolstr = new BaseProtocolImpl<>(String.class);
				handlerProtocol(protocolstr, url, param, method);
			}
		}
		if (classz != null && classz != String.class) {
			final AjaxCallback<T> callbackH = new AjaxCallback<T>() {
				public void callback(String url, T object, AjaxStatus status) {
					if (AqueryClient.this.callback == null) {
						return;
					}
					// TRANSFORM_ERROR, AUTH_ERROR and NETWORK_ERROR become parse, auth and network
					// error proxies carrying the status message and code. Any other code passes
					// the object to onResponse.
					switch (status.getCode()) {
						case AjaxStatus.TRANSFORM_ERROR:
							AqueryClient.this.callback.onErrorResponse(new ParseErrorProxy(status.getMessage(), status.getCode()));
							break;
						case AjaxStatus.AUTH_ERROR:
							AqueryClient.this.callback.onErrorResponse(new AuthFailureErrorProxy(status.getMessage(), status.getCode()));
							break;
						case AjaxStatus.NETWORK_ERROR:
							AqueryClient.this.callback.onErrorResponse(new NetworkErrorProxy(status.getMessage(), status.getCode()));
							break;
						default: {
							// An exception from the listener's onResponse is reported as a parse
							// error with the BUILE_OBJ_CLASSPARAM message.
							try {
								AqueryClient.this.callback.onResponse(object, status.getCode());
							} catch (Exception e) {
								AqueryClient.this.callback.onErrorResponse(new ParseErrorProxy(HttpCallback.BUILE_OBJ_CLASSPARAM));
							}
						}
						break;
					}
				}
			};
			// Called on the class, so it sets a static value rather than one tied to this request.
			AjaxCallback.setGZip(isGzip);
			this.protocol.callback(callbackH);
		} else {
			final AjaxCallback<String> callbackH = new AjaxCallback<String>() {
				public void callback(String url, String object, AjaxStatus status) {
					if (AqueryClient.this.callback == null) return;
					// Same status mapping as the typed branch, except that exceptions thrown by
					// onResponse are not caught here.
					switch (status.getCode()) {
						case AjaxStatus.TRANSFORM_ERROR:
							AqueryClient.this.callback.onErrorResponse(new ParseErrorProxy(status.getMessage(), status.getCode()));
							break;
						case AjaxStatus.AUTH_ERROR:
							AqueryClient.this.callback.onErrorResponse(new AuthFailureErrorProxy(status.getMessage(), status.getCode()));
							break;
						case AjaxStatus.NETWORK_ERROR:
							AqueryClient.this.callback.onErrorResponse(new NetworkErrorProxy(status.getMessage(), status.getCode()));
							break;
						default: {
							AqueryClient.this.callback.onResponse(object, status.getCode());
						}
						break;
					}
				}
			};
			AjaxCallback.setGZip(isGzip);
			this.protocolstr.callback(callbackH);

		}
		// Kept after creation. In the application-context case it is built by reflection, and if
		// that throws, aq stays null and is passed to execute as is.
		if (aq == null) {
			if (context != null) {
				aq = new AQuery(context);
			} else {
				try {
					Constructor<AQuery> constructor = AQuery.class.getConstructor(Context.class);
					aq = constructor.newInstance(SwiftApplication.getAppContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The protocol of the request's type is executed.
		if (classz != null && classz != String.class) {
			this.protocol.execute(aq, cacheTime);
		} else {
			this.protocolstr.execute(aq, cacheTime);
		}
	}

	@Override
	public void httpRequest(String url, HttpClientParam param, Map fs, Map strs, Class classz, MultipartEntity... entity) {

	}

	@Override
	public void cancelRequest() {

	}

}
