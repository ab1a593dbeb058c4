package com.calrero.godten.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.fragment.CompanyOrderFragment;
import com.calrero.godten.request.result.NewCompOrderResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;

/**
 * Started by the tab home on every resume while logged in: asks the server whether company
 * orders newer than the first one in the list came in, and if so raises the company-order tab's
 * "new" mark the same way the new-order push does. A start while a request is out is ignored.
 */
public class StartupService extends Service {

	private BaseHttpClient client;
	private boolean requesting = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		client = HttpClientFactory.getInstance().buildHttpClient();
		client.init(new HttpCallback<NewCompOrderResult>() {
			@Override
			public void onResponse(NewCompOrderResult result, int statuscode, HttpClientParam... params) {
				requesting = false;
				if (result != null && result.getData() != null && result.getData().isRes()) {
					GlobalContants.isCompOrderNew = true;
					NewOrderEvent event = DaggerBaseEventInter.create().makeNewOrderEvent();
					event.setType(2);
					EventBus.getDefault().post(event);
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				requesting = false;
			}
		}, NewCompOrderResult.class);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without a loaded order list there is nothing to compare against.
		if (!requesting && CompanyOrderFragment.getStartCeid() > 0) {
			requesting = true;
			HttpRequestAPIUtil.requestNewCompOrderResult(CompanyOrderFragment.getStartCeid(), client);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		client.setCallback(null);
		super.onDestroy();
	}
}
