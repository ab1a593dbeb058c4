package com.calrero.swift.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * Volley request whose body is getStringParams() as UTF-8 JSON text, and whose reply is decoded
 * as text (the Content-Type charset, UTF-8 when none is given) and, unless clazz is String,
 * parsed into clazz by Gson. A reply Gson cannot parse, an empty one or "null" reaches the listener
 * as null, which VolleyClient reports as ParseErrorProxy -196 (HttpCallback.BUILE_OBJ_CLASSPARAM).
 */
public class GsonRequest<T> extends Request<T> {

	private final Class<T> clazz;
	private final Response.Listener<T> listener;
	private boolean gzipPrase;

	public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.listener = listener;
		// A POST reply depends on its body, so it is never served from the cache.
		setShouldCache(false);
	}

	/**
	 * When true, a reply sent with Content-Encoding gzip is unzipped before it is decoded. The
	 * request body is never zipped.
	 */
	public void setGzipPrase(boolean gzipPrase) {
		this.gzipPrase = gzipPrase;
	}

	/**
	 * The request body as text; null sends no body.
	 */
	protected String getStringParams() throws AuthFailureError {
		return null;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		String params = getStringParams();
		return params == null ? null : params.getBytes(Charset.forName("UTF-8"));
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = parseString(response, gzipPrase);
			T result;
			try {
				result = clazz == String.class ? clazz.cast(text) : new Gson().fromJson(text, clazz);
			} catch (JsonParseException e) {
				result = null;
			}
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * The reply as text, unzipped first when gzipPrase is set and the reply is gzip-encoded.
	 */
	static String parseString(NetworkResponse response, boolean gzipPrase) throws IOException {
		byte[] data = response.data == null ? new byte[0] : response.data;
		String encoding = response.headers == null ? null : response.headers.get("Content-Encoding");
		if (gzipPrase && encoding != null && encoding.toLowerCase().contains("gzip")) {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			data = out.toByteArray();
		}
		return new String(data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
	}
}
