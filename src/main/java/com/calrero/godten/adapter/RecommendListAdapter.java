/*
 * Binds a list of recommended candidates to rows, where the layout and status label depend on a
 * fixed type code, and lets the user confirm from an interview row whether the candidate arrived.
 * Tapping the present or not-present button stores the row position in selectIndex and opens a
 * bottom popup. The popup's OK button sends the request through presentClient or nopresentClient,
 * both built in the constructor. On a success reply while the popup is still showing, the callback
 * removes that row, posts an OrderInterviewEvent carrying ceId, dismisses the popup and resets
 * selectIndex. Every reply first passes through handlerReqFilter, which can force a return to
 * login.
 */
package com.calrero.godten.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.calrero.godten.R;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.InterviewEvent;
import com.calrero.godten.event.LoginRepeatEvent;
import com.calrero.godten.event.OrderInterviewEvent;
import com.calrero.godten.modle.RecomBasePo;
import com.calrero.godten.modle.RecomConfirmPo;
import com.calrero.godten.modle.RecomInappropriatePo;
import com.calrero.godten.modle.RecomInterviewPo;
import com.calrero.godten.modle.RecomShowPo;
import com.calrero.godten.modle.RecomingPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpCodeEmun;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Fixed per adapter and read in getView: 1 picks the inappropriate layout, 2 the interview
	 * layout, and every other value the default item layout.
	 */
	private final int type;
	List<RecomBasePo> data;
	/**
	 * Copied into each OrderInterviewEvent posted after a successful arrived or not-arrived
	 * request.
	 */
	private int ceId;
	AQuery aq;
	/**面试已到场**/
	BaseHttpClient presentClient;
	/**面试未到场**/
	BaseHttpClient nopresentClient;

	
	/**
	 * Position of the row whose popup is open, set by the attendance click handlers and read by
	 * delete(); -1 means no row is pending.
	 */
	private int selectIndex=-1;
	
	public RecommendListAdapter(Context context, int type,
			List<RecomBasePo> data,int ceId) {
		this.context = context;
		this.type = type;
		this.data = data;
		this.ceId=ceId;
		aq=new AQuery(context);
		
		// Both fields are still null while the constructor runs, so each client is built once per
		// adapter and reused for every request of its kind.
		if(presentClient==null){
			presentClient=HttpClientFactory.getInstance().buildHttpClient(new HttpCallback<BaseResult>(){
	
				@Override
				public void onResponse(BaseResult result, int responseCode,HttpClientParam... params) {
					// Results that handlerReqFilter turns into a forced logout are fully handled
					// there and skipped here.
					if(!handlerReqFilter(result)){
						if (result != null&& result.getFlag1().equals(CommonUtil.reqsuc)) {
							// Acts only while the popup is open; if the user already dismissed it,
							// which also resets selectIndex to -1, the list is left unchanged.
							if(pop!=null&&pop.isShowing()){
								// delete() must run before selectIndex is reset, because it
								// removes the row at that index.
								delete();
								OrderInterviewEvent orderInterviewEvent=DaggerBaseEventInter.create().makeOrderInterviewEvent();
								orderInterviewEvent.setCeid(RecommendListAdapter.this.ceId);
								// Count 1 reports one handled candidate; present true marks the
								// arrived path, and the not-present client posts false.
								orderInterviewEvent.setCount(1);
								orderInterviewEvent.setPresent(true);
								EventBus.getDefault().post(orderInterviewEvent);
								pop.dismiss();
								selectIndex=-1;
							}
						} else {
							// A repeat-login error code is broadcast as a LoginRepeatEvent instead
							// of a toast; any other failure shows the server error text, or the
							// generic retry message when the result or its error is blank.
							if(result!=null&&result.getFlag1().equals(CommonUtil.reqerr)&&HttpCodeEmun.getCodeEmun(result.getCode())==HttpCodeEmun.LOGIN_ERROR_REPEAT){//表示别的设备登录了
								LoginRepeatEvent loginRepeatEvent = DaggerBaseEventInter.create().makeLoginRepeatEvent();
								loginRepeatEvent.setRepeat(true);
								EventBus.getDefault().post(loginRepeatEvent);
							}else{
								if(result==null){
									ToastUtils.show(RecommendListAdapter.this.context, "请求异常,请重试！");
								}else{
									ToastUtils.show(RecommendListAdapter.this.context, StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
								}
							}
						}
					}
				}
	
				@Override
				public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
					// Transport failures show the error message, or the generic retry text when
					// that message is blank.
					ToastUtils.show(RecommendListAdapter.this.context, StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
				}
				
			}, BaseResult.class);
		}
		
		if(nopresentClient==null){
			// Same handling as presentClient, except that the posted event has present set to
			// false.
			nopresentClient=HttpClientFactory.getInstance().buildHttpClient(new HttpCallback<BaseResult>(){

				@Override
				public void onResponse(BaseResult result, int responseCode,HttpClientParam... params) {
					if(!handlerReqFilter(result)){
						if (result != null&& result.getFlag1().equals(CommonUtil.reqsuc)) {
							if(pop!=null&&pop.isShowing()){
								delete();
								OrderInterviewEvent orderInterviewEvent=DaggerBaseEventInter.create().makeOrderInterviewEvent();
								orderInterviewEvent.setCeid(RecommendListAdapter.this.ceId);
								orderInterviewEvent.setCount(1);
								orderInterviewEvent.setPresent(false);
								EventBus.getDefault().post(orderInterviewEvent);
								pop.dismiss();
								selectIndex=-1;
							}
						} else {
							if(result!=null&&result.getFlag1().equals(CommonUtil.reqerr)&&HttpCodeEmun.getCodeEmun(result.getCode())==HttpCodeEmun.LOGIN_ERROR_REPEAT){//表示别的设备登录了
								LoginRepeatEvent loginRepeatEvent = DaggerBaseEventInter.create().makeLoginRepeatEvent();
								loginRepeatEvent.setRepeat(true);
								EventBus.getDefault().post(loginRepeatEvent);
							}else{
								if(result==null){
									ToastUtils.show(RecommendListAdapter.this.context, "请求异常,请重试！");
								}else{
									ToastUtils.show(RecommendListAdapter.this.context, StringUtils.isBlank(result.getError())?"请求异常,请重试！":result.getError());
								}
							}
						}
					}
				}

				@Override
				public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
					ToastUtils.show(RecommendListAdapter.this.context, StringUtils.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
				}
				
			}, BaseResult.class);
		}
	}
	
	/**
	 * Needs a valid selectIndex set by a click handler. When the list becomes empty, e.g. after
	 * removing the only row, it posts an InterviewEvent with count 0 before refreshing the list.
	 */
	private void delete(){
		data.remove(selectIndex);
		if(data.size()==0){
			InterviewEvent event=DaggerBaseEventInter.create().makeInterviewEvent();
			event.setCount(data.size());
			EventBus.getDefault().post(event);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return data != null ? data.size() : 0;
	}

	@Override
	public RecomBasePo getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int resource = R.layout.recommend_detail_item;
		final RecomBasePo po = getItem(position);

		// Types 0, 3, 4, 5 and any unknown value keep the default item layout.
		switch (type) {
		case 0:
			resource = R.layout.recommend_detail_item;
			break;
		case 1:
			resource = R.layout.recommend_detail_item_inappropriate;
			break;
		case 2:
			resource = R.layout.recommend_detail_item_interview;
			break;
		case 3:
			resource = R.layout.recommend_detail_item;
			break;
		case 4:
			resource = R.layout.recommend_detail_item;
			break;
		case 5:
			resource = R.layout.recommend_detail_item;
			break;
		}

		// Because type never changes, a recycled view always comes from the same layout this
		// adapter inflates.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resource, null);
		}

		// aq is shared by all rows, so it is pointed at this row before any id() lookup.
		aq.recycle(convertView);
		// Final copy so the click listeners can anchor the popup to this row.
		final View conview = convertView;
		
		// Fetched before the type switch so that types 1, 2 and 4 can hide it.
		TextView state=aq.id(R.id.recommend_detail_item_state).getTextView();
		//recommend_detail_item_name
		
		aq.id(R.id.recommend_detail_item_name).text(po!=null?(po.getFirstName()+(po.getSex().equals("男")?"先生":"女士")):"");
		
		//学历 recommend_detail_item_education
		aq.id(R.id.recommend_detail_item_education).text(po!=null?po.getEdu():"");
		
		//年龄 recommend_detail_item_age
		aq.id(R.id.recommend_detail_item_age).text(po!=null?(po.getAge()+""):"");
		
		//当前职位
		aq.id(R.id.recommend_detail_item_position).text(po!=null?po.getCurTitle():"");
		
		//当前公司
		aq.id(R.id.recommend_detail_item_company).text(po!=null?po.getCurCompany():"");
		
		//时间 recommend_detail_item_date
		aq.id(R.id.recommend_detail_item_date).text(po!=null?po.getStatusUpdateTime():"");
		
		aq.id(R.id.recommend_detail_item_arror).visibility(View.VISIBLE);
		//当前状态 recommend_detail_item_state
		switch (type) {
		// Only for a RecomingPo item: readStatus 0 shows a red 未读 label, and any other value shows
		// a green 已读 label.
		case 0:
			
			//0未读，其他已读
			if(po instanceof RecomingPo&& po!=null){
				if(((RecomingPo)po).getReadStatus()==0){
					TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
					tv.setText("未读");
					tv.setTextColor(context.getResources().getColor(R.color.color_red_btn));
				}else{
					TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
					tv.setText("已读");
					tv.setTextColor(context.getResources().getColor(R.color.color_green));
				}
			}
			
			break;
		// Type 3 gets its state text from the overdue block after the switch.
		case 3://备注
			break;
		// Falls through into case 2 and case 4, so a type 1 row also binds interview fields when
		// the item is a RecomInterviewPo, and its state label is hidden.
		case 1:
			//不合适原因
			if(po instanceof RecomInappropriatePo){
				aq.id(R.id.recommend_detail_item_message).text("不合适原因："+(po!=null?((RecomInappropriatePo)po).getUnfitReason():""));
			}
			// 继续向下执行，同样隐藏状态
		case 2:
			
			// Interview rows show the location, the HR name followed by the phone number, a
			// suggestion block hidden when the suggestion is blank, and the two attendance
			// buttons.
			if(po instanceof RecomInterviewPo){
				aq.id(R.id.recommend_detail_item_loc).text(po!=null?((RecomInterviewPo) po).getInteviewLocation():"");
				aq.id(R.id.recommend_detail_item_contact).text(po!=null?(((RecomInterviewPo) po).getHrName()+" "+(po!=null?((RecomInterviewPo) po).getHr400Tel():"")):"");
				if(po!=null&&!StringUtils.isBlank(((RecomInterviewPo) po).getInteviewSuggestion())){
					aq.id(R.id.recommend_detail_item_suggest).text(((RecomInterviewPo) po).getInteviewSuggestion());
					aq.id(R.id.recommend_detail_item_suggest_lin).visibility(View.VISIBLE);
				}else{
					aq.id(R.id.recommend_detail_item_suggest_lin).visibility(View.GONE);
				}
				
				
				// Listeners are reattached on each bind, so a recycled row captures the current
				// position and item; this button opens the popup with isPresent false.
				aq.id(R.id.recommend_detail_item_nopresent).clickable(true).clicked(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selectIndex=position;
						showPop(false,conview,po.getCanId());
					}
				});
				
				aq.id(R.id.recommend_detail_item_present).clickable(true).clicked(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selectIndex=position;
						showPop(true,conview,po.getCanId());
					}
				});
			}
			// 继续向下执行，隐藏状态
		case 4:
			// Reached by types 1, 2 and 4, which hide the state label.
			state.setVisibility(View.GONE);
			break;
		case 5://提成
			// Commission rows show the fee in green, e.g. a fee of 200 gives +200元.
			if(po instanceof RecomShowPo && po!=null){
				TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
				tv.setText("+"+((RecomShowPo)po).getFee()+"元");
				tv.setTextColor(context.getResources().getColor(R.color.color_green));
			}
			break;
		}

		// For types 0 and 3 with a RecomConfirmPo item, a numeric overdate above 0, e.g. 3, shows
		// 超过3天 in red; 0, a blank value or a non-numeric value clears the text.
		if(type==0||type==3){//备注
			if(po instanceof RecomConfirmPo&&po!=null){
				if(!StringUtils.isBlank(((RecomConfirmPo)po).getOverdate())&& CommonUtil.isNumeric(((RecomConfirmPo)po).getOverdate())){
					if(Integer.parseInt(((RecomConfirmPo)po).getOverdate())>0){
						TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
						tv.setText("超过"+((RecomConfirmPo)po).getOverdate()+"天");
						tv.setTextColor(context.getResources().getColor(R.color.color_red_btn));
					}else{
						TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
						tv.setText("");
					}
				}else{
					TextView tv=(TextView)aq.id(R.id.recommend_detail_item_state).getView();
					tv.setText("");
				}
			}
		}

		return convertView;
	}
	
	/**
	 * A single popup shared by all rows, created lazily by showPop, with its content replaced on
	 * each open.
	 */
	PopupWindow pop;
	
	/**
	 * Full-width, content-height, focusable popup with a translucent background drawable.
	 */
	private void initPop(){
		pop=new PopupWindow();
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x55000000);
		pop.setBackgroundDrawable(dw);
	}
	
	
	/**
	 * Inflates a fresh confirmation view for each call and words the message and OK label for
	 * arrived or not arrived. canid is captured for the request, and the popup is shown at the
	 * bottom of the window that holds the given row.
	 */
	private void showPop(final boolean isPresent,View convertView,final int canid){
		if(pop==null){
			initPop();
		}
		final View view=((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.window_recommend_interview, null);
		final AQuery aq=new AQuery(view);
		
		pop.setContentView(view);
		
		if(isPresent){
			aq.id(R.id.window_recommend_interview_message).text("您确认经理人已到场？");
			aq.id(R.id.window_recommend_interview_ok).text("确认到场");
		}else{
			aq.id(R.id.window_recommend_interview_message).text("您确认经理人未到场？");
			aq.id(R.id.window_recommend_interview_ok).text("确认未到场");
		}
		
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch released above the top of the dialog's inner layout dismisses the popup
				// and clears the selection; returning true consumes every touch on the view.
				int height=view.findViewById(R.id.window_recommend_interview_lin).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						pop.dismiss();
						selectIndex=-1;
					}
				}
				return true;
			}
		});
		
		aq.id(R.id.window_recommend_interview_cancle).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling clears the pending row, so a late reply cannot remove it.
				selectIndex=-1;
				pop.dismiss();
			}
		});
		
		aq.id(R.id.window_recommend_interview_ok).clickable(true).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// OK only sends the request. Dismissing the popup and removing the row happen in
				// the client callback on success, so the popup stays open after a failure.
				if(isPresent){
					HttpRequestAPIUtil.requestCandidateArrivedResult(canid,presentClient);
				}else{
					HttpRequestAPIUtil.requestCandidateUnarrivedResult(canid,nopresentClient);
				}
			}
		});
		
		pop.showAtLocation(convertView, Gravity.BOTTOM, 0, 0);
	}
	
	/***
	 * 请求code过滤，总的过滤
	 */
	public boolean handlerReqFilter(BaseResult s) {
		// Returns true only for a non-null error result whose code CommonUtil.isFilter accepts. It
		// then opens LoginActivity, finishes the host, shows the error, stops the push service and
		// posts a logout event. context must be an Activity for the casts to work.
		boolean isfilter = false;
		if (s!=null&&s.getFlag1().equals(CommonUtil.reqerr)&&CommonUtil.isFilter(s.getCode())) {
			isfilter = true;
			IntentUtil
					.openActivityAnim((Activity) context);
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			((Activity) context).finish();
			ToastUtils.show(context, StringUtils.isBlank(s.getError())?"请求异常,请重试！":s.getError());
			PushManager.getInstance().stopService(
					LpCoreApplication.getAppContext());
			EventBus.getDefault().post(
					DaggerBaseEventInter.create().makeLogoutEvent());
		}
		return isfilter;
	}

}
