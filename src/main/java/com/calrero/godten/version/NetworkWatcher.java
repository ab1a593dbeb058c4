/*
 * Both checks are static and read system state on every call, keeping nothing between calls. Wi-Fi
 * status comes from the active network of the connectivity service, and the proxy comes from the
 * system default host and port.
 */
package com.calrero.godten.version;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.calrero.godten.app.LpCoreApplication;

import org.apache.http.HttpHost;

/**
 * Network state for the apk download: whether Wi-Fi is connected and the system proxy, if any.
 */
final class NetworkWatcher {

	static boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) LpCoreApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	static boolean hasProxy() {
		return getProxy() != null;
	}

	static HttpHost getProxy() {
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		// An empty host or a port of zero or below yields null, so hasProxy reports false.
		if (host == null || host.length() == 0 || port <= 0) {
			return null;
		}
		return new HttpHost(host, port);
	}

	private NetworkWatcher() {
	}
}
