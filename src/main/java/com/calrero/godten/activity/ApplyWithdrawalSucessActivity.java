/*
 * Shows a submitted withdrawal's account, amount, after-tax amount and expected date. The record
 * comes from the "dto" intent extra, then from DataCache, and is fetched from the server only when
 * neither holds one. initUI resolves dto and hooks up the back button and NetNotView, and initData
 * relies on that result to choose between showing the data and sending the request through client
 * 0. The setClient callback stores, caches and shows a returned record, or shows NetNotView, whose
 * onGetData resends the same request.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.WithDrawPo;
import com.calrero.godten.request.result.WithDrawResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

public class ApplyWithdrawalSucessActivity extends BaseActivity implements NetNotView.GetDataListener {
	
	/**
	 * Null until initUI resolves it, and replaced by the server record on a successful response.
	 */
	private WithDrawPo dto;
	private NetNotView notnet;
	
	@Override
	public void initData() {
		// Null here means neither the intent extra nor DataCache held a record.
		if (dto == null) {
			godtenDialogShowOrCancle(true);
			HttpRequestAPIUtil.requestWithDrawSucessResult(getClient(0));
		}else {
			showData();
		}
	}

	//展示数据
	private void showData(){
		// showData needs a non-null dto, and numeric amounts are turned into text by string
		// concatenation.
		aq.id(R.id.applywithdrawal_num).text(dto.getZfbAccount());
		aq.id(R.id.applywithdrawal_money).text(dto.getWithdrawMoney()+"");
		aq.id(R.id.applywithdrawal_aftertax).text(dto.getRealMoney()+"");
		aq.id(R.id.applywithdrawal_date).text(dto.getExpectDate());
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),ResUtil.s(this,R.string.act_applywithdraw_barl_t),
				true ,false,true, ResUtil.s(this,R.string.act_applywithdraw_barc_t));
		TextView tv_title_right = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_right);
		tv_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.openActivityAnim(ApplyWithdrawalSucessActivity.this);
				IntentUtil.startActivity(ApplyWithdrawalSucessActivity.this, WithdrawalRecordsActivity.class);
				// Unlike the form screen, opening the records list here also finishes this screen.
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retvalue = false;
		// Back finishes the screen and consumes the key, so the base class never sees it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			retvalue = true;
		}else{
			retvalue = super.onKeyDown(keyCode, event);
		}
		return retvalue;
	}

	@Override
	public void onGetData() {
		// Retry entry point from NetNotView, which sends the same request as initData.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestWithDrawSucessResult(getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<WithDrawResult>() {
			@Override
			public void onResponse(WithDrawResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);

				if(handlerReqFilter(result)){
					return;
				}
				if(isSucces(result)){
					// The error view is hidden before the null check, so an empty result leaves a
					// blank screen with no error view.
					notnet.cancel();
					dto = result.getData();
					// A record without an account counts as nothing to show, so it is neither
					// cached nor displayed and no message appears.
					if(dto == null || StringUtils.isBlank(dto.getZfbAccount())){
						return;
					}
					
					DataCache.setWithDrawPo(dto);
					showData();
					
				}else{
					// Showing NetNotView gives the user a retry that comes back through onGetData.
					notnet.show();
					
					ToastUtils.show(ApplyWithdrawalSucessActivity.this, StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
					
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				notnet.show();
				
				ToastUtils.show(ApplyWithdrawalSucessActivity.this, StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, WithDrawResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_apply_withdrawal_sucess;
	}

	@Override
	public void initUI() {
		aq.id(R.id.applywithdrawal_send).text(ResUtil.s(this,R.string.back)).clickable(true)
		.clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}	
		});
		
		// Looked up on the inherited view field, and must be set before any callback calls
		// notnet.show or cancel.
		notnet = (NetNotView) view.findViewById(R.id.not_empty);           
		notnet.setGetDataListener(this);
		
		// The intent extra takes precedence over the cached record.
		dto = (WithDrawPo) getIntent().getSerializableExtra("dto");
		if (dto == null) {
			dto = DataCache.getWithDrawPo();
		}
	}

}
