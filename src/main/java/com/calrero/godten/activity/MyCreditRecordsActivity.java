/*
 * Loads the user's score-loss records over HTTP and shows them in a list that cannot be pulled to
 * refresh. initData and onGetData both send the same request through client 0. The reply goes to
 * the callback registered in setClient. On success, that callback hides the retry panel and fills
 * the list. On a failed result or a transport error, it shows the panel and a toast.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;

import com.calrero.godten.R;
import com.calrero.godten.adapter.CreditRecordsAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.UserScoreLossPo;
import com.calrero.godten.request.result.GetUserLossScoreResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * Implementing GetDataListener lets the retry panel call onGetData when the user asks to reload.
 */
public class MyCreditRecordsActivity extends BaseActivity implements NetNotView.GetDataListener{

	private NetNotView notnet;
	private PullToRefreshListView listView;
	private CreditRecordsAdapter adapter;

	@Override
	public int initResource() {
		return R.layout.activity_recommend_detail_main;
	}

	@Override
	public void initUI() {
		notnet=(NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.recommend_detail_listview);

	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<GetUserLossScoreResult>() {

			@Override
			public void onResponse(GetUserLossScoreResult response,
					int rawStatusCode, HttpClientParam... params) {
				
				//取消弹框
				godtenDialogShowOrCancle(false);

				// When handlerReqFilter returns true, handling stops before the success check. The
				// loading dialog has already been dismissed above.
				if (handlerReqFilter(response)) {
					return;
				}
				
				if(isSucces(response)){
					notnet.cancel();
					showData(response.getData());
				}else{
					notnet.show();

					// If the server's error text is blank, a fixed fallback message is shown
					// instead.
					showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01" : response.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);

				notnet.show();
				// Transport failures use the same fallback message when the error carries no text.
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01" : error.getMessage());
			}
		}, GetUserLossScoreResult.class);
	}

	@Override
	public void initData() {
		listView.setRefreshing(false);
		// With pulling disabled, the only way to reload is the retry panel's onGetData.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetUserLossScoreResult(getClient(0));
	}

	private void showData(List<UserScoreLossPo> data) {
		// An empty list shows the no-data layout with its icon, and no adapter is set.
		if (data.size() == 0) {
			Global.showNoDataLayout(aq, ResUtil.s(MyCreditRecordsActivity.this, R.string.act_mycreditrecord_msg_t), R.drawable.creditrecords_icon);
		} else {
			// A fresh adapter is built on each success, so a retried load replaces the rows rather
			// than appending to them.
			adapter = new CreditRecordsAdapter(MyCreditRecordsActivity.this,data);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(MyCreditRecordsActivity.this,getSupportActionBar(), ResUtil.s(MyCreditRecordsActivity.this, R.string.act_mycreditrecord_bar_t), true, false, false, "");
	}

	/*
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity directly and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * get data from second request
	 */
	@Override
	public void onGetData() {
		// Sends the same request as initData but leaves the list mode unchanged.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetUserLossScoreResult(getClient(0));
	}

}
