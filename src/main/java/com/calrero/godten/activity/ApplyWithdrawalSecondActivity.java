/*
 * Shows the user's withdrawable amount and a hint built from the cached account, and lets the user
 * submit a withdrawal request when the amount reaches the minimum. initUI reads the account,
 * amount and limit from DataCache, then either disables the send button or wires it to send the
 * request through client 0. setClient installs the callback on that same client. On success the
 * callback marks the user as having a withdrawal apply, caches the returned record and opens the
 * success screen with it as the "dto" extra, then finishes.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.request.result.WithDrawResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

public class ApplyWithdrawalSecondActivity extends BaseActivity {
	/**
	 * account, money and limit are read once in initUI, and the send click uses these copies
	 * rather than fresh DataCache values.
	 */
	private String account;
	private int money;
	private int limit;

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),ResUtil.s(this,R.string.act_applywithdraw_barl_t),
				true ,false,true, ResUtil.s(this,R.string.act_applywithdraw_barc_t));
		// Listeners are attached after each setActionBarLayout call in onResume, to whatever title
		// views the current custom view holds.
		TextView tv_title_right = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_right);
		tv_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.openActivityAnim(ApplyWithdrawalSecondActivity.this);
				IntentUtil.startActivity(ApplyWithdrawalSecondActivity.this, WithdrawalRecordsActivity.class);
			}
		});
		TextView tv_title_left = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title_left);
		tv_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only delegates, so the back key gets the default handling instead of the explicit finish
		// used on the sibling screens.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setClient() {
		// Responses to the request sent from the send button in initUI arrive in this callback, on
		// the same client 0.
		getClient(0).init(new HttpCallback<WithDrawResult>() {
			@Override
			public void onResponse(WithDrawResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);

				// A filtered result returns early, after the dialog has already been dismissed.
				if(handlerReqFilter(result)){
					return;
				}
				if(isSucces(result)){
					// The flag and cached record are set before navigating, so screens that read
					// DataCache afterwards see the new apply.
					DataCache.getUser().setHasWithdrawApply(true);
					
					DataCache.setWithDrawPo(result.getData());
					
					IntentUtil.openActivityAnim(ApplyWithdrawalSecondActivity.this);
					
					Intent intent = new Intent(ApplyWithdrawalSecondActivity.this,ApplyWithdrawalSucessActivity.class);
					// ApplyWithdrawalSucessActivity reads this "dto" extra first and falls back to
					// DataCache only when it is missing.
					intent.putExtra("dto", result.getData());
					startActivity(intent);
					// Finishing here keeps Back on the success screen from returning to this form.
					finish();
				}else{
					// A blank server error falls back to a fixed "request failed, please retry"
					// message.
					showNoRepeatToast(StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);

				ToastUtils.show(ApplyWithdrawalSecondActivity.this, StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
			}
		}, WithDrawResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_apply_withdrawal_second;
	}

	@Override
	public void initUI() {
		account = DataCache.getAccount();
		money = DataCache.getUser().getWithdrawTotalMoney();
		limit = DataCache.getUser().getLimitationWithdraw();
		aq.id(R.id.applywithdrawal_title).text(CommonUtil.getHintAlipay(account));
		aq.id(R.id.applywithdrawal_num).text(money + "");
		// The comparison is strict. For example, money 50 with limit 100 disables the grey button
		// and formats 100 into its text, while money 100 with limit 100 enables sending.
		if (money < limit) {
			aq.id(R.id.applywithdrawal_send).text(getResources().getString(R.string.act_applywithdrawalsecond_nottxmsg_t,limit))
					.enabled(false).background(R.color.color_cccccc);
		} else {
			aq.id(R.id.applywithdrawal_send).text(ResUtil.s(this,R.string.act_applywithdrawalsecond_tx_t)).clickable(true)
					.clicked(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog is shown before the request, and both callback paths hide
							// it again.
							godtenDialogShowOrCancle(true);
							HttpRequestAPIUtil.requestWithDrawResult(money,account, getClient(0));
						}
					});
		}

	}

}
