/*
 * Shows one order's details, fetched by the id in the launching intent, and runs the flow of
 * taking or cancelling that order from a bottom button. initUI reads the "ceid" and
 * "isMyOrderTran" extras and sets up the no-network view and the scroll view. initData, or
 * onGetData on retry, sends the detail request through client 0, whose callback stores the result
 * in po and fills the screen through showData. handlerStatus wires the button by status code, and
 * its popups send the take request on client 1 or the cancel request on client 2. Those callbacks
 * build an OrderEvent that showResultWindow or showCancleResultWindow turns into a panel of the
 * same popup, so po and menuWindow are shared state across all the callbacks.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.OrderEvent;
import com.calrero.godten.modle.OrderCompPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.CompanyOrderResult;
import com.calrero.godten.request.result.OrderDetailCompanyResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpCodeEmun;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.view.BaseTextView;
import com.calrero.godten.widget.FlowLayout2;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.SelectAddPopupWindow;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements NetNotView.GetDataListener so the no-network view can call onGetData to retry the
 * detail request.
 */
public class CompanyOrderDetailActivity extends BaseActivity implements NetNotView.GetDataListener {


	/**
	 * Shown when the detail request fails and cancelled after a successful load.
	 */
	NetNotView nonet;
	PullToRefreshScrollView scroll;

	/**
	 * Order id from the "ceid" extra, 0 when the extra is absent; sent with the detail, take and
	 * cancel requests alike.
	 */
	int ceId = 0;
	/**
	 * Latest order detail; null until client 0 gets a successful response, and read by showData,
	 * handlerStatus and the action-bar button.
	 */
	private OrderCompPo po;
	/**
	 * The popup opened by the bottom button, rebuilt on each click; the result methods reuse its
	 * current view and swap which panel inside it is visible.
	 */
	SelectAddPopupWindow menuWindow;
	/**
	 * When true, showData hides the bottom button and never calls handlerStatus, so no take or
	 * cancel action is offered.
	 */
	private boolean isMyOrderTran = false;
	Logger log = new Logger(CompanyOrderDetailActivity.class.getName());

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume; the right-hand bar button opens RecommendHistoryDetailActivity
		// with po's ejob id sent as "ceid", and does nothing while po is still null.
		Global.setActionBarLayout(CompanyOrderDetailActivity.this,
		getSupportActionBar(), ResUtil.s(this,R.string.act_companyorderdetail_barl_t), true, false,
		true,ResUtil.s(this,R.string.act_companyorderdetail_barr_t), new  OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (po != null) {
					log.d("ejobid=" + po.getEjobId());
					IntentUtil.openActivityAnim(CompanyOrderDetailActivity.this);
					IntentUtil.startActivity(CompanyOrderDetailActivity.this,
							RecommendHistoryDetailActivity.class, new BasicNameValuePair("ceid", String.valueOf(po == null ? 0 : po.getEjobId())));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back finishes this screen at once; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handled = true;
			finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void initData() {
		// Shows the loading dialog before the request; the client 0 callback in setClient hides it
		// when the response or error arrives.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestOrderDetailCompResult(ceId, getClient(0));

	}

	/**
	 * Runs after a successful cancel: the button goes back to the status 0 state so the order can
	 * be taken again, and the cancel popup switches to its cancelled panel.
	 */
	private void showCancleResultWindow(final OrderEvent event) {
		handlerStatus(0);
		// Runs after handlerStatus(0), so this fixed label replaces any grab name set there.
		aq.id(R.id.companyorder_detail_btn).enabled(true).text(ResUtil.s(this,R.string.comporder_order_t));
		if (null != menuWindow) {
			// menuWindow here is the window_order_cancel popup built in handlerStatus case 1.
			View v = menuWindow.getCurrentView();
			View cancelPanel = v.findViewById(R.id.ordercancle);
			View cancelledPanel = v.findViewById(R.id.ordercanclesucess);
			if (null != cancelPanel) {
				cancelPanel.setVisibility(View.GONE);	
			}
			if(null != cancelledPanel){
				cancelledPanel.setVisibility(View.VISIBLE);
			}
			if (null != cancelledPanel) {
				TextView confirm = (TextView) cancelledPanel.findViewById(R.id.confrim);
				confirm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Posts the event on the default bus, then reopens the home screen with
						// CLEAR_TOP and closes this one.
						EventBus.getDefault().post(event);
						IntentUtil.startActivity(CompanyOrderDetailActivity.this,
								TabHomeFragmentActivity.class, new int[] { Intent.FLAG_ACTIVITY_CLEAR_TOP  });
						finish();

					}
				});
			}
		}
	}

	/**
	 * Picks which of the four panels in the current popup is visible from the event type: -1 shows
	 * the candidate choice, 1 shows the success message, and any other type shows the status
	 * panel.
	 */
	private void showResultWindow(final OrderEvent event) {
		if (null != menuWindow) {
			View v = menuWindow.getCurrentView();
			View addPanel = v.findViewById(R.id.orderadd);
			View statusPanel = v.findViewById(R.id.orderstatus);
			View successPanel = v.findViewById(R.id.ordersucess);
			View candidatePanel = v.findViewById(R.id.orderrenxuan);

			// Type -1 is set only by the confirm button of the apply popup built in handlerStatus
			// case 0.
			if (event.getType() == -1) {
				if (null != addPanel) {
					addPanel.setVisibility(View.GONE);
				}
				if (null != statusPanel) {
					statusPanel.setVisibility(View.GONE);
				}
				if (null != successPanel) {
					successPanel.setVisibility(View.GONE);
				}
				if (null != candidatePanel) {
					candidatePanel.setVisibility(View.VISIBLE);	
				}
				if (null != candidatePanel) {
					View hasCandidate = candidatePanel.findViewById(R.id.window_myorder_call_cinfirm);
					View noCandidate = candidatePanel.findViewById(R.id.window_myorder_call_cancle);
					// Both buttons send the same take request on client 1 and differ only in the
					// first argument, "1" or "2"; the client 1 callback then calls this method
					// again with a new type.
					hasCandidate.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (GlobalContants.UMENG_RELEASE) {
								MobclickAgent.onEvent(CompanyOrderDetailActivity.this,"companyorderdetaile_addorder",getResources().getString(R.string.comporder_order_t));
							}
							godtenDialogShowOrCancle(true);
							HttpRequestAPIUtil.requestAddCompOrderResult("1", ceId, getClient(1));
						}
					});
					noCandidate.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							godtenDialogShowOrCancle(true);
							HttpRequestAPIUtil.requestAddCompOrderResult("2", ceId, getClient(1));
						}
					});
				}

			} else if (event.getType() == 1) {
				// The server text from event.getMsg(), which client 1 takes from
				// result.getData().getMes(), is placed in the red span between two grey spans.
				String message = String.format(
						"<font  color='#666666'>您的抢单将会在</font><font  color='#ff6555'>%s</font><font  color='#666666'>进行分单，若抢单成功，我们将以短信的形式通知您，请注意查收。</font>",
						event.getMsg());
				// Switches the button to the cancel flow; the next line then forces the cancel
				// label over any grab name.
				handlerStatus(1);
				aq.id(R.id.companyorder_detail_btn).enabled(true).text(ResUtil.s(this,R.string.comporder_cancel_t));
				if (null != addPanel) {
					addPanel.setVisibility(View.GONE);
				}
				if (null != statusPanel) {
					statusPanel.setVisibility(View.GONE);
				}
				if (null != candidatePanel) {
					candidatePanel.setVisibility(View.GONE);
				}
				if (null != successPanel) {
					successPanel.setVisibility(View.VISIBLE);
				}

				if (null != successPanel) {
					TextView messageView = (TextView) successPanel
							.findViewById(R.id.window_order_sucess_message);
					messageView.setText(Html.fromHtml(message));
					TextView confirm = (TextView) successPanel.findViewById(R.id.confrim);
					confirm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							EventBus.getDefault().post(event);
							// Besides the order event, a jump event is posted and home is opened
							// with "jump"="true".
							EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpCompEvent());
							IntentUtil.startActivity(CompanyOrderDetailActivity.this,
									TabHomeFragmentActivity.class, new int[] {  Intent.FLAG_ACTIVITY_CLEAR_TOP },
									new BasicNameValuePair("jump", "true"));
							finish();
						}
					});
				}
			} else {
				if (null != addPanel) {
					addPanel.setVisibility(View.GONE);
				}
				if (null != statusPanel) {
					statusPanel.setVisibility(View.VISIBLE);
				}
				if (null != successPanel) {
					successPanel.setVisibility(View.GONE);
				}
				if (null != candidatePanel) {
					candidatePanel.setVisibility(View.GONE);	
				}
				if (null != statusPanel) {
					TextView messageView = (TextView) statusPanel.findViewById(R.id.text);
					messageView.setText(getTextResult(event));
					TextView confirm = (TextView) statusPanel.findViewById(R.id.confrim);
					confirm.setText(getConfrimResult(event.getType()));
					confirm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							EventBus.getDefault().post(event);
							// Type 3 keeps the user on this screen with a disabled gray button,
							// type 8 opens account settings, and every other type returns home.
							if (event.getType() == 3) {
								aq.id(R.id.companyorder_detail_btn).enabled(false).text(ResUtil.s(CompanyOrderDetailActivity.this,R.string.comporder_order6_t))
										.background(R.drawable.btn_gray_tran);
								menuWindow.dismiss();
							} else if(event.getType() == 8){
								IntentUtil.startActivity(CompanyOrderDetailActivity.this,
										AccountSetActivity.class, new int[] { Intent.FLAG_ACTIVITY_CLEAR_TOP });
								finish();
							}else{
								IntentUtil.startActivity(CompanyOrderDetailActivity.this,
										TabHomeFragmentActivity.class, new int[] {  Intent.FLAG_ACTIVITY_CLEAR_TOP });
								finish();
							}
						}
					});
				}
				menuWindow.update();
			}
		}
	}

	/**
	 * Requires po to be non-null; client 0 calls it only after storing a successful result.
	 */
	private void showData() {
		log.d("ejobid=" + po.getEjobId());
		// Price is shown with a per-person suffix and turns red when isPriceHighLight is set;
		// otherwise it is grey.
		aq.id(R.id.companyorder_detail_serviceprice).text(po.getPrice() + "元/人");
		if (po.isPriceHighLight()) {
			aq.id(R.id.companyorder_detail_serviceprice).textColor(getResources().getColor(
					R.color.color_red_btn));
		} else {
			aq.id(R.id.companyorder_detail_serviceprice).textColor(getResources().getColor(
					R.color.color_666666));
		}
		aq.id(R.id.companyorder_detail_servicetype).text(po.getServiceTypeName());
		ImageUtils.loadPhoto(this, po.getEcompLogo(), aq.id(R.id.companyorder_detail_img)
				.getImageView(), R.drawable.icon_company_default);
		aq.id(R.id.companyorder_detail_title).text(po.getEjobTitle());
		// Region name and salary info are joined with " | ".
		aq.id(R.id.companyorder_detail_salary).text(po.getEcomDqName() + " | "
				+ po.getSalaryInfo());
		aq.id(R.id.fkl).text(po.getEcompFeedbackRate() + "%");
		aq.id(R.id.companyorder_detail_conmayname).text(po.getEcompName());
		
		FlowLayout2 flow = (FlowLayout2) aq.id(R.id.companyorder_detail_requirements).getView();
		List<String> jobreq = po.getJobRequirements();
		// A non-empty list becomes one tag per string; a null or empty list gets a single plain
		// "no" label through the String overload.
		if (jobreq != null && jobreq.size() > 0) {
			addView(flow, jobreq);
		} else {
			addView(flow, ResUtil.s(this,R.string.no));
		}
		
		if (po.getJobDesc() != null && !po.getJobDesc().equals("") ) {
			aq.id(R.id.companyorder_detail_jobDuty).text(po.getJobDesc());
		}else{
			aq.id(R.id.companyorder_detail_jobDuty).text(ResUtil.s(this,R.string.no));
		}
		
		log.d("ejobid=companyorder_detail_progress");
		TextView flowpro = (TextView) aq.id(R.id.companyorder_detail_progress).getView();
		List<String> jobpro = po.getRecruitDesc();
		if (jobpro != null && jobpro.size() > 0) {
			// Each item gets a full-width bar after it, and the last bar is then removed, e.g.
			// ["A","B"] gives "A｜B｜" and then "A｜B". The list is known to be non-empty here, so
			// the delete always has a character to remove.
			StringBuffer sb = new StringBuffer("");
			for (String s : jobpro) {
				sb.append(s).append("｜");
			}
			sb.deleteCharAt(sb.length()-1);
			flowpro.setText(sb.toString());
		} else {
			flowpro.setText(ResUtil.s(this,R.string.no));
		}
		
		log.d("ejobid=companyorder_detail_positionmerit");
		FlowLayout2 flowbSpot = (FlowLayout2) aq.id(R.id.companyorder_detail_positionmerit).getView();
		List<String> jobspot = po.getBrightSpot();
		if (jobspot != null && jobspot.size() > 0) {
			addView(flowbSpot, jobspot);
		} else {
			addView(flowbSpot, ResUtil.s(this,R.string.no));
		}
		

		// These three fields are passed to CommonUtil.getDefaultStr with the "no" string as the
		// default.
		aq.id(R.id.companyorder_detail_candidates).text(CommonUtil.getDefaultStr(
				po.getCompanyList(), ResUtil.s(this,R.string.no)));

		aq.id(R.id.companyorder_detail_deparment).text(CommonUtil.getDefaultStr(
				po.getPositionDuty(), ResUtil.s(this,R.string.no)));
	
		aq.id(R.id.companyorder_detail_character).text(CommonUtil.getDefaultStr(
				po.getLeaderRequirement(), ResUtil.s(this,R.string.no)));
		// Tapping the company area opens CompanyDetailActivity with po's ecompId in the "ecompId"
		// extra.
		aq.id(R.id.companyorder_detail_companydetail).clickable(true)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						IntentUtil.openActivityAnim(CompanyOrderDetailActivity.this);
						startActivity(new Intent(CompanyOrderDetailActivity.this,
								CompanyDetailActivity.class).putExtra("ecompId", po.getEcompId()));
					}
				});

		if (isMyOrderTran) {
			aq.id(R.id.companyorder_detail_btn).visibility(View.GONE);
		} else {
			aq.id(R.id.companyorder_detail_btn).visibility(View.VISIBLE);
			// The button is shown, and the scroll view gets a bottom margin of 50 before the
			// button is set up from the server status code.
			aq.id(R.id.companyorder_detail_scroll).margin(0, 0, 0, 50);
			handlerStatus(po.getStatusCode());
		}
	}

	/**
	 * A non-blank server message always wins; otherwise the text is picked by type, e.g. type 3
	 * with a blank message gives comporder_orderresult6_t. Types -1 and 1 are handled before this
	 * is called, and unknown types get systemerr.
	 */
	private String getTextResult(OrderEvent event) {
		int status = event.getType();
		String s = "";
		if (StringUtils.isBlank(event.getMsg())) {
			switch (status) {
			case 0:
				s = ResUtil.s(this,R.string.comporder_systemerror_t);
				break;
			case 2:
				s = ResUtil.s(this,R.string.comporder_orderresultend_t);
				break;
			case 3:
				s = ResUtil.s(this,R.string.comporder_orderresult6_t);
				break;
			case 4:
				s = ResUtil.s(this,R.string.comporder_orderresult3_t);
				break;
			case 5:
				s = ResUtil.s(this,R.string.comporder_orderresultnosorce_t);
				break;
			case 6:
				s = ResUtil.s(this,R.string.comporder_orderresult6_1_t);
				break;
			case 7:
				s = ResUtil.s(this,R.string.comporder_orderresult10_1_t);
				break;
			case 8:
				s = ResUtil.s(this,R.string.comporder_orderresult_set_t);
				break;
			default:
				s = ResUtil.s(this,R.string.systemerr);
				break;
			}
		} else {
			s = event.getMsg();
		}
		return s;
	}

	/**
	 * Label for the status panel's confirm button: 2 offers other orders, 4, 6 and 7 offer my
	 * orders, 8 offers settings, and 3, 5 and all others show close.
	 */
	private String getConfrimResult(int status) {
		String s = "";
		switch (status) {
		case 2:
			s = ResUtil.s(this,R.string.act_companyorderdetail_seeotherorder_t);
			break;
		case 3:
			s = ResUtil.s(this,R.string.close);
			break;
		case 4:
			s = ResUtil.s(this,R.string.act_companyorderdetail_seemyorder_t);
			break;
		case 5:
			s = ResUtil.s(this,R.string.close);
			break;
		case 6:
			s = ResUtil.s(this,R.string.act_companyorderdetail_seemyorder_t);
			break;
		case 7:
			s = ResUtil.s(this,R.string.act_companyorderdetail_seemyorder_t);
			break;
		case 8:
			s = ResUtil.s(this,R.string.act_companyorderdetail_set_t);
			break;
		default:
			s = ResUtil.s(this,R.string.close);
			break;
		}
		return s;
	}

	// Sets the order button's text, style and action for the given status code
	private void handlerStatus(int status) {
		// Each branch uses po.getGrabName() when it is not blank and a status default otherwise,
		// so po must be loaded. Only codes 0 and 1 leave the button enabled with a click handler;
		// 2 to 11 disable it on a gray background.
		switch (status) {
		case 0:
			aq.id(R.id.companyorder_detail_btn).enabled(true)
					.text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_order_t) : po.getGrabName())
					.background(R.drawable.selector_btn_red).clicked(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The apply popup does not call the server on confirm; it builds a type -1
					// event so showResultWindow turns this same popup into the candidate choice.
					menuWindow = new SelectAddPopupWindow(CompanyOrderDetailActivity.this,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									switch (v.getId()) {
									case R.id.cancel: // 取消
										menuWindow.dismiss();
										break;
									case R.id.confrim: // 确认
										// 处理订单结果 alert
										OrderEvent event = DaggerBaseEventInter.create().makeOrderEvent();
										event.setType(-1);
										showResultWindow(event);
										break;
									default:
										break;
									}
								}

							}, R.layout.window_order_apply);
					menuWindow.setTextView(R.id.window_order_apply_message,
							Html.fromHtml("<font  color='#666666'>请确认是否可以在</font><font  color='#ff6555'> 1-3个工作日内 </font><font  color='#666666'>推荐人选？若无法保证，将影响您的信用积分。</font>"));
					// The user's score is turned into text by concatenating it with an empty
					// string.
					menuWindow.setTextView(R.id.window_order_apply_score,
							po.getUserhScore() + "");
					menuWindow.showAtLocation(
							aq.id(R.id.companyorder_detail_btn).getView(),
							Gravity.BOTTOM, 0, 0);
				}
			});
			break;
		case 1:
			aq.id(R.id.companyorder_detail_btn).enabled(true).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_cancel_t) : po.getGrabName())
					.background(R.drawable.selector_btn_red).clicked(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					menuWindow = new SelectAddPopupWindow(CompanyOrderDetailActivity.this,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									switch (v.getId()) {
									case R.id.cancel: // 取消
										menuWindow.dismiss();
										break;
									case R.id.confrim: // 确认
										// Confirming sends the cancel request on client 2; on
										// success its callback calls showCancleResultWindow.
										godtenDialogShowOrCancle(true);
										HttpRequestAPIUtil.requestCancelCompOrderResult(ceId, getClient(2));
										break;
									default:
										break;
									}
								}

							}, R.layout.window_order_cancel);
					menuWindow.showAtLocation(
							aq.id(R.id.companyorder_detail_btn).getView(),
							Gravity.BOTTOM, 0, 0);
				}
			});
			break;
			
		case 2:
			// Code 2 has no break, so it runs on into case 11 and ends with the same label and
			// gray background.
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_shenhe_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
		case 11:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_shenhe_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 3:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_orderend_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 4:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_servering_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 5:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_serverend_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 6:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_order6_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 7:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_order3_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 8:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_ordering6_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 9:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_ordering_failure) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		case 10:
			aq.id(R.id.companyorder_detail_btn).enabled(false).text(StringUtils.isBlank(po.getGrabName())? ResUtil.s(this,R.string.comporder_ordering10_t) : po.getGrabName())
					.background(R.drawable.btn_gray_tran);
			break;
		// An unlisted code leaves the button exactly as it was before.
		default:
			break;

		}
	}

	/**
	 * Adds one tag view per string, with small grey text on the tag background; data must not be
	 * null.
	 */
	private void addView(FlowLayout2 flow, List<String> data) {
		for (String s : data) {
			BaseTextView tv = new BaseTextView(this);
			FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(lp);
			tv.setBackgroundResource(R.drawable.position_detail_tags_bkg);
			tv.setTextColor(Color.parseColor("#999999"));
			tv.setTextSize(12);
			tv.setText(s);
			flow.addView(tv);
		}
	}
	
	/**
	 * Adds a single plain text view with larger, darker text and no tag background; used for the
	 * "no" placeholder.
	 */
	private void addView(FlowLayout2 flow,  String data) {
			BaseTextView tv = new BaseTextView(this);
			FlowLayout2.LayoutParams lp = new FlowLayout2.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(lp);
			tv.setTextColor(Color.parseColor("#666666"));
			tv.setTextSize(15);
			tv.setText(data);
			flow.addView(tv);
	}
	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestOrderDetailCompResult(ceId, getClient(0));
	}

	@Override
	public void setClient() {
		// The three clients are set up by index, and initData, onGetData and the popup buttons
		// reuse these indexes: 0 loads details, 1 takes the order, 2 cancels it.
		getClient(0).init(new HttpCallback<OrderDetailCompanyResult>() {
			@Override
			public void onResponse(OrderDetailCompanyResult result, int statuscode,HttpClientParam... params) {
				log.d("OrderDetailCompanyResult=" + result);
				godtenDialogShowOrCancle(false);
				// When handlerReqFilter returns true, the rest of the response is skipped.
				if (handlerReqFilter(result)) {
					return;
				}
				if (isSucces(result)) {
					nonet.cancel();
					po = result.getData();
					showData();
				} else {
					// A blank server error falls back to a fixed message, and the no-network view
					// is shown so the user can retry.
					showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
							: result.getError());
					nonet.show();
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
				log.d("OrderDetailCompanyResult=" + error);
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
				nonet.setVisibility(View.VISIBLE);
			}
		}, OrderDetailCompanyResult.class);

		getClient(1).init(new HttpCallback<CompanyOrderResult>() {
			@Override
			public void onResponse(CompanyOrderResult result, int statuscode,HttpClientParam... params) {
				log.d("OrderDetailCompanyResult=" + result);
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				// Turns the take response into an event: success gives type 1 with the server
				// message, and error codes map to types 2 to 8 or 0, e.g. COMPORDER_ERROR_MAX6
				// gives type 3. An unlisted code keeps the type makeOrderEvent created, with the
				// error text as message.
				OrderEvent event = DaggerBaseEventInter.create().makeOrderEvent();
				if (isSucces(result)) {
					event.setType(1);
					event.setMsg(result.getData().getMes());
				}else if(isError(result)){
					if(HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.COMPORDER_ERROR_ORDEREND){
						event.setType(2);
					}else if(HttpCodeEmun.getCodeEmun(result.getCode())== HttpCodeEmun.COMPORDER_ERROR_MAX6){
						event.setType(3);
					}else if( HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.COMPORDER_ERROR_GOING3 ){
						event.setType(4);
					}else if( HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.COMPORDER_ERROR_SCORE0){
						event.setType(5);
					}else if(HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.COMPORDER_ERROR_GOING6){
						event.setType(6);
					}else if(HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.SECURTYNOSET ){
						event.setType(8);
					}else if(HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.COMPORDER_ERROR_GOING10){
						event.setType(7);
					}else if(HttpCodeEmun.getCodeEmun(result.getCode()) == HttpCodeEmun.SYS_ERROR){
						event.setType(0);
					}
					event.setMsg(result.getError());
				}
				showResultWindow(event);
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
				log.d("OrderDetailCompanyResult=" + error);
				godtenDialogShowOrCancle(false);
				// A failed request only shows a toast; the popup stays as it was.
				ToastUtils.show(CompanyOrderDetailActivity.this,StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
						: error.getMessage());
			}
		}, CompanyOrderResult.class);
		
		getClient(2).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult result, int statuscode,HttpClientParam... params) {
				log.d("cancelOrder=" + result);
				godtenDialogShowOrCancle(false);
				if (handlerReqFilter(result)) {
					return;
				}
				// Only a successful cancel changes the screen; a rejected one shows the server
				// error, or the fixed message when it is blank.
				if (isSucces(result)) {
					OrderEvent event = DaggerBaseEventInter.create().makeOrderEvent();
					showCancleResultWindow(event);
				} else {
					ToastUtils.show(CompanyOrderDetailActivity.this, StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
							: result.getError());
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error,HttpClientParam... params) {
				log.d("cancelOrder=" + error);
				godtenDialogShowOrCancle(false);
				// Besides the shared hide call, the dialog is dismissed directly when it exists.
				if(godtenDialog!= null){
					godtenDialog.dismiss();
				}
				ToastUtils.show(CompanyOrderDetailActivity.this,StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
			}
		}, BaseResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_companyorder_detail;
	}

	@Override
	public void initUI() {
		// A missing "ceid" extra leaves ceId at 0, and that value is still sent with every
		// request.
		ceId = this.getIntent().getIntExtra("ceid", 0);
		isMyOrderTran = this.getIntent().getBooleanExtra("isMyOrderTran", false);
		// The analytics event is sent only when UMENG_RELEASE is set.
		if (GlobalContants.UMENG_RELEASE) {
			MobclickAgent.onEvent(this, "companyorder_detail",
					"订单详情");
		}
		nonet= (NetNotView) aq.id(R.id.not_empty).getView();
		nonet.setGetDataListener(this);
		scroll = (PullToRefreshScrollView) aq.id(R.id.companyorder_detail_scroll).getView();
		// Pulling is allowed only from the end of the scroll view.
		scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		Global.setNoLoadingLayout(scroll,true,true);
	}
}
