/*
 * Settings screen for message notification options. Push on or off is synced with the server, and
 * the other options are stored only in shared preferences. initData fetches the current push flag
 * through client 1 to set the message checkbox. Toggling that checkbox stores the choice locally,
 * sets pushFlag and sends it through client 0, whose callback stores the preference again from
 * pushFlag on success. The sound, vibration and no-disturb switches, plus the no-disturb start and
 * end times, are read and written directly in preferences, with times picked through a
 * TimePickerDialog.
 */
package com.calrero.godten.activity;

import android.app.TimePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.SetupResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.SharedPreferencesManager;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.TimeUtils;

public class SetUpActivity extends BaseActivity {
	Logger log = new Logger(SetUpActivity.class.getName());
	/**
	 * The message checkbox listener sets this to 0 for on and 1 for off just before the save
	 * request. The save callback reads it to decide which boolean to store.
	 */
	int pushFlag;

	@Override
	public void initData() {
		// The result is handled by the SetupResult callback registered in setClient.
		HttpRequestAPIUtil.requestGetMessageNoticeResult(getClient(1));
	}

	private TimePickerDialog dialog;

	/* 显示时间选择对话框，选定后保存并显示所选时间 */
	private void showTimePicker(int h,int m,final int id ,final String key){
		// The dialog uses 24-hour mode and starts at h:m. On set, hour and minute are joined
		// unpadded (for example 8 and 5 give "8:5") and passed with the pattern HH:mm to
		// TimeUtils.strToStr. The same string is saved under key and shown in the view with the
		// given id.
		dialog=new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				SharedPreferencesManager.getInstance(SetUpActivity.this).putString(key,TimeUtils.strToStr(hourOfDay+":"+minute,"HH:mm"));
				aq.id(id).text(TimeUtils.strToStr(hourOfDay+":"+minute,"HH:mm"));
			}
		}, h, m, true);
		dialog.show();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "设置", true, false,
				false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finish stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();// 关闭activity
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<BaseResult>() {

			@Override
			public void onResponse(BaseResult response, int statusCode,
					HttpClientParam... params) {
				log.d("BaseResult=" + response);
				if (!handlerReqFilter(response)) {
					// Success here is judged by getFlag1 equal to "1", not by isSucces.
					if (response != null && response.getFlag1().equals("1")) {
						// 调理保存改变配置
						if (pushFlag == 0) {//pushFlag是否开启推送新消息提示0开启1关闭
							SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("IsMessaageNotice", true);
						} else {
							SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("IsMessaageNotice", false);
						}
					} else {
						// A blank error message falls back to a generic retry text.
						showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！"
						: response.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}

		}, BaseResult.class);

		// 消息通知
		getClient(1).init(new HttpCallback<SetupResult>() {

			@Override
			public void onResponse(SetupResult response, int statusCode,
					HttpClientParam... params) {
				log.d("SetupResult=" + response);
				if (!handlerReqFilter(response)) {
					if (isSucces(response)) {
						// A push flag of 0 checks the box and 1 unchecks it; any other value
						// leaves the box unchanged.
						if (response.getData().getPushFlag() == 0) {
							aq.id(R.id.setup_message_cb).checked(true);
						} else if (response.getData().getPushFlag() == 1) {
							aq.id(R.id.setup_message_cb).checked(false);
						}
					} else {
						showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！"
								: response.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				log.d("SetupResult=" + error);
				/* 网络错误就获取本地设置 */
				if (SharedPreferencesManager.getInstance(SetUpActivity.this).getBoolean("IsMessaageNotice", true)) {
					aq.id(R.id.setup_message_cb).checked(true);
				} else {
					aq.id(R.id.setup_message_cb).checked(false);
				}
			}

		}, SetupResult.class);

	}

	@Override
	public int initResource() {
		return R.layout.activity_setup;
	}

	@Override
	public void initUI() {
		// The instance is obtained before the static getBoolean read below. The default of false
		// means no-disturb starts off.
		SharedPreferencesManager.getInstance(SetUpActivity.this);
		boolean disturb=SharedPreferencesManager.getBoolean("IsMessaageDisturb",false);
		aq.id(R.id.setup_nodisturb_cb).checked(disturb);
		aq.id(R.id.setup_starttime_tv).text(SharedPreferencesManager.getInstance(SetUpActivity.this).getString("MessaageDisturbStart","08:00"));//不传默认值8:00
		aq.id(R.id.setup_endtime_tv).text(SharedPreferencesManager.getInstance(SetUpActivity.this).getString("MessaageDisturbEnd","22:00"));//不传默认值22:00
		// The no-disturb time rows are shown only while no-disturb is on, both here and in its
		// listener.
		if(disturb){
			aq.id(R.id.setup_nodisturb_lin).visibility(View.VISIBLE);
		}else{
			aq.id(R.id.setup_nodisturb_lin).visibility(View.GONE);
		}
		aq.id(R.id.setup_message_cb).getCheckBox()
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("IsMessaageNotice", isChecked);
						// A checked box gives 0 and an unchecked one gives 1; for example,
						// unchecking sends 1 to the server.
						pushFlag = 0;
						if (!isChecked) {
							pushFlag = 1;
						}
						if (isChecked) {
							// The message options section follows the checkbox state.
							aq.id(R.id.setup_message_lin).visibility(View.VISIBLE);
						} else {
							aq.id(R.id.setup_message_lin).visibility(View.GONE);
						}
						// The save result arrives in the client 0 callback, which stores the
						// preference again only on success.
						HttpRequestAPIUtil.requestSaveMessageNoticeResult(pushFlag,getClient(0));
					}
				});

		// Sound defaults to on when nothing is stored.
		aq.id(R.id.setup_voice_cb).checked(SharedPreferencesManager.getInstance(SetUpActivity.this).getBoolean("MessaageNoticeVoice", true));// 默认提示声音
		aq.id(R.id.setup_voice_cb).getCheckBox()
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("MessaageNoticeVoice", isChecked);
					}
				});

		// Vibration defaults to on when nothing is stored.
		aq.id(R.id.setup_vibration_cb).checked(SharedPreferencesManager.getInstance(SetUpActivity.this).getBoolean("MessaageNoticeVibration", true));// 默认振动
		aq.id(R.id.setup_vibration_cb).getCheckBox()
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("MessaageNoticeVibration", isChecked);
					}
				});
		
		//消息免打扰
		aq.id(R.id.setup_nodisturb_cb).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// No-disturb is only stored locally; no request is sent.
						SharedPreferencesManager.getInstance(SetUpActivity.this).putBoolean("IsMessaageDisturb", isChecked);
						if(isChecked){
							aq.id(R.id.setup_nodisturb_lin).visibility(View.VISIBLE);
						}else{
							aq.id(R.id.setup_nodisturb_lin).visibility(View.GONE);
						}
					}
		});
		
		//消息免打扰start
		aq.id(R.id.setup_starttime_rel).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shown "HH:mm" text is split on the colon to seed the picker; for example,
				// "08:00" gives hour 8 and minute 0.
				String text=aq.id(R.id.setup_starttime_tv).getText().toString();
				String[] time =text.split(":");
				showTimePicker(Integer.parseInt(time[0]), Integer.parseInt(time[1]),R.id.setup_starttime_tv,"MessaageDisturbStart" );

				
			}
		});
		//消息免打扰end
		aq.id(R.id.setup_endtime_rel).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same seeding as the start time, but it writes the end-time key and view.
				String text=aq.id(R.id.setup_endtime_tv).getText().toString();
				String[] time =text.split(":");
				showTimePicker(Integer.parseInt(time[0]), Integer.parseInt(time[1]),R.id.setup_endtime_tv,"MessaageDisturbEnd");
				
			}
		});		
		
	}
}
