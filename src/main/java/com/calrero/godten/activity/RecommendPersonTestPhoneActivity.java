/*
 * Checks a candidate's mobile number before a recommendation goes ahead. The confirm button is
 * enabled only once the field holds an 11-character number that CommonUtil.isMobileNO accepts.
 * Tapping confirm shows a wait dialog and sends the number plus ceid through client 0. The
 * callback registered on that same client in setClient handles the answer. Status "0" opens the
 * detail screen with id, ejobId and phone, then finishes. "-1" and "-2" show the server message on
 * screen, and "-3" shows it as a toast.
 */
package com.calrero.godten.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.request.result.CheckPhoneResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

public class RecommendPersonTestPhoneActivity extends BaseActivity {
	EditText phone;
	/**
	 * Read from the "id" and "ejobId" extras, default 0. ceid goes with the check request, and
	 * both are forwarded to the detail screen.
	 */
	int ceid = 0;
	int ejobId = 0;

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(RecommendPersonTestPhoneActivity.this,
				getSupportActionBar(), "推荐人选", true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<CheckPhoneResult>() {

			@Override
			public void onResponse(CheckPhoneResult response, int statuscode,
					HttpClientParam... params) {
				// 取消等待进度条
				godtenDialogShowOrCancle(false);
				// When handlerReqFilter returns true, the response is left to it and nothing below
				// runs.
				if (handlerReqFilter(response)) {
					return;
				}
				if (isSucces(response)) {
					// Status is compared as text, so only the exact strings "0", "-1", "-2" and
					// "-3" are acted on; any other status changes nothing on screen.
					if (response.getData().getStatus().equals("0")) {
						// Both message areas are hidden before moving on to the detail screen.
						aq.id(R.id.recommend_person_message2_rel).visibility(
								View.GONE);
						aq.id(R.id.recommend_person_message).visibility(
								View.GONE);
						startActivity(new Intent(
								RecommendPersonTestPhoneActivity.this,
								RecommendPersonDetailActivity.class).putExtra(
								"id", ceid).putExtra("ejobId", ejobId)
								.putExtra("phone",
										phone.getText().toString()));
						finish();

					} else if (response.getData().getStatus().equals("-1")) {
						aq.id(R.id.recommend_person_message2_rel).visibility(
								View.VISIBLE);
						aq.id(R.id.recommend_person_message2).text(
								response.getData().getMsg());

					} else if (response.getData().getStatus().equals("-2")) {
						aq.id(R.id.recommend_person_message).text(
								response.getData().getMsg()).visibility(
								View.VISIBLE);

					} else if (response.getData().getStatus().equals("-3")) {
						// A blank server message falls back to a generic retry text.
						ToastUtils.show(
								RecommendPersonTestPhoneActivity.this,
								StringUtils.isBlank(response.getData().getMsg()) ? "请求异常,请重试！"
										: response.getData().getMsg());
					}
				} else {
					// On an unsuccessful response, the error text is shown, or the generic retry
					// text if it is blank.
					ToastUtils.show(RecommendPersonTestPhoneActivity.this,
							StringUtils.isBlank(response.getError()) ? "请求异常,请重试！"
									: response.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				// 取消等待进度条
				godtenDialogShowOrCancle(false);
				// Network or transport failure: the dialog is already dismissed, and the error
				// text or a fallback is shown.
				ToastUtils
						.show(RecommendPersonTestPhoneActivity.this,
								StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
										: error.getMessage());
			}

		}, CheckPhoneResult.class);

	}

	@Override
	public int initResource() {
		return R.layout.activity_recommend_person_testphone;
	}

	@Override
	public void initUI() {
		ceid = getIntent().getIntExtra("id", 0);
		ejobId = getIntent().getIntExtra("ejobId", 0);
		Global.setEditHint(aq, "请输入候选人手机号进行验证",
				R.id.recommend_person_phonenum);
		phone = aq.id(R.id.recommend_person_phonenum).getEditText();
		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// start + count is where the changed range ends. Typing the 11th digit gives start
				// 10, count 1, so the sum is 11. Pasting 11 digits into an empty field gives 0 +
				// 11. Any other edit, including a deletion (count 0), disables the button.
				if ((count + start) == 11) {
					if (!CommonUtil.isMobileNO(phone.getText().toString())) {
						showNoRepeatToast("无效电话号");
					} else {
						aq.id(R.id.recommend_person_confrim).background(
								R.drawable.selector_btn_blue).enabled(true);
						// The keyboard is hidden as soon as a valid number is complete.
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(phone.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} else {
					aq.id(R.id.recommend_person_confrim).background(
							R.color.color_cccccc).enabled(false);

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					// This runs after onTextChanged and checks the whole length. Editing a middle
					// digit of an 11-digit number (start 4, count 1) first disables the button
					// above, then re-enables it here if the number is still valid.
					if (s.toString().length() == 11) {
						if (!CommonUtil.isMobileNO(phone.getText().toString())) {
							showNoRepeatToast("无效电话号");
						} else {
							aq.id(R.id.recommend_person_confrim).background(
									R.drawable.selector_btn_blue).enabled(true);
							InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							inputMethodManager.hideSoftInputFromWindow(phone.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				}

			}
		});

		aq.id(R.id.recommend_person_confrim).clickable(true)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog opened here is dismissed in both the response and the error
						// callback.
						godtenDialogShowOrCancle(true);
						// 手机号码验证
						HttpRequestAPIUtil.requestCheckPhoneResult(
								phone.getText().toString(), ceid, getClient(0));
					}
				});
	}
}
