/*
 * Static helpers shared by the screens. Results are judged by BaseResult's flag1, and
 * handlerReqFilter turns a session-ending code into a full logout: it clears DataCache and the
 * token, opens LoginActivity, finishes the caller, stops push and posts a logout event. Settings
 * and the token go through SharedPreferencesManager and UserStoreUtil. Several device and parse
 * helpers catch failures and answer "" or 0 instead of throwing. showCallWindow builds a confirm
 * popup that dials only when CALL_PHONE is granted.
 */
package com.calrero.godten.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.godten.R;
import com.calrero.godten.activity.LoginActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.SharedPreferencesManager;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.UserStoreUtil;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public final class CommonUtil {

	public static int ScreenHeight;
	public static int ScreenWidth;

	/** 请求成功 (BaseResult.getFlag1()) */
	public static final String reqsuc = "1";
	/** 请求失败 (BaseResult.getFlag1()) */
	public static final String reqerr = "0";

	/**
	 * These are preference keys. When nothing is stored, the guide and the order prompt read true
	 * and has-order reads false, so a fresh install shows the guide.
	 */
	private static final String KEY_USER_LOGIN_NAME = "user_login_name";
	private static final String KEY_USER_HAS_ORDER = "user_has_order";
	private static final String KEY_GUIDE_ON = "guide_on";
	private static final String KEY_MYORDER_PROMPT = "myorder_prompt";

	/**
	 * Eleven digits, a 1 then 3 to 9: "13812345678" matches; "12812345678" and a twelve-digit
	 * string do not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	/**
	 * One or more ASCII digits only, so "", "-1" and "1.5" fail.
	 */
	private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

	private CommonUtil() {
	}

	/************************* 请求结果 *********************************/

	public static boolean isSucces(BaseResult result) {
		// Null gives false, and so does any flag1 other than "1"; a result with a null or
		// unexpected flag counts as neither success nor error.
		return result != null && reqsuc.equals(result.getFlag1());
	}

	public static boolean isError(BaseResult result) {
		return result != null && reqerr.equals(result.getFlag1());
	}

	/**
	 * Codes that end the session: logged in on another device, or no valid login.
	 */
	public static boolean isFilter(String code) {
		// Compared with ==, so whatever getCodeEmun returns for an unknown code simply gives
		// false.
		HttpCodeEmun e = HttpCodeEmun.getCodeEmun(code);
		return e == HttpCodeEmun.LOGIN_ERROR_REPEAT || e == HttpCodeEmun.LOGIN_ERROR_NOLOGIN;
	}

	/**
	 * 请求code过滤，总的过滤: for a code that ends the session, clears the session, opens the
	 * login screen, closes this one and stops push. Returns true when it did so.
	 */
	public static boolean handlerReqFilter(BaseResult result, Activity activity, Toast toast) {
		// Only a failed result ("0") with a session-ending code triggers the logout; a success
		// carrying such a code is left alone.
		if (result != null && reqerr.equals(result.getFlag1()) && isFilter(result.getCode())) {
			// The cache and the token are cleared before the login screen starts, so getSessionKey
			// already returns "" when that screen runs.
			DataCache.clear();
			setSessionKey("");
			IntentUtil.openActivityAnim(activity);
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
			// Shows the server's error text, or a fixed retry prompt when that text is blank.
			showNoRepeatToast(toast, activity, StringUtils.isBlank(result.getError()) ? "请求异常,请重试！" : result.getError());
			PushManager.getInstance().stopService(LpCoreApplication.getAppContext());
			EventBus.getDefault().post(DaggerBaseEventInter.create().makeLogoutEvent());
			return true;
		}
		return false;
	}

	/**
	 * Shows text in the given toast, or in a new one when it is null; returns the toast shown.
	 */
	public static Toast showNoRepeatToast(Toast toast, Context context, String text) {
		// Reusing the caller's toast replaces its text at once instead of queueing another; keep
		// the returned toast so the next call can reuse it.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
		return toast;
	}

	/************************* 存储 *********************************/

	/** The login token, in the store the request parameters read it from. "" when logged out. */
	public static String getSessionKey() {
		// Null from the store becomes "", so callers can append the key without a null check.
		String key = UserStoreUtil.getSessionKey(LpCoreApplication.getAppContext());
		return key == null ? "" : key;
	}

	public static void setSessionKey(String sessionKey) {
		SharedPreferencesManager.putString(UserStoreUtil.KEY_SESSION_KEY, sessionKey);
	}

	/** The user id the framework stores; 0 when there is none. */
	public static int getUserId() {
		try {
			// Whitespace is trimmed first: " 42 " gives 42, while "abc" or "" throws
			// NumberFormatException and gives 0.
			return Integer.parseInt(UserStoreUtil.getUserId(LpCoreApplication.getAppContext()).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getUserLoginName() {
		return SharedPreferencesManager.getString(KEY_USER_LOGIN_NAME, "");
	}

	public static void setUserLoginName(String name) {
		SharedPreferencesManager.putString(KEY_USER_LOGIN_NAME, name);
	}

	public static boolean getUserHasOrder() {
		return SharedPreferencesManager.getBoolean(KEY_USER_HAS_ORDER, false);
	}

	public static void setUserHasOrder(boolean hasOrder) {
		SharedPreferencesManager.putBoolean(KEY_USER_HAS_ORDER, hasOrder);
	}

	/** 是否显示引导页 */
	public static boolean isGuideOn() {
		// Defaults to true, so the guide shows until setGuideOn(false) is stored.
		return SharedPreferencesManager.getBoolean(KEY_GUIDE_ON, true);
	}

	public static void setGuideOn(boolean on) {
		SharedPreferencesManager.putBoolean(KEY_GUIDE_ON, on);
	}

	/** 是否显示我的订单滑动提示 */
	public static boolean isMyOrderPrompt() {
		return SharedPreferencesManager.getBoolean(KEY_MYORDER_PROMPT, true);
	}

	public static void setMyOrderPrompt(boolean prompt) {
		SharedPreferencesManager.putBoolean(KEY_MYORDER_PROMPT, prompt);
	}

	public static String getKeyString(String key, String defValue) {
		return SharedPreferencesManager.getString(key, defValue);
	}

	public static void putKeyString(String key, String value) {
		SharedPreferencesManager.putString(key, value);
	}

	public static void setDownloading(boolean downloading) {
		GlobalContants.setDownloading(downloading);
	}

	/************************* 设备 *********************************/

	public static String getMacAddress() {
		try {
			// Read through the application context; any exception, a missing service or missing
			// connection info gives "".
			WifiManager wifi = (WifiManager) LpCoreApplication.getAppContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static String getImei() {
		try {
			Context context = LpCoreApplication.getAppContext();
			// Returns "" without READ_PHONE_STATE, because getDeviceId would otherwise throw
			// SecurityException; other failures are caught below.
			if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return "";
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/** 屏幕高度 px */
	public static int getHeight() {
		DisplayMetrics dm = LpCoreApplication.getAppContext().getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/** 屏幕宽度 px */
	public static int getWidth() {
		DisplayMetrics dm = LpCoreApplication.getAppContext().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static void hideKeyBoard(Activity activity) {
		// The window token comes from the focused view, so when nothing has focus there is nothing
		// to hide and the call does nothing.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/************************* 文本 *********************************/

	/**
	 * 是否含有表情: emoji and pictographs (code points outside the BMP, the symbol blocks
	 * U+2600-27BF and U+2B00-2BFF, variation selectors, the zero-width joiner and the keycap).
	 */
	public static boolean hasBiaoqing(String text) {
		if (text == null) {
			return false;
		}
		// Walks the text by code point, so a surrogate pair is read as one value above 0xFFFF and
		// returns true, while "ab" walks two code points outside every range and gives false.
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			// Character.isSurrogate catches an unpaired surrogate, for which codePointAt returns
			// the lone char itself.
			if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
					|| (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || cp == 0x20E3
					|| Character.isSurrogate((char) cp)) {
				return true;
			}
			// Steps two chars past a pair and one otherwise, so the low half of a pair is never
			// tested on its own.
			i += Character.charCount(cp);
		}
		return false;
	}

	/** 11位手机号 */
	public static boolean isMobileNO(String mobile) {
		// The input is trimmed before matching, so " 13812345678 " passes; isNumeric below does
		// not trim.
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str).matches();
	}

	public static String getDefaultStr(String value, String defValue) {
		return StringUtils.isBlank(value) ? defValue : value;
	}

	/**
	 * 支付宝帐号隐藏显示: the first and last 3 characters with "***" between.
	 */
	public static String getHintAlipay(String account) {
		if (StringUtils.isBlank(account)) {
			return "";
		}
		// Six characters or fewer are returned unchanged, since the two ends would overlap;
		// "abcdefgh" gives "abc***fgh".
		if (account.length() <= 6) {
			return account;
		}
		return account.substring(0, 3) + "***" + account.substring(account.length() - 3);
	}

	public static String addUrlParam(String url, String param) {
		if (StringUtils.isBlank(url)) {
			return url;
		}
		// Chooses the separator by looking for '?': "a?x=1" with "y=2" gives "a?x=1&y=2", and "a"
		// gives "a?y=2"; param is appended as given, without encoding.
		return url + (url.contains("?") ? "&" : "?") + param;
	}

	/** 当前时间 HH:mm */
	public static String getNowTime() {
		// A new SimpleDateFormat is made on each call, because that class is not thread-safe and
		// so no instance is shared between threads.
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
	}

	/************************* 下载 *********************************/

	/** The file name of a url: the text after the last '/', without query or fragment. */
	public static String lastPathComponent(String url) {
		if (url == null) {
			return "";
		}
		String path = url;
		// Cuts the query, then the fragment, then keeps what follows the last '/':
		// "/a/b.apk?x=1#y" gives "b.apk". With no '/', lastIndexOf is -1 and the whole string is
		// kept; a trailing '/' gives "".
		int end = path.indexOf('?');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		end = path.indexOf('#');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** Percent-encodes spaces and non-ASCII characters of a url. */
	public static String escapeUrl(String url) {
		// Spaces become %20 and each non-ASCII character becomes its UTF-8 bytes as %XX, so "é"
		// gives "%C3%A9". ASCII such as '%', '&' or '?' is copied unchanged, so escapes already in
		// the url are kept.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == ' ') {
				sb.append("%20");
			} else if (c > 0x7F) {
				// A high surrogate is taken together with the char after it, so the pair is
				// encoded as one code point; i is set to end - 1 because the loop adds 1.
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				try {
					sb.append(URLEncoder.encode(url.substring(i, end), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					sb.append(url, i, end);
				}
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static int getInt(String value) {
		try {
			// Any exception, null input included, gives 0: " 7 " gives 7 and "7.5" gives 0.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/************************* 打电话 *********************************/

	/**
	 * Asks at the bottom of parent whether to call name at tel (extension telChild), and dials on
	 * confirm.
	 */
	public static void showCallWindow(final Activity activity, final String tel, final String telChild, String name,
			View parent, boolean flag) {
		// The popup is full-screen, focusable and has a transparent background, so it covers the
		// screen while it shows, and the touch listener below decides when a tap outside the card
		// closes it.
		final View view = activity.getLayoutInflater().inflate(R.layout.window_myorder_call, null);
		final PopupWindow pop = new PopupWindow(view);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0x0));
		// 点击外部隐藏
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Read at touch time, after layout, so the card's top is its real position; an
				// ACTION_UP above it dismisses the popup, and returning true consumes every touch.
				int height = view.findViewById(R.id.window_myorder_call_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					pop.dismiss();
				}
				return true;
			}
		});
		((TextView) view.findViewById(R.id.window_myorder_call_name)).setText(Html.fromHtml("<font  color='#666666'>您确认拨打</font>"
				+ "<font  color='#333333'> " + name + " </font>" + "<font  color='#666666'>的电话吗？</font>"));
		TextView phone = (TextView) view.findViewById(R.id.window_myorder_call_phone);
		// Without an extension only tel is shown, in red; otherwise it shows tel, then 转, then the
		// extension in red.
		if (StringUtils.isBlank(telChild)) {
			phone.setText(Html.fromHtml("<font  color='#ff6555'>" + tel + " </font>"));
		} else {
			phone.setText(Html.fromHtml("<font  color='#333333'>" + tel + " 转 </font>" + "<font  color='#ff6555'>"
					+ telChild + " </font>"));
		}
		view.findViewById(R.id.window_myorder_call_cancle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		view.findViewById(R.id.window_myorder_call_cinfirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Without CALL_PHONE a toast is shown instead, because ACTION_CALL would otherwise
				// throw SecurityException.
				if (activity.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(activity, "没有打电话权限，请设置", Toast.LENGTH_SHORT).show();
				} else {
					// A comma in a tel: number is a dialing pause, so tel "800" with extension
					// "12" dials "tel:800,12" and sends the extension after the main line answers.
					String number = StringUtils.isBlank(telChild) ? tel : tel + "," + telChild;
					activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
				}
			}
		});
		// The popup is shown at the bottom of parent's window, so parent must already be attached
		// to a window.
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
