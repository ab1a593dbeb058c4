/*
 * Receives push-SDK broadcasts, each carrying either a JSON payload or a client id, and turns them
 * into system notifications, EventBus events, red-dot flags and a server registration. A payload
 * travels from onReceive as UTF-8 text to processReceive, which parses it with Gson, maps its cb
 * type to a notification id through getNotificationId, and passes both to showNotification.
 * showNotification builds the view with getNotification and applies quiet-hours and
 * sound/vibration settings (handlerNotification, setNotifiction). Then, per id, it logs an
 * analytics event, builds a launch PendingIntent or posts events, and replaces any earlier
 * notification with the same id. A client id instead goes to processRegisterPush, which sends it
 * to the server and saves it as user_id in the default SharedPreferences.
 */
package com.calrero.godten.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calrero.godten.R;
import com.calrero.godten.activity.CompanyOrderDetailActivity;
import com.calrero.godten.activity.MyCreditRecordsActivity;
import com.calrero.godten.activity.NewMessageDetailActivity;
import com.calrero.godten.activity.RecommendDetailActivity;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.activity.WithdrawalRecordsActivity;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MsgEvent;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.request.result.CandidateProcessResult;
import com.calrero.godten.request.result.PushResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.BaseHttpClient;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.httpclient.inters.impl.HttpClientFactory;
import com.calrero.swift.util.SharedPreferencesManager;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * gson, mNM and client are created on first use, then reused only by later broadcasts handled by
 * this same receiver instance.
 */
public class PushReceiver extends BroadcastReceiver {
	public static StringBuilder payloadData = new StringBuilder();

	private Gson gson;

	private NotificationManager mNM;

	/**
	 * Each id serves as both the NotificationManager id and the PendingIntent request code for its
	 * push type. A new push of one type therefore replaces both the visible notification and the
	 * pending launch intent of the previous push of that type. Values do not follow type order:
	 * type 5 maps to 900006, while types 6 and 7 map to 900004 and 900005.
	 */
	private static final int NOTIFICATION_NEWORDER_ID = 900000;
	private static final int NOTIFICATION_INTERVIEW_ID = 900001;
	private static final int NOTIFICATION_SHOWCOMFIRM_ID = 900002;
	private static final int NOTIFICATION_MONEYSUCCEC_ID = 900003;
	private static final int NOTIFICATION_INAPPROPRIATE_ID = 900006;
	private static final int NOTIFICATION_ORDERSUCCESS_ID = 900004;
	private static final int NOTIFICATION_LOSSSORCE_ID = 900005;
	private static final int NOTIFICATION_COMPORDERNEW_ID = 900007;
	private static final int NOTIFICATION_MYORDERNEW_ID = 900008;
	private static final int NOTIFICATION_MONEYFAIl_ID = 900009;

	private static final int NOTIFICATION_MESSAGE_ID = 900010;

	/**
	 * Every launch Intent built in showNotification carries this extra key, always with the value
	 * TAG_PUSH_ATTENTION (1000).
	 */
	public static final String TAG_PUSH_NAME = "tag_push_name";
	public static final int TAG_PUSH_ATTENTION = 1000;

	private BaseHttpClient client;

	private Logger messageReceiverLog = new Logger(PushReceiver.class.getName());

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		messageReceiverLog.d("onReceive() action=" + data.getInt("action"));
		// Action 10001 carries a message payload and 10002 carries the client id; any other action
		// code is ignored.
		switch (data.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = data.getByteArray("payload");

			String taskid = data.getString("taskid");
			String messageid = data.getString("messageid");

			// A broadcast with no payload byte array does nothing; otherwise the bytes are decoded
			// as UTF-8 before JSON parsing.
			if (payload != null) {
				String payloadText = new String(payload, java.nio.charset.Charset.forName("UTF-8"));

				Log.d("GetuiSdkDemo", "receiver payload : " + payloadText);

				// 开启了消息通知才处理
				if (SharedPreferencesManager.getBoolean("IsMessaageNotice", true)) {
					// The setting defaults to true when it was never saved. When it is off, the
					// payload is dropped before parsing, so no red-dot or message events are
					// posted either.
					processReceive(payloadText, context);
				}
			}

			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = data.getString("clientid");
			// The id is passed on even when null or blank; processRegisterPush then falls back to
			// the id saved earlier.
			processRegisterPush(cid, context);

			break;
		default:
			break;
		}

	}

	/*** 注册和联网http */
	private void processRegisterPush(String clientId, Context context) {

		// The client and its callback are built once, so every later registration on this instance
		// reuses them; responses and errors are only logged.
		if (client == null)
		{
			client = HttpClientFactory.getInstance().buildHttpClient(
					new HttpCallback<BaseResult>() {

						@Override
						public void onResponse(BaseResult result, int statuscode,
								HttpClientParam... params) {

							messageReceiverLog.d("processRegisterPush="
									+ result.toString());
							if (!CommonUtil.isSucces(result)) {
							}
						}

						@Override
						public void onErrorResponse(HttpErrorProxy error,
								HttpClientParam... params) {

							messageReceiverLog.d("processRegisterPush2="
									+ error.getMessage() + error.msgcode + "-"
									+ error.toString());
						}
					}, CandidateProcessResult.class);
		}
		// Any exception thrown from here on is caught and discarded, so a failed registration
		// leaves no trace apart from the callbacks' log lines.
		try {
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			String userid = sp.getString("user_id", "");
			SharedPreferences.Editor editor = sp.edit();
			messageReceiverLog.d(clientId);
			// A non-blank client id is sent and then saved as user_id, overwriting the old value.
			// For a blank or null id, the saved user_id is resent if it is non-blank. If both are
			// blank, no request is made and nothing is written.
			if (!StringUtils.isBlank(clientId)) {
				HttpRequestAPIUtil.requestBaiduUseridResult(clientId, client);
				editor.putString("user_id", clientId);
				// commit() writes synchronously and happens after the request has been queued, so
				// the saved id always reflects the last non-blank id received.
				editor.commit();
			} else {
				if (!StringUtils.isBlank(userid)) {
					HttpRequestAPIUtil.requestBaiduUseridResult(userid, client);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Malformed JSON raises JsonSyntaxException, which is printed and dropped, so no notification
	 * or event results.
	 */
	private void processReceive(String result, Context context) {

		if (gson == null) {
			gson = new Gson();
		}
		PushResult pushMsg = null;
		try {
			pushMsg = gson.fromJson(result, PushResult.class);
			if (pushMsg != null) {

				// A type outside 1..11 yields id 0, so an unknown push type is ignored silently.
				int notificationId = getNotificationId(pushMsg.getCb().getType());
				if (notificationId != 0) {
					messageReceiverLog.d("cb==== " + pushMsg.getCb());

					showNotification(pushMsg.getCb(), notificationId, context, pushMsg);
				}

			}
		} catch (JsonSyntaxException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Returns 0 for unmapped types, and the caller treats 0 as "do nothing". Example: type 8 gives
	 * 900007, type 12 gives 0.
	 */
	private int getNotificationId(int type) {
		int notification_id_code = 0;
		switch (type) {
		case 1:
			notification_id_code = NOTIFICATION_NEWORDER_ID;
			break;
		case 2:
			notification_id_code = NOTIFICATION_INTERVIEW_ID;
			break;
		case 3:
			notification_id_code = NOTIFICATION_SHOWCOMFIRM_ID;
			break;
		case 4:
			notification_id_code = NOTIFICATION_MONEYSUCCEC_ID;
			break;
		case 5:
			notification_id_code = NOTIFICATION_INAPPROPRIATE_ID;
			break;
		case 6:
			notification_id_code = NOTIFICATION_ORDERSUCCESS_ID;
			break;
		case 7:
			notification_id_code = NOTIFICATION_LOSSSORCE_ID;
			break;
		case 8:// 公司的新单
			notification_id_code = NOTIFICATION_COMPORDERNEW_ID;
			break;
		case 9:// 我的新单
			notification_id_code = NOTIFICATION_MYORDERNEW_ID;
			break;
		case 10:// 提现失败
			notification_id_code = NOTIFICATION_MONEYFAIl_ID;
			break;
		case 11:// 消息推送
			notification_id_code = NOTIFICATION_MESSAGE_ID;
			break;
		}
		return notification_id_code;
	}

	/**
	 * pushMsg is the cb part of the payload and supplies ceId and objId; pushResult is the whole
	 * payload and supplies the title and body text.
	 */
	private void showNotification(PushResult.CB pushMsg,
			int notification_id_code, Context context, PushResult pushResult) {
		messageReceiverLog
				.e("pushmessage showNotification notificationId pushMsg :: "
						+ pushMsg.toString());
		messageReceiverLog
				.e("pushmessage showNotification notificationId :: "
						+ notification_id_code);

		if (mNM == null) {
			mNM = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Notification notification = null;
		PendingIntent contentIntent = null;

		// For every id, the notification is built and its sound settings applied before the
		// switch; the COMPORDERNEW and MYORDERNEW branches then return without showing it.
		notification = getNotification(pushMsg, context, pushResult);
		handlerNotification(notification);

		switch (notification_id_code) {
		// Each showing branch follows the same pattern. The Umeng event is sent only when
		// UMENG_RELEASE is set. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
		// from a receiver context rather than from an activity. FLAG_UPDATE_CURRENT makes the
		// newest push's extras, such as ceid, replace those in an existing PendingIntent with the
		// same request code.
		case NOTIFICATION_NEWORDER_ID:// 新单
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_new_order));
			Intent newOrderalert = new Intent(context,
					CompanyOrderDetailActivity.class);
			newOrderalert.putExtra("ceid",
					pushMsg.getCeId());
			newOrderalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			newOrderalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, newOrderalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case NOTIFICATION_INTERVIEW_ID:// 面试通知
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_interview));
			Intent interviewalert = new Intent(context,
					RecommendDetailActivity.class);
			interviewalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			interviewalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			// The type extra differs between the three RecommendDetailActivity branches: 2 here, 5
			// for the confirm push and 1 for the inappropriate push.
			interviewalert.putExtra("type", 2);
			interviewalert.putExtra("ceid",
					pushMsg.getCeId());
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, interviewalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// Besides the notification, this branch raises the my-order red dot, as do the confirm
			// and inappropriate branches.
			putMyOrderEvent(3);
			break;
		case NOTIFICATION_SHOWCOMFIRM_ID:
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_showcomfirm));
			Intent showcomfirmalert = new Intent(context,
					RecommendDetailActivity.class);
			showcomfirmalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			showcomfirmalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			showcomfirmalert.putExtra("type", 5);
			showcomfirmalert.putExtra("ceid",
					pushMsg.getCeId());
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, showcomfirmalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			putMyOrderEvent(3);
			break;
		case NOTIFICATION_MONEYSUCCEC_ID:// 转账通知
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_moneysuccess));
			Intent moneysuccessalert = new Intent(context,
					WithdrawalRecordsActivity.class);
			moneysuccessalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			moneysuccessalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, moneysuccessalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;

		case NOTIFICATION_ORDERSUCCESS_ID:// 订单成功
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_ordersuccess));
			Intent ordersuccessalert = new Intent(context,
					TabHomeFragmentActivity.class);
			ordersuccessalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
			ordersuccessalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			// The home activity receives "flag" set to true plus the ceid, instead of opening a
			// detail screen directly.
			ordersuccessalert.putExtra("flag", true);
			ordersuccessalert.putExtra("ceid",
					pushMsg.getCeId());
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, ordersuccessalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;

		case NOTIFICATION_INAPPROPRIATE_ID:// 推荐不合适
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_inappropriate));
			Intent inappropriatealert = new Intent(context,
					RecommendDetailActivity.class);
			inappropriatealert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			inappropriatealert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			inappropriatealert.putExtra("type", 1);
			inappropriatealert.putExtra("ceid",
					pushMsg.getCeId());
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, inappropriatealert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			putMyOrderEvent(3);
			break;

		case NOTIFICATION_LOSSSORCE_ID:// 信用分减少
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_losssorce));
			Intent losssorcealert = new Intent(context,
					MyCreditRecordsActivity.class);
			losssorcealert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			losssorcealert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, losssorcealert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case NOTIFICATION_COMPORDERNEW_ID:// 公司的新单,通知形式变成红点,这里不显示通知
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_compordernew));
			// No notification is shown here; the branch only posts a NewOrderEvent of type 2 and
			// sets isCompOrderNew. The return skips cancel/notify, so an existing notification
			// with this id stays as it is.
			NewOrderEvent newCompOrderEvent = DaggerBaseEventInter.create()
					.makeNewOrderEvent();
			newCompOrderEvent.setType(2);
			EventBus.getDefault().post(newCompOrderEvent);
			GlobalContants.isCompOrderNew = true;
			return;
		case NOTIFICATION_MYORDERNEW_ID:// 我的新单,同样只显示红点
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_myorder_new));
			// Same pattern as the company branch, but through putMyOrderEvent (event type 3), and
			// again nothing is shown.
			putMyOrderEvent(3);
			return;
		case NOTIFICATION_MONEYFAIl_ID:// 提现失败
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_moneyfail));
			Intent moneysfailalert = new Intent(context,
					WithdrawalRecordsActivity.class);
			moneysfailalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			moneysfailalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, moneysfailalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		case NOTIFICATION_MESSAGE_ID:// 消息推送
			if (GlobalContants.UMENG_RELEASE)
				MobclickAgent.onEvent(
						context,
						"push_received",
						context.getResources().getString(
								R.string.umeng_push_message_new));
			// The MsgEvent is posted before the check below, so listeners receive it even when the
			// notification is suppressed.
			MsgEvent messageeEvent = DaggerBaseEventInter.create()
					.makeMsgEvent();
			messageeEvent.setUserid(pushMsg.getObjId());
			EventBus.getDefault().post(messageeEvent);
			// 正在和该用户的会话页面中则不再通知
			if (pushMsg.getObjId() == NewMessageDetailActivity.getUsercId()
					&& NewMessageDetailActivity.ishow)
				return;
			// Reaching this point means either the chat screen is not showing or it shows a
			// different user than objId.
			Intent messagepushalert = new Intent(context,
					TabHomeFragmentActivity.class);
			messagepushalert.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			messagepushalert.putExtra(TAG_PUSH_NAME, TAG_PUSH_ATTENTION);
			messagepushalert.putExtra("msgflag",
					true);
			contentIntent = PendingIntent.getActivity(context,
					notification_id_code, messagepushalert,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// This branch shows the notification and returns on its own, using the same
			// cancel-then-notify steps as the shared tail below.
			notification.contentIntent = contentIntent;
			mNM.cancel(notification_id_code);
			mNM.notify(notification_id_code, notification);
			return;
		}

		messageReceiverLog.d("test");
		// Shared tail for ids that open an activity: cancel then notify under the same id, so each
		// push type shows at most one notification, always the latest one.
		notification.contentIntent = contentIntent;
		mNM.cancel(notification_id_code);
		mNM.notify(notification_id_code, notification);

	}

	/**
	 * Builds a plain notification with a custom push_notification layout: title from tl, body from
	 * mc, and the time from CommonUtil.getNowTime(). FLAG_AUTO_CANCEL removes it when tapped.
	 * DEFAULT_SOUND is only a starting value, which handlerNotification may clear or extend.
	 */
	private Notification getNotification(PushResult.CB pushMsg, Context context, PushResult pushResult) {
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification);
		contentView.setImageViewBitmap(R.id.notification_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
		contentView.setTextViewText(R.id.title, pushResult.getTl());
		contentView.setTextViewText(R.id.content, pushResult.getMc());
		contentView.setTextViewText(R.id.time, CommonUtil.getNowTime());

		notification.contentView = contentView;
		return notification;
	}

	/**
	 * 根据防扰设置决定通知是否静音
	 *
	 * @param notification
	 */
	private void handlerNotification(Notification notification) {
		// Quiet hours are off unless the user turned them on; when off, only the voice and
		// vibration preferences apply.
		boolean open = SharedPreferencesManager.getBoolean(
				"IsMessaageDisturb", false);// 是否防扰开启
		messageReceiverLog.d("GlobalContants.ISMESSAGEDISTURB=" + open);
		if (open) {// 开启防扰时,处于防扰时段内则静音
			// When unset, start defaults to 08:00 and end to 22:00. The current time is formatted
			// to HH:mm and parsed with the same pattern, so all three Dates share one date base
			// and compare by hour and minute only.
			Date stardate = TimeUtils
					.strToDateTime(SharedPreferencesManager.getString(
							"MessaageDisturbStart", "08:00"),
							"HH:mm");
			Date enddate = TimeUtils.strToDateTime(SharedPreferencesManager
					.getString("MessaageDisturbEnd", "22:00"),
					"HH:mm");
			// Both comparisons are strict, so at the exact start minute afterStart is false and at
			// the exact end minute beforeEnd is false; both boundary minutes fall outside the
			// quiet window.
			boolean afterStart = stardate.before(TimeUtils.strToDateTime(getTime(),
					"HH:mm"));
			boolean beforeEnd = enddate.after(TimeUtils.strToDateTime(getTime(),
					"HH:mm"));
			// Same-day window, for example 08:00–22:00. At 12:30 both flags are true, so defaults
			// becomes 0 (no sound, no vibration). At 23:00 beforeEnd is false, so the normal
			// settings apply.
			if (stardate.before(enddate)) {
				if (afterStart && beforeEnd) {
					notification.defaults = 0;
				} else {
					setNotifiction(notification);
				}
			} else {// 防扰时段跨越零点
				// Window across midnight, for example 22:00–07:00. At 23:30 afterStart is true, so
				// the notification is silent; at 12:00 both flags are false, so the normal
				// settings apply. Equal start and end also land here, which silences every minute
				// except that one.
				if (!afterStart && !beforeEnd) {
					setNotifiction(notification);
				} else {
					notification.defaults = 0;
				}
			}

		} else {// 没开启防扰，就按照配置来选择性设置声音与震动
			setNotifiction(notification);
		}
	}

	/**
	 * Both preferences default to true. Voice off sets defaults to 0, which clears the
	 * DEFAULT_SOUND set by getNotification. Vibration is added afterwards, so voice off with
	 * vibration on gives vibration only.
	 */
	private void setNotifiction(Notification notification) {
		boolean voice = SharedPreferencesManager.getBoolean(
				"MessaageNoticeVoice", true);// 是否开启提示音
		messageReceiverLog.d("GlobalContants.MESSAGENOTICEVOICE=" + voice);
		if (voice) {
			notification.defaults |= Notification.DEFAULT_SOUND;// 默认提示音
		} else {
			notification.defaults = 0;
		}
		boolean vibration = SharedPreferencesManager.getBoolean(
				"MessaageNoticeVibration", true);// 是否开启震动
		messageReceiverLog.d("GlobalContants.MESSAGENOTICEVOICE=" + vibration);
		if (vibration) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;// 默认震动
		}
	}

	/**
	 * Formats in the device's default time zone; handlerNotification calls getTime once for each
	 * of its two comparisons.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("HH:mm");

	private String getTime() {
		return format.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 发送红点刷新事件
	 */
	private void putMyOrderEvent(int type) {
		// Posts a NewOrderEvent of type 3 (company new orders use type 2) and sets the global
		// isMyOrderNew flag.
		NewOrderEvent newMyOrderEvent = DaggerBaseEventInter.create()
				.makeNewOrderEvent();
		newMyOrderEvent.setType(3);
		EventBus.getDefault().post(newMyOrderEvent);
		GlobalContants.isMyOrderNew = true;
	}
}
