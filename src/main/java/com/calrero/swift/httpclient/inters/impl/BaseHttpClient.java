/*
 * Abstract base that holds the per-request settings shared by the concrete HTTP clients: the
 * callback, result class, headers, gzip and entity flags, timeout, retry and backoff values, and
 * an HttpEntity. The timeout, backoff multiplier and backend choice are static, so they are shared
 * by every client in the process, while the other settings belong to each instance.
 * HttpClientFactory reads the static backend choice to decide which subclass to build. Subclasses
 * must implement cancelRequest, and the init overloads rebind the callback and result class after
 * construction.
 */
package com.calrero.swift.httpclient.inters.impl;

import android.content.Context;

import com.calrero.swift.httpclient.inters.HttpInterface;
import com.calrero.swift.httpclient.inters.ParamsCovertInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;

/**
 * 统一父接口
 * 
 * @param <T>
 */
public abstract class BaseHttpClient<T> implements HttpInterface {

	protected boolean isGzip = true;
	protected boolean isHttpEntity = true;
	/**
	 * Static, so a call to setTIMEOUT changes the value seen by every client instance, not only
	 * the one it was called through.
	 */
	protected static int TIMEOUT = 0;

    /**
     * Static and mutable, so a change made through setDEFAULT_BACKOFF_MULT is seen by all
     * instances.
     */
    protected static float DEFAULT_BACKOFF_MULT = 0.5f;
    protected int reqtimeout = -1;
    /**
     * Package-private and -1 until setRetry is called.
     */
    int retry = -1;

	protected HttpCallback<T> callback;
	protected Map<String, String> headers;

	protected Context context;
	protected ParamsCovertInterface paramsCovertInter;

	protected Class classzInit;

    public int getReqtimeout() {
        return reqtimeout;
    }

    public void setReqtimeout(int reqtimeout) {
        this.reqtimeout = reqtimeout;
    }

    public static float getDEFAULT_BACKOFF_MULT() {
        return DEFAULT_BACKOFF_MULT;
    }

    public static void setDEFAULT_BACKOFF_MULT(float DEFAULT_BACKOFF_MULT) {
        BaseHttpClient.DEFAULT_BACKOFF_MULT = DEFAULT_BACKOFF_MULT;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public static int getTIMEOUT() {
		return TIMEOUT;
	}

	public static void setTIMEOUT(int tIMEOUT) {
		TIMEOUT = tIMEOUT;
	}

	/**
	 * This is the process-wide backend choice, VOLLEY by default.
	 * HttpClientFactory.buildHttpClient compares it against VOLLEY and AQUERY to pick the client
	 * class.
	 */
	protected static HttpClientEmun deafultHttpClientEmun = HttpClientEmun.VOLLEY;

	public HttpCallback<T> getCallback() {
		return callback;
	}

	public void setCallback(HttpCallback<T> callback) {
		this.callback = callback;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	private HttpEntity httpEntity;

	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public void setHttpEntity(HttpEntity httpEntity) {
		this.httpEntity = httpEntity;
	}

	/**
	 * get http client
	 * 
	 * @return
	 */
	static synchronized HttpClientEmun getHttpClientEmun() {
		// The accessors are static synchronized, so reads and writes lock on the class object and
		// a change made on one thread is visible to the next reader.
		return deafultHttpClientEmun;
	}

	/**
	 * reset http client
	 * 
	 * @param reset
	 */
	static synchronized void setHttpClientEmun(HttpClientEmun reset) {
		deafultHttpClientEmun = reset;
	}

	public boolean isGzip() {
		return isGzip;
	}

	public void setGzip(boolean isGzip) {
		this.isGzip = isGzip;
	}

	public boolean isHttpEntity() {
		return isHttpEntity;
	}

	/**
	 * This overloads setHttpEntity(HttpEntity) by parameter type. A boolean argument changes only
	 * the isHttpEntity flag and leaves the stored entity untouched.
	 */
	public void setHttpEntity(boolean isHttpEntity) {
		this.isHttpEntity = isHttpEntity;
	}

	public ParamsCovertInterface getParamsCovertInter() {
		return paramsCovertInter;
	}

	public Class getClasszInit() {
		return classzInit;
	}

	public void setClasszInit(Class classzInit) {
		this.classzInit = classzInit;
	}

	public void setParamsCovertInter(ParamsCovertInterface paramsCovertInter) {
		this.paramsCovertInter = paramsCovertInter;
	}

	public BaseHttpClient(Context context) {
		this.context = context;
	}

	public BaseHttpClient() {

	}

	public abstract void cancelRequest();

	/**
	 * Encodes the string as UTF-8 and compresses it into an in-memory buffer. On IOException the
	 * trace is printed and whatever bytes reached the buffer are returned. A null argument throws
	 * NullPointerException from getBytes, which is not caught here.
	 */
	public static byte[] gzip(String primStr) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(out);
			gzip.write(primStr.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					// Closing the stream finishes deflation and writes the gzip trailer into out.
					// Without this call the returned bytes would be an incomplete gzip stream.
					gzip.close();
				} catch (IOException e) {
				}
			}
		}
		// This must run after the finally block's close, or the trailer would be missing from the
		// result.
		return out.toByteArray();
	}

	public void init(HttpCallback callback, Class classzz, Map<String, String> headers) {
		this.callback = callback;
		this.classzInit = classzz;
		this.headers = headers;
	}

	/**
	 * Unlike the three-argument init, this overload leaves any previously set headers in place.
	 */
	public void init(HttpCallback callback, Class classzz) {
		this.callback = callback;
		this.classzInit = classzz;
	}

}
