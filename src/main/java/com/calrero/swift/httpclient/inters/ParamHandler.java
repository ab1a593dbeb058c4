/*
 * Collects app and device details into static fields and builds the JSON request body used for
 * HttpClientParam's map mode. getParamsString reads VERSION, VERSIONCODE, CLIENT_ID, DEV_TYPE and
 * IMSI as they stand, so until initParam has run they hold their defaults of empty strings and
 * zero. The channel code is served from its cache, while the session key, user id and stored
 * device id are looked up on every build. The body is assembled by string concatenation, with Gson
 * used only to quote the keys and non-numeric values inside data.
 */
package com.calrero.swift.httpclient.inters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.util.LogUtils;
import com.calrero.swift.util.SharedPreferencesManager;
import com.calrero.swift.util.UserStoreUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ParamHandler {
    public static String VERSION = "";
    public static int VERSIONCODE = 0;
    public static int CLIENT_ID = 0;
    public static int DEV_TYPE = 0;
    public static String IMSI = "";
    public static String CHANNEL_CODE = "";
    /**
     * This is a preference key, not a value: getParamsString reads the stored device id under it
     * and defaults to empty.
     */
    public static String DEVICE_UUID = "device_uuid";

    public static void initParam(int client_id, int dev_type) {
        // The ids are set first so that the no-argument call only refreshes the package- and
        // device-derived fields.
        CLIENT_ID = client_id;
        DEV_TYPE = dev_type;
        initParam();
    }

    public static void initParam() {
        VERSION = getVersion(SwiftApplication.getAppContext());
        VERSIONCODE = getVersionCode(SwiftApplication.getAppContext());
        IMSI = getsIMSI();
        CHANNEL_CODE = getChannelCode(SwiftApplication.getAppContext());
    }


    public static String getVersion(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getsIMSI() {
        // The device is queried only while IMSI is empty, so a nonempty result is kept for the
        // process and an empty one is retried on the next call.
        if (TextUtils.isEmpty(IMSI)) {
            IMSI = updateIMSI();
        }
        return IMSI;
    }

    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) SwiftApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();

    }


    /**
     * Drops ISO control characters, so "ab\ncd" becomes "abcd". On null input, toCharArray throws,
     * the exception is swallowed and an empty string is returned.
     */
    public static String escapeISOControl(String str) {
        String dest = "";

        try {
            char[] toescapes = str.toCharArray();

            for (int i = 0; i < toescapes.length; i++) {

                if (!Character.isISOControl(toescapes[i])) {
                    dest += toescapes[i];
                }
            }

            return dest;
        } catch (Exception e) {
        }

        return dest;
    }

    static String updateIMSI() {
        // Without a context or READ_PHONE_STATE, IMSI is left unchanged and returned as it was.
        if (SwiftApplication.getAppContext() != null && PackageManager.PERMISSION_GRANTED == SwiftApplication.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) SwiftApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            IMSI = escapeISOControl(mTelephonyMgr.getSubscriberId());
        }

        return IMSI;
    }

    public static String getChannelCode(Context myContext) {
        String channel_code = "";
        try {
            // UMENG_CHANNEL meta-data is read once and cached in CHANNEL_CODE. A missing entry is
            // cached as empty, which makes the next call look it up again, and with no meta-data
            // bundle nothing is cached.
            if (!TextUtils.isEmpty(CHANNEL_CODE)) {
                channel_code = CHANNEL_CODE;
            } else {
                ApplicationInfo appInfo = myContext.getPackageManager().getApplicationInfo(myContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (bundle != null) {
                    channel_code = bundle.getString("UMENG_CHANNEL");
                    if (channel_code == null) {
                        channel_code = "";
                    }
                    CHANNEL_CODE = channel_code;
                    channel_code = CHANNEL_CODE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel_code = "";
        }
        return channel_code;
    }


    static String getParamsString(HashMap<String, Object> paraMap) {
        StringBuilder body = new StringBuilder();
        // The common fields are appended without JSON escaping. client_id is written quoted, while
        // version_code and dev_type are written as bare numbers, and view_id and data follow from
        // getViewIdAndData.
        body.append("{\"client_id\":\"").append(CLIENT_ID).append("\",").
                append("\"version\":\"").append(VERSION).append("\",").
                append("\"version_code\":").append(VERSIONCODE).append(",").
                append("\"dev_type\":").append(DEV_TYPE).append(",").
                append("\"app_guid\":\"").append(IMSI).append("\",").
                append("\"user_token\":\"").append(UserStoreUtil.getSessionKey(SwiftApplication.getAppContext())).append("\",").
                append("\"device_uuid\":\"").append(SharedPreferencesManager.getString(DEVICE_UUID, "")).append("\",").
                append("\"channel_code\":\"").append(getChannelCode(SwiftApplication.getAppContext())).append("\", ").
                append(getViewIdAndData(paraMap)).append("}");
        return body.toString();
    }


    private static String getViewIdAndData(HashMap<String, Object> params) {
        StringBuilder builder = new StringBuilder();

        builder.append("\"").append("data").append("\"").append(":");
        builder.append("{");
        Set<String> keys = params.keySet();
        Iterator<String> iter = keys.iterator();
        Gson gson = new Gson();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = params.get(key);
            // Numbers and booleans go in through their toString output, Strings are quoted by
            // Gson, and everything else, including a null value, goes through gson.toJson.
            if (value instanceof Integer ||
                    value instanceof Long ||
                    value instanceof Float ||
                    value instanceof Double ||
                    value instanceof Boolean) {
                builder.append(gson.toJson(String.valueOf(key))).append(":").append(value).append(",");
            } else if (value instanceof String) {
                builder.append(gson.toJson(String.valueOf(key))).append(":").append(gson.toJson((String) value)).append(",");

            } else {
                builder.append(gson.toJson(String.valueOf(key))).append(":").append(gson.toJson(value)).append(",");
            }
        }
        // Each entry ends with a comma. If a session key exists, user_token takes the last slot;
        // otherwise the trailing comma is removed. For example, {a=1, b="x"} with key "k" gives
        // {"a":1,"b":"x","user_token":"k"}, and without a key it gives {"a":1,"b":"x"}. Entry
        // order follows HashMap iteration.
        if (!keys.isEmpty()) {
            if (!TextUtils.isEmpty(UserStoreUtil.getSessionKey(SwiftApplication.getAppContext()))) {
                builder.append("\"").append("user_token").append("\"").append(":").append("\"").append(UserStoreUtil.getSessionKey(SwiftApplication.getAppContext())).append("\"");
            } else {
                builder.deleteCharAt(builder.length() - 1);
            }
        } else {
            if (!TextUtils.isEmpty(UserStoreUtil.getSessionKey(SwiftApplication.getAppContext()))) {
                builder.append("\"").append("user_token").append("\"").append(":").append("\"").append(UserStoreUtil.getSessionKey(SwiftApplication.getAppContext())).append("\"");

            }

        }
        builder.append("}");

        StringBuilder viewBuilder = new StringBuilder("");
        viewBuilder.append("\"").append("view_id").append("\"").append(":").append("\"").append(UserStoreUtil.getUserId(SwiftApplication.getAppContext())).append("\"").append(",");
        String sumStr = viewBuilder.toString() + builder.toString();
        // This is a plain substring test: it catches null values and a null user id printed as
        // text, but also any value merely containing those letters. It only logs, and the string
        // is returned unchanged.
        if (sumStr.contains("null")) {
            LogUtils.e("VolleyTools 参数错误提示  getViewIdAndData sumStr ：： " + sumStr);
        }
        return sumStr;
    }
}
