/*
 * Binds a new mobile number to the account through a verification code. Client 1 requests a code
 * and, on success, starts a 60-second countdown on the send button. Client 0 verifies the number
 * and code; on success it posts a type-1 ZfbEvent carrying the number and closes the screen. The
 * counting flag links the countdown to the phone watcher, so typing cannot re-enable the send
 * button early. Both buttons are gated by field lengths, while the number's format is checked only
 * on click.
 */
package com.calrero.godten.activity;

import android.os.CountDownTimer;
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

public class AccountPhoneSetActivity extends BaseActivity {
	EditText phone;
	Button save;
	// 验证码
	EditText yzm;
	Button send;
	/**
	 * Created lazily on the first successful code request, then reused for every later countdown,
	 * and cancelled in onDestroy.
	 */
	TimeCount time;
	/**
	 * True while the countdown runs; the phone watcher leaves the code button off until it ends.
	 */
	boolean counting;
	/**
	 * Filled in onTick with the whole seconds remaining.
	 */
	String famat = "%d秒后重新获取";

	@Override
	public void initData() {

	}

	/**
	 * Toggles the code button the same way enableSave toggles save.
	 */
	private void enableSend(boolean isshow) {
		if (isshow) {
			send.setBackgroundResource(R.drawable.selector_btn_blue);
			send.setClickable(true);
			send.setEnabled(true);
			send.setFocusable(true);
		} else {
			send.setBackgroundResource(R.color.color_cccccc);
			send.setClickable(false);
			send.setEnabled(false);
			send.setFocusable(false);
		}
	}

	/**
	 * Uses the same enabled and disabled styling as enableSend.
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
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(
				AccountPhoneSetActivity.this,
				getSupportActionBar(),
				ResUtil.s(AccountPhoneSetActivity.this,
						R.string.act_accountsetphonem_bar_t), true, false,
				false, "");
	}

	@Override
	public void setClient() {
		// Client 0 handles the verification result for the number and code.
		this.getClient(0).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult returninfo, int R_StatusCode,
					HttpClientParam... httpClientParam) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(returninfo))
					return;
				if (isSucces(returninfo)) {
					showNoRepeatToast(
							ResUtil.s(AccountPhoneSetActivity.this,
									R.string.act_accountsetphonem_modifysuc_t));
					// The number is read from the field at response time and posted with type 1 so
					// that subscribers receive it.
					ZfbEvent event = DaggerBaseEventInter.create().makeZfbEvent();
					event.setType(1);
					event.setPhone(phone.getText().toString());
					EventBus.getDefault().post(event);
					finish();
				} else {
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
				showNoRepeatToast(
						StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
								: error.getMessage());
			}
		}, BaseResult.class);
		// 发送验证码
		this.getClient(1).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult returninfo, int R_StatusCode,
					HttpClientParam... httpClientParam) {
				godtenDialogShowOrCancle(false);
				// The countdown starts only while send is still clickable, so a repeated success
				// during a countdown does not restart it.
				if (isSucces(returninfo)) {
					if (send.isClickable()) {
						send.setClickable(false);
						send.setBackgroundResource(R.drawable.shape_yzm_unsel);
						// An existing timer is cancelled and then reused, because a new one is
						// built only when none exists.
						if (time != null) {
							time.cancel();
						}
						if (time == null) {
							// 60,000 ms in total, ticking every 1,000 ms.
							time = new TimeCount(1000 * 60, 1000);// 构造CountDownTimer对象
						}
						time.start();
						// Set so the phone watcher keeps send disabled until onFinish clears it.
						counting = true;
					}
				} else {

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
				showNoRepeatToast(
						StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
								: error.getMessage());
			}
		}, BaseResult.class);
	}

	/**
	 * Inner class, so its callbacks update this activity's send button and counting flag directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Clears the flag and restores the button and its label. Send becomes active again
			// whatever length the phone text has at that moment.
			counting = false;
			send.setBackgroundResource(R.drawable.shape_yzm_sel);
			send.setClickable(true);
			send.setEnabled(true);
			send.setText(ResUtil.s(AccountPhoneSetActivity.this, R.string.yzm));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the fraction, so 59,400 ms remaining shows 59.
			send.setText(String.format(famat, millisUntilFinished / 1000));
		}
	}

	@Override
	public void initUI() {
		phone = aq.id(R.id.phone).getEditText();
		yzm = aq.id(R.id.yzm).getEditText();
		send = aq.id(R.id.send).getButton();
		save = aq.id(R.id.save).getButton();
		enableSave(false);
		enableSend(false);
		phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The code button is enabled only at exactly 11 characters and not during the
				// countdown; the number's format is checked on click.
				if (phone.getText().length() == 11 && !counting) {
					enableSend(true);
				} else {
					enableSend(false);
				}
				// Save needs both the phone and the code fields to be non-empty.
				if (phone.getText().length() == 0 || yzm.getText().length() == 0) {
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
		yzm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (phone.getText().length() == 0 || yzm.getText().length() == 0) {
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

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The format is validated here before a code is requested, because the watcher
				// only checks the length.
				if (!CommonUtil.isMobileNO(phone.getText().toString())) {

					showNoRepeatToast(
							ResUtil.s(AccountPhoneSetActivity.this,
									R.string.act_accountsetphonem_rightnomsg_t));
					return;
				}
				godtenDialogShowOrCancle(true);
				HttpRequestAPIUtil.requestSendcdkusermobilecaptchaResult(
						phone.getText().toString(), getClient(1));

			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is checked again on save, because it may have been edited since the
				// code was sent.
				if (!CommonUtil.isMobileNO(phone.getText().toString())) {
					showNoRepeatToast(
							ResUtil.s(AccountPhoneSetActivity.this,
									R.string.act_accountsetphonem_rightnomsg_t));
					return;
				}
				godtenDialogShowOrCancle(true);
				HttpRequestAPIUtil.requestVerifyMobileResult(phone.getText()
						.toString(), yzm.getText().toString(), getClient(0));

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from updating the button after the screen is destroyed.
		if (time != null)
			time.cancel();
	}

	@Override
	public int initResource() {
		return R.layout.activity_phoneaccountset;
	}

}
