/*
 * Login screen. The login button is enabled only while both the username and password fields hold
 * text. The password is MD5-hashed before getClient(0) sends the login request. A successful
 * response stores session data and opens the home tabs; a failed one is passed to showErrorLayout.
 * When the splash hands over a failed auto login, initUI reads the error code and message from the
 * intent and shows them without a toast. A login click also requests a device uuid through
 * getClient(1) if none is stored yet.
 */
package com.calrero.godten.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.LoginPo;
import com.calrero.godten.request.result.LoginResult;
import com.calrero.godten.request.result.UuidResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpCodeEmun;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.ParamHandler;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.MD5Util;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText mUsername;
	private EditText mPassword;
	private Button login;
	private ImageView iv_IsSee;
	private ImageView iv_close;
	/**
	 * Filled from the "telephone" extra in initUI; like tag, it is not read elsewhere in this
	 * class.
	 */
	private String telephone;
	public String tag;
	long cidApplyWant;
	private String errorCode;
	private String errorMes;
	Logger log = new Logger(LoginActivity.class.getName());
	/**
	 * Hold the ids gathered by the last initUUID call, so they keep their values between calls.
	 */
	String macAddr = "";
	String imei = "";
	String additionalId = "";
	/**
	 * True when the splash opened this screen after its automatic login failed.
	 */
	private boolean isAutoFail = false;
	
	@Override
	public void onResume() {
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this, R.string.login_login_t), false, true, false, "");
		super.onResume();
	}
	
	/**
	 * Same flow as the splash screen's uuid request, but the mac, imei and extra id are kept in
	 * fields. When both hardware ids are empty, an MD5 of the milliseconds with the user id, or
	 * with a random number below 1000 for user id 0, is sent as additionalId.
	 */
	private void initUUID() {
		// 第一步：保存uuid
		if (!TextUtils.isEmpty(CommonUtil.getKeyString("device_uuid", ""))) {
			log.d(CommonUtil.getKeyString("device_uuid", ""));
		} else {
			macAddr = CommonUtil.getMacAddress();
			imei = CommonUtil.getImei();
			additionalId = "";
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


	@Override
	public void onClick(View v) {
		// Both fields are checked with hasBiaoqing before anything is shown or sent; a hit shows a
		// toast and stops the click there.
		switch (v.getId()) {
		case R.id.login:
			if (CommonUtil.hasBiaoqing(mUsername.getText().toString())) {
				ToastUtils.show(this, "输入有特殊字符，请输入正确的内容");
				break;
			}
			if (CommonUtil.hasBiaoqing(mPassword.getText().toString())) {
				ToastUtils.show(this, "输入有特殊字符，请输入正确的内容");
				break;
			}
			// The progress dialog is made cancelable and the keyboard is hidden before the request
			// goes out. The client-0 callback closes the dialog on either outcome.
			godtenDialogShowOrCancle(true);
			setGodtenDialogCancelable(true);
			CommonUtil.hideKeyBoard(LoginActivity.this);

			// Only this MD5 hash of the typed password, not the raw text, is passed to the login
			// request.
			String pass = MD5Util.toMd5(mPassword.getText().toString());

			HttpRequestAPIUtil.requestLoginResult(mUsername.getText()
					.toString(), pass, getClient(0));
			// The analytics event is recorded only when the release flag is set.
			if (GlobalContants.UMENG_RELEASE) {// 只有友盟正式用户才加
				// 特征与取值
				MobclickAgent.onEvent(LoginActivity.this, "login_",
						LoginActivity.this.getResources().getString(R.string.umeng_login));
			}
			// The uuid request is sent only while no uuid is stored, so repeated clicks stop
			// requesting once the client-1 callback has saved one.
			if (TextUtils.isEmpty(CommonUtil.getKeyString("device_uuid", ""))) {
				initUUID();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void cancelRequest() {
		// Only the login client is cancelled; a uuid request on client 1 keeps running.
		if (getClient(0) != null) {
			getClient(0).cancelRequest();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back closes every activity, plays the exit animation and ends the process, so the user
		// cannot return to earlier screens from the login screen.
		finishAllActivities();
		IntentUtil.finishActivityAnim(this);
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onBackPressed();
	}
	/**
	 * 临时按钮事件绑定
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Global.cancleNoDataLayout(aq);
			aq.id(R.id.l1).visible();//显示登录框
		}
	};
	

	@Override
	public void initUI() {
		

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tag = bundle.getString("TAG");
			telephone = bundle.getString("telephone");
			isAutoFail = bundle.getBoolean("isAutoFail", false);
			errorCode = bundle.getString("errorCode");
			errorMes = bundle.getString("errorMes");
			// Only an auto-login failure shows its error here, and with isshow false, so only the
			// layouts for not-member and not-approved codes appear; other codes show nothing.
			if (isAutoFail) {// 是自动登录出错过来的数据，则要显示错误
				showErrorLayout(errorCode, errorMes, false);
			}
		}
		
		iv_IsSee = aq.id(R.id.iv_password_see).getImageView();
		iv_close = aq.id(R.id.iv_username_clean).getImageView();
		aq.id(R.id.rel_username_clean).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mUsername.setText("");
			}
		});
		// Switches between two input types, swaps the eye icon to match, and then puts the cursor
		// back at the end of the text.
		aq.id(R.id.rl_password_see).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
					mPassword
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					iv_IsSee.setBackgroundResource(R.drawable.login_nosee);
				} else {
					mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
					
					iv_IsSee.setBackgroundResource(R.drawable.login_see);
				}
				mPassword.setSelection(mPassword.getText().length()); 
			}
		});
		mUsername = aq.id(R.id.username).getEditText();
		mPassword = aq.id(R.id.password).getEditText();
		login = aq.id(R.id.login).getButton();
		login.setOnClickListener(this);
		
		// The button starts disabled; the two text watchers below enable it once both fields hold
		// text.
		login.setClickable(false);
		login.setFocusable(false);
	
		mPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
				// The same check runs in both watchers, so editing either field re-evaluates the
				// button: blue and clickable when both are non-empty, grey and disabled otherwise.
				if (mUsername.getText().length() != 0 && mPassword.getText().length() != 0) {
					login.setBackgroundResource(R.drawable.selector_btn_blue);
					login.setClickable(true);
			    	login.setFocusable(true);
				}
				else{
					login.setBackgroundResource(R.color.color_cccccc);
					login.setClickable(false);
			    	login.setFocusable(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
				
			}
		});
		mUsername.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// The clear icon shows only while the username has text.
				if(mUsername.length() > 0){
					iv_close.setVisibility(View.VISIBLE);
				}else{
					iv_close.setVisibility(View.GONE);
				}
				if (mUsername.getText().length() != 0 && mPassword.getText().length() != 0) {
					login.setBackgroundResource(R.drawable.selector_btn_blue);
					login.setClickable(true);
			    	login.setFocusable(true);
				}
				else{
					login.setBackgroundResource(R.color.color_cccccc);
					login.setClickable(false);
			    	login.setFocusable(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
				
			}
		});

		// An "email" extra, when present and non-empty, prefills the username. Any exception here
		// is ignored so the screen still opens.
		try {
			if (getIntent()!= null) {
				String email = getIntent().getStringExtra("email");
				if (!TextUtils.isEmpty(email)) {
					mUsername.setText(email);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void initData() {
		
	}

	/**
	 * 显示登录错误的提示信息
	 * @param errorCode
	 * @param errorMes
	 * @param isshow
	 */
	private void showErrorLayout(String errorCode, String errorMes, boolean isshow) {
		// The not-member and not-approved codes hide the login form and show a full-screen message
		// with an image; tapping it brings the form back through click. Every other code only
		// shows a toast, and only when isshow is true. A blank message is replaced by the generic
		// retry text.
		if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_NOTMEMBER) {// 非会员
			aq.id(R.id.l1).gone();//隐藏登录框
			Global.showNoDataLayout(aq,
					errorMes, // 提示信息
					R.drawable.login_failure_nomember, //提示图片
					false, // 是否显示刷新按钮
					true, // 是否显示上方提示图片
					click); // 点击事件
		} else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_NOAPPROVAL) {// 实名认证
			aq.id(R.id.l1).gone();//隐藏登录框
			Global.showNoDataLayout(aq,
					errorMes, // 提示信息
					R.drawable.login_failure_noapproval, //提示图片
					false, // 是否显示刷新按钮
					true, // 是否显示上方提示图片
					click); // 点击事件
		} else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_NAMEORPASSWORD_ERROR) {// 用户名密码错误
			if (isshow)
				showNoRepeatToast( StringUtils.isBlank(errorMes)?"请求异常,请重试！":errorMes);
		}  else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_FORBIDACCOUNT) {// 禁用
			if (isshow)
				showNoRepeatToast( StringUtils.isBlank(errorMes)?"请求异常,请重试！":errorMes);
		} else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_NOSERVICE) {// 帐号注销
			if (isshow)
				showNoRepeatToast( StringUtils.isBlank(errorMes)?"请求异常,请重试！":errorMes);
		} else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_NOAPPROVAL) {
			Global.showNoDataLayout(aq,
					errorMes, // 提示信息
					R.drawable.login_failure_noapproval); //提示图片
		}  else if (HttpCodeEmun.getCodeEmun(errorCode) == HttpCodeEmun.LOGIN_ERROR_LOGINFAIL) {// 登录异常
			if (isshow)
				showNoRepeatToast( StringUtils.isBlank(errorMes)?"请求异常,请重试！":errorMes);
		}  else {
			if (isshow)
				showNoRepeatToast( StringUtils.isBlank(errorMes)?"请求异常,请重试！":errorMes);
		}
	}

	@Override
	public void setClient() {
		// Closes the progress dialog first. On success it stores the order flag, token, typed
		// username and DataCache values when data is present, then opens the home tabs. A result
		// that isError reports goes to showErrorLayout with toasts enabled.
		getClient(0).init(new HttpCallback<LoginResult>() {
			@Override
			public void onResponse(LoginResult result, int statuscode, HttpClientParam... params) {
				log.d("LoginResult=" + result);
				godtenDialogShowOrCancle(false);
				if (isSucces(result)) {
					LoginPo po = result.getData();
					if (po != null) {
						CommonUtil.setUserHasOrder( po.isHasMyOrder() );
						CommonUtil.setSessionKey(po.getToken());
						CommonUtil.setUserLoginName(mUsername.getText().toString());
						DataCache.setHasUnreadMsg(po.isHasUnreadMsg());
						DataCache.setLoginStatus(po.getUserhStatus());
						DataCache.setUserhLogo(po.getUserhLogo());
					}
					// 登陆成功后跳转到首页
					IntentUtil.startActivity(LoginActivity.this, TabHomeFragmentActivity.class);
				} else if (isError(result)) {// 错误
					showErrorLayout(result.getCode(), result.getError(), true);
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d("LoginResult=" + error);
				godtenDialogShowOrCancle(false);
				// Network failures show the error message, or the generic retry text when it is
				// blank.
				showNoRepeatToast( StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, LoginResult.class);

		// Saves the uuid from a successful reply; errors are only logged.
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
		return R.layout.activity_login;
	}
	
	
}
