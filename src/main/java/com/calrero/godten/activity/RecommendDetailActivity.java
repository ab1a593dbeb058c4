/*
 * Lists the candidates of one recommendation at one stage, picked by the "type" extra (0 to 5),
 * and opens PersonDetailActivity for a tapped row. initUI reads type and ceid, registers on the
 * event bus and wires the pull-to-refresh list to the shared resultdata list. The first load, the
 * retry view and a pull-down all go through getFromServer, which sends that stage's request
 * through one of six HTTP clients. Each client's callback, set up in setClient, dismisses the
 * dialog. On success it clears rows for a reload via handlerParam and appends via showData;
 * otherwise it hands the error to handlerMsg. The bus registration made in initUI is undone in
 * onDestroy.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.RecommendListAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.InterviewEvent;
import com.calrero.godten.event.LoginRepeatEvent;
import com.calrero.godten.modle.RecomBasePo;
import com.calrero.godten.request.result.RecomConfirmResult;
import com.calrero.godten.request.result.RecomInappropriateResult;
import com.calrero.godten.request.result.RecomInterviewResult;
import com.calrero.godten.request.result.RecomShowResult;
import com.calrero.godten.request.result.RecomUnShowResult;
import com.calrero.godten.request.result.RecomingResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailActivity extends BaseActivity implements NetNotView.GetDataListener {

	

	Logger log = new Logger(RecommendDetailActivity.class.getName());
	private PullToRefreshListView listView;
	private RecommendListAdapter adapter;
	private boolean isLoadMore = false;
	private final int pagesize = 15;
	/**
	 * Shared with the adapter built in initUI. Every callback clears or appends to this list, and
	 * item clicks index into it.
	 */
	List<RecomBasePo> resultdata = new ArrayList<RecomBasePo>();

	/**
	 * Stage index from the intent, defaulting to 0. It picks the title in onResume and both the
	 * request and the client in getFromServer.
	 */
	int type;
	/**
	 * Sent with every stage request and handed to the adapter; it is -1 when the intent lacks it.
	 */
	private int ceid;

	Handler handler = new Handler();
	NetNotView nonet;
	/**
	 * Called by the event bus after the registration in initUI. A count of zero swaps in the
	 * no-data layout; any other count changes nothing here.
	 */
	public void onEventMainThread(InterviewEvent event) {
		if(event != null && event.getCount() == 0){
			Global.showNoDataLayout(aq, "暂时没有人选信息", R.drawable.icon_companyorder_noorder);
		}
	}
	/**
	 * A repeat-login event opens LoginActivity and finishes this screen, so Back does not return
	 * to it.
	 */
	public void onEventMainThread(LoginRepeatEvent event) {
		if (event != null && event.isRepeat()) {
			IntentUtil.openActivityAnim(this);
			Intent it = new Intent(this, LoginActivity.class);
			this.startActivity(it);
			this.finish();
		}
	}
	@Override
	public void initData() {
		getFromServer(false, type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String title = "";
		// A type outside 0 to 5 matches no case and leaves the title empty.
		switch (type) {
		case 0: title = "推荐中";
				break;
		case 1: title = "不合适";
				break;
		case 2: title = "约面试";
				break;
		case 3: title = "待确认";
				break;
		case 4: title = "未到场";
				break;
		case 5: title = "已到场";
				break;
		}
		Global.setActionBarLayout(this, getSupportActionBar(), title, true, false, false, "");
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The first param's init flag marks a reload. The old rows are cleared so that showData
	 * replaces them instead of appending the same page again, which means this must run before
	 * showData.
	 */
	private void handlerParam( HttpClientParam... params){
		if(params != null && params[0] != null){
			boolean isinit = params[0].isInitData();
			if(isinit){		// 刷新一定要清除之前的
				resultdata.clear();
			}
		}
	}
	/**
	 * Once rows are on screen, an error only shows a toast. With no rows, pulling is switched off
	 * and the retry view is shown instead. Either way the pull ends.
	 */
	private void handlerMsg(String errormsg) {
		if(resultdata.size() > 0){
			showNoRepeatToast(StringUtils.isBlank(errormsg) ? "请求异常,请重试！" : errormsg);
		}else{
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			nonet.setVisibility(View.VISIBLE);
		}
		listView.onRefreshComplete();
	}
	private void showData(List data) {
		if(data != null && data.size() > 0){
			resultdata.addAll(data);
		}
		adapter.notifyDataSetChanged();
		isLoadMore = false;			
		listView.onRefreshComplete();
		// A null or empty batch both stops further pulls and shows the no-data layout.
		if (data == null || data.size() == 0) {		// 当总条数为0 或  一但已经没有数据时
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			Global.showNoDataLayout(aq, "暂时没有人选信息", R.drawable.icon_companyorder_noorder);
		}
	}
	private void getFromServer(boolean isRefresh, int type) {
		// Re-enables pulling, which showData or handlerMsg may have disabled after an earlier
		// empty or failed reply.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// A pull-down already shows the list's own refresh indicator, so only first loads and
		// retries raise the blocking dialog.
		if(!isRefresh){		// 刷新不需要等
			godtenDialogShowOrCancle(true);
		}
		// Each type maps to its own client index: for example, type 3 uses client 0 and type 0
		// uses client 2. Each index must match the result class bound to that client in setClient.
		switch (type) {
		case 0: 
			HttpRequestAPIUtil.requestRecomingResult(ceid,getClient(2) );
					break;
		case 1: 
			HttpRequestAPIUtil.requestRecomInappropriateResult(ceid,getClient(5) );
					break;
		case 2: 
			HttpRequestAPIUtil.requestRecomInterviewResult(ceid,getClient(3) );
					break;
		case 3: 
			HttpRequestAPIUtil.requestRecomConfirmResult(ceid,getClient(0) );
					break;
		case 4: 
			HttpRequestAPIUtil.requestRecomUnShowResult(ceid,getClient(1) );
					break;
		case 5: 
			HttpRequestAPIUtil.requestRecomShowResult(ceid,getClient(4) );
					break;
		}
	}

	private void setListListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The reload starts 200 ms after the pull, with isRefresh true so that no dialog
				// is shown.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getFromServer(true, type);
					}
				}, 200);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			} });
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in initUI, so that no bus events are delivered to a
		// destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public void onGetData() {
		getFromServer(false, type);
	}
	@Override
	public void setClient() {
		// Six clients, one per stage, all handled the same way; only the result type differs. When
		// handlerReqFilter returns true, handling stops right after the dialog is dismissed.
		getClient(0).init(new HttpCallback<RecomConfirmResult>() {

			@Override
			public void onResponse(RecomConfirmResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomConfirmResult.class);
		getClient(1).init(new HttpCallback<RecomUnShowResult>() {

			@Override
			public void onResponse(RecomUnShowResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomUnShowResult.class);
		getClient(2).init(new HttpCallback<RecomingResult>() {

			@Override
			public void onResponse(RecomingResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomingResult.class);
		getClient(3).init(new HttpCallback<RecomInterviewResult>() {

			@Override
			public void onResponse(RecomInterviewResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomInterviewResult.class);
		getClient(4).init(new HttpCallback<RecomShowResult>() {

			@Override
			public void onResponse(RecomShowResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomShowResult.class);
		getClient(5).init(new HttpCallback<RecomInappropriateResult>() {

			@Override
			public void onResponse(RecomInappropriateResult result,
					int statuscode, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params); 
					showData(result.getData());
				} else {
					handlerMsg(result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				handlerMsg(error.getMessage());
			}
		}, RecomInappropriateResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_recommend_detail_main;
	}

	@Override
	public void initUI() {
		EventBus.getDefault().register(this);
		type = getIntent().getIntExtra("type", 0);
		ceid = getIntent().getIntExtra("ceid", -1);
		nonet = (NetNotView)findViewById(R.id.not_empty);
		nonet.setGetDataListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.recommend_detail_listview);
		listView.setRefreshing(false);
		adapter = new RecommendListAdapter(this, type, resultdata, ceid);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		Global.setLoadingLayout(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position is one higher than its index in resultdata, so tapping position
				// 1 opens resultdata.get(0). The tapped candidate goes in the serializable
				// "person" extra that PersonDetailActivity reads.
				startActivity(new Intent(RecommendDetailActivity.this, PersonDetailActivity.class).putExtra("person", resultdata.get(position - 1)));
			}});
		setListListener();
	}
}
