/*
 * Shows resume search results in a pull-to-refresh list, with an optional filter pane and badges
 * for resumes already viewed or downloaded. A search from the action bar stores its keyword in
 * keyCodes, the map of request parameters. The first search asks client 2 for filter data. Every
 * search then fetches page 0 through client 0, and further pages come through client 1, with
 * curPage and isLoadMore shared across these steps. initUI must run before any response arrives,
 * because the callbacks use the list, the adapter and the no-network view it sets up. The activity
 * registers on EventBus in initUI and unregisters in onDestroy, so download events can update a
 * row's badge.
 */
package com.calrero.godten.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.SearchPeopleItemDownLoadEvent;
import com.calrero.godten.event.SearchPeopleItemViewEvent;
import com.calrero.godten.modle.CodesPo;
import com.calrero.godten.modle.FindresumeChooserPo;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.godten.request.result.FindResumeChooserResult;
import com.calrero.godten.request.result.SearchPeopleResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.SearchPeopleChooseLayout;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简历搜索结果列表
 */
public class SearchPeopleActivity extends BaseActivity implements
		NetNotView.GetDataListener, View.OnClickListener {
	Logger log = new Logger(SearchPeopleActivity.class.getName());
	/**
	 * View-state codes passed to setViewState and on to SearchPeopleChooseLayout. setViewState
	 * only changes list visibility for 1, 2 and 3. onBackPressed treats 4 and 5 as the states to
	 * step back out of.
	 */
	private static final int VIEW_NORMAL = 1;
	public static final int VIEW_SEARCH_CHOOSE_LIST = 4;
	public static final int VIEW_SEARCH_CHOOSE_LIST_MORE = 5;
	private static final int VIEW_SEARCH_LIST = 2;
	public static final int VIEW_SEARCH_LIST_AND_CHOOSE = 3;
	/**
	 * Holds the last value given to setViewState, and onBackPressed reads it.
	 */
	private int currentViewState;
	private NetNotView notnet;
	// 数据
	private final List<FindresumePo> mDataList = new ArrayList<FindresumePo>();
	// 是否翻页中
	private boolean isLoadMore = false;
	private final int mCurrentChooseIndex = -1;

	// 搜索列表
	private PullToRefreshListView mListView;

	/**
	 * Binds the FindresumePo rows on screen, while mDataList keeps the same results for size
	 * checks.
	 */
	private QuickAdapter<FindresumePo> listAdapter;
	
	private QuickAdapter<CodesPo> leftAdapter;
	/**
	 * Assigned in initUI before setListListener, because the scroll listener's constructor takes
	 * this reference.
	 */
	ImageLoader imageLoader;
	//搜索下级筛选条件
	private SearchPeopleChooseLayout mSearchPeopleChooseLayout;
	//搜索条件
	HashMap<String, String> keyCodes = new HashMap<String, String>();
	//搜索关键字
	private String mSearchText;
	//筛选自定义对象
	private FindresumeChooserPo mFindresumeChooserPo;
	//页码
	private int curPage = 0;

	public SearchPeopleActivity() {
		super();
	}

	@Override
	protected void onResume() {
		// On each resume this re-applies the search action bar, and once a search has run it
		// writes the last keyword back into the bar's text field.
		super.onResume();
		Global.setSearchActionBar(this, getSupportActionBar(), this);
		if (!StringUtils.isBlank(mSearchText)) {
			EditText search = (EditText) getSupportActionBar().getCustomView()
					.findViewById(R.id.actionbar_middle_search);
			search.setText(mSearchText);
		}

	}

	@Override
	public void onDestroy() {
		// Pairs with the register call at the end of initUI.
		super.onDestroy();
		// 取消eventBus的注册
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Created with the activity, so the 200 ms delayed pull loads below run on its thread.
	 */
	Handler handler = new Handler();

	/**
	 * 下载事件订阅
	 */
	public void onEventMainThread(SearchPeopleItemDownLoadEvent event) {
		if (event == null) {
			return;
		}
		// Checks every adapter item, since more than one row may carry the same id. It redraws
		// only when a badge actually changes from not downloaded to downloaded.
		String id = event.getResEncodeId();
		if (listAdapter != null) {
			int size = listAdapter.getCount();
			for (int i = 0; i < size; i++) {
				FindresumePo po = listAdapter.getItem(i);
				if (po.getResEncodeId().equals(id)) {
					if (!po.isDownload()) {
						po.setDownload(true);
						listAdapter.notifyDataSetChanged();
					}
				}
			}

		}
	}

	/**
	 * 封装数据列表的adapter
	 */
	private QuickAdapter<FindresumePo> initListAdapter() {
		// Starts with no data, and rows arrive later through addAll in showDataList and
		// showDataListMore.
		listAdapter = new QuickAdapter<FindresumePo>(this,
				R.layout.searchpeople_list_item, null) {

			@Override
			protected void convert(BaseAdapterHelper helper, FindresumePo item) {
				ImageUtils.loadPhoto(context, item.getPhoto(), (ImageView) helper.getView(R.id.search_list_item_icon), R.drawable.iv_icon_small);
				helper.setText(R.id.search_list_item_ejobtitle, item.getJobTitle());
				helper.setText(R.id.search_list_item_ecompName, item.getCompany());
				// Joins three fields with " | ", so a row could read, for example, "Area | Degree
				// | 30".
				helper.setText(R.id.search_list_item_subTitle, item.getDqName()+" | "+item.getEduLevel()+ " | "+ item.getAge());
				helper.setText(R.id.search_list_item_date, item.getLastLoginTime());
				ImageView flag = (ImageView) helper.getView(R.id.search_list_item_flag);
				// The download badge takes priority, so a resume that was both viewed and
				// downloaded shows only the download icon.
				if(item.isDownload()){
					flag.setVisibility(View.VISIBLE);
					flag.setImageResource(R.drawable.item_download);
				}else if(item.isView()){
					flag.setVisibility(View.VISIBLE);
					flag.setImageResource(R.drawable.item_read);
				}else{
					flag.setVisibility(View.GONE);
				}
			}
		};

		return listAdapter;
	}

	@Override
	public void initData() {
	}

	/**
	 * 列表的监听设置,列表点击、按钮功能点击、筛选条件回调、下拉刷新监听、上拉加载监听
	 */
	private void setListListener() {

		// 按钮功能点击
		aq.id(R.id.search_people_background_layout).clicked(this);

		// The filter pane edits keyCodes directly, and loadServer reruns the search with the
		// stored keyword plus every key currently in the map.
		mSearchPeopleChooseLayout
				.setChooseListener(new SearchPeopleChooseLayout.SearchChooseListener() {
					
					@Override
					public void updateKeyWord(String key, String value) {
						keyCodes.put(key, value);
						
					}
					
					@Override
					public void removeKeyWord(String key) {
						keyCodes.remove(key);
						
					}
					
					@Override
					public void loadServer() {
						loadServerData();
					}
				});
		// 下拉刷新监听
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (GlobalContants.UMENG_RELEASE == true) {
									MobclickAgent.onEvent(SearchPeopleActivity.this,
											"searchpeople_list_down",
											getResources()
													.getString(
															R.string.lookpeople_list_down));
								}
								// A refresh always restarts from page 0 through client 0, which
								// replaces the whole list.
								getFromServer(true);
							}
						}, 200);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉加载
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Loading more makes no sense with no first page, and returning
								// here leaves the list in its refreshing state.
								if(mDataList.size()==0){
									return;
								}
								if (GlobalContants.UMENG_RELEASE == true) {
									MobclickAgent.onEvent(SearchPeopleActivity.this,
											"searchpeople_list_up",
											getResources().getString(
													R.string.lookpeople_list_up));
								}

								// Requests curPage + 1 through client 1, whose results are
								// appended.
								getFromServer(false);
							}
						}, 200);

					}

				});
		// 这里设置了 滑动时不加载图片
		mListView.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				isLoadMore, isLoadMore) {

			// Takes over pausing from PauseOnScrollListener: image loading pauses during touch
			// scrolling and flinging and resumes when the list goes idle.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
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
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 接近列表底部时自动触发加载更多
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 6
						&& !isLoadMore && mDataList != null
						&& mDataList.size() > 10) {
					mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					isLoadMore = true;
					mListView.setRefreshing(false);
				}
			}
		});
		// 列表点击
		mListView.getRefreshableView()
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position counts header views, so with one header a click at position
						// 3 maps to adapter item 2.
						int headcount = mListView
								.getRefreshableView().getHeaderViewsCount();
						FindresumePo po = listAdapter.getItem(position
								- headcount);
						ResumeDetailActivity.goToResumeDetail(
								SearchPeopleActivity.this, po.getResEncodeId());
						// Only the first open of a resume posts the view event and sets the badge,
						// and later clicks just open the detail screen.
						if (!po.isView()) {
							// 发送eventBus事件 更新UI,更新缓存
							SearchPeopleItemViewEvent event = DaggerBaseEventInter
									.create()
									.makeSearchPeopleItemViewEvent();
							event.setResEncodeId(po.getResEncodeId());
							EventBus.getDefault().post(event);
							po.setView(true);
							listAdapter.notifyDataSetChanged();
						}
					}

				});

	}

	/*
	 * 网络请求获取数据
	 */
	private void getFromServer(boolean refresh) {
		// Client 0 handles page 0, and client 1 handles the next page. The pre-increment means a
		// curPage of 2 requests page 3, and client 1's error handler steps it back to 2.
		if (refresh) {
			curPage = 0;
			HttpRequestAPIUtil.requestGetsoResumeResult(
					getClient(0), keyCodes,
					curPage,true);
		} else {
			HttpRequestAPIUtil.requestGetsoResumeResult(
					getClient(1), keyCodes,
					++curPage,true);
		}
	}
	
	private void getChoosedFromServer() {
		curPage = 0;
			HttpRequestAPIUtil.requestGetsoResumeResult(
					getClient(0), keyCodes,
					curPage,true);
	}
	/*
	 * 第一次网络请求获取数据
	 */
	private void loadServerData(String text) {
		// Saves the keyword for onResume, onGetData and the filter pane's reload, and sends it as
		// the "keyWords" parameter.
		CommonUtil.hideKeyBoard(this);
		mSearchText = text;
		keyCodes.put("keyWords", text);
		godtenDialogShowOrCancle(true);
		// Filter data is fetched only while none is stored. Client 2's callbacks then call
		// getFromServer(true), so every path ends in client 0, which closes the progress dialog.
		if (mFindresumeChooserPo == null) {
			HttpRequestAPIUtil.requestGetSoChooserResult(
					getClient(2), true);
		} else {
			getFromServer(true);
		}
		
	}
	private void loadServerData() {
		loadServerData(mSearchText);
	}
	
	/**
	 * Runs before showDataList in client 0's response. It makes the list visible again after an
	 * earlier empty result hid it, and shows the filter pane only when filter data exists.
	 */
	private void showChooseData() {
		if(mFindresumeChooserPo != null){
			setViewState(VIEW_SEARCH_LIST_AND_CHOOSE);
			mSearchPeopleChooseLayout.showChooseData(mFindresumeChooserPo);
		}else{
			setViewState(VIEW_SEARCH_LIST);
		}
	}

	/*
	 * 显示列表数据
	 */
	private void showDataList(SearchPeopleResult result) {

		// A first-page result replaces everything listed before, both in mDataList and in the
		// adapter.
		mDataList.clear();
		aq.id(R.id.nodata_rel).visibility(View.GONE);
		if (result != null && result.getSearchPoList() != null) {
			mDataList.addAll(result.getSearchPoList());
			listAdapter.clear();
			listAdapter.addAll(mDataList);
		}
		// 结束请求
		isLoadMore = false;
		mListView.onRefreshComplete();
		// An empty or missing page blocks auto-load and pull-up until the next refresh resets
		// isLoadMore.
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			// 如果拿到空数据的情况 禁止上拉加载
			isLoadMore = true;
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			notnet.show();

		} else {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);

		}
		// With nothing to list, the no-network view shown just above is cancelled again. The list
		// is hidden and disabled, and the no-data layout takes its place.
		if (mDataList.size() == 0) {
			notnet.cancel();
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
			mListView.setVisibility(View.GONE);
			Global.showNoDataLayout(aq, ResUtil.s(this, R.string.search_people),
					R.drawable.icon_companyorder_noorder, false, null);

		}
	}

	/*
	 * 显示加载更多的列表数据
	 */
	private void showDataListMore(SearchPeopleResult result) {
		/*
		 * 本次有返回数据时追加列表数据,否则仅仅刷新列表
		 */
		if (result != null && result.getSearchPoList() != null) {
			// Non-empty pages are appended to both mDataList and the adapter. An empty page only
			// redraws the list.
			if (result.getSearchPoList().size() > 0) {
				mDataList.addAll(result.getSearchPoList());
				listAdapter.addAll(result.getSearchPoList());
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}

		// 结束请求
		isLoadMore = false;
		mListView.onRefreshComplete();
		// 重新设定无更多数据的情况
		if (result == null || result.getSearchPoList() == null
				|| result.getSearchPoList().size() == 0) {
			// 如果拿到空数据的情况 禁止上拉加载
			isLoadMore = true;
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * Retry from the no-network view reruns the last search with the stored keyword.
	 */
	@Override
	public void onGetData() {
		// 网络无反应时点击了获取数据
		loadServerData(mSearchText);
	}

	/**
	 * 设置当前view状态
	 */
	private void setViewState(int state) {
		// Only the list's own visibility changes here, and the filter pane decides what to show
		// for each state.
		currentViewState = state;
		switch (state) {
		case VIEW_NORMAL:
			mListView.setVisibility(View.INVISIBLE);
			break;
		case VIEW_SEARCH_LIST:
			mListView.setVisibility(View.VISIBLE);
			break;
		case VIEW_SEARCH_LIST_AND_CHOOSE:
			mListView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		mSearchPeopleChooseLayout.setViewVisibilityState(state);
	}

	@Override
	public void onBackPressed() {
		// From the filter-list states, back returns to the result list instead of leaving, and
		// shows the filter pane if filter data exists.
		if (currentViewState == VIEW_SEARCH_CHOOSE_LIST
				|| currentViewState == VIEW_SEARCH_CHOOSE_LIST_MORE) {
			if (mFindresumeChooserPo == null) {
				setViewState(VIEW_SEARCH_LIST);
			} else {
				setViewState(VIEW_SEARCH_LIST_AND_CHOOSE);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Opening the filter only works once filter data has been stored. Without it, the view
		// falls back to the plain list.
		case R.id.search_people_background_layout: {
			// 条件过滤图标点击
			if (mFindresumeChooserPo == null) {
				setViewState(VIEW_SEARCH_LIST);
			}else{
				setViewState(VIEW_SEARCH_LIST_AND_CHOOSE);
				mSearchPeopleChooseLayout.iniChooseViews();
			}
		}
			break;
		case R.id.actionbar_title_right:{
			//搜索事件
			String text = (String) v.getTag();
			if (GlobalContants.UMENG_RELEASE == true) {
				MobclickAgent.onEvent(SearchPeopleActivity.this,
						"searchpeople_search",
						getResources().getString(R.string.umeng_searchpeople_search) );
			}
			loadServerData(text);
		}
		default:
			break;
		}

	}

	@Override
	public void setClient() {
		// 基础的HTTP
		getClient(0).init(new HttpCallback<SearchPeopleResult>() {
			// 获取搜索列表数据
			@Override
			public void onResponse(SearchPeopleResult result, int statuscode,
					HttpClientParam... clientparams) {
				// The dialog closes before handlerReqFilter, so a response it filters out still
				// clears the progress dialog.
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				log.d(result + "");
				notnet.cancel();
				showChooseData();
				showDataList(result);
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... clientparams) {
				log.d(error + "");
				godtenDialogShowOrCancle(false);
				// With nothing listed, a failure shows the retry view. With rows already shown,
				// they stay and only a toast appears.
				if (mDataList.size() == 0) {
					// 无网络请求加载的显示
					notnet.show();
					aq.id(R.id.nodata_rel).visibility(View.GONE);
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
							: error.getMessage());
				} else {
					notnet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
							: error.getMessage());
				}
				mListView.onRefreshComplete();
			}
		}, SearchPeopleResult.class);
		getClient(1).init(new HttpCallback<SearchPeopleResult>() {
			// 获取列表上拉加载更多数据
			@Override
			public void onResponse(SearchPeopleResult result, int statuscode,
					HttpClientParam... clientparams) {
				// Client 1 never shows or closes the progress dialog, because loading more shows
				// only the list's own refresh indicator.
				if (handlerReqFilter(result)) {
					return;
				}
				if (result != null) {
					showDataListMore(result);
				} else {
					mListView.onRefreshComplete();
					if (result == null) {
						showNoRepeatToast("请求异常,请重试！");
					} else {
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
								: result.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... clientparams) {
				// The failed page is asked for again by the next pull-up or scroll.
				curPage--;
				// Clearing isLoadMore and restoring both modes lets the next pull-up or scroll ask
				// for the same page again.
				isLoadMore = false;
				mListView.onRefreshComplete();
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, SearchPeopleResult.class);
		// 获取筛选条件
		getClient(2).init(new HttpCallback<FindResumeChooserResult>() {
			@Override
			public void onResponse(FindResumeChooserResult result, int statuscode,
					HttpClientParam... clientparams) {
				if (handlerReqFilter(result)) {
					return;
				}
				// A missing result leaves mFindresumeChooserPo null, so the next search asks for
				// filter data again.
				if (result != null) {
					mFindresumeChooserPo = result.getData();
				} 
				getFromServer(true);
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... clientparams) {
				// When the filter request fails, the search still loads through client 0 without
				// the filter pane, as when no filter data arrived.
				getFromServer(true);
			}
		}, FindResumeChooserResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_searchpeople_main;
	}

	/*
	 * 界面逻辑初始化
	 */
	@Override
	public void initUI() {
		// Order matters here. The adapter and imageLoader must exist before setListListener, and
		// the choose layout must exist before both setListListener and setViewState, which use it.
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		// 搜索列表
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.search_people_list);
		mListView.setAdapter(initListAdapter());
		imageLoader = ImageLoader.getInstance();
		mSearchPeopleChooseLayout = new SearchPeopleChooseLayout(view, this);
		setListListener();
		setViewState(VIEW_NORMAL);
		EventBus.getDefault().register(this);
	}

}
