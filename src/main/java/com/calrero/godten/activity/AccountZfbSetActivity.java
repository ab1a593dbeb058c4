/*
 * Lets the user add or change the withdrawal Alipay account, with the "modify" extra choosing
 * between add mode and modify mode, where the old account is also required. Text watchers on the
 * three fields enable the save button only when the required fields are non-empty. The save click
 * checks that each account is a mobile number or an email, then sends the request through client
 * 0. On success the callback posts a type 0 ZfbEvent with the new account and finishes, which
 * updates AccountSetActivity's label.
 */
package com.calrero.godten.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.ZfbEvent;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

/**
 * 设置支付宝账号
 */
public class AccountZfbSetActivity extends BaseActivity {

	/**
	 * Default is modify mode; initUI overwrites it from the intent extra.
	 */
	boolean ismodify = true;
	EditText ozfb, nzfb, name;
	Button save;

	
	@Override
	public void initData() {

	}

	/**
	 * Background, clickability, enabled and focus change together so the button both looks and
	 * acts disabled.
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

	/**
	 * Returns true when the text is invalid, meaning it is neither a mobile number nor an email,
	 * and shows the toast for rescode; false means valid. For example "abc" gives true and a
	 * toast.
	 */
	private boolean vaildZfb(String msg, int rescode) {
		boolean falg = false;
		if (!(CommonUtil.isMobileNO(msg) || CommonUtil.isEmail(msg))) {
			falg = true;
			showNoRepeatToast(ResUtil.s(this,rescode));
		}
		return falg;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The title depends on ismodify, so it reflects the mode read from the intent.
		Global.setActionBarLayout(this, getSupportActionBar(), ismodify ? ResUtil.s(this, R.string.act_accountsetzfbm_bar_t)
				: ResUtil.s(this, R.string.act_accountsetzfb_bar_t), true, false, false, "");
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<BaseResult>() {

			@Override
			public void onResponse(BaseResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (!handlerReqFilter(result)) {
					if (isSucces(result)) {
						showNoRepeatToast(ResUtil.s(AccountZfbSetActivity.this,
								R.string.act_accountsetzfbm_modifysuc_t));
						ZfbEvent event = DaggerBaseEventInter.create()
								.makeZfbEvent();
						event.setType(0);
						// The event carries the new account text from nzfb, which
						// AccountSetActivity stores and shows masked.
						event.setZfb(nzfb.getText().toString());
						EventBus.getDefault().post(event);
						finish();
					} else {
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
								: result.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, BaseResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_moneyaccountset;
	}

	@Override
	public void initUI() {
		String modify = getIntent().getStringExtra("modify");
		// Only the exact extra "false" selects add mode; a missing, blank or any other value keeps
		// modify mode.
		ismodify = StringUtils.isBlank(modify) ? true : modify
				.equals("false") ? false : true;
		ozfb = aq.id(R.id.ozfb).getEditText();
		nzfb = aq.id(R.id.nzfb).getEditText();
		name = aq.id(R.id.name).getEditText();
		save = aq.id(R.id.save).getButton();
		// Save starts disabled until a watcher sees the required fields filled.
		enableSave(false);
		if (!ismodify) {
			// In add mode the old-account row is hidden, so ozfb stays empty and is never
			// required.
			aq.id(R.id.l1_).gone();
			nzfb.setHint(ResUtil.s(this, R.string.act_moneyaccountset_zfb_t));
			name.setHint(ResUtil.s(this, R.string.act_moneyaccountset_name_t));
		}
		ozfb.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The old-account watcher acts only in modify mode; in add mode typing there never
				// changes the button.
				if (ismodify) {
					if (name.getText().length() == 0
							|| nzfb.getText().length() == 0
							|| ozfb.getText().length() == 0) {
						enableSave(false);
					} else {
						enableSave(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		nzfb.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The nzfb and name watchers share one rule: name and new account are always
				// needed, plus the old account in modify mode. For example, in modify mode with
				// name "A", new account "x" and an empty old account, save stays disabled.
				if (name.getText().length() == 0 || nzfb.getText().length() == 0) {
					enableSave(false);
				} else {
					if (ismodify) {
						if (ozfb.getText().length() != 0) {
							enableSave(true);
						} else {
							enableSave(false);
						}
					} else {
						enableSave(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (name.getText().length() == 0 || nzfb.getText().length() == 0) {
					enableSave(false);
				} else {
					if (ismodify) {
						if (ozfb.getText().length() != 0) {
							enableSave(true);
						} else {
							enableSave(false);
						}
					} else {
						enableSave(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// In modify mode the old account is checked first, and because of the
					// short-circuit a bad old account shows only its toast and the new one is not
					// checked. The request is sent only when every checked account is valid.
					if (ismodify ? !(vaildZfb(ozfb.getText()
								.toString(), R.string.act_accountsetzfbm_orightmsg_t) || vaildZfb(nzfb
							.getText().toString(), R.string.act_accountsetzfbm_nrightmsg_t)) : !(vaildZfb(nzfb.getText()
							.toString(), R.string.act_accountsetzfbm_rightmsg_t))) {
						godtenDialogShowOrCancle(true);
						HttpRequestAPIUtil.requestSaveCdkUserhAlipayResult(name.getText()
								.toString(), !ismodify ? "" : ozfb.getText()
								.toString(), nzfb.getText().toString(),
								getClient(0));
					}
			}
		});
	}
}
