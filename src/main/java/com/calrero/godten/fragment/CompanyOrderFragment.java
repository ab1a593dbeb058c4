/*
 * Shows company orders in a pull-to-refresh list, with an optional ad banner as the list header.
 * initData shows the cached first page at once, then asks the server for a fresh first page
 * through the ORDERDOWN callback, and showData replaces the list with the result. Pulling up, or
 * scrolling near the end, asks for the orders after the last loaded ceId through the ORDERUP
 * callback, and showDataUp appends them. A SearchEvent only sets a flag, and the reload it calls
 * for runs in onResume. orderlist is shared by the list adapter, the paging requests and item
 * clicks, so every update to it is followed by notifyDataSetChanged.
 */
package com.calrero.godten.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.activity.CompanyOrderDetailActivity;
import com.calrero.godten.activity.IndustryChooseActivity;
import com.calrero.godten.activity.OrderSearchActivity;
import com.calrero.godten.adapter.CompanyOrderAdAdapter;
import com.calrero.godten.adapter.CompanyOrderListAdapter;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.event.SearchEvent;
import com.calrero.godten.modle.AdBannerPo;
import com.calrero.godten.modle.OrderCompPo;
import com.calrero.godten.modle.cache.CacheUtil;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.OrderCompanyResultDown;
import com.calrero.godten.request.result.OrderCompanyResultUp;
import com.calrero.godten.util.HttpCodeEmun;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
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

public class CompanyOrderFragment extends BaseFragment implements View.OnClickListener,  NetNotView.GetDataListener {

	/**
	 * setClient registers the first-page and next-page HTTP callbacks under these keys, and
	 * getClient looks them up with the same keys when requests are sent.
	 */
	private static final String ORDERDOWN = "corderdown";
	private static final String ORDERUP = "corderup";
	
	/**
	 * Holds the ceId of the first order on display, or 0 if that entry is null. It is static and
	 * reached through synchronized accessors, and it is updated after each non-empty first page,
	 * and after failures that leave orders on screen.
	 */
	private static int startCeId = 0;
	
	Logger log = new Logger(CompanyOrderFragment.class.getName());

	private PullToRefreshListView mListView;

	OrderCompanyResultDown result;

	private NetNotView notnet;

	private final List<OrderCompPo> orderlist = new ArrayList<OrderCompPo>();
	private ViewPager viewPager;
	/**
	 * Holds one ImageView per banner entry, rebuilt on each setAdViewpage call; the dot count
	 * follows its size.
	 */
	private final ArrayList<ImageView> imageViews = new ArrayList<ImageView>();// 滑动的图片集合
	LinearLayout indicator;// 底部导航条
	private final List<View> dots = new ArrayList<View>();
	private int oldPosition = 0;
	private int currentItem = 0;
	ImageLoader imageLoader;// 图片缓存器

	int pagesize = 20;

	/**
	 * Blocks the scroll-triggered auto load. It is true while a next-page request is pending, and
	 * also after a page comes back empty, so onScroll does not fire again until a first-page load
	 * sets it back to false.
	 */
	private boolean isLoadMore = false;
	private boolean isSearch = false;
	/**
	 * Set by onEventMainThread and cleared in onResume, where each one that is set causes one
	 * refsh.
	 */
	private boolean iszn = false;
	
	private CompanyOrderAdAdapter adAdapter;
	private CompanyOrderListAdapter listAdapter;
	
	final Handler handler = new Handler();
	
	public static synchronized int getStartCeid() {
		return startCeId;
	}

	public static synchronized void setStartCeid(int startCeid) {
		CompanyOrderFragment.startCeId = startCeid;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Type 1 sets iszn and any other type sets isSearch; a null event changes nothing. No reload
	 * runs here: onResume does it when this fragment is shown again.
	 */
	public void onEventMainThread(SearchEvent event){
		if(event!=null){
			if(event.type==1){
				iszn = true;
			}else{
				isSearch = true;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// If both flags are set, refsh runs twice, once for each.
		if(isSearch){
			isSearch = false;
			refsh();
		}
		if(iszn){
			iszn = false;
			refsh();
		}
	}
	
	/**
	 * Hides the no-data layout and scrolls back to the top before reloading, so the new first page
	 * is shown from its start.
	 */
	public void refsh(){
		aq.id(R.id.nodata_rel).gone();
		mListView.getRefreshableView().smoothScrollToPosition(0);
		initData();
	}
	/**
	 * Sets up the list, adapter and listeners, and registers with the EventBus; the unregister
	 * call in onDestroy matches this one. setAdViewpage(null) only removes any existing header and
	 * returns, so no banner shows until a first page brings banner data.
	 */
	@Override
	public void initUI() {
		imageLoader = ImageLoader.getInstance();
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.companyorder_list);
		
		Global.setLoadingLayout(mListView, ResUtil.s(activity, R.string.fra_comporder_refreshmsg_t));

		mListView.setRefreshingLabel(ResUtil.s(activity, R.string.fra_comporder_refreshmsg_t));
	    listAdapter = new CompanyOrderListAdapter(context, orderlist);
		mListView.setAdapter(listAdapter);

		setAdViewpage(null);
		setListListener();

		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		EventBus.getDefault().register(this);
	}

	/**
	 * Registers three callbacks: first page (ORDERDOWN), next page (ORDERUP) and marking an order
	 * as read (key 2).
	 */
	@Override
	public void setClient() {

		initClient(ORDERDOWN, new HttpCallback<OrderCompanyResultDown>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... extparams) {
				log.d(error + "");
				godtenDialogShowOrCancle(false);
				// With nothing on screen, a failed first page shows the no-network view. Otherwise
				// the current orders stay and only a toast appears.
				if (orderlist.size() == 0) {
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！":error.getMessage());
				} else {
					setStartCeid(orderlist.get(0) != null ? orderlist.get(0).getCeId() : 0);
					notnet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！":error.getMessage());
				}
				mListView.onRefreshComplete();
			}

			@Override
			public void onResponse(OrderCompanyResultDown response, int statuCode,
					HttpClientParam... extparams) {
				godtenDialogShowOrCancle(false);
				log.d(response + "");
				// When handlerReqFilter returns true, the rest of the handling is skipped.
				if (handlerReqFilter(response)) {
					return;
				}
				if (isSucces(response)) {
					notnet.cancel();
					showData(response);
				}else if(isError(response)&&HttpCodeEmun.getCodeEmun(response.getCode())==HttpCodeEmun.COMPORDER_ERROR_REFRESH_SCORE0){
					notnet.cancel();
					Global.showNoDataLayout(aq, ResUtil.s(activity, R.string.fra_comporder_nosorce_t), R.drawable.icon_companyorder_noscore, false, null);
					aq.id(R.id.companyorder_list).gone();
				}else if(isError(response)&&HttpCodeEmun.getCodeEmun(response.getCode())==HttpCodeEmun.COMPORDER_ERROR_REFRESH_NOZN){
					notnet.cancel();
					Global.showNoSetZnLayout(aq,StringUtils.isBlank(response.getError()) ? ResUtil.s(activity, R.string.fra_comporder_nozn):response.getError(),true,new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
						    IntentUtil.openActivityAnim(activity);
							activity.startActivity(new Intent(activity, IndustryChooseActivity.class).putExtra("source", "source_companyorder"));
						}
					},true);
					aq.id(R.id.companyorder_list).gone();
				}else {
					// For any other failure, orders already shown are kept and refreshing stops;
					// with an empty list the no-network view is shown instead. Both branches
					// handle a null response with the fixed message.
					if (orderlist.size() > 0) {
						notnet.cancel();
						mListView.onRefreshComplete();
						if(response==null){
							showNoRepeatToast("请求异常,请重试！");
						}else{
							showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！":response.getError());
						}
						setStartCeid(orderlist.get(0) != null ? orderlist.get(0).getCeId() : 0);
					} else {
						notnet.show();
						if(response==null){
							showNoRepeatToast("请求异常,请重试！");
						}else{
							showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！":response.getError());
						}
					}
				}

			}
		}, OrderCompanyResultDown.class);

		// Every failure path of the next-page request resets isLoadMore and restores BOTH mode so
		// the user can pull again. The NOZN code is the exception: it swaps the list for the
		// industry-choice layout.
		initClient(ORDERUP, new HttpCallback<OrderCompanyResultUp>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... extparams) {
				log.d(error.getMessage());
				isLoadMore = false;
				mListView.onRefreshComplete();
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！":error.getMessage());
			}

			@Override
			public void onResponse(OrderCompanyResultUp response, int statuCode,
					HttpClientParam... extparams) {
				log.d(response + "");
				if (handlerReqFilter(response)) {
					return;
				}

				if (isSucces(response)) {
					showDataUp(response);
				}else if (isError(response)) {
					if(HttpCodeEmun.getCodeEmun(response.getCode())==HttpCodeEmun.COMPORDER_ERROR_REFRESH_NOZN){
						notnet.cancel();
						Global.showNoSetZnLayout(aq,StringUtils.isBlank(response.getError()) ? ResUtil.s(activity, R.string.fra_comporder_nozn):response.getError(),true,new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
							    IntentUtil.openActivityAnim(activity);
								activity.startActivity(new Intent(activity, IndustryChooseActivity.class).putExtra("source", "source_companyorder"));
							}
						},true);
						aq.id(R.id.companyorder_list).gone();
					}else{
						isLoadMore = false;
						mListView.onRefreshComplete();
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
						showNoRepeatToast(StringUtils.isBlank(response.getError()) ? "请求异常,请重试！":response.getError());
					}
				}else{
					isLoadMore = false;
					mListView.onRefreshComplete();
					mListView.setMode(PullToRefreshBase.Mode.BOTH);
					showNoRepeatToast("请求异常,请重试！");
				}
			}
		}, OrderCompanyResultUp.class);

		// Answers the mark-as-read request sent from an item click. The response is only logged
		// and passed to handlerReqFilter, and nothing else is done with it.
		initClient(2, new HttpCallback<BaseResult>() {

			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... extparams) {
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！":error.getMessage());
			}

			@Override
			public void onResponse(BaseResult response, int statuCode,
					HttpClientParam... extparams) {
				log.d("BaseResult=" + response);
				if (handlerReqFilter(response)) {
					
				}
			}
		}, BaseResult.class);

	}

	@Override
	public int initResource() {
		return R.layout.fragment_companyorder_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadnodata:
			aq.id(R.id.nodata_rel).gone();
			initData();
			break;

		default:
			break;
		}
	}

	/**
	 * Clears the list and allows only pull-down until data arrives. Login status 0 and 2 each show
	 * an explanatory layout and send no request. Any other status shows the cached page "0", opens
	 * the loading dialog and requests the first page using the current filters held by
	 * OrderSearchActivity.
	 */
	@Override
	public void initData() {
		orderlist.clear();
		aq.id(R.id.companyorder_list).visible();
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		if (DataCache.getLoginStatus() == 0) {// 待审核
			Global.showNoDataLayout(aq,ResUtil.s(activity, R.string.fra_comporder_nousercheck_t), R.drawable.login_failure_noapproval, false,null);
			aq.id(R.id.companyorder_list).gone();
		}else if(DataCache.getLoginStatus() == 2){// 未知用户
			Global.showNoDataLayout(aq,ResUtil.s(activity, R.string.fra_comporder_nouser_t), R.drawable.withdrawal_company_icon, false,null);
			aq.id(R.id.companyorder_list).gone();
		} else {
			// The false/null form reads back the page that showData stores with the true form.
			result = CacheUtil.saveOrGetOrderCache("0", false, null);
			showDataDB(result);
			godtenDialogShowOrCancle(true);
			log.d(OrderSearchActivity.getIndustrycode()+"==="+OrderSearchActivity.getCitiescode()+"==="+OrderSearchActivity.getZncode()+"==="+OrderSearchActivity.getZwName());
			HttpRequestAPIUtil.requestOrderCompanyResultDown(OrderSearchActivity.getIndustrycode(), OrderSearchActivity.getCitiescode(), OrderSearchActivity.getZncode(), OrderSearchActivity.getZwName(), getClient(ORDERDOWN), true);
		}
	}

	@Override
	public void onGetData() {
		initData();
	}
	
	/**
	 * Replaces the list with a fresh first page and caches the response, even when it is null or
	 * empty. A non-empty page allows pulling both ways. An empty page sets isLoadMore and allows
	 * pull-down only. An empty list also disables pulling and shows the no-orders layout, with
	 * this fragment as its listener, so reloadnodata triggers initData.
	 */
	private void showData(OrderCompanyResultDown result) {
		int len = 0;
		orderlist.clear();
		CacheUtil.saveOrGetOrderCache("0", true, result);
		if (result != null && result.getData() != null) {
			if (result.getData().getCdkEJobDtoList() != null && result.getData().getCdkEJobDtoList().size() > 0) {
				// The banner is rebuilt only when the page has orders and at least one banner;
				// otherwise the previous header stays.
				if (result.getData().getAdBannerDtoList() != null && result.getData().getAdBannerDtoList().size() > 0) {
					setAdViewpage(result.getData().getAdBannerDtoList());
				}
				// A type-4 NewOrderEvent is posted only when the page contains orders.
				NewOrderEvent event = DaggerBaseEventInter.create().makeNewOrderEvent();
				event.setType(4);
				EventBus.getDefault().post(event);
				orderlist.addAll(result.getData().getCdkEJobDtoList());
				listAdapter.notifyDataSetChanged();
			}
		}
	      log.d(orderlist.size()+"=======size");
		isLoadMore = false;
		mListView.onRefreshComplete();
		if (result != null && result.getData() != null && result.getData().getCdkEJobDtoList() != null && result.getData().getCdkEJobDtoList().size() != 0) {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			isLoadMore = true;
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		if (orderlist.size() == 0) {
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
			aq.id(R.id.companyorder_list).gone();
			Global.showNoDataLayout(aq,ResUtil.s(activity, R.string.fra_comporder_noneworder_t), R.drawable.icon_companyorder_noorder, true,this);
		}else{
			setStartCeid(orderlist.get(0) != null ? orderlist.get(0).getCeId() : len);
		}
	}

	/**
	 * Appends a next page. An empty page sets isLoadMore and drops pull-up, which stops both the
	 * auto load and manual paging until a first-page load restores BOTH mode.
	 */
	private void showDataUp(OrderCompanyResultUp result) {
		if (result != null && result.getData() != null) {
			if(result.getData().size()>0){
				orderlist.addAll(result.getData());
			}
			listAdapter.notifyDataSetChanged();
		}
		isLoadMore = false;
		mListView.onRefreshComplete();
		if (result != null && result.getData() != null && result.getData().size() != 0) {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			isLoadMore = true;
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * Shows the cached first page without changing the refresh mode or isLoadMore, and writes the
	 * same result back to the cache. A null or empty cache leaves the list cleared.
	 */
	private void showDataDB(OrderCompanyResultDown result) {
		orderlist.clear();
		log.d("showDataDB="+result);
		if (result != null && result.getData() != null) {
			if (result.getData().getCdkEJobDtoList() != null && result.getData().getCdkEJobDtoList().size() > 0) {
				orderlist.addAll(result.getData().getCdkEJobDtoList());
				listAdapter.notifyDataSetChanged();
				CacheUtil.saveOrGetOrderCache("0", true, result);
			}
		}
	}
	
	/**
	 * Refresh sends the first-page request. Otherwise the next-page request uses the ceId of the
	 * last loaded order as its cursor, so the list must not be empty; onPullUpToRefresh checks
	 * this first.
	 */
	private void getFromServer(boolean isRefresh) {		
		if (isRefresh) {
			HttpRequestAPIUtil.requestOrderCompanyResultDown(OrderSearchActivity.getIndustrycode(), OrderSearchActivity.getCitiescode(), OrderSearchActivity.getZncode(), OrderSearchActivity.getZwName(), getClient(ORDERDOWN), true);
		} else {
			HttpRequestAPIUtil.requestOrderCompanyResultUp(orderlist.get(orderlist.size() - 1).getCeId(), OrderSearchActivity.getIndustrycode(), OrderSearchActivity.getCitiescode(), OrderSearchActivity.getZncode(), OrderSearchActivity.getZwName(), getClient(ORDERUP), false);
		}
	}

	// 设置上拉下拉事件
	private void setListListener() {
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				// Pull-down turns pull-up back on. The request runs 200 ms later on the fragment's
				// handler.
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
				handler.postDelayed(new Runnable() {
				     public void run() {
						MobclickAgent.onEvent(activity, "companyorder_list_down", activity.getResources().getString(R.string.companyorder_list_down));  
				    	 getFromServer(true);
				     }
				}, 200);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				handler.postDelayed(new Runnable() {
				     public void run() {
				    	 // The size check is needed because getFromServer(false) reads the last
				    	 // element of orderlist.
				    	 if(orderlist.size()!=0){
				    		 MobclickAgent.onEvent(activity, "companyorder_list_up", activity.getResources().getString(R.string.companyorder_list_up));  
				    		 getFromServer(false);
				    	 }
				     }
				}, 200);
			}
		});
		mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
			}
		});
		// isLoadMore is passed by value here, so later changes to it do not reach the superclass.
		// The override below pauses image loading during touch scrolling and flings, and resumes
		// it when scrolling stops.
		mListView.setOnScrollListener(new PauseOnScrollListener(imageLoader,isLoadMore, isLoadMore) {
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
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 滚动到底自动加载
				if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 6) && !isLoadMore && orderlist !=null && orderlist.size() > 10) {
					mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					isLoadMore = true;
					mListView.setRefreshing(false);
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Click positions count the header views, such as the banner, so they are shifted
				// back: with one header, position 3 maps to order 2. Clicks on headers give a
				// negative index and are ignored.
				int count = mListView.getRefreshableView().getHeaderViewsCount();
				int pos = position - count;
				log.d(count+"=="+pos);
				if (pos >= 0 && orderlist.size() > pos) {
					int ceid = orderlist.get(pos).getCeId();
					log.d(orderlist.get(pos)+"=="+orderlist.get(pos).isNew());
					// The order is marked read locally first so the list updates at once; then the
					// server is told through the key-2 callback, and the detail screen opens
					// either way.
					if(orderlist.get(pos).isNew()){
						orderlist.get(pos).setNew(false);
						listAdapter.notifyDataSetChanged();
						HttpRequestAPIUtil.requestNewCompOrderReadedResult(ceid, getClient(2));
						listAdapter.notifyDataSetChanged();
					}
					IntentUtil.openActivityAnim(activity);
					startActivity(new Intent(activity, CompanyOrderDetailActivity.class).putExtra("ceid", ceid));
				}
			}
		});

	}

	private FrameLayout headview;
	private int width, height;
	
	/**
	 * The old header is removed first, so repeated calls never stack banners, and a null or empty
	 * list leaves no banner at all. The header is inflated once and sized to the screen width by a
	 * quarter of it; for example, 1080 px wide gives 270 px tall.
	 */
	private void setAdViewpage(List<AdBannerPo> datas) {
		if (headview != null) {
			mListView.getRefreshableView().removeHeaderView(headview);
		}
		if (datas == null ||datas.size() == 0) {
			return;
		}
		if (headview == null) {
			headview = (FrameLayout) View.inflate(getActivity(),R.layout.companyorder_ad_viewpager, null);
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
			height = dm.heightPixels;
			ViewGroup.LayoutParams params = new AbsListView.LayoutParams(width,width/4);
			headview.setLayoutParams(params);
			
			viewPager = (ViewPager)headview.findViewById(R.id.companyorder_ad_pager);

		}
		// One ImageView per banner entry, all rebuilt on each call and handed with the data to a
		// new adapter.
		imageViews.clear();
		for (int i = 0; i < datas.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(width,width / 2));
			imageView.setBackgroundResource(R.drawable.bg_companyorder_ad);
			imageViews.add(imageView);
		}
		oldPosition = 0;
		adAdapter = new CompanyOrderAdAdapter(imageViews, getActivity(),
				datas);
		viewPager.setAdapter(adAdapter);
		// 显示图片下面那个小点
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Moves the focused dot from the old page to the new one. Indices are taken modulo the
			// number of images, and any exception thrown here is ignored.
			public void onPageSelected(final int position) {
				try {
					currentItem = position;
					dots.get(oldPosition % imageViews.size())
							.setBackgroundResource(
									R.drawable.knowledge_page_indicator_unfocused);
					dots.get(position % imageViews.size()).setBackgroundResource(
							R.drawable.knowledge_page_indicator_focused);

					oldPosition = position;
				} catch (Exception e) {
				}

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		initIndicator();
		mListView.getRefreshableView().addHeaderView(headview);
	}

	/**
	 * 设置轮播指示动画
	 * */
	public void initIndicator() {
		// Rebuilds the dot row with one dot per entry in imageViews, so it must run after
		// setAdViewpage has filled that list.
		indicator = (LinearLayout)headview.findViewById(R.id.companyorder_ad_indicator);
		if (dots.size() > 0) {
			dots.clear();
			indicator.removeAllViews();
		}
		for (int i = 0; i < imageViews.size(); i++) {
			View view = View.inflate(getActivity(), R.layout.viewpager_dot, null);
			dots.add(view.findViewById(R.id.v_dot));
			indicator.addView(view);
		}
		for (int i = imageViews.size(); i > imageViews.size(); i--) {
			dots.get(i - 1).setVisibility(View.GONE);
			dots.remove(i - 1);
		}
	}
}
