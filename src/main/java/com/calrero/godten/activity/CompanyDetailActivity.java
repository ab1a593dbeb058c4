/*
 * Loads one company's profile using the "ecompId" intent extra and fills the logo, name, industry,
 * scale, type, description and address fields. initUI reads the id and hooks up NetNotView.
 * initData shows the dialog and sends the request through client 0, whose setClient callback
 * stores the result in po and calls showData, or shows NetNotView. A retry from that view reruns
 * initData with the same id, and onResume sets a fixed action-bar title.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.CompanyPo;
import com.calrero.godten.request.result.DetailCompanyResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class CompanyDetailActivity extends BaseActivity implements NetNotView.GetDataListener{
	/**
	 * Used only to log each raw response in the success callback.
	 */
	Logger log = new Logger(CompanyDetailActivity.class.getName());
	NetNotView notnet;
	/**
	 * Defaults to 0 when the extra is absent, and the request is still sent with 0.
	 */
	int compid = 0;
	/**
	 * Set only by a successful response, and read by showData and later by the address click
	 * listener.
	 */
	CompanyPo po ;
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "企业详情", true, false, false, "");
	}
	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestDetailCompResult(compid, getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<DetailCompanyResult>() {

			@Override
			public void onResponse(DetailCompanyResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// Logged before the filter, so filtered and failed results are logged too.
				log.d("DetailCompanyResult="+result);
				if(handlerReqFilter(result)){
					return;
				}
				if(isSucces(result)){
					// A successful load hides any error view left by an earlier failed attempt.
					notnet.cancel();
					po = result.getData();
					showData();
				}else{
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
					
				}
				
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
				notnet.show();
			}
		}, DetailCompanyResult.class);
	}
	/**
	 * Each text field gets R.string.no passed to CommonUtil.getDefaultStr as its fallback value.
	 */
	private void showData(){
		// icon_company_180 is passed as the placeholder image for the logo.
		ImageUtils.loadPhoto(this, po.getEcompLogo(), aq.id(R.id.company_logo_img).getImageView(),
				R.drawable.icon_company_180);
		
		aq.id(R.id.company_tv_name).text(CommonUtil.getDefaultStr(po.getEcompName(), ResUtil.s(this, R.string.no)));
		aq.id(R.id.company_tv_industry).text(
				CommonUtil.getDefaultStr(po.getEcompIndustryName(), ResUtil.s(this, R.string.no)));
		aq.id(R.id.company_tv_scale).text(CommonUtil.getDefaultStr(po.getEcompScale(), ResUtil.s(this, R.string.no)));
		aq.id(R.id.company_tv_type).text(
				CommonUtil.getDefaultStr(po.getEcompKindName(), ResUtil.s(this, R.string.no)));
		aq.id(R.id.company_tv_content).text(CommonUtil.getDefaultStr(po.getEcompDesc(), ResUtil.s(this, R.string.no)));
		aq.id(R.id.company_tv_location).text(
				CommonUtil.getDefaultStr(po.getEcompAddress(), ResUtil.s(this, R.string.no)));
		// Only null and "" hide the icon. A whitespace-only address such as " " shows it and
		// enables navigation.
		if(po.getEcompAddress()!=null&&!po.getEcompAddress().equals("")){
			aq.id(R.id.company_iv_location).visibility(View.VISIBLE);
			// The listener reads po when clicked, so after a reload it navigates to the latest
			// address.
			aq.id(R.id.company_see_location).clickable(true).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CompanyDetailActivity.this,NavigationActivity.class);
					// NavigationActivity receives the raw address string under the "des" key.
					intent.putExtra("des", po.getEcompAddress());
					startActivity(intent);
					IntentUtil.openActivityAnim(CompanyDetailActivity.this);
				}
			});
		}else {
			aq.id(R.id.company_iv_location).visibility(View.GONE);
		}
	}
	@Override
	public int initResource() {
		return R.layout.activity_company_detail;
	}

	@Override
	public void initUI() {
		// An analytics event is recorded each time initUI runs.
		MobclickAgent.onEvent(this, "company_detail", "企业详情");
		compid = getIntent().getIntExtra("ecompId", 0);
		// Fetched through aq here, while the success screen uses view.findViewById for the same
		// id.
		notnet = (NetNotView) aq.id(R.id.not_empty).getView();
		notnet.setGetDataListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retvalue = false;
		// Back finishes the screen and consumes the key.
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
		// Retrying reruns initData, so the dialog is shown again and the same compid is requested.
		initData();
	}

}
