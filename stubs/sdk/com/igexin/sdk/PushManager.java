package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (com.igexin.sdk). No service, no network: it does in process what
 * the push service did for the app, using the SDK's 2.x broadcast convention. The broadcast goes to
 * this package (explicit) with action "com.igexin.sdk.action." + the PUSH_APPID meta-data of the
 * application, which the app's receiver declares in its intent-filter.
 * <ul>
 * <li>initialize: starts delivering and hands the receiver this install's client id
 * (extras "action" = 10002, "clientid").</li>
 * <li>sendMessage: a pass-through message, as the push backend would send it (extras "action" =
 * 10001, "payload" = the UTF-8 bytes, "taskid", "messageid"); dropped while stopped.</li>
 * <li>stopService: nothing more is delivered until the next initialize.</li>
 * </ul>
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private boolean running;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** The client id is made once per install and kept in this stand-in's own preferences. */
	public void initialize(Context context) {
		running = true;
		SharedPreferences sp = context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
		String clientid = sp.getString("clientid", null);
		if (clientid == null) {
			clientid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientid).commit();
		}
		Intent intent = newIntent(context);
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientid);
		context.sendBroadcast(intent);
	}

	public void stopService(Context context) {
		running = false;
	}

	/** Delivers a pass-through message to the app's receiver; false (nothing sent) while stopped. */
	public boolean sendMessage(Context context, String payload) {
		if (!running) {
			return false;
		}
		Intent intent = newIntent(context);
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload.getBytes(Charset.forName("UTF-8")));
		intent.putExtra("taskid", UUID.randomUUID().toString());
		intent.putExtra("messageid", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
		return true;
	}

	private static Intent newIntent(Context context) {
		String appid;
		try {
			appid = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("PUSH_APPID");
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Intent intent = new Intent("com.igexin.sdk.action." + appid);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}
