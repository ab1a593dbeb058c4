/*
 * Shows the talent resumes of the group passed in the intent, in a pull-to-refresh list that pages
 * by the utgmId of the last loaded item. Client 0 fetches the first page (id -1) and showDataList
 * replaces the list; client 1 fetches later pages and showDataListMore appends them. The
 * isLoadMore flag and the list's Mode together control whether more pages can load, either by
 * pulling up or by scrolling near the end. initUI reads the intent and wires the listeners;
 * initData, or a retry from the NetNotView, loads the first page again.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.godten.request.result.SearchPeopleResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.NetNotView.GetDataListener;
import com.calrero.swift.adapter.BaseAdapterHelper;
import com.calrero.swift.adapter.QuickAdapter;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才库列表
 * 
 */
public class TalentListActivity extends BaseActivity implements
		GetDataListener, OnClickListener {
	/**
	 * Read from the "groupId" extra, defaulting to 0, and sent with every request.
	 */
	private int groupId;
	private String title;

	private PullToRefreshListView mListView;

	private QuickAdapter<FindresumePo> listAdapter;

	/**
	 * Set to true when an automatic load starts or no further data came back. Responses and client
	 * 1 errors reset it, and onScroll checks it before loading.
	 */
	private boolean isLoadMore = false;

	/**
	 * Only ever set to -1, the first-page key. Later pages send the last item's utgmId instead.
	 */
	private int startUtgmId = -1;// 默认第一次取-1

	/**
	 * Mirrors what the adapter holds. Its size gates loading and retry views, and its last element
	 * supplies the paging key.
	 */
	private final List<FindresumePo> mDataList = new ArrayList<FindresumePo>();

	Handler handler = new Handler();
	NetNotView nonet;

	@Override
	protected void onResume() {
		super.onResume();
		// The title comes from the intent in initUI and is applied to the action bar on each
		// resume.
		Global.setActionBarLayout(TalentListActivity.this,
				getSupportActionBar(), title, true, false, false, "");
	}

	private QuickAdapter<FindresumePo> initListAdapter() {
		// Starts with no data; rows are added as pages arrive.
		listAdapter = new QuickAdapter<FindresumePo>(this,
				R.layout.talent_list_item, null) {

			@Override
			protected void convert(BaseAdapterHelper helper, FindresumePo item) {
				ImageUtils
						.loadPhoto(
								context,
								item.getPhoto(),
								(ImageView) helper
										.getView(R.id.search_list_item_icon),
								R.drawable.iv_icon_small);
				helper.setText(R.id.search_list_item_name, item.getName());
				helper.setText(R.id.search_list_item_ejobtitle,
						item.getJobTitle());
				helper.setText(R.id.search_list_item_ecompName,
						item.getCompany());
				// The subtitle joins region, education level and age with " | ".
				helper.setText(R.id.search_list_item_subTitle,
						item.getDqName() + " | " + item.getEduLevel() + " | "
								+ item.getAge());
				helper.setText(R.id.search_list_item_date,
						item.getLastLoginTime());

			}

		};
		return listAdapter;
	}

	private void setListener() {
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {// 下拉刷新(指刷新),上拉刷新(指加载更多)
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Going back to BOTH lets pulling up work again after an empty page
						// switched the list to PULL_FROM_START.
						mListView.setMode(Mode.BOTH);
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
								// Guard needed because getFromServer(false) reads the last
								// element, which would throw on an empty list.
								if (mDataList.size() != 0) {
									getFromServer(false);
								}
							}
						}, 200);
					}
				});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This fires when the visible rows reach within six of the end and more than ten
				// items are loaded. For example, first 5 plus 8 visible = 13 ≥ 18 − 6 = 12. It
				// switches to end mode and starts refreshing, so the pull-up handler fetches the
				// next page.
				if (((firstVisibleItem + visibleItemCount) >= (totalItemCount - 6))
						&& !isLoadMore
						&& mDataList != null && mDataList.size() > 10) {
					mListView.setMode(Mode.PULL_FROM_END);
					isLoadMore = true;
					mListView.setRefreshing(false);
				}
			}
		});

		mListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Adapter positions exclude list headers, so the header count is
						// subtracted before looking up the item.
						int headcount = mListView
								.getRefreshableView().getHeaderViewsCount();
						FindresumePo po = listAdapter.getItem(position
								- headcount);
						IntentUtil.openActivityAnim(TalentListActivity.this);
						TalentListActivity.this.startActivity(new Intent(
								TalentListActivity.this,
								ResumeDetailActivity.class).putExtra(
								"resIdEncode", po.getResEncodeId()));

					}
				});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onGetData() {
		initData();
	}

	@Override
	public void initData() {
		// The dialog is dismissed in both client 0 callbacks.
		godtenDialogShowOrCancle(true);
		startUtgmId = -1;
		HttpRequestAPIUtil.requestTalentListResult(getClient(0), groupId,
				startUtgmId, false);
	}

	private void showDataList(SearchPeopleResult result) {
		// The backing list is emptied first; the adapter is replaced only when the result carries
		// a list.
		mDataList.clear();
		if (result != null && result.getSearchPoList() != null) {
			mDataList.addAll(result.getSearchPoList());
			listAdapter.clear();
			listAdapter.addAll(mDataList);
		}
		isLoadMore = false;
		// 历史数据list刷新complete
		mListView.onRefreshComplete();

		// On an empty or missing page, more loading is blocked and only pull-down stays enabled.
		// Because mDataList is then empty, the next block also runs: it hides the retry view,
		// disables pulling and shows the no-data layout.
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			isLoadMore = true;
			mListView.setMode(Mode.PULL_FROM_START);
			nonet.show();
		} else {
			// 支持上拉下拉
			mListView.setMode(Mode.BOTH);
		}

		if (mDataList.size() == 0) {
			nonet.cancel();
			// 列表无数据，组装默认
			mListView.setMode(Mode.DISABLED);// 禁用上下拉
			mListView.setVisibility(View.GONE);
			Global.showNoDataLayout(aq,
					ResUtil.s(this, R.string.resume_library_nodata),
					R.drawable.icon_companyorder_noorder, false, null);
		}

	}

	private void showDataListMore(SearchPeopleResult result) {
		if (result != null && result.getSearchPoList() != null) {
			// An empty page appends nothing and only refreshes the list view.
			if (result.getSearchPoList().size() > 0) {
				mDataList.addAll(result.getSearchPoList());
				listAdapter.addAll(result.getSearchPoList());
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}
		isLoadMore = false;
		// 历史数据list刷新complete
		mListView.onRefreshComplete();
		// An empty or missing page ends paging. Only a pull-down refresh sets the mode back to
		// BOTH.
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			isLoadMore = true;
			mListView.setMode(Mode.PULL_FROM_START);
		} else {
			// 支持上拉下拉
			mListView.setMode(Mode.BOTH);
		}

	}

	// isReset=true刷新，=false为加載更多
	private void getFromServer(boolean isReset) {
		if (isReset) {
			startUtgmId = -1;
			HttpRequestAPIUtil.requestTalentListResult(getClient(0), groupId,
					startUtgmId, false);
		} else {
			// The next page is keyed by the utgmId of the last loaded item, and the flag passed is
			// true, where refreshes pass false.
			FindresumePo lastFindresumePo = mDataList
					.get(mDataList.size() - 1);
			int utgmId = lastFindresumePo.getUtgmId();
			HttpRequestAPIUtil.requestTalentListResult(getClient(1), groupId,
					utgmId, true);
		}

	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<SearchPeopleResult>() {
			@Override
			public void onResponse(SearchPeopleResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// Results are shown only when handlerReqFilter returns false.
				if (!handlerReqFilter(result)) {
					nonet.cancel();
					showDataList(result);
			
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// With nothing loaded, the retry view is shown; otherwise the existing rows stay
				// visible. Both paths toast the error message, or a fallback when it is blank.
				if (mDataList.size() == 0) {
					nonet.show();
					showNoRepeatToast(StringUtils
							.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
							.getMessage());

				} else {
					nonet.cancel();
					showNoRepeatToast(StringUtils
							.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
							.getMessage());
				}
				mListView.onRefreshComplete();
			}
		}, SearchPeopleResult.class);

		getClient(1).init(new HttpCallback<SearchPeopleResult>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// Resetting the flag and the mode lets the user retry loading more after a
				// failure.
				isLoadMore = false;
				mListView.onRefreshComplete();
				mListView.setMode(Mode.BOTH);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}

			@Override
			public void onResponse(SearchPeopleResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (!handlerReqFilter(result)) {
					if (result != null) {
						showDataListMore(result);
					} else {
						// 历史数据list刷新complete
						mListView.onRefreshComplete();
						if (result == null) {
							showNoRepeatToast("请求异常,请重试！");
						} else {
							showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
									: result.getError());
						}
					}
				}

			}
		}, SearchPeopleResult.class);

	}

	@Override
	public int initResource() {
		// Layout resource that the base class inflates as this screen's view.
		return R.layout.activity_talenlist_main;
	}

	@Override
	public void initUI() {
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.resume_notes_list);
		Global.setLoadingLayout(mListView,
				ResUtil.s(this, R.string.resume_talent_refresh));
		mListView.setRefreshingLabel(ResUtil.s(this,
				R.string.resume_talent_refresh));
		mListView.setAdapter(initListAdapter());

		nonet = (NetNotView) aq.id(R.id.not_empty).getView();
		// A retry from the no-network view calls onGetData, which reloads from the first page.
		nonet.setGetDataListener(this);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing.
		groupId = intent.getIntExtra("groupId", 0);
		title = intent.getStringExtra("title");

		setListener();
	}

}
