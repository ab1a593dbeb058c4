/*
 * Shows a paged list of resume entries loaded from the server, with pull-down refresh, loading of
 * further pages by pull-up or by scrolling near the end, and fallback layouts for no data and no
 * network. Two HTTP clients split the work: getClient(0) fetches page 0 and its callback hands the
 * reply to showData, which replaces the rows, while getClient(1) fetches the next page and its
 * callback hands it to showDataMore, which appends. The curPage and isLoadMore fields are shared
 * between the scroll listener, the request methods and both callbacks. EventBus events flip
 * download and view flags on rows by resEncodeId; the fragment registers in initUI and unregisters
 * in onDestroy.
 */
package com.calrero.godten.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.activity.ResumeDetailActivity;
import com.calrero.godten.activity.SearchPeopleActivity;
import com.calrero.godten.adapter.LookPeopleListAdapter;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.SearchPeopleItemDownLoadEvent;
import com.calrero.godten.event.SearchPeopleItemViewEvent;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.godten.request.result.SearchPeopleResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the search button and the no-data reload button, and as the retry
 * listener of the no-network view.
 */
public class LookingPeopleFragment extends BaseFragment implements View.OnClickListener, NetNotView.GetDataListener {

	ImageLoader imageLoader;

	Logger log = new Logger(LookingPeopleFragment.class.getName());

	private PullToRefreshListView mListView;
	private LookPeopleListAdapter listAdapter;
	/**
	 * Cleared and refilled in place, never reassigned; this same list is handed to the adapter
	 * when it is built.
	 */
	private final List<FindresumePo> mDataList = new ArrayList<FindresumePo>();

	/**
	 * While true the scroll listener starts no new load; it is reset to false when a page reply or
	 * a load-more error arrives, and set true again when a reply holds no rows.
	 */
	private boolean isLoadMore = false; // 是否加载更多标识

	/**
	 * Page index sent with each request; 0 is the first page.
	 */
	private int curPage = 0;
	private TextView mSearchView;

	Handler handler = new Handler();

	private NetNotView notnet;


	/**
	 * Marks every row whose id matches and is not yet downloaded, notifying the adapter once per
	 * match since the loop does not stop at the first one.
	 */
	public void onEventMainThread(SearchPeopleItemDownLoadEvent event) {
		if (event != null) {
			final String id = event.getResEncodeId();
			if (listAdapter != null) {
				List<FindresumePo> list = listAdapter.getList();
				if (!list.isEmpty()) {
					for (FindresumePo fr : list) {
						if (fr.getResEncodeId().equals(id) && !fr.isDownload()) {
							fr.setDownload(true);
							listAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike the download handler, this stops after the first matching row that was not yet
	 * viewed.
	 */
	public void onEventMainThread(SearchPeopleItemViewEvent event) {
		if (event != null) {
			final String id = event.getResEncodeId();
			if (listAdapter != null) {
				List<FindresumePo> list = listAdapter.getList();
				if (!list.isEmpty()) {
					for (FindresumePo fr : list) {
						if (fr.getResEncodeId().equals(id) && !fr.isView()) {
							fr.setView(true);
							listAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register call in initUI so events stop reaching a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	// -----初始化
	@Override
	public int initResource() {
		return R.layout.fragment_lookingpeople_main;
	}

	/**
	 * ==初始化界面
	 */
	@Override
	public void initUI() {
		// Must be assigned before setListListener, because the scroll listener is built with this
		// loader.
		imageLoader = ImageLoader.getInstance();
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.fsearch_people_list);
		setListListener();
		Global.setLoadingLayout(mListView,
				ResUtil.s(activity, R.string.search_refresh));
		mListView.setRefreshingLabel(ResUtil.s(activity,
				R.string.search_refresh));
		listAdapter = new LookPeopleListAdapter(context, mDataList);
		LayoutInflater.from(context).inflate(
				R.layout.searchpeople_list_item_edit, null, false);
		mListView.setAdapter(listAdapter);

		// 注册无网络时断网界面点击事件
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		// Registration is what routes the two event types to the onEventMainThread handlers above.
		EventBus.getDefault().register(this);
	}

	private void setListListener() {
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// -------------向下拉刷新----------------------
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Opens both pull directions while the refresh runs; showData sets the
						// mode again when the reply arrives.
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						// The request is posted 200 ms later instead of being sent at once.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (GlobalContants.UMENG_RELEASE) {
									MobclickAgent
											.onEvent(
													activity,
													"lookingpeople_list_down",
													activity.getResources()
															.getString(
																	R.string.lookpeople_list_down));
								}
								getFromServer(true);
							}
						}, 200);

					}

					// --------------加载更多--------------
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// A next page is only requested once at least one row is shown;
								// with an empty list the runnable does nothing.
								if (mDataList.size() != 0) {
									if (GlobalContants.UMENG_RELEASE) {
										MobclickAgent.onEvent(
												activity,
												"lookingpeople_list_up",
												activity.getResources()
														.getString(
																R.string.lookpeople_list_up));
									}
									getFromServer(false);
								}
							}
						}, 200);
					}
				});
		// onScrollStateChanged is overridden without calling super, so images pause while
		// touch-scrolling or flinging and resume when idle whatever the two flags say.
		mListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, isLoadMore , isLoadMore){
			
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					imageLoader.resume();
					break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                	imageLoader.pause();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                	imageLoader.pause();
                    break;
				}
			}
			
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Starts loading the next page once the last visible row is within 6 of the end;
				// with 40 rows, first visible 30 and 5 visible, 35 >= 34 triggers it. isLoadMore
				// stays true until the reply arrives, so this fires only once per request.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 6 && !isLoadMore && mDataList != null) { 
	                   // Switching to pull-from-end first makes the refresh started by
	                   // setRefreshing the pull-up kind, whose listener requests the next page.
	                   mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                     isLoadMore = true;  
                     mListView.setRefreshing(false);
				}
			}
		});
		mListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(final AdapterView<?> arg0,
							final View v, int position, long arg3) {
						int headcount = mListView.getRefreshableView()
								.getHeaderViewsCount();
						// position counts list header rows, so the index drops the header count and
						// one more position; with 2 headers, a tap at position = 5 opens item 2.
						FindresumePo fp = listAdapter.getItem(position
								- headcount - 1);
						// The row is marked viewed here as well, so its look changes at once
						// without waiting for a view event.
						ResumeDetailActivity.goToResumeDetail(activity,
								fp.getResEncodeId());
						if (!fp.isView()) {
							fp.setView(true);
							listAdapter.notifyDataSetChanged();
						}
					}
				});
		// Routes taps on the search button to onClick.
		aq.id(R.id.looking_search).clicked(this);
	}

	/**
	 * ==发送请求获取数据
	 */
	@Override
	public void initData() {
		// Starts over from page 0 with only pull-down enabled; the reply goes through the refresh
		// client's callback to showData.
		mDataList.clear();
		curPage = 0;
		this.mListView.setVisibility(View.VISIBLE);
		this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		this.godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetLookingPeopleResult(getClient(0),
				curPage, false);
	}

	/**** 发送网络请求 刷新0 显示最新查找到的人 ****/
	private void getFromServer(boolean isRefresh) {
		// A refresh resets to page 0; otherwise the page is raised before sending, so with curPage
		// 2 page 3 is asked for, and the load-more failure paths lower it back to 2.
		if (isRefresh) {
			curPage = 0;
			HttpRequestAPIUtil.requestGetLookingPeopleResult(
					getClient(0), curPage, false);
		} else {
			HttpRequestAPIUtil.requestGetLookingPeopleResult(
					getClient(1), ++curPage, false);
		}
	}

	/**
	 * Replaces all rows with the reply; if the reply or its list is null the rows are cleared
	 * without a notify, and the empty case below takes over.
	 */
	private void showData(SearchPeopleResult result) {
		mDataList.clear();
		showLayoutSearchView(false);
		if (result != null && result.getSearchPoList() != null) {
			mDataList.addAll(result.getSearchPoList());
			listAdapter.notifyDataSetChanged();
		}
		isLoadMore = false;
		this.mListView.onRefreshComplete();
		// An empty reply sets isLoadMore so scrolling stops triggering loads; both branches leave
		// only pull-down enabled.
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			isLoadMore = true;
			this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		// With no rows, pulling is disabled, the list and no-network view are hidden, and the
		// no-data layout plus search bar are shown; its reload button reaches onClick, which calls
		// initData.
		if (mDataList.size() == 0) {
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
			mListView.setVisibility(View.GONE);
			notnet.cancel();
			Global.showNoDataLayout(aq, ResUtil.s(activity, R.string.search_people),
					R.drawable.icon_companyorder_noorder, true, LookingPeopleFragment.this);
			showLayoutSearchView(true);
		} else {
			Global.cancleNoDataLayout(aq);
		}
	}
	
	/** 显示或隐藏搜索栏 */
	private void showLayoutSearchView(boolean isShow) {
		// Showing the search bar hides its edit-info view, and hiding the bar shows it again.
		if (isShow) {
			aq.id(R.id.search_people_sear).visible();
			aq.id(R.id.search_people_sear).getView().findViewById(R.id.search_people_edit_info).setVisibility(View.INVISIBLE);
		} else {
			aq.id(R.id.search_people_sear).gone();
			aq.id(R.id.search_people_sear).getView().findViewById(R.id.search_people_edit_info).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Appends to the rows kept so far; an empty page adds nothing and, below, sets isLoadMore so
	 * further scroll-triggered loads stop.
	 */
	private void showDataMore(SearchPeopleResult result) {
		if (result != null && result.getSearchPoList() != null) {
			if (result.getSearchPoList().size() > 0) {
				mDataList.addAll(result.getSearchPoList());
			}
			listAdapter.notifyDataSetChanged();
		}
		isLoadMore = false;
		this.mListView.onRefreshComplete();
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			isLoadMore = true;
			this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * Called by the no-network view set up in initUI; reloads from page 0.
	 */
	@Override
	public void onGetData() {
		initData();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.reloadnodata:
			initData();
			break;
		case R.id.looking_search:
			if (GlobalContants.UMENG_RELEASE) {
				MobclickAgent.onEvent(activity, "searchpeople", activity
						.getResources().getString(R.string.umeng_searchpeople));
			}
			startActivity(new Intent(context, SearchPeopleActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Both clients need their callbacks before initData and getFromServer send through them.
	 */
	@Override
	public void setClient() {
		initRefreshClient();
		initLoadMoreClient();
	}

	private void initLoadMoreClient() {
		getClient(1).init(new HttpCallback<SearchPeopleResult>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... backParams) {
				godtenDialogShowOrCancle(false);
				// Undoes the page increment from getFromServer and re-enables the scroll trigger,
				// so the next attempt asks for the same page again.
				curPage--;
				isLoadMore = false;
				mListView.onRefreshComplete();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
			};

			@Override
			public void onResponse(SearchPeopleResult result,
					int status, HttpClientParam... backParams) {
				godtenDialogShowOrCancle(false);
				// When the filter returns true the reply is not shown here.
				if (handlerReqFilter(result)) {
					return;
				}
				if (result != null) {
					showDataMore(result);
				} else {
					// A null result also lowers the page back, as a failed request does.
					curPage--;
					mListView.onRefreshComplete();
					if (result == null) {
						showNoRepeatToast("请求异常,请重试！");
					} else {
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
					}
				}
			}
		}, SearchPeopleResult.class);
		
	}

	private void initRefreshClient() {
		getClient(0).init(new HttpCallback<SearchPeopleResult>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... backParams) {
				log.d(error + "");
				godtenDialogShowOrCancle(false);
				// With nothing shown yet, the no-network view replaces the list; with rows already
				// shown they stay visible and only a toast reports the error.
				if (mDataList.size() == 0) {
					notnet.show();
					mListView.setVisibility(View.GONE);
					showLayoutSearchView(true);
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
				} else {
					showLayoutSearchView(false);
					notnet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
				}
				mListView.onRefreshComplete();
				
			};

			@Override
			public void onResponse(SearchPeopleResult result,
					int status, HttpClientParam... backParams) {
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				log.d(result + "");
				notnet.cancel();
				// Page 0 replies always go to showData, which also handles a null result.
				showData(result);
			}
		}, SearchPeopleResult.class);
		
	}
}
