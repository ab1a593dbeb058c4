/*
 * Shows the user's credit score and its validity period. initData and the retry callback onGetData
 * send the same request on getClient(0) with a loading dialog. The callback installed in setClient
 * either fills the views and hides the NetNotView, or shows it and a toast. NetNotView calls
 * onGetData to retry. The action bar's right title opens the credit records screen.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.UserScorePo;
import com.calrero.godten.request.result.GetUserScoreResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

public class MyCreditActivity extends BaseActivity implements NetNotView.GetDataListener{
	private NetNotView notnet;
	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetUserScoreResult(getClient(0));
	}

	/******
	 * 展示数据
	 * @param score
	 */
	private void showData( UserScorePo score){
		// The score is concatenated with "" to turn it into text for the view.
		aq.id(R.id.mycredit_score).text(score.getCreditScore()+"");
		// The validity date fills the placeholder in the period string resource.
		aq.id(R.id.mycredit_period).text(getResources().getString(R.string.act_mycredit_period_t, score.getValidityDate()));
		
	}

	/***
	 * 设置Action Bar相关内容
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this, R.string.act_mycredit_barl_t), true, false, true,
				ResUtil.s(this, R.string.act_mycredit_barc_t));
		// The right title view is looked up in the custom action bar view that setActionBarLayout
		// sets just before. Its listener is set again on each resume.
		TextView records = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_title_right);
		records.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.openActivityAnim(MyCreditActivity.this);
        		IntentUtil.startActivity(MyCreditActivity.this, MyCreditRecordsActivity.class);
			}
		});
	}
	
	/****
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen directly and reports the key as handled; every other key goes
		// to the default handling.
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetUserScoreResult(getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetUserScoreResult>() {
			@Override
			public void onResponse (GetUserScoreResult result, int statuscode, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// The result is handled only when handlerReqFilter returns false. Success hides
				// the retry view and shows the score; any other result shows the retry view and
				// the error text, or the generic retry text when blank.
				if (!handlerReqFilter(result)) {
					if (isSucces(result)) {
						notnet.cancel();
						showData(result.getData());
					} else {
						notnet.show();
						showNoRepeatToast( StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				// On a network error the dialog is closed and the retry view shown, so the user
				// can request again.
				godtenDialogShowOrCancle(false);
				notnet.show();
				showNoRepeatToast( StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, GetUserScoreResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_mycredit;
	}

	@Override
	public void initUI() {
		// Both response callbacks call show or cancel on this view, and it reports retry taps back
		// through onGetData.
		notnet = (NetNotView)view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
	}

}
