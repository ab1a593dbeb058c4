/*
 * Lets a logged-in user change the password. Three fields hold the old password, the new one and
 * the repeat, and the save button is enabled only while all three are non-empty. On save, the new
 * password is checked against the pattern and against the repeat, then an update request is sent
 * through client 0 with the stored login name. The callback registered in setClient closes the
 * progress dialog. On success it logs the user out and opens the login screen; on failure it shows
 * the server error or a generic retry message.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

public class AccountPassSetActivity extends BaseActivity {
	EditText opass;
	EditText npass;
	EditText nnpass;
	Button save;
	/**
	 * Accepts only ASCII letters and digits, 4 to 16 characters long. For example "abc1" passes,
	 * while "abc" (three characters) and "abc_12" (underscore) fail.
	 */
	String reg = "^[0-9A-Za-z]{4,16}$";

	@Override
	public void initData() {

	}

	@Override
	public void setClient() {
		// Client 0 carries the password update request, and this callback handles its result.
		this.getClient(0).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult returninfo, int R_StatusCode,
					HttpClientParam... httpClientParam) {
				// The dialog opened by the save click is dismissed first, so every path closes it,
				// including the filtered early return.
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(returninfo))
					return;
				if (isSucces(returninfo)) {
					showNoRepeatToast(
							ResUtil.s(AccountPassSetActivity.this,
									R.string.act_accountsetpass_modifysuc_t));
					// After a successful change the session is ended, so the user must log in
					// again with the new password.
					logout();
					finish();
				} else {
					// A null result and a blank error text both fall back to the same generic
					// retry message.
					if (returninfo == null) {
						showNoRepeatToast("请求异常,请重试！");
					} else {
						showNoRepeatToast(StringUtils.isBlank(returninfo
								.getError()) ? "请求异常,请重试！" : returninfo.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... httpClientParam) {
				godtenDialogShowOrCancle(false);
				// Transport errors show the error's own message, or the generic message when that
				// message is blank.
				showNoRepeatToast(
						StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
								: error.getMessage());
			}
		}, BaseResult.class);

	}

	/**
	 * Clears cached data, blanks the session key, closes this screen and opens login. It then
	 * stops the push service and posts a logout event so that other subscribers can react.
	 */
	public void logout() {
		DataCache.clear();
		CommonUtil.setSessionKey("");
		this.finish();
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
		// 登出，注销个推session
		PushManager.getInstance().stopService(LpCoreApplication.getAppContext());
		EventBus.getDefault().post(DaggerBaseEventInter.create().makeLogoutEvent());
	}

	/**
	 * When enabled, the button uses the blue selector. When disabled, it shows the grey colour and
	 * click, enabled and focus are all turned off.
	 */
	private void enableSave(boolean isshow) {
		if (isshow) {
			save.setBackgroundResource(R.drawable.selector_btn_blue);
			save.setClickable(true);
			save.setEnabled(true);
			save.setFocusable(true);
		} else {
			save.setBackgroundResource(R.color.color_cccccc);
			save.setClickable(false);
			save.setEnabled(false);
			save.setFocusable(false);
		}
	}

	@Override
	public void initUI() {
		opass = aq.id(R.id.opass).getEditText();
		npass = aq.id(R.id.npass).getEditText();
		nnpass = aq.id(R.id.nnpass).getEditText();
		save = aq.id(R.id.save).getButton();

		// All fields start empty, so save begins disabled.
		enableSave(false);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = npass.getText().toString();
				// Only the new password is checked locally. The old password is sent exactly as
				// typed.
				if (!password.matches(reg)) {
					showNoRepeatToast(
							ResUtil.s(AccountPassSetActivity.this,
									R.string.act_accountsetpass_passg_t));
					return;
				}
				if (!npass.getText().toString()
						.equals(nnpass.getText().toString())) {
					showNoRepeatToast(
							ResUtil.s(AccountPassSetActivity.this,
									R.string.act_accountsetpass_nosamepass_t));
					return;
				}
				// The dialog shown here is closed in either callback of client 0.
				godtenDialogShowOrCancle(true);
				HttpRequestAPIUtil.requestUpdatePasswordResult(
						CommonUtil.getUserLoginName(), opass.getText()
								.toString(), npass.getText().toString(),
						getClient(0));
			}
		});
		// All three watchers recompute the same condition, so typing in any field updates the
		// button. For example, with the texts "a", "b" and "" the button stays disabled.
		opass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (opass.getText().length() == 0
						|| npass.getText().length() == 0
						|| nnpass.getText().length() == 0) {
					enableSave(false);
				} else {
					enableSave(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		npass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (opass.getText().length() == 0
						|| npass.getText().length() == 0
						|| nnpass.getText().length() == 0) {
					enableSave(false);
				} else {
					enableSave(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		nnpass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (opass.getText().length() == 0
						|| npass.getText().length() == 0
						|| nnpass.getText().length() == 0) {
					enableSave(false);
				} else {
					enableSave(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public int initResource() {
		return R.layout.activity_passaccountset;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(
				AccountPassSetActivity.this,
				getSupportActionBar(),
				ResUtil.s(AccountPassSetActivity.this,
						R.string.act_accountsetpass_bar_t), true, false, false, "");
	}

}
