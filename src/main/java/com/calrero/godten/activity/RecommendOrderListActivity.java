/*
 * Lists the rows a candidate can be recommended to, loaded in one request through HTTP client 0
 * for the usercId taken from the intent. Each row shows a company logo, title, region and company
 * name, and salary. There is no paging: every load, pull-down or event-driven reload replaces the
 * whole list. Tapping a row opens SaveRecommendResumeActivity with that row's ids plus the usercId
 * and resIdEncode received from the intent. The screen registers on EventBus at the end of initUI
 * and unregisters in onDestroy. While registered, a SaveRecommendEvent reloads the list and a
 * JumpResumeDetailEvent closes the screen.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.JumpResumeDetailEvent;
import com.calrero.godten.event.SaveRecommendEvent;
import com.calrero.godten.modle.CanRecommendOrderPo;
import com.calrero.godten.request.result.CanRecommendOrderListResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.adapter.BaseAdapterHelper;
import com.calrero.swift.adapter.QuickAdapter;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可推荐人选列表
 */
public class RecommendOrderListActivity extends BaseActivity implements
		NetNotView.GetDataListener, View.OnClickListener {

	private PullToRefreshListView mListView;
	private final boolean isLoadMore = false;
	/**
	 * Kept in step with the adapter's contents by showData. onErrorResponse reads its size to
	 * decide between the no-network view and a toast.
	 */
	private final List<CanRecommendOrderPo> mDataList = new ArrayList<CanRecommendOrderPo>();
	private QuickAdapter<CanRecommendOrderPo> listAdapter;
	NetNotView nonet;

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "推荐人选", true,
				false, false, "");
	}

	/**
	 * Ignored when null or once the screen is finishing, so no request starts for a closing
	 * activity.
	 */
	public void onEventMainThread(SaveRecommendEvent event) {
		if (event == null || isFinishing()) {
			return;
		}
		initData();
	}

	public void onEventMainThread(JumpResumeDetailEvent event) {
		finish();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private QuickAdapter<CanRecommendOrderPo> initListAdapter() {
		listAdapter = new QuickAdapter<CanRecommendOrderPo>(this,
				R.layout.canrecommendorder_item, null) {

			@Override
			protected void convert(BaseAdapterHelper helper,
					CanRecommendOrderPo item) {
				ImageUtils.loadPhoto(context, item.getEcompLogo(),
						(ImageView) helper
								.getView(R.id.canrecommendorder_item_icon),
						R.drawable.icon_company_default);
				helper.setText(R.id.canrecommendorder_item_ejobtitle,
						item.getEjobTitle());
				helper.setText(R.id.canrecommendorder_item_subTitle, item
						.getEcomDqName() + " | " + item.getEcompName());
				helper.setText(R.id.canrecommendorder_item_money,
						item.getSalaryInfo());
			}
		};
		return listAdapter;
	}

	Handler handler = new Handler();

	private void setListener() {
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down forces pull-from-start mode, then requests after 200 ms
						// without the blocking dialog that initData shows.
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								getFromServer();
							}
						}, 200);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});
		mListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position counts list header views, so they are subtracted to
						// reach the adapter index. For example, with one header, position 3 maps
						// to item 2.
						int headcount = mListView
								.getRefreshableView().getHeaderViewsCount();
						CanRecommendOrderPo po = listAdapter
								.getItem(position - headcount);
						IntentUtil.openActivityAnim(RecommendOrderListActivity.this);

						startActivity(new Intent(
								RecommendOrderListActivity.this,
								SaveRecommendResumeActivity.class).putExtra(
								"ceId", po.getCeId()).putExtra("ecompName",
								po.getEcompName()).putExtra("jobId",
								po.getJobId()).putExtra("usercId", usercId)
								.putExtra("resIdEncode", resIdEncode));
					}
				});
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Read from the intent in initUI, with 0 when the extra is missing. Used for every list
	 * request and forwarded on row taps.
	 */
	private int usercId;
	private String resIdEncode;

	@Override
	public void onGetData() {
		initData();
	}

	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestCanRecommendOrderList(getClient(0), usercId,
				false);
	}

	/**
	 * A null result also lands here, because showErrorMsg only intercepts non-null results, and it
	 * is treated as empty.
	 */
	private void showData(CanRecommendOrderListResult s) {
		// On an empty result the old rows are dropped and the no-data layout is shown. Pull-down
		// stays enabled so the user can try again.
		if (s == null || s.getData() == null || s.getData().isEmpty()) {
			Global.showNoDataLayout(aq, "暂时没有可推荐人选",
					R.drawable.icon_companyorder_noorder);
			mListView.onRefreshComplete();
			mDataList.clear();
			listAdapter.clear();
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			return;
		}
		mListView.onRefreshComplete();
		aq.id(R.id.canrecommendorder_flag).visible();
		List<CanRecommendOrderPo> list = s.getData();
		// Both the backing list and the adapter are cleared before refilling, so a reload never
		// duplicates rows.
		mDataList.clear();
		mDataList.addAll(list);
		listAdapter.clear();
		listAdapter.addAll(mDataList);

	}

	/**
	 * Returns true only for a non-null result whose flag is not 1. For example, a flag of 0 puts
	 * the server message into the no-data layout, ends the refresh and skips showData, leaving the
	 * previous rows untouched.
	 */
	private boolean showErrorMsg(CanRecommendOrderListResult result) {
		boolean hasError = false;
		if (result != null && result.getFlag() != 1) {
			Global.showNoDataLayout(aq, result.getMsg(),
					R.drawable.icon_companyorder_noorder);
			mListView.onRefreshComplete();
			hasError = true;
		}
		return hasError;
	}

	private void getFromServer() {
		HttpRequestAPIUtil.requestCanRecommendOrderList(getClient(0), usercId,
				false);
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<CanRecommendOrderListResult>() {

			@Override
			public void onResponse(CanRecommendOrderListResult result,
					int statuscode, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				if (showErrorMsg(result)) {
					return;
				}
				nonet.cancel();
				showData(result);
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				// Either way the user gets a toast with the error message, or a default one when
				// it is blank. The no-network retry view appears only when no rows are loaded.
				godtenDialogShowOrCancle(false);
				if (mDataList.size() == 0) {
					nonet.show();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
							: error.getMessage());
				} else {
					nonet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
							: error.getMessage());
				}
				// Ends the pull-down animation so the list can be pulled again.
				mListView.onRefreshComplete();
			}
		}, CanRecommendOrderListResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_canrecommendorder;
	}

	@Override
	public void initUI() {
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.canrecommendorder_list);
		Global.setLoadingLayout(mListView, ResUtil.s(this, R.string.resume_tjrx_refresh));
		mListView.setRefreshingLabel(ResUtil.s(this, R.string.resume_tjrx_refresh));

		mListView.setAdapter(initListAdapter());
		nonet = (NetNotView) aq.id(R.id.not_empty).getView();
		nonet.setGetDataListener(this);
		usercId = getIntent().getIntExtra("usercId", 0);
		resIdEncode = getIntent().getStringExtra("resIdEncode");
		setListener();
		// Registration happens last, after the views and usercId are ready, because an incoming
		// SaveRecommendEvent calls initData, which needs both.
		EventBus.getDefault().register(this);
	}

}
