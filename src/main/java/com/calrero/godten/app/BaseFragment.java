/*
 * Abstract base for the app's fragments. The first onCreateView inflates initResource, wraps it in
 * AQuery and runs initUI, setClient and initData. Later calls return the same view after removing
 * it from any old parent. onAttach records the activity as context and clears the view, so each
 * attach builds it again. It also caches HTTP clients per key and creates a loading dialog lazily.
 */
package com.calrero.godten.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.widget.GodTenLoadingDialog;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;

import java.util.HashMap;

/**
 * fragment 顶层界面类
 */
public abstract class BaseFragment extends SherlockFragment {
	public Activity activity;
	public Context context;
	public View view;

	Logger log = new Logger(BaseFragment.class.getName());

	protected AQuery aq;
	private Toast mToast = null;

	public void showNoRepeatToast(String text) {
		if (mToast == null) {
			// context is set in onAttach and is null before it.
			mToast = CommonUtil.showNoRepeatToast(mToast, context, text);
		} else {
			CommonUtil.showNoRepeatToast(mToast, context, text);
		}
	}

	protected static boolean isSucces(BaseResult result) {
		return CommonUtil.isSucces(result);
	}

	/**
	 * 请求结果数据分析
	 */
	public static boolean isError(BaseResult result) {
		return CommonUtil.isError(result);
	}

	public boolean handlerReqFilter(BaseResult result) {
		return CommonUtil.handlerReqFilter(result, activity, mToast);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		this.activity = activity;
		// Clearing the view forces onCreateView to inflate and run the init steps again.
		view = null;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(initResource(), container, false);
			aq = new AQuery(view);
			initUI();
			setClient();
			initData();
		}
		// 解决Fragment 视图重复加载的问题
		ViewGroup parent = (ViewGroup) view.getParent();
		// A reused view can still be a child of its previous container, and Android throws when a
		// view with a parent is added again.
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public View getRootView() {
		return view;
	}

	public abstract int initResource();

	public abstract void initUI();

	public abstract void initData();

	public abstract void setClient();

	/**
	 * Defaults to false here. It is only stored and not applied to the dialog.
	 */
	boolean isCancelable = false;

	protected void setGodtenDialogCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
	}

	protected GodTenLoadingDialog godtenDialog;

	protected void godtenDialogShowOrCancle(boolean isShow) {
		try {
			if (isShow) {
				log.d("isShow=" + isShow);
				if (godtenDialog == null) {
					// Built on the context recorded in onAttach.
					godtenDialog = new GodTenLoadingDialog(context);
				}
				godtenDialog.show();
				log.d("show()");
			} else {
				if (godtenDialog != null) {
					log.d("dismiss()");
					godtenDialog.dismiss();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private HashMap<Object, BaseHttpClient> clients;

	/**
	 * The map is created lazily. The same key returns the same client, and a new key gets a
	 * factory-built client.
	 */
	protected BaseHttpClient getClient(Object key) {
		if (this.clients == null) {
			this.clients = new HashMap<Object, BaseHttpClient>();
		}
		BaseHttpClient c = null;
		if (this.clients.containsKey(key)) {
			c = this.clients.get(key);
		} else {
			c = HttpClientFactory.getInstance().buildHttpClient();
			this.clients.put(key, c);
		}
		return c;
	}

	protected void initClient(Object key, HttpCallback callback, Class classzz) {
		getClient(key).init(callback, classzz);

	}

}
