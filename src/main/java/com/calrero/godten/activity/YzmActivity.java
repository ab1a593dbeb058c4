/*
 * Fetches a captcha image, lets the user type the code, has the server verify it and reports the
 * outcome to the launching activity through a result code. Client 0 loads the image, both at start
 * in initData and when the image is tapped; its callback decodes the Base64 image and stores the
 * verification key. Client 1 sends that key with the typed text, and on success the activity
 * finishes with resulSucCode. The back key and the left action-bar title both finish with
 * resultFailCode instead, so the caller only sees success after a verified code. Until an image
 * response arrives, key stays empty.
 */
package com.calrero.godten.activity;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.YzmPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.GetYzmResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class YzmActivity  extends BaseActivity implements View.OnClickListener{

	/**
	 * Result codes read by the activity that started this one: success after server verification,
	 * failure on any way of leaving.
	 */
	public static final int resulSucCode = 100;
	public static final int resultFailCode = 101;
	Logger log = new Logger(YzmActivity.class.getName());
	 long cidApplyWant ;
	 String macAddr = "";
	 String imei = "";
	 public String tag;
	 String additionalId = "";
	 private String title = "";
	 /**
	  * Verification key from the latest image response, sent with the typed text so the server can
	  * match it to the image shown; each image refresh replaces it.
	  */
	 private String key = "";
	 private EditText yzm_input;
	 private ImageView yzm_img;
	 private Button save;
	@Override
	public void onResume() {
		
		// Uses the title taken from the intent in initUI, or its fallback text.
		Global.setActionBarLayout(this, getSupportActionBar(), title, true,
				false, false, "");
	
		TextView left = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_title_left);
	
		// The custom left view of the action bar gets the same exit as onBackPressed: failure
		// code, then finish.
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(resultFailCode);
				finish();
			}
		});
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The text watcher only disables the button for an empty field, so whitespace-only
			// input still gets here and is rejected by the blank check.
			if(StringUtils.isBlank(yzm_input.getText().toString())){
				showNoRepeatToast("请输入验证码！");
				return;
			}
			godtenDialogShowOrCancle(true);
			CommonUtil.hideKeyBoard(this);
			// The dialog stays up until client 1's callback hides it; the verify request uses
			// whatever key the last image response stored.
			HttpRequestAPIUtil.requestVerifyCaptchaResult(key,yzm_input.getText().toString(), getClient(1));
			// The analytics event is only sent when the release flag is set.
			if (GlobalContants.UMENG_RELEASE) {
				MobclickAgent.onEvent(this,"login_", getResources().getString(R.string.umeng_login));
			}		
			break;
		// Tapping the image loads a new captcha, which also replaces the stored key.
		case R.id.yzm_img:
			godtenDialogShowOrCancle(true);
			HttpRequestAPIUtil.requestCreateCaptchaImgResult(getClient(0));
			break;
		default:
			break;
		}
	}

	@Override
	protected void cancelRequest() {
		if (null != getClient(0)) {
			getClient(0).cancelRequest();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
			setResult(resultFailCode);
			super.onBackPressed();
	}
	
	@Override
	public void initUI() {

		title = getIntent().getStringExtra("title");
		// Falls back to a fixed title when the intent has no "title" extra or it is blank.
		if (StringUtils.isBlank(title)) {
			title = "简历详情";
		}
		getIntent().getExtras();
		yzm_input = aq.id(R.id.yzm_input).getEditText();
		yzm_img = aq.id(R.id.yzm_img).getImageView();
		yzm_img.setOnClickListener(this);
		save = aq.id(R.id.save).getButton();
		save.setOnClickListener(this);
		
		yzm_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The button is enabled with the blue background only while the field holds text,
				// and greyed out and made unclickable when it is emptied.
				if (yzm_input.getText().length() != 0) {
					save.setBackgroundResource(R.drawable.selector_btn_blue);
					save.setClickable(true);
					save.setFocusable(true);
				} else {
					save.setBackgroundResource(R.color.color_cccccc);
					save.setClickable(false);
					save.setFocusable(false);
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
	public void initData() {
		godtenDialogShowOrCancle(true);
		// 请求图片验证码
		HttpRequestAPIUtil.requestCreateCaptchaImgResult(getClient(0));
	}

	@Override
	public void setClient() {

		// 请求图片验证码
		getClient(0).init(new HttpCallback<GetYzmResult>() {
			@Override
			public void onResponse(GetYzmResult result, int statuscode,
					HttpClientParam... param) {

				log.d("LoginResult=" + result);
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					YzmPo po = result.getData();
					if (po!=null) {
						// The image arrives as Base64 without line breaks; the decoded bytes
						// become the bitmap, and the key is only updated when data is present.
						byte[] bs = Base64.decode(po.getImgCode(), Base64.NO_WRAP);
						yzm_img.setImageBitmap(BitmapFactory.decodeByteArray(bs, 0 , bs.length));
						key= po.getVerifyKey();
					}
				} else if (isError(result)) {
					showNoRepeatToast(result.getError());
				}

			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... param) {
				log.d("LoginResult=" + error);
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, GetYzmResult.class);
		
		// 校验图片验证码
		getClient(1).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult result, int statuscode,
					HttpClientParam... param) {

				log.d("LoginResult=" + result);
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					// Success is the only path that returns resulSucCode to the caller.
					setResult(resulSucCode);
					finish();
				} else if (isError(result)) {
					showNoRepeatToast(result.getError());
				}

			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... param) {
				log.d("LoginResult=" + error);
				godtenDialogShowOrCancle(false);
				// Network-level failures keep the activity open so the user can retry.
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, BaseResult.class);

	}

	@Override
	public int initResource() {
	
		return R.layout.activity_yzm;
	}

	
}
