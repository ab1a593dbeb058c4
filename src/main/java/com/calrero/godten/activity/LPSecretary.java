/*
 * Splash screen that waits two seconds, makes sure a device uuid is stored or requested, and then
 * either opens the guide once or tries an automatic login. initData posts initOnCreate, which runs
 * initUUID and then init. The requests they send use getClient(1) for the uuid and getClient(0)
 * for the login, and their responses are handled by the callbacks that setClient installs on those
 * two clients. The login outcome decides the next screen: home tabs, or the login screen with the
 * error passed along.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.LoginPo;
import com.calrero.godten.request.result.LoginResult;
import com.calrero.godten.request.result.UuidResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.ParamHandler;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.MD5Util;

/****
 * 启动页
 * 
 */
public class LPSecretary extends BaseActivity {
	Logger log = new Logger(LPSecretary.class.getName());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Does nothing but log when a uuid is already stored. Otherwise it asks the server for one,
	 * sending the imei and mac address; the reply is handled by the client-1 callback in
	 * setClient.
	 */
	private void initUUID() {
		// 第一步：保存uuid
		if (!TextUtils.isEmpty(CommonUtil.getKeyString("device_uuid", ""))) {
			log.d(CommonUtil.getKeyString("device_uuid", ""));
		} else {
			String macAddr = CommonUtil.getMacAddress();
			String imei = CommonUtil.getImei();
			String additionalId = "";
			// Only when both hardware ids are empty is an extra id built, as the MD5 of the
			// current milliseconds, "_" and the user id, e.g. 1700_42 for user 42. If the user id
			// is 0, a random number below 1000 takes the user id's place; otherwise additionalId
			// stays empty.
			if (TextUtils.isEmpty(macAddr) && TextUtils.isEmpty(imei)) {
				// 判断mac为空,imei为空
				if (CommonUtil.getUserId() != 0) {
					additionalId = MD5Util.toMd5(System.currentTimeMillis() + "_" + CommonUtil.getUserId());
				} else {
					additionalId = MD5Util.toMd5(System.currentTimeMillis() + "_" + Math.random() * 1000);
				}
			} 
			HttpRequestAPIUtil.requestUuidResult(imei, macAddr, additionalId, getClient(1));
		}
	}

	/**
	 * The guide flag is cleared before the guide starts, so later launches take the auto-login
	 * branch. finish removes the splash from the back stack.
	 */
	void init() {
		if (CommonUtil.isGuideOn()) {
			// 静进入引导页，只进入一次
			CommonUtil.setGuideOn(false);
			Intent intent = new Intent(LPSecretary.this, GuideActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 根据条件进入主功能页，要判断用户登录、切换用户
			// 现在后台自动登录,userName已经不用到了
			CommonUtil.getUserLoginName();
			// The result goes to the client-0 callback in setClient, which picks the next screen.
			HttpRequestAPIUtil.requestAutoLoginResult(getClient(0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void initOnCreate(){
		// 初始化uuid
		initUUID();
		// 初始化界面显示
		init();
	}
	

	@Override
	public void initUI() {
	}

	@Override
	public void initData() {
		// The Handler is bound to the looper of the thread calling initData, so initOnCreate runs
		// there about 2000 ms later, keeping the splash layout visible meanwhile.
		new Handler().postDelayed(new Runnable() {
	    	@Override
			public void run() {
	    		initOnCreate();
			}
		}, 2000);
	}

	@Override
	public void setClient() {
		// On success with data, the unread flag, status and logo are copied into DataCache, and
		// the order flag and token (as session key) into CommonUtil, before the home tabs open.
		// With null data the login screen opens.
		getClient(0).init(new HttpCallback<LoginResult>() {
			@Override
			public void onResponse(LoginResult result, int statuscode, HttpClientParam... params) {
				log.d("LoginResult=" + result);
				if (isSucces(result)) {
					LoginPo po = result.getData();
					if (po != null) {
						DataCache.setHasUnreadMsg(po.isHasUnreadMsg());
						DataCache.setLoginStatus(po.getUserhStatus());
						DataCache.setUserhLogo(po.getUserhLogo());
						CommonUtil.setUserHasOrder( po.isHasMyOrder() );
						CommonUtil.setSessionKey(po.getToken());
						// 自动登录成功进入主页面
						IntentUtil.startActivity(LPSecretary.this, TabHomeFragmentActivity.class);	
					} else {
						// 自动登录失败，进入登录界面
						IntentUtil.startActivity(LPSecretary.this, LoginActivity.class);	
						finish();
					}
				} else {
					// 自动登录失败，进入登录界面
					Intent i = new Intent(LPSecretary.this, LoginActivity.class);
					// These extras make LoginActivity.initUI show the failure through
					// showErrorLayout. A null result sends empty code and message strings.
					i.putExtra("isAutoFail", true);
					i.putExtra("errorCode", result!=null?result.getCode():"");
					i.putExtra("errorMes", result!=null?result.getError():"");
					startActivity(i);
					finish();
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d("LoginResult=" + error);
				// On a network error, a session key stored by an earlier login is enough to go on
				// to the home tabs; without one the user must log in.
				if(TextUtils.isEmpty(CommonUtil.getSessionKey())){
					Intent intent = new Intent(LPSecretary.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}else{
					Intent intent = new Intent();
					intent.setClass(LPSecretary.this, TabHomeFragmentActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}, LoginResult.class);

		// Stores the returned uuid as a string only when the call succeeded and carried data.
		// Errors are only logged, so nothing is stored.
		getClient(1).init(new HttpCallback<UuidResult>() {
			@Override
			public void onResponse(UuidResult result, int statuscode, HttpClientParam... params) {
				log.d(result + "");
				if (isSucces(result)) {
					if (result.getData() != null) {
						CommonUtil.putKeyString(ParamHandler.DEVICE_UUID, String.valueOf(result.getData().getUuid()));
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d("UuidResult=" + error);
			}
		}, UuidResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_loading;
	}

}
