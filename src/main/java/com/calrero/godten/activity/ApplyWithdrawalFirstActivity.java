/*
 * Shows the first withdrawal page in one of three layouts chosen by intent extras. With
 * "isCompany" it shows a company notice and no records link. Otherwise it adds a records link to
 * the action bar and shows either a fail message without the set entry when "moneyfail" is true,
 * or a set entry that opens AccountSetActivity.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;

/**
 * 申请提现页面 
 */
public class ApplyWithdrawalFirstActivity extends BaseActivity {

	@Override
	public void initData() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent().getBooleanExtra("isCompany", false)) {
			Global.setActionBarLayout(this, getSupportActionBar(),
					ResUtil.s(this, R.string.act_applywithdraw_barl_t), true,
					false, true, "");
		} else {
			Global.setActionBarLayout(this, getSupportActionBar(),
					ResUtil.s(this, R.string.act_applywithdraw_barl_t), true,
					false, true, ResUtil.s(this, R.string.act_applywithdraw_barc_t));
			// The right-hand title view comes from the custom action bar view, and its listener is
			// attached again on each resume.
			TextView records = (TextView) getSupportActionBar().getCustomView()
					.findViewById(R.id.actionbar_title_right);
			records.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					IntentUtil.openActivityAnim(ApplyWithdrawalFirstActivity.this);
					IntentUtil
							.startActivity(ApplyWithdrawalFirstActivity.this,
									WithdrawalRecordsActivity.class);
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this page directly and consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setClient() {

	}

	@Override
	public int initResource() {
		return R.layout.activity_apply_withdrawal_first;
	}

	@Override
	public void initUI() {
		if (getIntent().getBooleanExtra("isCompany", false)) {
			aq.id(R.id.nodata_rel).visibility(View.VISIBLE);
			aq.id(R.id.nodata_text).text(ResUtil.s(this, R.string.act_applywithdraw_compmsg_t));
			aq.id(R.id.nodata_iv).image(R.drawable.withdrawal_company_icon);
		} else {
			boolean moneyfail = getIntent().getBooleanExtra("moneyfail",
					false);
			if (moneyfail) {
				aq.id(R.id.set).gone();
				aq.id(R.id.msg).text(
						"请填写和您姓名一致的支付宝账号，否则将无法打款");
			} else {
				aq.id(R.id.set).visible().clickable(true)
						.clicked(new View.OnClickListener() {
	
							@Override
							public void onClick(View arg0) {
								IntentUtil
										.openActivityAnim(ApplyWithdrawalFirstActivity.this);
								// FLAG_ACTIVITY_CLEAR_TOP brings an existing AccountSetActivity to
								// the front and clears activities above it; finish then closes
								// this page as well.
								IntentUtil
										.startActivity(
												ApplyWithdrawalFirstActivity.this,
												AccountSetActivity.class,
												new int[] { Intent.FLAG_ACTIVITY_CLEAR_TOP });
								finish();
							}
						});
			}
		}
	}
}
