/*
 * Shows a single text box that works in one of two modes, chosen by the boolean extra "isFeedBack"
 * read in initUI. In feedback mode, up to 200 characters are sent to the server through client 0;
 * the callback set up in setClient reports the result and closes the screen on success. In edit
 * mode, the text passed in as the "content" extra can be edited up to 500 characters. It is handed
 * back with result code 100 from either the action bar's left title or the back key. A counter
 * beside the box shows how many characters are left.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;

public class FeedBackActivity extends BaseActivity {

	/**
	 * initUI overwrites this from the intent, and it stays true when the extra is absent.
	 */
	boolean isFeedBack = true;
	EditText content;
	@Override
	public void initData() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bar title differs by mode, and only edit mode attaches a click handler to the left
		// title, which acts as the save action.
		if(isFeedBack)Global.setActionBarLayout(this,getSupportActionBar(), ResUtil.s(this, R.string.act_feedback_barback_t), true, false, false, "");
		else{
			Global.setActionBarLayout(this,getSupportActionBar(), ResUtil.s(this, R.string.act_feedback_barfeed_t), true, false, false, "");
			TextView tv_title_l= (TextView) (getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_left));
			tv_title_l.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blank text is refused with a toast and the screen stays open, and so is text
					// that hasBiaoqing flags. Otherwise the keyboard is hidden and the processed
					// text returns with result code 100.
					if(!StringUtils.isBlank(aq.id(R.id.feedback_content).getText().toString())){
					    if(CommonUtil.hasBiaoqing(aq.id(R.id.feedback_content).getText().toString())){
	                        showNoRepeatToast("输入有特殊字符，请输入正确的内容");
	                        return;
	                    }
						CommonUtil.hideKeyBoard(FeedBackActivity.this);
						Intent intent=new Intent(FeedBackActivity.this,MyDetailInfoActivity.class);
						intent.putExtra("content", JSONUtils.procSpecialChar(aq.id(R.id.feedback_content).getText().toString()));
						setResult(100,intent);
						FeedBackActivity.this.finish();
					}else{
						showNoRepeatToast(ResUtil.s(FeedBackActivity.this, R.string.act_feedback_inputvalidnonull_t));
					}
				}
			});

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode the back key also returns the text, but blank or flagged text consumes the
		// key so the screen does not close. In feedback mode it simply finishes.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			if(!isFeedBack){
				if(!StringUtils.isBlank(aq.id(R.id.feedback_content).getText().toString())){
                    if(CommonUtil.hasBiaoqing(aq.id(R.id.feedback_content).getText().toString())){
                        showNoRepeatToast("输入有特殊字符，请输入正确的内容");
                        return true;
                    }
					Intent intent=new Intent(this,MyDetailInfoActivity.class);
					intent.putExtra("content", aq.id(R.id.feedback_content).getText().toString());
					setResult(100,intent);
				}else{
					showNoRepeatToast(ResUtil.s(this, R.string.act_feedback_inputvalidnonull_t));
					return true;
				}
			}
			finish();return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<BaseResult>() {

			@Override
			public void onResponse(BaseResult response, int statuscode, HttpClientParam... clientParam) {
				godtenDialogShowOrCancle(false);
				// handlerReqFilter can consume the response first, in which case no toast is shown
				// and the screen stays open.
				if(handlerReqFilter(response))return;
				// Only a successful submission closes the screen. On failure the server's error
				// text is shown, or a generic retry message when that text is blank.
				if(isSucces(response)){
					showNoRepeatToast(ResUtil.s(FeedBackActivity.this, R.string.submitsuc));
					finish();
				}else{
					showNoRepeatToast(StringUtils.isBlank(response.getError())?"请求异常,请重试！":response.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,HttpClientParam... clientParam) {
				// The progress dialog opened on submit is closed on this path as well as on a
				// normal response.
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, BaseResult.class);
	}
	@Override
	public int initResource() {
		return R.layout.activity_feedback;
	}
	@Override
	public void initUI() {
		isFeedBack=getIntent().getBooleanExtra("isFeedBack", true);
		content=aq.id(R.id.feedback_content).getEditText();
		// The counter starts at the feedback limit, and edit mode overwrites both labels below.
		aq.id(R.id.feedback_content_prompt).text("200");
		aq.id(R.id.feedback_content_prompt_num).text("/200");
		if(isFeedBack){
			content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
			aq.id(R.id.feedback_submit).visibility(View.VISIBLE).clickable(true).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    // The text is checked with hasBiaoqing before the dialog opens and the request
				    // goes out on client 0, whose reply arrives in the callback from setClient.
				    if(CommonUtil.hasBiaoqing(aq.id(R.id.feedback_content).getText().toString())){
                        showNoRepeatToast("输入有特殊字符，请输入正确的内容");
                        return;
                    }
					godtenDialogShowOrCancle(true);
					HttpRequestAPIUtil.requestFeeBackResult(JSONUtils.procSpecialChar(content.getText().toString()),FeedBackActivity.this.getClient(0) );
				}
			});
		}
		else{
			aq.id(R.id.feedback_submit).visibility(View.GONE);
			// Each backslash followed by n, t, b, f or r is reduced to the bare letter, so a
			// stored backslash-n pair shows as just n.
			aq.id(R.id.feedback_content).text(getIntent().getStringExtra("content").replace("\\n", "n").replace("\\t", "t").replace("\\b", "b").replace("\\f", "f").replace("\\r", "r"));
			content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
			// The remaining count comes from the extra's length. For example, a 120-character
			// extra shows 380 against /500.
			aq.id(R.id.feedback_content_prompt).text(500-getIntent().getStringExtra("content").length()+"");
			aq.id(R.id.feedback_content_prompt_num).text("/500");
		}
		content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only feedback mode recolours the submit button: blue when any text is present,
				// grey when the box is empty.
				if(isFeedBack){
					
					if(s.length()>0){
						aq.id(R.id.feedback_submit).background(R.drawable.selector_btn_blue);
					}else{
						aq.id(R.id.feedback_submit).background(R.color.color_cccccc);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Updates the remaining count after every change; for example, 150 characters in
				// feedback mode shows 50. Reaching the limit shows a toast, because the length
				// filter set in initUI blocks further input.
				if(!isFeedBack){
					aq.id(R.id.feedback_content_prompt).text(500-s.length()+"");
					if(s.length()>=500){
						showNoRepeatToast(ResUtil.s(FeedBackActivity.this, R.string.act_feedback_inputvalid500_t));
					}
				}else{
					aq.id(R.id.feedback_content_prompt).text(200-s.length()+"");
					if(s.length()>=200){
						showNoRepeatToast(ResUtil.s(FeedBackActivity.this, R.string.act_feedback_inputvalid200_t));
					}
				}
				
			}
		});
	}



}
