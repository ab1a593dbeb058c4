/*
 * Shows a pull-to-refresh list of history records for the id passed as the "ceid" extra, fetched
 * page by page through HTTP client 0, whose callback setClient installs. initUI wires the views
 * and listeners, and initData then requests the first page. A first-page request clears the list
 * and asks from position 0. Each later page passes the last loaded row's canId, so pages chain
 * from the end of what is shown. Responses go to showData on success or to handlerMsg on failure.
 * Both reset the shared isLoadMore flag, which the scroll listener reads so that only one page
 * load runs at a time.
 */
package com.calrero.godten.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.RecommendHistoryListAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.RecomInappropriatePo;
import com.calrero.godten.request.result.RecomInappropriateResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendHistoryDetailActivity extends BaseActivity implements
		NetNotView.GetDataListener {
	Logger log = new Logger(RecommendHistoryDetailActivity.class.getName());
	NetNotView nonet;
	private PullToRefreshListView listView;
	private RecommendHistoryListAdapter adapter;
	private int ceid;
	int type;
	/**
	 * True while a page load is in flight, and also left true after an empty page so that
	 * scrolling stops asking for more.
	 */
	private boolean isLoadMore = false;
	private final int pagesize = 15;
	List<RecomInappropriatePo> resultdata = new ArrayList<RecomInappropriatePo>();

	@Override
	public void initData() {
		getFromServer(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "历史推荐", true,
				false, false, "");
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
	 * Runs only on successful responses, before showData appends. When the first param reports
	 * isInitData, the rows are dropped so that response replaces the list instead of extending it.
	 */
	private void handlerParam(HttpClientParam... params) {
		if (params == null || params[0] == null) {
			return;
		}
		boolean isinit = params[0].isInitData();
		if (isinit) {
			resultdata.clear();
		}
	}

	/**
	 * If rows are already shown, they stay and only a toast appears. If nothing is shown, pulling
	 * is disabled and the no-network view offers a retry through onGetData. Either way the pull
	 * ends and the scroll listener may start another load.
	 */
	private void handlerMsg(String msg) {
		if (resultdata.size() > 0) {
			aq.id(R.id.history_t).visible();
			showNoRepeatToast(StringUtils.isBlank(msg) ? "请求异常,请重试！" : msg);
		} else {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			nonet.setVisibility(View.VISIBLE);
		}
		isLoadMore = false;
		listView.onRefreshComplete();
	}

	/**
	 * For example, a 15-row page is appended and the list switches to pull-from-end for the next
	 * page. An empty or null page instead sets isLoadMore to true, so the scroll trigger stays
	 * off, and falls back to pull-from-start. If the whole list is still empty after that, pulling
	 * is disabled and the no-data layout is shown.
	 */
	private void showData(RecomInappropriateResult result) {
		aq.id(R.id.history_t).visible();
		if (result != null) {
			List<RecomInappropriatePo> data = result.getData();
			if (data != null && data.size() > 0) {
				resultdata.addAll(data);
				adapter.notifyDataSetChanged();
			}
		}
		isLoadMore = false;
		listView.onRefreshComplete();
		if (result == null || result.getData() == null
				|| result.getData().size() == 0) {
			isLoadMore = true;
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
		if (resultdata == null || resultdata.size() == 0) {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			Global.showNoDataLayout(aq, "暂时没有不合适人选信息",
					R.drawable.icon_companyorder_noorder);
		}
	}

	private void getFromServer(boolean isRefresh) {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// A pull-down refresh already shows its own progress header, so the dialog is shown only
		// for the first load and for a retry.
		if (!isRefresh) {
			godtenDialogShowOrCancle(true);
		}
		log.d(ceid + "====" + type);
		// The list is emptied before the request goes out. If the request then fails, handlerMsg
		// sees no rows and shows the no-network view rather than a toast.
		resultdata.clear();
		adapter.notifyDataSetChanged();
		HttpRequestAPIUtil.requestGetRecommendHistoryResult(ceid, 0,
				getClient(0), true);
	}

	Handler handler = new Handler();

	private void setListListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Both pull handlers wait 200 ms before requesting.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						getFromServer(true);

					}
				}, 200);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Nothing is loaded yet, so there is no last canId to page from.
						if (resultdata.size() == 0) {
							return;
						}
						// next page starts after the last loaded candidate
						HttpRequestAPIUtil.requestGetRecommendHistoryResult(
								ceid, resultdata.get(resultdata.size() - 1)
										.getCanId(), getClient(0), false);
					}
				}, 200);
			}
		});
		listView.setOnScrollListener(new PauseOnScrollListener(null, isLoadMore,
				isLoadMore) {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires when the last visible row is within 6 of the end, no load is running, and
				// more than 10 rows exist. For example, with 15 rows, a first visible item of 5
				// and 5 visible rows gives 10 >= 9, so it fires. Switching to pull-from-end before
				// setRefreshing makes the listener call onPullUpToRefresh, which loads the next
				// page.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 6
						&& !isLoadMore && resultdata != null
						&& resultdata.size() > 10) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					isLoadMore = true;
					listView.setRefreshing(false);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onGetData() {
		getFromServer(false);
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<RecomInappropriateResult>() {

			@Override
			public void onResponse(RecomInappropriateResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// When handlerReqFilter reports true, the response is dropped before any list or
				// view change. The dialog has already been hidden by then.
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					handlerParam(params);
					showData(result);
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
		return R.layout.activity_recommend_history_detail_main;
	}

	@Override
	public void initUI() {
		type = getIntent().getIntExtra("type", 0);
		String cid = getIntent().getStringExtra("ceid");

		// A blank or missing extra becomes -1. That id is passed both to every request and to the
		// adapter.
		ceid = StringUtils.isBlank(cid) ? -1 : Integer.parseInt(cid);
		log.d("ejobid=" + ceid);
		nonet = (NetNotView) findViewById(R.id.not_empty);
		nonet.setGetDataListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.recommend_detail_listview);
		listView.setRefreshing(false);
		adapter = new RecommendHistoryListAdapter(
				RecommendHistoryDetailActivity.this, type, resultdata, ceid);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		Global.setLoadingLayout(listView);
		setListListener();
	}
}
