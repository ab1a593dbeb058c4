/*
 * Drives the account tab: it loads the signed-in user's profile over HTTP, fills the header fields
 * and routes taps to the profile, credit, settings, about, logout and withdrawal screens.
 * setClient binds three request slots: slot 0 fetches profile info, slot 1 fetches payout account
 * and phone data before a withdrawal, and slot 2 sends logout. initUI registers this fragment on
 * the event bus and onDestroy unregisters it, so MyDetailEvent posts reach onEventMainThread only
 * in between. The dto field is shared by the handlers: it is set from the profile response or a
 * detail event, and read by the withdrawal and detail-screen taps.
 */
package com.calrero.godten.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.calrero.godten.R;
import com.calrero.godten.activity.AboutUsActivity;
import com.calrero.godten.activity.AccountSetActivity;
import com.calrero.godten.activity.ApplyWithdrawalFirstActivity;
import com.calrero.godten.activity.ApplyWithdrawalSecondActivity;
import com.calrero.godten.activity.ApplyWithdrawalSucessActivity;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.activity.MyCreditActivity;
import com.calrero.godten.activity.MyDetailInfoActivity;
import com.calrero.godten.activity.SetUpActivity;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.JumpTabEvent;
import com.calrero.godten.event.MyDetailEvent;
import com.calrero.godten.modle.HunterUserPo;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.GetCdkUserhAlipayAndMobileResult;
import com.calrero.godten.request.result.MyInfoResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BaseFragment implements NetNotView.GetDataListener {
	Logger log = new Logger(MyFragment.class.getName());
	/**
	 * Last user profile received; null until the first successful profile response or type-0
	 * detail event.
	 */
	private HunterUserPo dto;
	private static boolean isload = false;
	private NetNotView notnet;
	/**
	 * True once a slot-0 response or error has arrived; type-1 events check it and set it false
	 * before refetching, so they never start a second profile request while one is pending.
	 */
	private boolean loadover = false;
	/**
	 * Holds the logout confirmation so the slot-2 callbacks can pass it to logout for dismissal.
	 */
	Dialog dialog = null;

	/**
	 * Type 0 carries an edited profile and updates only the company line; type 1 asks for a fresh
	 * profile fetch and is dropped while an earlier fetch is still pending; any other type is
	 * ignored.
	 */
	public void onEventMainThread(MyDetailEvent event) {
		if (event != null) {
			if (event.getType() == 0) {
				dto = event.getDto();
				aq.id(R.id.fragment_my_company).text(dto.getUserhCompany());
			} else if (event.getType() == 1) {
				if (loadover) {
					loadover = false;
					HttpRequestAPIUtil.requestMyInfoResult(getClient(0));
				}
			}
		}
	}

	@Override
	public void initData() {
		// Login status 1 enables the profile and withdrawal rows and shows the info block; any
		// other value disables them and zeroes the income and withdrawn totals. The profile
		// request is sent in both cases.
		if (DataCache.getLoginStatus() == 1) {
			aq.id(R.id.fragment_my_rel).enabled(true);
			aq.id(R.id.fragment_my_withdrawal_ral).enabled(true);
			aq.id(R.id.myinfo_).visible();
		} else {
			aq.id(R.id.fragment_my_rel).enabled(false);
			aq.id(R.id.fragment_my_withdrawal_ral).enabled(false);
			aq.id(R.id.myinfo_).gone();
			aq.id(R.id.fragment_my_income).text("0");
			aq.id(R.id.fragment_my_withdrawal).text("0");
		}
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestMyInfoResult(getClient(0));
	}

	/**
	 * A null result or null data leaves the view unchanged; otherwise dto is replaced and avatar,
	 * name, company, total income and total withdrawn are filled, with numbers turned into text by
	 * appending an empty string.
	 */
	private void showData(MyInfoResult result) {
		if (result != null) {
			if (result.getData() != null) {
				dto = result.getData();
				isload = true;
				// The drawable passed here is the default icon used for the avatar.
				ImageUtils.loadPhoto(context, dto.getUserhLogo(), aq.id(R.id.fragment_my_icon).getImageView(),
						R.drawable.fragmeng_my_defual_icon);
				aq.id(R.id.fragment_my_username).text(dto.getUserhName());
				aq.id(R.id.fragment_my_company).text(dto.getUserhCompany());
				aq.id(R.id.fragment_my_income).text(dto.getUserhTotalIncome() + "");
				aq.id(R.id.fragment_my_withdrawal).text(dto.getWithdrawTotalMoney() + "");
			}
		}
	}

	/**
	 * Clears cached data and the session key, finishes the host activity, opens the login screen,
	 * dismisses the dialog if one is given, stops the push service and posts a logout event on the
	 * bus.
	 */
	public void logout(DialogInterface dialog) {
		DataCache.clear();
		CommonUtil.setSessionKey("");
		activity.finish();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		if (dialog != null)
			dialog.dismiss();
		PushManager.getInstance().stopService(LpCoreApplication.getAppContext());
		EventBus.getDefault().post(DaggerBaseEventInter.create().makeLogoutEvent());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		Global.setActionBarLayout(getActivity(), getSherlockActivity().getSupportActionBar(), "我", false, true, false, "");
		log.d("onresume");
		// The "flag" extra works as a one-shot trigger: it is reset to false before posting, so
		// later resumes do not post the JumpTabEvent again; the tab id comes from the "ceid"
		// extra, 0 if absent.
		if (activity.getIntent() != null) {
			if (activity.getIntent().getBooleanExtra("flag", false)) {
				activity.getIntent().putExtra("flag", false);
				JumpTabEvent event = DaggerBaseEventInter.create().makeJumpTabEvent();
				event.setCeid(activity.getIntent().getIntExtra("ceid", 0));
				EventBus.getDefault().post(event);
			}
		}
	}

	@Override
	public void onGetData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestMyInfoResult(getClient(0));
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<MyInfoResult>() {
			@Override
			public void onResponse(MyInfoResult result, int statusCode, HttpClientParam... params) {
				// Set before any filtering so type-1 refresh events are accepted again whatever
				// the outcome.
				loadover = true;
				log.d("MyInfoResult=" + result);
				godtenDialogShowOrCancle(false);
				// When the filter returns true, handling stops here with the progress dialog
				// already closed.
				if (handlerReqFilter(result)) {
					return;
				}
				// Success shows the content block, hides the no-network view and caches the
				// profile in DataCache before display; failure hides the content behind the
				// no-network view and toasts the server error, or the fallback text when the
				// result or its error is blank.
				if (isSucces(result)) {
					aq.id(R.id.l1).visible();
					notnet.cancel();
					DataCache.setUser(result.getData());
					showData(result);
				} else {
					// error
					aq.id(R.id.l1).gone();
					notnet.show();
					if (result == null) {
						showNoRepeatToast("请求异常,请重试！");
					} else {
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result
								.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				// A transport error is handled like a failed response: loading ends, content is
				// hidden and the retry view is shown.
				loadover = true;
				godtenDialogShowOrCancle(false);
				// exception
				aq.id(R.id.l1).gone();
				notnet.show();
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
			}
		}, MyInfoResult.class);

		getClient(1).init(new HttpCallback<GetCdkUserhAlipayAndMobileResult>() {
			@Override
			public void onResponse(GetCdkUserhAlipayAndMobileResult result, int statusCode, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				if (isSucces(result)) {
					if (result != null) {
						if (result.getData() != null) {
							Intent intent;
							// A blank payout account sends the user to the first withdrawal step
							// with isSet=true.
							if (StringUtils.isBlank(result.getData().getAlipayAccount())) {

								intent = new Intent(activity, ApplyWithdrawalFirstActivity.class);
								intent.putExtra("isSet", true);
								IntentUtil.openActivityAnim(activity);
								startActivity(intent);

							} else if (!StringUtils.isBlank(result.getData().getMobileStatus()) && result.getData().getMobileStatus().equals("0")
									|| StringUtils.isBlank(result.getData().getMobile())) {

								intent = new Intent(activity, ApplyWithdrawalFirstActivity.class);
								intent.putExtra("isSet", true);
								IntentUtil.openActivityAnim(activity);
								startActivity(intent);

							} else {
								// The account is stored in DataCache before either screen opens; a
								// pending withdrawal apply on the profile selects the success
								// screen, otherwise the second step.
								DataCache.setAccount(result.getData().getAlipayAccount());
								if (dto.isHasWithdrawApply()) {

									IntentUtil.openActivityAnim(activity);
									intent = new Intent(activity, ApplyWithdrawalSucessActivity.class);
									activity.startActivity(intent);

								} else {

									IntentUtil.openActivityAnim(activity);
									intent = new Intent(activity, ApplyWithdrawalSecondActivity.class);
									activity.startActivity(intent);

								}
							}
						}
					}
				} else {
					if (result == null) {
						showNoRepeatToast("请求异常,请重试！");
					} else {
						showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result
								.getError());
					}
				}
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
			}
		}, GetCdkUserhAlipayAndMobileResult.class);

		getClient(2).init(new HttpCallback<BaseResult>() {
			@Override
			public void onResponse(BaseResult result, int statusCode, HttpClientParam... params) {
				// Logout runs locally whether the server call succeeds or fails; the result is not
				// inspected.
				logout(dialog);
			}

			@Override
			public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
				logout(dialog);
			}
        }, BaseResult.class);
        
	}

	@Override
	public int initResource() {
		return R.layout.fragment_tab_my;
	}

	@Override
	public void initUI() {
		PullToRefreshScrollView v = (PullToRefreshScrollView) aq.id(R.id.pull).getView();
		// Pull-to-refresh is switched off, so the view only scrolls.
		v.setMode(PullToRefreshBase.Mode.DISABLED);
		Global.setNoLoadingLayout(v, true, true);
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(MyFragment.this);
		// Registered here and unregistered in onDestroy, so bus events arrive only after the views
		// are bound.
		EventBus.getDefault().register(this);

		aq.id(R.id.fragment_my_rel).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(activity);
				Intent intent = new Intent(activity, MyDetailInfoActivity.class);
				intent.putExtra("dto", dto);
				// Passes the current profile as the "dto" extra, with request code 100.
				startActivityForResult(intent, 100);
			}
		});

		aq.id(R.id.fragment_my_credit).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(activity);
				IntentUtil.startActivity(activity, MyCreditActivity.class);
			}
		});

		aq.id(R.id.fragment_account_set).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(activity);
				IntentUtil.startActivity(activity, AccountSetActivity.class);
			}
		});

		aq.id(R.id.fragment_my_aboutus).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(activity);
				IntentUtil.startActivity(activity, AboutUsActivity.class);
			}
		});

		aq.id(R.id.fragment_my_setup).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(activity);
				IntentUtil.startActivity(activity, SetUpActivity.class);
			}
		});

		aq.id(R.id.fragment_my_signout).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("退出账号");
				builder.setMessage("是否退出账号?");
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// The confirm button only sends the logout request; the dialog stays open
						// until logout dismisses it from a slot-2 callback.
						HttpRequestAPIUtil.requestLogoutResult(getClient(2));
					}
				});

				// Kept in the field so the slot-2 callbacks can hand it to logout.
				dialog = builder.create();
				dialog.show();
				
			}
		});
		
		aq.id(R.id.fragment_my_withdrawal_ral).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Records an analytics event labelled with the withdrawal title string.
				MobclickAgent.onEvent(activity, "myinfo_money_list", activity.getResources().getString(R.string.act_applywithdraw_barl_t));
				// Company users go straight to the first withdrawal step with isCompany=true;
				// others first fetch payout account and phone data on slot 1, whose callback
				// chooses the screen.
				if (dto.isCdkHcompUserh()) {
					Intent intent = new Intent(activity, ApplyWithdrawalFirstActivity.class);
					intent.putExtra("isCompany", true);
					IntentUtil.openActivityAnim(activity);
					startActivity(intent);
				} else {
					godtenDialogShowOrCancle(true);
					HttpRequestAPIUtil.requestGetCdkUserhAlipayAndMobileResult(getClient(1));
				}

			}
		});
	}
}
