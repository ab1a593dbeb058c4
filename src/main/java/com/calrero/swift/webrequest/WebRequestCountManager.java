/*
 * Batches WebRequest records and sends them as query data in a URL. Records are buffered in a
 * list; a Handler message every 15 seconds, or the fifth buffered record, triggers
 * startUploadWebRequests, which rearms the timer, encodes the list into one URL, passes it to
 * sendPost, and clears the list. sendPost runs MyTask, which opens the URL on a background thread
 * and reads and logs the response. Adds and timer callbacks share the unsynchronized list, so they
 * belong on the Handler's thread.
 */
package com.calrero.swift.webrequest;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebRequestCountManager {

	/**
	 * Public and non-final, so it can be replaced before a flush; the batch path and query are
	 * appended to it at send time.
	 */
	public static String API_CAT_POINT = "http://stats.example";
	/**
	 * On by default here, so every add, flush and task step is logged.
	 */
	public static boolean DEBUG = true;
	private static volatile WebRequestCountManager singleton;
	private static final int UPLOAD_MSGCODE = 0x3beb;
	private static final int DELAY_TIME = 15 * 1000;// 15s
	/**
	 * Five buffered records trigger an immediate flush.
	 */
	private static final int MAX_COUNT = 5;

	private List<WebRequest> list = new ArrayList<WebRequest>();
	/**
	 * 定时触发上传
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (UPLOAD_MSGCODE == msg.what) {
				startUploadWebRequests();
			}
		}
	};

	/**
	 * 获取单例
	 */
	public static WebRequestCountManager getSingleton() {
		if (singleton == null) {
			synchronized (WebRequestCountManager.class) {
				if (singleton == null) {
					singleton = new WebRequestCountManager();
				}
			}
		}
		return singleton;
	}

	/**
	 * The Handler field binds to the Looper of the thread that first calls getSingleton, which
	 * must have one; the first timed flush is armed 15 seconds out.
	 */
	private WebRequestCountManager() {
		list.clear();
		handler.removeMessages(UPLOAD_MSGCODE);
		handler.sendEmptyMessageDelayed(UPLOAD_MSGCODE, DELAY_TIME);
	}

	/**
	 * 添加一个WebRequest
	 * 
	 * @param webRequest
	 */
	public void addWebRequest(WebRequest webRequest) {
		// Null is ignored; the fifth record flushes right away, e.g. adds from 1 s to 5 s upload
		// at 5 s and push the next timed flush to 20 s.
		if (webRequest != null) {
			if (DEBUG) {
				Log.i("WebRequestCountManager", "WebRequestCountManager addWebRequest webRequest :: " + webRequest.toString());
			}
			list.add(webRequest);
			if (DEBUG) {
				Log.i("WebRequestCountManager", "WebRequestCountManager addWebRequest list.size() :: " + list.size() + ",date:"
						+ new Date());
			}
			if (list.size() >= MAX_COUNT) {
				startUploadWebRequests();
			}
		}
	}

	private void startUploadWebRequests() {
		handler.removeMessages(UPLOAD_MSGCODE);
		handler.sendEmptyMessageDelayed(UPLOAD_MSGCODE, DELAY_TIME);
		// The upload reads the list before it is cleared; only the built URL string goes to the
		// AsyncTask, so clearing does not affect the request in flight.
		uploadWebRequests();
		list.clear();
		if (DEBUG) {
			Log.i("WebRequestCountManager", "WebRequestCountManager startUploadWebRequests 后 list.size() :: " + list.size());
		}
	}

	/**
	 * 上传WebRequest
	 */
	private void uploadWebRequests() {
		if (DEBUG) {
			Log.i("WebRequestCountManager", "WebRequestCountManager 上传Web请求结果 list.size :: " + list.size() + ",time :: "
					+ new Date());
		}
		if (!list.isEmpty()) {
			WebRequest webRequest;
			String url = "";
			// A single record is sent as "?v=2&c=" plus its encoded line. Several records go
			// the same way with all their lines encoded together.
			if (list.size() == 1) {
				webRequest = list.get(0);
				StringBuilder sb = new StringBuilder();
				// Ten fields each ending in a tab, then a newline: ts, network, v, the constant 0,
				// tu, hs, the constant 1, requestbyte, responsebyte and d.
				sb.append(webRequest.ts).append("\t").append(webRequest.network).append("\t").append(webRequest.v).append("\t")
						.append(0).append("\t").append(webRequest.tu).append("\t").append(webRequest.hs).append("\t").append(1)
						.append("\t").append(webRequest.requestbyte).append("\t").append(webRequest.responsebyte).append("\t")
						.append(webRequest.d).append("\t").append("\n");
				url = sb.toString();
				Log.i("WebRequestCountManager", "WebRequestCountManager sendPost url :: " + url);
				try {
					// URLEncoder turns tabs into %09, newlines into %0A and spaces into +, so a
					// line "a\tb\n" becomes a%09b%0A. If encoding threw, url would stay the raw
					// line without the ?v=2&c= prefix.
					url = "?v=2&c=" + URLEncoder.encode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				url = "?v=2&c=";
				String lines = "";
				try {
					for (int i = 0; i < list.size(); i++) {
						webRequest = list.get(i);
						StringBuilder sb = new StringBuilder();
						sb.append(webRequest.ts).append("\t").append(webRequest.network).append("\t").append(webRequest.v)
								.append("\t").append(0).append("\t").append(webRequest.tu).append("\t").append(webRequest.hs)
								.append("\t").append(1).append("\t").append(webRequest.requestbyte).append("\t")
								.append(webRequest.responsebyte).append("\t").append(webRequest.d).append("\t").append("\n");
						lines += sb.toString();
					}
					// The lines are encoded once after the loop; if anything throws first, url
					// stays as the bare ?v=2&c= prefix.
					url = url + URLEncoder.encode(lines, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					Log.e("error", "WebRequestCountManager UnsupportedEncodingException：" + e.getLocalizedMessage());
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("error", "WebRequestCountManager Exception：" + e.getLocalizedMessage());
				}
				Log.i("WebRequestCountManager", "WebRequestCountManager sendPost string :: " + lines);
			}
			// The final form is API_CAT_POINT, then the batch path, then ?v=2&c= and the encoded
			// lines.
			url = API_CAT_POINT + "/broker-service/api/batch" + url;
			sendPost(url, null);
		}
	}

	public static void sendPost(String url, String param) {
		if (DEBUG) {
			Log.i("WebRequestCountManager", "WebRequestCountManager sendPost url :: " + url);
		}
		// Only url reaches the task; an empty or null string starts nothing.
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
			if (DEBUG) {
				Log.i("WebRequestCountManager", "doInBackground(Params... params) called");
			}
			PrintWriter out = null;
			BufferedReader in = null;
			String result = "";
			try {
				// params[0] is the full URL with the data in its query string. setDoOutput(true)
				// makes an HTTP connection send POST, and since nothing is written before flush
				// the body is empty.
				URL realUrl = new URL(params[0]);
				// 打开和URL之间的连接
				URLConnection conn = realUrl.openConnection();
				// 设置通用的请求属性
				conn.setRequestProperty("accept", "*/*");
				conn.setRequestProperty("connection", "Keep-Alive");
				conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				// 获取URLConnection对象对应的输出流
				out = new PrintWriter(conn.getOutputStream());
				// flush输出流的缓冲
				out.flush();
				// 定义BufferedReader输入流来读取URL的响应
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line;
				// Response lines are joined without separators; the text is only logged and the
				// task returns null.
				while ((line = in.readLine()) != null) {
					result += line;
				}
			} catch (Exception e) {
				// A bad URL or network error ends here; the flush has cleared the records
				// regardless, so they are not resent.
				if (DEBUG) {
					Log.i("WebRequestCountManager", "WebRequestCountManager sendPost 发送 POST 请求出现异常 :: " + e.getMessage());
				}
				e.printStackTrace();
			}
			// 使用finally块来关闭输出流、输入流
			finally {
				// Each stream that was opened is closed; a failure while closing is printed.
				try {
					if (out != null) {
						out.close();
					}
					if (in != null) {
						in.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if (DEBUG) {
				Log.i("WebRequestCountManager", "WebRequestCountManager sendPost 发送 POST result :: " + result);
			}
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
			// These callbacks run on the main thread and only log.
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
