/*
 * Hands out one shared holder of two lazily built Volley request queues, a plain one and one built
 * on MultiPartStack. getInstance stores a context in a static field, and each queue getter uses it
 * when that queue is first created, so getInstance must run before either getter.
 */
package com.calrero.swift.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtils {
	private RequestQueue mRequestQueue;
	private RequestQueue mMultiPartRequestQueue;

	private static VolleyUtils mInstances;
	private static Context mContext;

	static class HolderClass {
		/**
		 * The JVM creates this instance when HolderClass is first touched, which happens once,
		 * inside getInstance.
		 */
		private static VolleyUtils instance = new VolleyUtils();
	}

	private VolleyUtils() {
	}

	public static VolleyUtils getInstance(Context context) {
		// Use the application context, which will ensure that you
		// don't accidentally leak an Activity's context.
		if (context instanceof Activity || context instanceof Service) {
			mContext = context.getApplicationContext();
		} else {
			mContext = context;
		}
		return HolderClass.instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		return mRequestQueue;
	}

	public synchronized RequestQueue getMultiPartRequestQueue() {
		if (mMultiPartRequestQueue == null) {
			mMultiPartRequestQueue = Volley.newRequestQueue(mContext, new MultiPartStack());
		}
		return mMultiPartRequestQueue;
	}

	/**
	 * Only the plain queue is cancelled; requests on the multipart queue keep running.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	private final String TAG = VolleyUtils.class.getSimpleName();

}
