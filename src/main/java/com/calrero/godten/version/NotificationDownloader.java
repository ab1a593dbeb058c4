/*
 * Downloads an APK over HTTP on a background daemon thread, saves it on external storage and then
 * opens the package installer on it. run builds a client with createHttpClient and requests the
 * URL. It continues only when the status is below 300 and a Content-Length header is present.
 * getApkDestFile picks the target file, and processGetResponse streams the body into it while
 * moving the shared ProgressDialog forward. Whatever happens, the finally block dismisses the
 * dialog, clears the downloading flag through CommonUtil and shuts down the connection manager.
 */
package com.calrero.godten.version;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.calrero.godten.util.CommonUtil;
import com.calrero.swift.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

final class NotificationDownloader extends Thread {
	
	private final String mName;
	private final String mUrl;
	/**
	 * Byte count at the last progress update, used to throttle updates of the dialog.
	 */
	private int mLastNotifiedBytes;
	/**
	 * Parsed from Content-Length and used as the progress dialog's maximum.
	 */
	private int mFileSize;
	private int mDownloadedBytes;
	private final Handler handler;
	private final Context ctx;
	private final ProgressDialog mProgress;
	
	/**
	 * The file name is the last path component of the URL. The daemon flag keeps this thread from
	 * holding the VM alive on exit.
	 */
	NotificationDownloader(String url, Handler hdl, Context context ,ProgressDialog progressDialog) {
		mLastNotifiedBytes = 0;
		mUrl = url;
		mName = CommonUtil.lastPathComponent(mUrl);
		handler = hdl;
		ctx = context;
		mProgress = progressDialog;
		setDaemon(true);
	}

	@Override
	public void run() {
		DefaultHttpClient client = createHttpClient();
		try {
			// The URL is escaped before the request is built.
			HttpGet method = new HttpGet(CommonUtil.escapeUrl(mUrl));

			HttpResponse response = client.execute(method);

			// Any status of 300 or more skips the download and goes straight to the finally block
			// with no message.
			if (response.getStatusLine().getStatusCode() < 300) {
				Header h = response.getFirstHeader("Content-Length");
				if (h != null) {
					mFileSize = CommonUtil.getInt(h.getValue());
					// The context is cast to Activity here, so callers must pass an Activity.
					final Activity act = (Activity) ctx;
					final File file = getApkDestFile(mName);
					// A null file means there is no external storage or no write permission. A
					// toast is posted to the UI thread and the method returns, and the finally
					// block still runs.
					if (file == null) {
						act.runOnUiThread(new Runnable() {
							public void run() {
								if (ctx != null) {
									ToastUtils.show(ctx, "没有安装SD卡");
								}
							}
						});
						return;
					}
					if (processGetResponse(response, file)) {
						if (mProgress !=null) {
							mProgress.dismiss();
						}
						CommonUtil.setDownloading(false);
						// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a
						// background thread. The APK MIME type makes the system open the
						// installer.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						ctx.startActivity(intent);
					} else {
						act.runOnUiThread(new Runnable() {
							public void run() {
								CommonUtil.setDownloading(false);
							}
						});
					}
				}
			}
		}catch (Exception e) {
			final Activity act = (Activity) ctx;
			act.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		}
		finally {
			// Every way out closes the progress dialog and allows a new download.
			if (mProgress != null)
				mProgress.dismiss();
			CommonUtil.setDownloading(false);
			if (client != null)
				client.getConnectionManager().shutdown();
		}
	}

	/**
	 * The client uses HTTP/1.0 and UTF-8, sends no Expect: 100-continue, and has 10-second connect
	 * and read timeouts.
	 */
	private DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_0);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 10 * 1000);
		DefaultHttpClient httpclient = new DefaultHttpClient(params);

		// A proxy is applied only when not on Wi-Fi and a proxy is reported.
		if (!NetworkWatcher.isWifiConnected() && NetworkWatcher.hasProxy()) {
			HttpHost proxy = NetworkWatcher.getProxy();
			if (proxy != null) {
				httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		}
		return httpclient;
	}

	/**
	 * Returns true only if the body stream is non-null, any old file was deleted, the parent
	 * directory exists or was created, and the copy loop ended without an exception.
	 */
	private boolean processGetResponse(HttpResponse response, File dstFile) throws IOException {
		boolean result = false;
		// 512 << 3 gives a 4096-byte read buffer.
		byte[] buf = new byte[512 << 3];
		int length = -1;
		InputStream is = response.getEntity().getContent();
		if (is != null) {
			// An existing file must be deleted first. If deletion fails, nothing is written and
			// false is returned.
			if (!dstFile.exists() || dstFile.delete()) {
				File parent = dstFile.getParentFile();
				// This is true when the parent already exists or mkdirs succeeded.
				if ((!parent.exists() && !parent.mkdirs()) == false) {
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(dstFile);
						result = true;
						mProgress.setMax(mFileSize);
						while (true) {
							length = is.read(buf);
							if (length == -1)
								break;
							fos.write(buf, 0, length);
							mDownloadedBytes += length;
							// Progress is pushed only after more than 100,000 new bytes. With full
							// 4096-byte reads, 24 reads make 98,304 bytes (no update) and 25 make
							// 102,400 bytes (update).
							if (mDownloadedBytes - mLastNotifiedBytes > 100 * 1000) {
								mLastNotifiedBytes = mDownloadedBytes;
								mProgress.setProgress(mDownloadedBytes);
							}
						}
					} catch (Exception e) {
						// Any read or write error turns the result false. The stream is still
						// flushed and closed below.
						result = false;
					} finally {
						if (fos != null) {
							try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								// nothing
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * The target is ".godten/apk/<name>" under the external storage root. It is null when storage
	 * is absent or WRITE_EXTERNAL_STORAGE is not granted.
	 */
	private File getApkDestFile(String apkName) {
		File file = null;
		if (CommonUtil.hasExternalStorage() && ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			file = new File(Environment.getExternalStorageDirectory(), ".godten/apk/" + apkName);
		} else {
			file = null;
		}
		return file;
	}

}
