/*
 * Shows a paged, pull-to-refresh list of message sessions and reloads it from the server. initUI
 * builds the list and adapter over sessionList, wires the list listeners and registers for bus
 * events, and setClient binds two HTTP clients: client 0 for the first page and client 1 for later
 * pages. A first-page response replaces sessionList through showData and sets the page counter to
 * 1, while a later-page response appends through showDataUp and advances it. A type-0 MsgEvent
 * reloads after 300 ms, while a type-1 event defers the reload to the next onResume.
 */
package com.calrero.godten.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.activity.NewMessageDetailActivity;
import com.calrero.godten.adapter.MessageListAdapter;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.HasNewMsgEvent;
import com.calrero.godten.event.MsgEvent;
import com.calrero.godten.modle.SessionPo;
import com.calrero.godten.request.result.GetSessionResult;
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
import com.calrero.swift.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MessageFragment extends BaseFragment implements View.OnClickListener, NetNotView.GetDataListener {
	/**
	 * Set by a type-1 MsgEvent. onResume consumes it to schedule one reload.
	 */
	private boolean initflag = false;
	private PullToRefreshListView listView;
	ImageLoader imageLoader;
	MessageListAdapter mAdapter;
	Logger log = new Logger(MessageFragment.class.getSimpleName());
	LinearLayout indicator;
	/**
	 * Final list that is only cleared or appended in place, each change followed by an adapter
	 * notify.
	 */
	private final List<SessionPo> sessionList = new ArrayList<SessionPo>();
	private NetNotView notnet;

	int pagesize = 10;
	/**
	 * Page index that pull-up requests next. A refresh resets it to 0, a first-page load sets it
	 * to 1, and each appended page increments it.
	 */
	int currentpage = 0;

	public synchronized int getCurrentpage() {
		return currentpage;
	}

	public synchronized void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}

	GetSessionResult result;

	/**
	 * While true, onScroll starts no further pull-up load. It is cleared when a page arrives and
	 * set again when that page is empty, which stops paging.
	 */
	boolean isLoadMore;
	boolean load = false;
	/**
	 * Message code 100 runs initData on the looper of the thread that built the fragment. Both
	 * event-driven reload paths post it with a 300 ms delay.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				initData();
				break;
			}
		}
	};
	Handler handler = new Handler();

	/**
	 * Receives MsgEvent posts once initUI has registered the fragment. Null events and types other
	 * than 0 and 1 are ignored.
	 */
	public void onEventMainThread(MsgEvent event) {
		if (event != null) {
			if (event.getType() == 1) {
				initflag=true;
			} else if (event.getType() == 0) {
				Message message = mHandler.obtainMessage();
				message.what = 100;
				mHandler.sendMessageDelayed(message, 300);
			}
		}
	}
	
	/**
	 * Clears the unread count of the first session whose user id matches, then stops. Nothing
	 * happens when no session matches or the list is empty.
	 */
	public void handlerMsgCount(int chattorcId){
		if (sessionList != null && sessionList.size() > 0) {
			for (SessionPo po : sessionList) {
				if(chattorcId == po.getUsercId()){
					po.setUnReadCnt(0);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Pairs with the register in initUI, so bus events stop reaching this fragment once it is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before scheduling, so later resumes reload again only after another
		// type-1 event.
		if(initflag){
			initflag = false;
			Message message = mHandler.obtainMessage();
			message.what = 100;
			mHandler.sendMessageDelayed(message, 300);
		}
	}

	/**
	 * Full reload: empties and shows the list, allows only pulling from the top, shows the
	 * progress dialog and asks client 0 for page 0. That client's callback hides the dialog and
	 * calls showData.
	 */
	@Override
	public void initData() {
		log.d("initData");
		sessionList.clear();
		mAdapter.notifyDataSetChanged();
		aq.id(R.id.companyorder_list).visible();
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetSessionResult(0,getClient(0),false);
	}

	/**
	 * Replaces the list with the first page and sets the next page to 1. A non-empty page allows
	 * pulling from both ends. An empty or missing list sets isLoadMore so scrolling won't page,
	 * and if sessionList ends up empty, the list is hidden and the no-data layout shown with this
	 * fragment as its click listener.
	 */
	private void showData(GetSessionResult result) {
		setCurrentpage(1);
		sessionList.clear();
		if (result != null) {
			if (result.getData() != null) {
				if (result.getData().getMsgList() != null && result.getData().getMsgList().size() > 0) {
					sessionList.addAll(result.getData().getMsgList());
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		log.d(sessionList.size() + "=======size");
		isLoadMore = false;
		listView.onRefreshComplete();
		if (result == null || result.getData() == null || (result.getData().getMsgList() == null || result.getData().getMsgList().size() == 0)) {
			isLoadMore = true;
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		// Returns to the top after the contents were replaced.
		listView.getRefreshableView().setSelection(0);
		if (sessionList.size() == 0) {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			aq.id(R.id.companyorder_list).gone();
			Global.showNoDataLayout(aq, ResUtil.s(activity,R.string.fra_comporder_nonewmsg_t), R.drawable.icon_companyorder_noorder, true, this);
		}
	}

	/**
	 * Appends a later page and advances the counter even when the page is empty. For example,
	 * after the first load the counter is 1, a pull-up asks for page 1 and this sets it to 2. Mode
	 * drops back to top-only until the scroll trigger or a pull-down enables bottom pulling again.
	 */
	private void showDataUp(GetSessionResult result) {
		setCurrentpage(getCurrentpage() + 1);
		if (result != null) {
			if (result.getData() != null) {
				if (result.getData().getMsgList() != null && result.getData().getMsgList().size() > 0) {
					sessionList.addAll(result.getData().getMsgList());
				}
				mAdapter.notifyDataSetChanged();
			}
		}
		isLoadMore = false;
		listView.onRefreshComplete();
		if (result == null || result.getData() == null || (result.getData().getMsgList() == null || result.getData().getMsgList().size() == 0)) {
			isLoadMore = true;
		}
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * A refresh resets the counter and asks client 0 for page 0, handled by showData. Otherwise
	 * client 1 asks for the current page, handled by showDataUp.
	 */
	private void getFromServer(boolean isRefresh) {
		if (isRefresh) {
			setCurrentpage(0);
			HttpRequestAPIUtil.requestGetSessionResult(0, getClient(0), true);
		} else {
			HttpRequestAPIUtil.requestGetSessionResult(getCurrentpage(), getClient(1), false);
		}
	}

	private void setListListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				// Both pull handlers defer the request by 200 ms on the handler field. The
				// analytics event is only sent when the release flag is on.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (GlobalContants.UMENG_RELEASE) {
							MobclickAgent.onEvent(activity, "message_list_down",activity.getResources().getString(R.string.message_list_down));
						}
						getFromServer(true);
					}
				}, 200);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				handler.postDelayed(new Runnable() {
					public void run() {
						// Pull-up requests the next page only when something is already listed.
						if (sessionList.size() != 0) {
							if (GlobalContants.UMENG_RELEASE) {
								MobclickAgent.onEvent(activity, "message_list_up",activity.getResources().getString(R.string.message_list_up));
							}
							getFromServer(false);
						}
					}
				}, 200);
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			public void onLastItemVisible() {
			}
		});
		// Pauses image loading while the user touches or flings the list and resumes it once
		// scrolling is idle.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, isLoadMore, isLoadMore) {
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
			};

			// Triggers the next page when the last visible row is within 6 of the end. For
			// example, rows 0 to 9 visible out of 15 give 10 >= 9. isLoadMore is set before the
			// refresh starts, so repeated scroll callbacks start only one load, and the mode is
			// switched to pull-from-end first.
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 6) {
					if (!isLoadMore) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						isLoadMore = true;
						listView.setRefreshing(false);
					}
				}
			};
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions count header rows, so the header count is subtracted before
				// indexing sessionList. Clicks on headers or past the end are ignored.
				int headcount = listView.getRefreshableView().getHeaderViewsCount();
				int listPos = position - headcount;
				log.d(headcount + "==" + listPos);
				if (listPos >= 0 && sessionList.size() > listPos) {
					SessionPo po = sessionList.get(listPos);
					if (po == null) {
						return;
					}
					
					if (GlobalContants.UMENG_RELEASE) {
						MobclickAgent.onEvent(activity, "message_user",activity.getResources().getString(R.string.message_user));
					}
					int userid = po.getUsercId();
					String username = po.getUserName();
					BasicNameValuePair[] data = {new BasicNameValuePair("userchId", String.valueOf(userid)), new BasicNameValuePair("userchname", username)};
					// Marks the session read locally, refreshes the rows, then opens the detail
					// screen with the user id and name as name-value pairs.
					if(po.getUnReadCnt() != 0){
						po.setUnReadCnt(0);
					}
					mAdapter.notifyDataSetChanged();
					IntentUtil.startActivity(activity, NewMessageDetailActivity.class, data);
				}

			}
		});
	}

	/**
	 * Reload button of the no-data layout that showData registers this fragment for: hides that
	 * layout and reloads.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.reloadnodata) {
			aq.id(R.id.nodata_rel).gone();
			initData();
		}

	}

	/**
	 * Retry callback of the no-network view wired in initUI.
	 */
	public void onGetData() {
		initData();
	}

	/**
	 * Binds callbacks to the two HTTP clients, both parsing GetSessionResult. Each callback hides
	 * the progress dialog first.
	 */
	@Override
	public void setClient() {
		// Client 0 serves full reloads. Success posts whether unread messages exist, hides the
		// no-network view and replaces the list. The score error code shows its own empty layout.
		// Other failures show the server error, or a built-in message when it is blank, and show
		// the no-network view only if nothing is listed yet.
		getClient(0).init(new HttpCallback<GetSessionResult>() {
			@Override
			public void onResponse(GetSessionResult response, int headCode, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				log.d(response + "");
				// Responses that handlerReqFilter returns true for get no further handling here.
				if(!handlerReqFilter(response)){
					if(isSucces(response)){
						if(response.getData()!=null){
							HasNewMsgEvent event = DaggerBaseEventInter.create().makeHasNewMsgEvent();
							event.setNew(response.getData().isHasUnreadMsg());
							EventBus.getDefault().post(event);
						}
						notnet.cancel();
						showData(response);
					}else if(isError(response) && HttpCodeEmun.getCodeEmun(response.getCode()) == HttpCodeEmun.COMPORDER_ERROR_REFRESH_SCORE0){
							notnet.cancel();
							Global.showNoDataLayout(aq, ResUtil.s(activity,R.string.fra_comporder_nosorce_t), R.drawable.icon_companyorder_noscore, false, null);
							aq.id(R.id.companyorder_list).gone();
					}else{
						if(sessionList.size() > 0){
							notnet.cancel();
							listView.onRefreshComplete();
							ToastUtils.show(activity, StringUtils.isBlank(response.getError())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":response.getError());
						}else{
							notnet.show();
							if(response == null){
								showNoRepeatToast("\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01");
							}else{
								showNoRepeatToast(StringUtils.isBlank(response.getError())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":response.getError());
							}
						}
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d(error + "");
				godtenDialogShowOrCancle(false);
				// With nothing listed, the no-network view covers the empty list. Otherwise the
				// current rows stay and only a toast appears.
				if (sessionList.size() == 0) {
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":error.getMessage());
				} else {
					notnet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":error.getMessage());
				}
				listView.onRefreshComplete();
			}
		}, GetSessionResult.class);

		// Client 1 serves next-page loads. A failure keeps the current rows, stops the indicator
		// and allows pulling from both ends again so the user can retry.
		getClient(1).init(new HttpCallback<GetSessionResult>() {
			@Override
			public void onResponse(GetSessionResult response, int headCode, HttpClientParam... params) {
				log.d("" + response);
				godtenDialogShowOrCancle(false);
				if(!handlerReqFilter(response)){
					if(isSucces(response)){
						showDataUp(response);
					}else{
						listView.onRefreshComplete();
						listView.setMode(PullToRefreshBase.Mode.BOTH);	
						if(response != null){
							showNoRepeatToast(StringUtils.isBlank(response.getError())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":response.getError());
						}else{
							showNoRepeatToast("\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01");
						}
					}
				}
				
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				log.d(error.getMessage());
				godtenDialogShowOrCancle(false);
				listView.onRefreshComplete();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage())?"\u8bf7\u6c42\u5f02\u5e38,\u8bf7\u91cd\u8bd5\uff01":error.getMessage());
			}
		}, GetSessionResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.fragment_companyorder_main;
	}

	/**
	 * Order matters: the adapter is built over sessionList and the listeners are set before the
	 * adapter is attached. Registering with the bus comes last, so events that touch listView,
	 * mAdapter or notnet arrive only after those exist.
	 */
	@Override
	public void initUI() {
		imageLoader = ImageLoader.getInstance();
		listView = (PullToRefreshListView) view.findViewById(R.id.companyorder_list);
		mAdapter = new MessageListAdapter(activity, sessionList);
		log.d("initui");
		setListListener();
		listView.setAdapter(mAdapter);
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		EventBus.getDefault().register(this);
	}
}
