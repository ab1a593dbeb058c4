/*
 * Shows the detail screen for one OrderSelfPo order: it binds the record's fields and counters to
 * the layout, wires buttons that open follow-up activities, and offers popups for calling the
 * recruiting contact. BaseFragment drives the lifecycle: initUI registers with the EventBus, and
 * initData resolves the record, builds the grid adapter and calls showData. Interview and
 * recommendation events from the bus update the record's counters in place and refresh the
 * adapter. One CountDownTimer field drives the prompt text; it is cancelled before being replaced
 * and when the fragment is destroyed.
 */
package com.calrero.godten.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.activity.CompanyOrderDetailActivity;
import com.calrero.godten.activity.OrderApplyEndActivity;
import com.calrero.godten.activity.RecommendPersonTestPhoneActivity;
import com.calrero.godten.adapter.MyOrderDetailAdapter;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.core.common.FontManager;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.OrderInterviewEvent;
import com.calrero.godten.event.OrderRecommendingEvent;
import com.calrero.godten.modle.OrderSelfPo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

public class MyOrderDetailFragment extends BaseFragment {
	Logger logger = new Logger(MyOrderDetailFragment.class.getName());
	OrderSelfPo po;
	MyOrderDetailAdapter adapter;
	/**
	 * Only one timer is kept at a time; showData cancels the previous one before creating another.
	 */
	TimeCount time;

	/**
	 * The no-argument form leaves po null, so initData takes the next record from
	 * MyOrderFragment's shared list.
	 */
	public MyOrderDetailFragment() {
		super();
	}

	public MyOrderDetailFragment(OrderSelfPo po) {
		super();
		this.po = po;
	}

	public OrderSelfPo getPo() {
		return po;
	}

	public void setPo(OrderSelfPo po) {
		this.po = po;
	}

	/**
	 * Applies an interview result to the order with the same ceId. The count leaves inviteTotal,
	 * clamped at zero, and goes to waiting4Confirm when present or to unarrivedTotal otherwise;
	 * e.g. inviteTotal 2, count 3, present gives inviteTotal 0 and waiting4Confirm +3. The adapter
	 * is used unchecked, so it must already have been built in initData.
	 */
	public void onEventMainThread(OrderInterviewEvent event) {
		if (event != null && po != null && po.getCeId() == event.getCeid()) {
			po.setInviteTotal(po.getInviteTotal() - event.getCount() < 0 ? 0
					: po.getInviteTotal() - event.getCount());
			if (event.isPresent()) {
				po.setWaiting4Confirm(po.getWaiting4Confirm()
						+ event.getCount());
			} else {
				po.setUnarrivedTotal(po.getUnarrivedTotal() + event.getCount());
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds the event's count to recommendTotal for the matching ceId and redraws the grid.
	 */
	public void onEventMainThread(OrderRecommendingEvent event) {
		if (event != null && po != null && po.getCeId() == event.getCeId()) {
			po.setRecommendTotal(po.getRecommendTotal() + event.getCount());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setClient() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Unregistering pairs with the registration in initUI, and cancelling the timer stops its
		// callbacks from writing to this fragment's views.
		EventBus.getDefault().unregister(this);
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public int initResource() {

		// Device models starting with MX4 get a separate layout variant; every other model uses
		// the default layout.
		if (Build.MODEL.startsWith("MX4")) {
			return R.layout.fragment_myorder_detail_mx;
		} else {
			return R.layout.fragment_myorder_detail;
		}
	}

	@Override
	public void initUI() {
		FontManager.applyFont(activity, (ViewGroup) view, null);

		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		logger.d(po + "");
		// Without a record, the fragment reads the shared static index, takes that list entry and
		// advances the index so the next such fragment gets the following record. E.g. index 1
		// with 3 entries takes entry 1, while index 3 leaves po null and nothing below is bound.
		if (po == null) {
			int next = MyOrderFragment.getNum();
			if (MyOrderFragment.orderSelfList.size() > next) {
				po = MyOrderFragment.orderSelfList.get(next);
				MyOrderFragment.addNum();
			}
		}
		// All binding needs both the AQuery and a record; otherwise the views stay as inflated.
		if (aq != null && po != null) {
			adapter = new MyOrderDetailAdapter(getActivity(), po);
			aq.id(R.id.myorder_detail_gv).adapter(adapter);

			aq.id(R.id.myorder_detail_applyend).clickable(true)
					.clicked(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(context,
									OrderApplyEndActivity.class).putExtra("id",
									po.getEjobId()).putExtra("ceId",
									po.getCeId()));
						}
					});
			aq.id(R.id.myorder_detail_recommend).clickable(true)
					.clicked(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(context,
									RecommendPersonTestPhoneActivity.class)
									.putExtra("id", po.getCeId()).putExtra(
											"ejobId", po.getEjobId()));
						}
					});
			aq.id(R.id.myorder_detail_call).clickable(true)
					.clicked(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Calling needs both the big and small 400 numbers to be non-null and
							// non-empty; if either is missing, the informational popup appears
							// instead.
							if (po.getHr400BigTel() == null
									|| po.getHr400BigTel().equals("")
									|| po.getHr400SmallTel() == null
									|| po.getHr400SmallTel().equals("")) {
								showNoCallWindow();
							} else {
								showCallWindow();
							}
						}
					});
			aq.id(R.id.myorder_detail_company_lin).clickable(true)
					.clicked(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(context,
									CompanyOrderDetailActivity.class).putExtra(
									"ceid", po.getCeId()).putExtra(
									"isMyOrderTran", true));

						}
					});

			showData(po);
		}
	}

	public void showData(OrderSelfPo po) {
		aq.id(R.id.myorder_detail_prompt).text(po.getTips());
		aq.id(R.id.myorder_detail_jobtitle).text(po.getEjobTitle());
		aq.id(R.id.myorder_detail_position).text(
				po.getEcomDqName() + " | " + po.getSalaryInfo());
		aq.id(R.id.myorder_detail_company).text(po.getEcompName());
		aq.id(R.id.myorder_detail_serviceprice).text(po.getPrice() + "元/人");
		// The price is shown in the red button colour when the record flags it for highlighting,
		// and in grey otherwise.
		if (po.isPriceHighLight()) {
			aq.id(R.id.myorder_detail_serviceprice).textColor(
					getResources().getColor(R.color.color_red_btn));
		} else {
			aq.id(R.id.myorder_detail_serviceprice).textColor(
					getResources().getColor(R.color.color_666666));
		}

		aq.id(R.id.myorder_detail_servicetype).text(po.getServiceTypeName());

		if (time != null) {
			time.cancel();
		}

		// countdown is in seconds, so 90 becomes 90000 ms with a tick each second. Zero starts no
		// timer, and the prompt keeps the plain tips set above.
		if (po.getCountdown() != 0) {
			time=new TimeCount(po.getCountdown() * 1000, 1000);
			time.start();
		}
		
	}

	/**
	 * 无法拨打电话提示
	 */
	private void showNoCallWindow() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.window_order_state, null);

		final PopupWindow pop = new PopupWindow(view);

		final AQuery aq = new AQuery(view);
		aq.id(R.id.text).text("暂时无法拨打电话，请刷新订单再试");
		aq.id(R.id.confrim).text("关闭").clickable(true)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});

		pop.setContentView(view);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);

		// PopupWindow needs a background drawable on older platform versions to dismiss on the
		// back key or on outside touches.
		ColorDrawable dw = new ColorDrawable(00000);
		pop.setBackgroundDrawable(dw);

		// Releasing a touch above the top of the window_myorder_call_layout view closes the popup.
		// Returning true consumes every touch, so none reach views beneath.
		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.window_myorder_call_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						pop.dismiss();
					}
				}
				return true;
			}
		});

		// Anchored to the fragment's root view, because the local name view here refers to the
		// popup content.
		pop.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 拨打电话
	 */
	private void showCallWindow() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.window_myorder_call, null);
		final AQuery aq = new AQuery(view);

		final PopupWindow pop = new PopupWindow(view);

		getActivity().getWindowManager().getDefaultDisplay().getHeight();
		getActivity().getWindowManager().getDefaultDisplay().getWidth();

		TextView text = (TextView) view
				.findViewById(R.id.window_myorder_call_phone);
		// Both numbers are joined with the separator character; the text is overwritten below by
		// the styled version.
		text.setText(po != null ? po.getHr400BigTel() + "转"
				+ po.getHr400SmallTel() : "");

		pop.setContentView(view);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(00000);
		pop.setBackgroundDrawable(dw);

		// Releasing a touch above the top of the call layout closes the popup; all touches are
		// consumed.
		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.window_myorder_call_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						pop.dismiss();
					}
				}
				return true;
			}
		});

		// Html.fromHtml colours the three segments separately so that the manager's name stands
		// out from the surrounding grey text.
		aq.id(R.id.window_myorder_call_name).text(
				Html.fromHtml("<font  color='#666666'>确认是否拨打招聘经理</font>"
						+ "<font  color='#333333'> " + po.getHrName()
						+ " </font>"
						+ "<font  color='#666666'>的电话</font>"));
		// The extension (small number) is drawn in a distinct colour after the main 400 number.
		aq.id(R.id.window_myorder_call_phone).text(
				Html.fromHtml("<font  color='#333333'>" + po.getHr400BigTel()
						+ " 转 </font>" + "<font  color='#ff6555'>"
						+ po.getHr400SmallTel() + " </font>"));
		aq.id(R.id.window_myorder_call_cancle).clickable(true)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
		aq.id(R.id.window_myorder_call_cinfirm).clickable(true)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Whether CALL_PHONE is granted is read from the application context.
						// Denial shows a toast instead of dialing, and only the granted branch
						// logs the analytics event and places the call.
						if (getActivity()
								.getApplicationContext()
								.checkCallingOrSelfPermission(
										Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
							showNoRepeatToast("没有打电话权限，请设置");
						} else if (getActivity()
								.getApplicationContext()
								.checkCallingOrSelfPermission(
										Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
							MobclickAgent
									.onEvent(
											activity,
											"myorder_call400_list",
											activity.getResources().getString(
													R.string.companyorder_call400));
							// In a tel URI, the comma makes the dialer pause after the main number
							// and then send the extension digits, so the call reaches the
							// extension without manual input.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:"
											+ (po != null ? po
													.getHr400BigTel()
													+ ","
													+ po.getHr400SmallTel()
													: "")));
							startActivity(intent);
						}
					}
				});

		pop.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);

	}
	/**
	 * Counts down from the record's countdown. Each tick prefixes the tips with the remaining time
	 * formatted by the pattern mm:ss, and onFinish replaces the prompt with a fixed message.
	 */
	class TimeCount extends CountDownTimer {   
	     public TimeCount(long millisInFuture, long countDownInterval) {   
	            super(millisInFuture, countDownInterval);
	        }

	        @Override   
	        public void onFinish() {
	        	aq.id(R.id.myorder_detail_prompt).text("24小时内未拨打电话，将扣您信用积分2分");
	        	// Cancels through the outer time field, which showData set to this timer when it
	        	// was created.
	        	time.cancel();
	        }   

	        @Override   
	        public void onTick(long millisUntilFinished) {   
	        	aq.id(R.id.myorder_detail_prompt).text(TimeUtils.getTime(millisUntilFinished, "mm:ss")+po.getTips());
	        }   
	     }   
	
}
