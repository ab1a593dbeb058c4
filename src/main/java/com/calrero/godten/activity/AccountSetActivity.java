/*
 * Shows the user's withdrawal account settings, fetched with client 0 in initData and again
 * whenever the NetNotView asks for a retry. The callback registered in setClient hides the
 * progress dialog. On success it unlocks the entries by login status and fills the labels; on
 * failure it locks them and shows the no-network view. The account and phone values, kept from
 * responses and from ZfbEvent posts, are passed to the Alipay, phone and password screens opened
 * by the three entry clicks. The activity registers with EventBus in initUI and unregisters in
 * onDestroy.
 */
package com.calrero.godten.activity;

import android.view.View;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.ZfbEvent;
import com.calrero.godten.request.result.GetCdkUserhAlipayAndMobileResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 账户设置
 */
public class AccountSetActivity extends BaseActivity implements NetNotView.GetDataListener {

	Logger log = new Logger(AccountSetActivity.class.getName());
	NetNotView nonet;
	/**
	 * Last known Alipay account; null or blank means none is set, and the add-account click then
	 * opens the edit screen with modify set to "false".
	 */
	String account = null;
	/**
	 * Mobile number, stored only when the mobile status is not "0" and the mobile is non-blank; it
	 * may still be null when passed as the "phone" extra.
	 */
	String phone = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initUI so a destroyed screen no longer receives ZfbEvent
		// posts.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Events come from the edit screens. Type 0 carries a new Alipay account, shown through
	 * CommonUtil.getHintAlipay and kept, so the next add-account click opens the screen in modify
	 * mode. Type 1 carries a phone number. Blank values are ignored. For a phone only the label
	 * changes; the phone field is left as it was.
	 */
	public void onEventMainThread(final ZfbEvent event) {
		if (!StringUtils.isBlank(event.getZfb()) && event.getType() == 0) {
			account = event.getZfb();
			aq.id(R.id.account).text(CommonUtil.getHintAlipay(event.getZfb()));
		} else if (!StringUtils.isBlank(event.getPhone())
				&& event.getType() == 1) {
			aq.id(R.id.phone).text(event.getPhone());
		}
	}

	@Override
	public void initData() {
		// Both callbacks in setClient hide this dialog again, on a result or an error.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetCdkUserhAlipayAndMobileResult(getClient(0));
	}

	/**
	 * With lock true only clickability is removed, and enabled state and arrows stay as they were.
	 * With lock false, login status 1 makes all three entries usable and shows both arrows. Any
	 * other status leaves only the password entry usable and hides the arrows.
	 */
	private void lockEntries(boolean lock) {
		if (lock) {
			aq.id(R.id.addaccount).clickable(false);
			aq.id(R.id.addpass).clickable(false);
			aq.id(R.id.addphone).clickable(false);
		} else {
			if (DataCache.getLoginStatus() == 1) {
				aq.id(R.id.addaccount).clickable(true).enabled(true);
				aq.id(R.id.addpass).clickable(true);
				aq.id(R.id.addphone).clickable(true).enabled(true);
				aq.id(R.id.arrow1).visible();
				aq.id(R.id.arrow2).visible();
			} else {
				aq.id(R.id.addaccount).enabled(false).clickable(false);
				aq.id(R.id.addpass).clickable(true);
				aq.id(R.id.addphone).enabled(false).clickable(false);
				aq.id(R.id.arrow1).gone();
				aq.id(R.id.arrow2).gone();
			}
		}
	}

	/**
	 * Runs after lockEntries(false), so its clickable settings on addaccount and addphone win.
	 * The enabled(false) set for other login statuses still stays.
	 */
	private void showData(GetCdkUserhAlipayAndMobileResult result) {
		if (result.getData() != null) {
			// Status code "1" blocks account and phone edits and shows the server's status
			// message; a blank or any other code reopens them and hides the message.
			if (!StringUtils.isBlank(result.getData().getStatusCode())
					&& result.getData().getStatusCode().equals("1")) {
				aq.id(R.id.addaccount).clickable(false);
				aq.id(R.id.addphone).clickable(false);
				aq.id(R.id.account_msg).visible()
						.text(result.getData().getStatusMsg());
			} else {
				aq.id(R.id.addaccount).clickable(true);
				aq.id(R.id.addphone).clickable(true);
				aq.id(R.id.account_msg).gone();
			}
			// A blank account leaves the field at its previous value, so an account set from a
			// type 0 event is not wiped by a later response.
			if (!StringUtils.isBlank(result.getData().getAlipayAccount())) {
				account = result.getData().getAlipayAccount();
				aq.id(R.id.account).text(CommonUtil.getHintAlipay(account));
			}
			// With mobile status "0" the label shows the unbind text if a mobile exists, or the
			// unset text if not, and phone is not updated. Otherwise a blank mobile shows the
			// unset text but keeps phone at its old value.
			if (!StringUtils.isBlank(result.getData().getMobileStatus())
					&& result.getData().getMobileStatus().equals("0")) {
				if (!StringUtils.isBlank(result.getData().getMobile())) {
					aq.id(R.id.phone).text(
							ResUtil.s(this, R.string.act_unbind_t));
				} else {
					aq.id(R.id.phone).text(
							ResUtil.s(this, R.string.act_unset_t));
				}
			} else {
				if (!StringUtils.isBlank(result.getData().getMobile())) {
					phone = result.getData().getMobile();
					aq.id(R.id.phone).text(phone);
				} else {
					aq.id(R.id.phone).text(
							ResUtil.s(this, R.string.act_unset_t));
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), ResUtil.s(this, R.string.act_accountset_bar_t), true,
				false, false, "");
	}

	@Override
	public void onGetData() {
		// Same request as initData, triggered by the retry in the no-network view.
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestGetCdkUserhAlipayAndMobileResult(getClient(0));
	}

	@Override
	public void setClient() {
		getClient(0).init(
				new HttpCallback<GetCdkUserhAlipayAndMobileResult>() {

					@Override
					public void onResponse(
							GetCdkUserhAlipayAndMobileResult result,
							int statuscode, HttpClientParam... params) {
						log.d("result=" + result);
						godtenDialogShowOrCancle(false);
						// When handlerReqFilter returns true, nothing more is done with this
						// result here.
						if (!handlerReqFilter(result)) {
							if (isSucces(result)) {
								// Unlocking first lets showData then override clickability on the
								// account and phone entries.
								nonet.cancel();
								lockEntries(false);
								showData(result);
							} else {
								// Falls back to a fixed retry message when the server gives no
								// error text.
								showNoRepeatToast(StringUtils.isBlank(result
										.getError()) ? "请求异常,请重试！" : result
										.getError());
								lockEntries(true);
								nonet.show();
							}
						}
					}

					@Override
					public void onErrorResponse(HttpErrorProxy error,
							HttpClientParam... params) {
						log.d("result=" + error);
						godtenDialogShowOrCancle(false);
						showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！"
								: error.getMessage());
						// Same lock and no-network path as a failed result.
						lockEntries(true);
						nonet.show();
					}
				}, GetCdkUserhAlipayAndMobileResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.activity_accountset;
	}

	@Override
	public void initUI() {
		EventBus.getDefault().register(this);
		// Both callbacks call nonet, so it is taken from the layout here.
		nonet = (NetNotView) aq.id(R.id.not_empty).getView();
		nonet.setGetDataListener(this);
		aq.id(R.id.addaccount).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(AccountSetActivity.this);
				// modify is "true" whenever account is non-blank, and AccountZfbSetActivity reads
				// it to choose modify or add mode.
				IntentUtil.startActivity(AccountSetActivity.this,
						AccountZfbSetActivity.class, new BasicNameValuePair(
								"modify", StringUtils.isBlank(account) ? "false"
										: "true"));
			}
		});
		aq.id(R.id.addphone).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(AccountSetActivity.this);
				IntentUtil.startActivity(AccountSetActivity.this,
						AccountPhoneSetActivity.class,
						new BasicNameValuePair("phone", phone));
			}
		});
		aq.id(R.id.addpass).clickable(true).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentUtil.openActivityAnim(AccountSetActivity.this);
				IntentUtil.startActivity(AccountSetActivity.this,
						AccountPassSetActivity.class,
						new BasicNameValuePair("phone", phone));
			}
		});
	}
}
