package com.calrero.swift.httpclient.inters.impl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;

import java.time.Duration;

/**
 * The callback of one request through the framework's own client; await() idles the main looper
 * (where Volley delivers) until the reply or the error arrived.
 */
public class Call<T> implements HttpCallback<T> {
	public volatile T result;
	public volatile HttpErrorProxy error;
	private volatile boolean done;

	/** A client as the app builds one (HttpClientFactory with the result class), answering here. */
	public BaseHttpClient client(Class<T> type) {
		return HttpClientFactory.getInstance().buildHttpClient(this, type);
	}

	@Override
	public void onResponse(T objt, int statuscode, HttpClientParam... params) {
		result = objt;
		done = true;
	}

	@Override
	public void onErrorResponse(HttpErrorProxy httperror, HttpClientParam... params) {
		error = httperror;
		done = true;
	}

	public Call<T> await() {
		for (int i = 0; i < 400 && !done; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (!done) {
			throw new AssertionError("no reply");
		}
		return this;
	}

	/** The successful result; fails on an error. */
	public T get() {
		await();
		if (error != null) {
			throw new AssertionError("request failed: " + error + " code " + error.msgcode);
		}
		return result;
	}
}
