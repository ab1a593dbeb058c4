/*
 * Shows the user's orders as a vertical, pull-to-refresh pager with one MyOrderDetailFragment per
 * order. initData shows a notice when the login status is 0 or 2; for any other status it calls
 * getFromServer, which posts a NewOrderEvent and sends the request on client 0. The callback
 * registered in setClient clears the shared state on success and, 500 ms later, passes the result
 * through mHandler (what 101) to showData, which rebuilds the pager. Pull-to-refresh and
 * MyNewOrderEvent both queue what 100, which requests again. initUI must run before any response
 * arrives, because the callbacks use pager and notnet.
 */
package com.calrero.godten.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MyNewOrderEvent;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.modle.OrderSelfPo;
import com.calrero.godten.request.result.OrderMyResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.DirectionalViewPager;
import com.calrero.godten.widget.FixedSpeedScroller;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.PullToRefreshViewPager;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements NetNotView.GetDataListener ,PullToRefreshBase.OnRefreshListener<DirectionalViewPager>{
	//for viewpage
	  private FixedSpeedScroller mScroller;
	  /**
	   * Static, so every instance shares it. It holds the orders last shown, and on a failed
	   * request its size decides between a toast only and the full no-network view.
	   */
	  static List<OrderSelfPo> orderSelfList=new ArrayList<OrderSelfPo>();
	  /**
	   * Counter guarded by the synchronized static methods below; clear() resets it to 0 together
	   * with the list.
	   */
	  static int current;
	Logger log=new Logger(MyOrderFragment.class.getName());
	PullToRefreshViewPager pager;
	/**
	 * Holds the pager's mCurItem across vp.clear() in showData so it can be written back after the
	 * clear.
	 */
	int currentPos=0;
	private NetNotView notnet;
	MyOrderAdapter adapter;
	List<MyOrderDetailFragment> fragments = new ArrayList<MyOrderDetailFragment>();
	 private final static float MIN_SCALE = 0.75f;
	 private final static float MIN_ALPHA = 0.75f;
	 /**
	  * Order id to jump to after the next load, set from MyNewOrderEvent. 0 means no target, and
	  * it goes back to 0 only once a matching page is found.
	  */
	 private  int ceid = 0;
	
	  public synchronized static void clear() {
		   orderSelfList.clear();
		   current=0;
		  }
	  public synchronized static void addNum() {
		   current++;
		  }
	  public synchronized static int getNum() {
		   return current;
		  }
	  /**
	   * Keeps the counter from going negative: with current at 0 a call leaves it at 0.
	   */
	  public synchronized static void subNum() {
		   if (current > 0) {
		    current--;
		   }
		  }
	/**
	 * What 100 starts a server request and what 101 carries an OrderMyResult to showData; any
	 * other code is only printed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			System.out.println("msg.what : " + msg.what);
			if (msg.what == 100) {
				getFromServer();
			}else if(msg.what==101){
				showData((OrderMyResult)msg.obj);
			}
		};
	};
	
	/**
	 * A null or empty result leaves the pages as they are. The no-data check afterwards still
	 * runs, and its click handler reloads through initData.
	 */
	private void showData(OrderMyResult result) {
		if (result != null && result.getData() != null&&result.getData().size()>0) {
			// The prompt is shown only when there is more than one order, and only once, because
			// its flag is set to false before it is shown.
			if(result.getData().size()>1){
				if(CommonUtil.isMyOrderPrompt()){
				    CommonUtil.setMyOrderPrompt(false);
				   aq.id(R.id.myorder_prompt).visible().clickable(true).clicked(new View.OnClickListener() {
					   @Override
					   public void onClick(View arg0) {
						   aq.id(R.id.myorder_prompt).visibility(View.GONE);
					   }
				   });
				}
			}
			// pager is normally set in initUI; this fallback also sets its vertical orientation.
			if(pager==null){
				pager=(PullToRefreshViewPager) aq.id(R.id.rel).getView();
				pager.setOrientation(LinearLayout.VERTICAL);
			}
			DirectionalViewPager vp=pager.getRefreshableView();
			// Replaces ViewPager's private mScroller. If the field cannot be read or set, the
			// exception is printed and the default scroller stays.
			try {
				Field mField = ViewPager.class.getDeclaredField("mScroller");
				mField.setAccessible(true);
				mScroller=new FixedSpeedScroller(vp.getContext(), new LinearInterpolator()); 
				mScroller.setmDuration(2*1000);
				mField.set(vp, mScroller);
			} catch (Exception e) {
				e.printStackTrace();
			}
			vp.setOrientation(DirectionalViewPager.VERTICAL);
			 currentPos=vp.mCurItem;
			vp.clear();
			vp.mCurItem=currentPos;
			orderSelfList.clear();
			orderSelfList.addAll(result.getData());
			// Reuses an existing adapter: setSelfdata calls notifyDataSetChanged, and
			// getItemPosition returns POSITION_NONE, so every page is rebuilt.
			if(vp.getAdapter()!=null){
				adapter.setSelfdata(result.getData());
			}else{
				 adapter=new MyOrderAdapter(getChildFragmentManager(),result.getData());
				vp.setAdapter(adapter);
			}
			// Example: ceid 42 with orders whose ceIds are 10, 42, 7. The loop stops at cpos 1,
			// selects page 1 and resets ceid. With no match, page 0 is shown and ceid is kept for
			// the next load.
			if(ceid>0){
				boolean isFinish = false;
				int cpos = 0;
				for (OrderSelfPo po : orderSelfList) {
					log.d("ceid="+ceid+"=="+po.getCeId());
					if (po.getCeId() == ceid) {
						vp.setCurrentItem(cpos);
						isFinish = true;
						break;
					}
					cpos++;
				}
				if (isFinish) {
					ceid = 0;
				}else{
					vp.setCurrentItem(0);
				}
			}else{
				vp.setCurrentItem(0);
			}
		}
		// A successful but empty response ends here with an empty list, because the callback's
		// clear() emptied it before posting 101.
		if(orderSelfList.size()==0){
			Global.showNoDataLayout(aq,"您暂时没有运作中的订单", R.drawable.icon_companyorder_noorder, true,new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					aq.id(R.id.nodata_rel).gone();
					initData();
				}
			});
		}else{
			aq.id(R.id.nodata_rel).gone();
		}
	}
	/**
	 * Adapter
	 */
	private class MyOrderAdapter extends FragmentPagerAdapter {
		 List<OrderSelfPo> selfdata;
		public MyOrderAdapter(FragmentManager fm,List<OrderSelfPo> data) {
			super(fm);
			selfdata=data;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			log.d("instantiateItem=="+position);
			MyOrderDetailFragment f = (MyOrderDetailFragment) super.instantiateItem(container, position);
			f.setPo(selfdata.get(position));
			f.initData();
			pager.getRefreshableView().setObjectForPosition(f, position);
			return f;
		}
		public void setSelfdata(List<OrderSelfPo> selfdata) {
			this.selfdata = selfdata;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return selfdata.size();
		}
		@Override
		public Fragment getItem(int position) {
			log.d("getItem=="+position);
			return new MyOrderDetailFragment(selfdata.get(position));
		}
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}
	/**
	 * Stores the target order and asks for a reload 300 ms later through message 100.
	 */
	public void onEventMainThread(MyNewOrderEvent event) {
		ceid = event.getCeid();
		Message msg = mHandler.obtainMessage();
		msg.what = 100;
		mHandler.sendMessageDelayed(msg, 300);
	}
	@Override
	public void onDestroy() {
		// Pairs with the register call in initUI. Removing all handler messages stops a queued 100
		// or 101 from running after destroy.
		EventBus.getDefault().unregister(this);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void initData() {
		if (DataCache.getLoginStatus() == 0) { //未认证
			 Global.showNoDataLayout(aq, ResUtil.s(activity, R.string.fra_comporder_nousercheck_t), R.drawable.login_failure_noapproval, false, null);
			 aq.id(R.id.companyorder_list).gone();
			} else if (DataCache.getLoginStatus() == 2) { //未注册
			 Global.showNoDataLayout(aq, ResUtil.s(activity, R.string.fra_comporder_nouser_t), R.drawable.withdrawal_company_icon, false, null);
			 aq.id(R.id.companyorder_list).gone();
			} else {
				godtenDialogShowOrCancle(true);
				getFromServer();
		}
	}
	public void getFromServer() {
		NewOrderEvent event=DaggerBaseEventInter.create().makeNewOrderEvent();
		// Each request first posts a NewOrderEvent of type 5 on the bus.
		event.setType(5);
		EventBus.getDefault().post(event);
		HttpRequestAPIUtil.requestOrderMyResult(getClient(0),false);
	}
	@Override
	public void onGetData() {
		initData();
	}
	@Override
	public void onRefresh(PullToRefreshBase<DirectionalViewPager> refreshView) {
		// Waits one second, then sends 100, which calls getFromServer.
		mHandler.sendEmptyMessageDelayed(100, 1*1000);
	}
	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<OrderMyResult>(){
			@Override
			public void onResponse(OrderMyResult result, int statuscode,
					HttpClientParam... params) {
				log.d("OrderMyResult="+result);
				godtenDialogShowOrCancle(false);
				// Called before handlerReqFilter so that the pull indicator stops even when the
				// filter consumes the result.
				pager.onRefreshComplete();
				if(handlerReqFilter(result))return;
				 if (isSucces(result)) {
					 // Empties the static list and resets the counter before showData refills the
					 // list from the result.
					 clear();
					 fragments.clear();
					 notnet.cancel();
					 Message msg = mHandler.obtainMessage();
					 msg.what = 101;
					 msg.obj = result;
					 mHandler.sendMessageDelayed(msg, 500);
				 }else{
					 // If orders are already shown, they stay and only a toast appears. With none,
					 // the no-network view is shown; its retry reaches initData through onGetData.
					 if(orderSelfList.size()>0){
						 notnet.cancel();
						 if(result==null){
							 showNoRepeatToast("请求异常,请重试！");
						 }else{
							 showNoRepeatToast(StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
						 }
					 }else{
						 notnet.show();
						 showNoRepeatToast(result==null||StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
					 }
				 }
			}
			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				log.d("OrderMyResult="+error);
				 godtenDialogShowOrCancle(false);
				 pager.onRefreshComplete();
				if(orderSelfList.size()>0){
					 notnet.cancel();
				 	showNoRepeatToast(StringUtils.isBlank(error.getMessage())? "请求异常,请重试！":error.getMessage());
				}else{
					 notnet.show();
					 showNoRepeatToast(StringUtils.isBlank(error.getMessage())? "请求异常,请重试！":error.getMessage());
				}
			}
		}, OrderMyResult.class);
	}
	@Override
	public int initResource() {
		return R.layout.fragment_myorder_main;
	}
	@Override
	public void initUI() {
		// Wires refresh, the retry view and event-bus registration; setClient's callbacks and
		// showData depend on these fields.
		pager=(PullToRefreshViewPager) aq.id(R.id.rel).getView();
		pager.setOnRefreshListener(this);
		notnet=(NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		EventBus.getDefault().register(this);
	}
	
}
