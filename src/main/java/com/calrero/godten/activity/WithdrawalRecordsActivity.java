/*
 * Shows the user's withdrawal history fetched from the server. initData and the retry hook
 * onGetData both show the loading dialog and send the same request through client 0. The callback
 * registered in setClient hides the dialog, then either hides the no-network view and passes the
 * returned list to setData, or shows the no-network view with a toast. setData chooses between an
 * empty-state layout and a list backed by a new adapter.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.WithdrawalRecordAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.WithDrawPo;
import com.calrero.godten.request.result.WithDrawRecordResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordsActivity extends BaseActivity implements NetNotView.GetDataListener{
	private ListView listView;
	private WithdrawalRecordAdapter adapter;
	/**
	 * Replaced by each successful response and null before the first one, so setData runs only
	 * from the success branch after this is assigned.
	 */
	private List<WithDrawPo> list;
	private 	NetNotView notnet;
	@Override
	public int initResource() {
		return R.layout.activity_withdrawal_record;
	}
	
	@Override
	public void initUI() {
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
	}

	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestWithDrawRecordResult(getClient(0));
	}
	
	
	
	private void setData(){
		// An empty result shows the no-data layout with its message and image instead of an empty
		// ListView.
		if(list.size()==0){
			
			Global.showNoDataLayout(aq, "您暂未成功提现，请继续努力", R.drawable.withdrawal_failure_icon);
		}else{
			// The ListView is looked up and a new adapter built on every successful load, so a
			// retry replaces the previous adapter rather than updating it.
			listView=(ListView) findViewById(R.id.withdrawal_records_listview);
			adapter=new WithdrawalRecordAdapter(this, list);
			listView.setAdapter(adapter);
		}
	}
	



	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "提现记录", true, false, false, "");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here: the activity finishes and true is returned, so the
		// superclass handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestWithDrawRecordResult(getClient(0));
	}
	
	
	
	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<WithDrawRecordResult>() {

			@Override
			public void onResponse(WithDrawRecordResult result,int statuscode,
					HttpClientParam... param) {
				godtenDialogShowOrCancle(false);

				// The dialog is already hidden at this point; when handlerReqFilter returns true,
				// the response is left entirely to it.
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					notnet.cancel();
					list = result.getData();
					setData();
				} else {
					notnet.show();
					// Falls back to a generic retry message when the server sends no error text.
					showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
							: result.getError());
				}
			
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... param) {
				godtenDialogShowOrCancle(false);
				notnet.show();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, WithDrawRecordResult.class);
	}
	
}
