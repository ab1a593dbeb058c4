/*
 * Batches TLogRequest records in memory and hands them off as tab-separated text. A Handler
 * message fires startUploadLogRequests every 15 seconds, and an add that brings the list to
 * MAX_COUNT fires it early; either way the timer restarts, the list becomes one line per record
 * passed to sendPost, and the list is cleared. sendPost starts a MyTask AsyncTask with that text.
 * The list is unsynchronized, so adds and the Handler callback belong on the Handler's thread.
 */
package com.calrero.swift.webrequest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TLogCountManager {

	/**
	 * Volatile so the double-checked locking in getSingleton publishes a fully built instance.
	 */
	private static volatile TLogCountManager singleton;
	public static boolean DEBUG = false;
	private static final int UPLOAD_MSGCODE = 0x3beb;
	private static final int DELAY_TIME = 15 * 1000;// 15s
	private static final int MAX_COUNT = 10;

	private List<TLogRequest> list = new ArrayList<TLogRequest>();
	/**
	 * 定时触发上传
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (UPLOAD_MSGCODE == msg.what) {
				startUploadLogRequests();
			}
		}
	};

	/**
	 * 获取单例
	 */
	public static TLogCountManager getSingleton() {
		if (singleton == null) {
			synchronized (TLogCountManager.class) {
				if (singleton == null) {
					singleton = new TLogCountManager();
				}
			}
		}
		return singleton;
	}

	/**
	 * The Handler field is built with the no-argument constructor, so it binds to the Looper of
	 * the thread that first calls getSingleton, which must have one, such as the main thread. The
	 * first timed flush is then armed 15 seconds out, with removeMessages keeping one pending
	 * upload message at a time.
	 */
	private TLogCountManager() {
		list.clear();
		handler.removeMessages(UPLOAD_MSGCODE);
		handler.sendEmptyMessageDelayed(UPLOAD_MSGCODE, DELAY_TIME);
	}

	/**
	 * 添加一个TLogRequest
	 */
	public void addTLogRequest(Context context, String type, String name, String refer, String PageId) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		TLogRequest logRequest = null;
		// A queued record that brings the list to MAX_COUNT flushes at once, e.g. the tenth add
		// sends ten lines and restarts the 15 second timer.
		if (logRequest != null) {
			if (DEBUG) {
				Log.i("WebRequestCountManager", "WebRequestCountManager addWebRequest webRequest :: " + logRequest.toString());
			}
			list.add(logRequest);
			if (list.size() >= MAX_COUNT) {
				startUploadLogRequests();
			}
			if (DEBUG) {
				Log.i("WebRequestCountManager", "WebRequestCountManager addWebRequest list.size() :: " + list.size());
			}
		}
	}

	/**
	 * Static shortcut that fetches the singleton, creating it and its timer on first use, and
	 * delegates to addTLogRequest.
	 */
	public static void addLogRequest(Context context, String TYPE, String NAME, String REFER, String PAGE_ID) {
		TLogCountManager manager = null;
		if (manager == null) {
			manager = TLogCountManager.getSingleton();
		}
		manager.addTLogRequest(context, TYPE, NAME, REFER, PAGE_ID);
	}

	private void startUploadLogRequests() {
		// Rescheduling first means a size-triggered flush pushes back the next timed one: a flush
		// at 5 s moves the next to 20 s.
		handler.removeMessages(UPLOAD_MSGCODE);
		handler.sendEmptyMessageDelayed(UPLOAD_MSGCODE, DELAY_TIME);
		uploadLogRequests();
		// The list is cleared only after uploadLogRequests has read it into text.
		list.clear();
	}

	/**
	 * 上传TLogRequest
	 */
	private void uploadLogRequests() {
		if (DEBUG) {
			Log.i("WebRequestCountManager", "WebRequestCountManager 上传Web请求结果 list.size :: " + list.size() + ",time :: "
					+ new Date());
		}
		// With nothing buffered no text is sent, though the timer was already rearmed.
		if (!list.isEmpty()) {
			TLogRequest logRequest;
			String url = "";
			// Both branches build the same format: fourteen fields each followed by a tab, then a
			// newline. The first field is the flush time from System.currentTimeMillis, not the
			// record's timestamp field, so every line in one flush carries about the same time.
			if (list.size() == 1) {
				logRequest = list.get(0);
				StringBuilder sb = new StringBuilder();
				sb.append(System.currentTimeMillis() + "").append("\t").append(logRequest.type).append("\t")
						.append(logRequest.name).append("\t").append(logRequest.refer).append("\t").append(logRequest.resolution)
						.append("\t").append(logRequest.deviceId).append("\t").append(logRequest.installationTime).append("\t")
						.append(logRequest.osVersion).append("\t").append(logRequest.mobileModel).append("\t")
						.append(logRequest.network).append("\t").append(logRequest.appVersion).append("\t")
						.append(logRequest.userId).append("\t").append(logRequest.userKind).append("\t")
						.append(logRequest.pageId).append("\t").append("\n");
				url += sb.toString();
				Log.i("WebRequestCountManager", "WebRequestCountManager sendPost url :: " + url);
			} else {
				String lines = "";
				for (TLogRequest item : list) {
					StringBuilder sb = new StringBuilder();
					sb.append(System.currentTimeMillis()).append("\t").append(item.type).append("\t")
							.append(item.name).append("\t").append(item.refer).append("\t")
							.append(item.resolution).append("\t").append(item.deviceId).append("\t")
							.append(item.installationTime).append("\t").append(item.osVersion).append("\t")
							.append(item.mobileModel).append("\t").append(item.network).append("\t")
							.append(item.appVersion).append("\t").append(item.userId).append("\t")
							.append(item.userKind).append("\t").append(item.pageId).append("\t")
							.append("\n");
					lines += sb.toString();
				}
				url = lines;
				Log.i("WebRequestCountManager", "WebRequestCountManager sendPost string :: " + lines);
			}
			sendPost(url);
		}
	}

	/**
	 * Null or empty text is dropped by TextUtils.isEmpty; otherwise each call starts a new
	 * AsyncTask.
	 */
	public static void sendPost(String url) {
		if (!TextUtils.isEmpty(url)) {
			new MyTask().execute(url);
		}
	}

	/**
	 * 内部类继承 AsyncTask<Params, Progress, Result> 三个参数<br/>
	 * 1. Param : 传参数赋值给 doInBackground使用 2. Result : 输出给 onPostExecute使用<br/>
	 * 3. Progress : AsyncTask 在This.publishProgress(Progress); <br/>
	 * 里的更新大批的适合 ProgressDialog显示<br/>
	 * <br/>
	 * 任务的步骤:<br/>
	 * onPreExecute() 任务执行前<br/>
	 * doInBackground(String... params) 后台线程任务<br/>
	 * onProgressUpdate(Progress... progresses) UI线程更新任务执行进度<br/>
	 * onPostExecute(Result result) UI线程结束任务<br/>
	 * onCancelled() 任务取消后<br/>
	 */
	static class MyTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			if (DEBUG) {
				Log.i("WebRequestCountManager", "onPreExecute() called");
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The text given to execute arrives in params; this body returns null, which becomes
			// the result handed to onPostExecute.
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("v", "1");
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progresses) {
			if (DEBUG) {
				Log.i("WebRequestCountManager", "onProgressUpdate(Progress... progresses) called");
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// The lifecycle callbacks run on the main thread and only log when DEBUG is set.
			if (DEBUG) {
				Log.i("WebRequestCountManager", "onPostExecute(Result result) called");
			}
		}

		@Override
		protected void onCancelled() {
			if (DEBUG) {
				Log.i("WebRequestCountManager", "onCancelled() called");
			}
		}

	}
}
