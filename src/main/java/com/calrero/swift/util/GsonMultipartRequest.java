package com.calrero.swift.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.IOException;

/**
 * Multipart POST (the queue built on MultiPartStack) delivering the reply as text. The parts are
 * the added string and file uploads, or a whole MultipartEntity set with setMultipartEntity;
 * getStringParams(), when not blank, is added as the string part "param".
 */
public class GsonMultipartRequest extends Request<String> {

	private final Response.Listener<String> listener;
	private MultipartEntity entity = new MultipartEntity();
	private boolean gzipPrase;
	private byte[] body;

	/**
	 * responseClass is the type the caller expects; the reply is delivered as text.
	 */
	public GsonMultipartRequest(String url, Class<?> responseClass, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		setShouldCache(false);
	}

	public void addStringUpload(String name, String value) {
		entity.addStringPart(name, value);
	}

	public void addFileUpload(String name, File file) {
		entity.addFilePart(name, file);
	}

	public void setMultipartEntity(MultipartEntity entity) {
		this.entity = entity;
	}

	/**
	 * When true, a gzip-encoded reply is unzipped before it is decoded.
	 */
	public void setGzipPrase(boolean gzipPrase) {
		this.gzipPrase = gzipPrase;
	}

	protected String getStringParams() throws AuthFailureError {
		return null;
	}

	@Override
	public String getBodyContentType() {
		return entity.getContentType();
	}

	/**
	 * Built once, so retries send the same body.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		if (body == null) {
			String params = getStringParams();
			if (!StringUtils.isBlank(params)) {
				entity.addStringPart("param", params);
			}
			try {
				body = entity.toByteArray();
			} catch (IOException e) {
				throw new AuthFailureError("multipart body: " + e.getMessage());
			}
		}
		return body;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(GsonRequest.parseString(response, gzipPrase), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
