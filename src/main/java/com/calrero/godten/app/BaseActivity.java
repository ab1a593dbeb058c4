/*
 * Abstract base for the app's activities. onCreate inflates initResource, wraps the view in
 * AQuery, sets it as content, then calls initUI, setClient and initData in that order. Results
 * from started activities go to per-call listeners stored under generated request codes. HTTP
 * clients are cached by key and have their callbacks cleared in onDestroy. One loading dialog is
 * created lazily and reused, and when it is cancelable its cancel action calls cancelRequest.
 * Pause and resume are reported to MobclickAgent, and toast helpers reuse a single Toast.
 */
package com.calrero.godten.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.widget.GodTenLoadingDialog;
import com.calrero.swift.activity.SwiftActivity;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends SwiftActivity {
	protected AQuery aq;
	protected LayoutInflater inflater;
	protected View view;
	/**
	 * Created by the first showNoRepeatToast, reused afterwards and cancelled on back press.
	 */
	private Toast mToast = null;


	public void showNoRepeatToast(String text) {
		if (mToast == null) {
			// The first call keeps the Toast that CommonUtil returns. Later calls pass that same
			// instance back.
			mToast = CommonUtil.showNoRepeatToast(mToast, BaseActivity.this, text);
		} else {
			CommonUtil.showNoRepeatToast(mToast, BaseActivity.this, text);
		}
	}
	public boolean handlerReqFilter(BaseResult result){
		// mToast is still null here if no toast has been shown yet.
		return CommonUtil.handlerReqFilter(result, BaseActivity.this, mToast);
	}
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

    public interface ActivityResultListener {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Listeners waiting for a result, keyed by the request code they were started with. Each entry
     * is removed once its result arrives.
     */
    private final SparseArray<ActivityResultListener> listenerMap = new SparseArray<ActivityResultListener>();
    /**
     * Next request code. It starts at 0 and only increases.
     */
    private int count = 0;

    @Override
    protected void onRefreshSkin() {

    }

    public void transferActivity(Intent openActivityIntent,
                                 ActivityResultListener activityResultListener) {

        // Without a listener no request code is used, and no result is routed back.
        if (activityResultListener == null) {
            startActivity(openActivityIntent);
        } else {
            // The first call with a listener uses code 0 and the next uses 1, so pending listeners
            // never share a code.
            int generateRequestCode = generateRequestCode();
            listenerMap.append(generateRequestCode, activityResultListener);
            startActivityForResult(openActivityIntent, generateRequestCode);
        }

    }

    public void transferActivity(Class<?> toClass,
                                 ActivityResultListener activityResultListener) {
        Intent openActivityIntent = new Intent(getApplicationContext(), toClass);
        transferActivity(openActivityIntent, activityResultListener);
    }

    public void transferActivity(Activity toActivity,
                                 ActivityResultListener activityResultListener) {
        // Only the class of toActivity is used. A new intent is built on the application context.
        Intent openActivityIntent = new Intent(getApplicationContext(), toActivity.getClass());
        transferActivity(openActivityIntent, activityResultListener);
    }

    @Override
    public void transferActivity(Intent openActivityIntent) {
        // Passes a null listener to the superclass implementation, not to this class's overload,
        // so nothing is added to listenerMap.
        super.transferActivity(openActivityIntent, null);
    }

    @Override
    public void transferActivity(Activity toActivity) {
        super.transferActivity(toActivity, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes with no stored listener give null and the result is ignored.
        ActivityResultListener activityResultListener = listenerMap.get(requestCode);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(resultCode, data);
            // Removed after delivery so each listener runs once.
            listenerMap.remove(requestCode);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated before AQuery wraps it. initUI runs before setClient and
        // initData, so views exist before clients and data use them.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(initResource(), null, false);
        aq = new AQuery(view);
        setContentView(view);
        initUI();
        setClient();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are cleared so responses arriving after destroy do not reach this activity's
        // callbacks. Nulling the map means a later getClient would start a new one.
        if (clients != null) {
            for (Map.Entry<Object, BaseHttpClient> entry : clients.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().setCallback(null);
                }
            }
            clients.clear();
            clients = null;
        }
        super.onDestroy();
    }

    /**
     * 是否拦截快速返回事件 返回true 停止事件
     */
    @Override
    protected boolean onHandleBackPressed() {
        // Default false lets back proceed normally.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Any showing toast is cancelled before back handling runs.
        cancelToast();
        if (!onHandleBackPressed()) {
            super.onBackPressed();
        }
    }

    public abstract int initResource();

    public abstract void initUI();

    public abstract void initData();

    /**
     * 设置客户端监听的方法
     */
    public abstract void setClient();

    /**
     * 获取一个递增的requestCode
     */
    private int generateRequestCode() {
        // Post-increment returns the current value, then advances it.
        return count++;
    }

    protected GodTenLoadingDialog godtenDialog;
    /**
     * Defaults to true, so the first dialog is cancelable unless set otherwise beforehand.
     */
    boolean isCancelable = true;

    /**
     * Applies to the dialog that already exists, or to the one made on the first show. The cancel
     * listener is added only when isCancelable is true.
     */
    protected void setGodtenDialogCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        if (godtenDialog != null) {
            godtenDialog.setCancle(isCancelable);
            if (isCancelable) {
                godtenDialog.setCancleListen(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        // The dialog is dismissed before the subclass's cancelRequest runs.
                        godtenDialog.dismiss();
                        cancelRequest();
                    }
                });
            }
        }
    }

    /**
     * The dialog is created once, with the cancelable flag set so far, and reused for every show
     * and dismiss afterwards. Exceptions from show or dismiss are printed and swallowed.
     */
    protected void godtenDialogShowOrCancle(boolean isShow) {
        try {
            if (isShow) {
                if (godtenDialog == null) {
                    godtenDialog = new GodTenLoadingDialog(this);
                    // Reapplies the stored flag, so the new dialog gets the cancel listener when
                    // isCancelable is true.
                    setGodtenDialogCancelable(isCancelable);
                }
                godtenDialog.show();
            } else {
                if (godtenDialog != null) {
                    godtenDialog.dismiss();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在isCancelable为true的时候，点击loading后执行cancel方法
     */
    protected void cancelRequest() {

    }

    // 按key缓存的网络请求客户端
    private HashMap<Object, BaseHttpClient> clients;

    /**
     * The map is created lazily. A known key returns the same client, and a new key builds one
     * through the factory and stores it.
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
        // Binds the callback and the result class to the keyed client, creating the client first
        // if needed.
        getClient(key).init(callback, classzz);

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

}
