/*
 * Per-screen request helper. The caller sets the url, a parameter bean, the result class, a
 * callback and an optional locker through chained methods, then calls doRequest. doRequest turns
 * the bean's @Parma fields into an HttpClientParam, lazily builds a single client through
 * HttpClientFactory, and sends the request. Client callbacks are forwarded to
 * SimpleRequestCallBack only while canCallBack holds for the locker. Delivered errors are kept for
 * isHttpError and getHttpError. When cat is enabled, log data from handlerWebLog is recorded as a
 * WebRequest in WebRequestCountManager.
 */
package com.calrero.swift.httpclient.inters.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.util.Log;

import com.calrero.swift.httpclient.bean.param.BaseParamBean;
import com.calrero.swift.httpclient.bean.param.Parma;
import com.calrero.swift.httpclient.bean.result.BaseResult;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.WebLogBean;
import com.calrero.swift.util.NetUtil;
import com.calrero.swift.webrequest.WebRequest;
import com.calrero.swift.webrequest.WebRequestCountManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 一个Activity 一个网络操作对象
 * 
 */
public class NetOperate<E extends BaseParamBean, T extends BaseResult> {

    private static final String TAG = NetOperate.class.getName();

    public static final int TYPE_VOLLEY = 0;
    public static final int TYPE_AQ = 1;

    /**
     * Selects the factory method used in createClient. TYPE_VOLLEY follows BaseHttpClient's
     * backend setting, and TYPE_AQ always builds an AQuery client.
     */
    private int type = TYPE_VOLLEY;

    protected Context mContext;

    // 构造请求的客户端
    private BaseHttpClient<?> mClient;
    // 是否仍可回调
    private WeakReference<Object> mLocker;
    // 请求回调
    private SimpleRequestCallBack<T> mCallBack;
    // 请求链接
    private String mUrl = "";
    // 请求参数
    private E mParam;
    // 返回结果映射
    private Class<?> mResultClass;
    // 请求错误信息
    private HttpErrorProxy mHttpError;

    /**
     * When true, requestStatistics records each log that the client passes to handlerWebLog.
     */
    private boolean mIsCatUse = false;

    public NetOperate(Context context) {
        // The default locker is this object itself. It is neither an Activity nor a Fragment, so
        // canCallBack returns true until locker() replaces it.
        mLocker = new WeakReference<Object>(this);
        setContext(context);
    }

    /**
     * 
     * @param c
     *            结果映射
     * @param callback
     *            请求返回包括 成功和错误返回
     */
    public void doRequest(SimpleRequestCallBack<T> callback, Class<?> c) {
        doRequest(callback, c, RequestMethod.METHOD_POST);
    }

    /**
     * @param callback
     *            请求返回包括 成功和错误返回
     * @param c
     *            结果映射
     */
    public void doRequest(SimpleRequestCallBack<T> callback, Class<?> c, RequestMethod requesttype) {
        // Null arguments keep the values set earlier through callBack(), which is why the
        // no-argument doRequest works after chained setup.
        if (callback != null) {
            this.mCallBack = callback;
        }
        if (c != null) {
            this.mResultClass = c;
        }
        String url = getUrl();
        HttpClientParam param = toParam();
        // This throws IllegalArgumentException if no result class was ever supplied. It runs after
        // toParam, so the parameters are converted first.
        createClient(mResultClass);
        // When the locker is gone or its screen is closing, the request is not sent and no
        // callback fires.
        if (canCallBack()) {
            mClient.httpRequest(url, param, requesttype, -1, mResultClass);
        }

    }

    public void doRequest() {
        doRequest(null, null, RequestMethod.METHOD_POST);
    }

    /**
     * The client is built only once. The class given on the first call is bound into it, and later
     * calls reuse mClient and pass the class only to httpRequest. The synchronized modifier stops
     * two threads from building two clients.
     */
    private synchronized void createClient(Class<?> c) {
        if (null == c)
            throw new IllegalArgumentException("result is not null");
        if (null == mClient) {
            if (type == TYPE_VOLLEY) {
                mClient = HttpClientFactory.getInstance().buildHttpClient(new HttpCallbackExt<T>() {

                    @Override
                    public void onResponse(T objt, int statuscode, HttpClientParam... params) {
                        if (canCallBack() && mCallBack != null) {
                            mCallBack.onResponse(objt);
                        }
                    }

                    @Override
                    public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                        if (canCallBack() && mCallBack != null) {
                            // The error is stored only when it is delivered. onResponse never
                            // clears it, so it remains after a later success.
                            mHttpError = error;
                            mCallBack.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void handlerWebLog(WebLogBean weblog, T res, HttpErrorProxy error) {
                        requestStatistics(weblog, res, error);
                    }
                }, c);
            } else if (type == TYPE_AQ) {

                mClient = HttpClientFactory.getInstance().buildAqueryHttpClient(new HttpCallbackExt<T>() {

                    @Override
                    public void onResponse(T objt, int statuscode, HttpClientParam... params) {
                        if (canCallBack() && mCallBack != null) {
                            mCallBack.onResponse(objt);
                        }
                    }

                    @Override
                    public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                        if (canCallBack() && mCallBack != null) {
                            mHttpError = error;
                            mCallBack.onErrorResponse(error);
                        }
                    }

                    @Override
                    public void handlerWebLog(WebLogBean weblog, T res, HttpErrorProxy error) {
                        requestStatistics(weblog, res, error);
                    }
                }, c, null);

            }
        }
    }

    /**
     * With a null bean, or if reflection throws, an empty HttpClientParam is returned. addParam
     * runs only after every class has been read, so a failure adds nothing.
     */
    private HttpClientParam toParam() {
        HttpClientParam parma = new HttpClientParam();
        if (null != this.getParam()) {
            try {
                E obj = getParam();
                Class<?> c = obj.getClass();
                Map<String, Object> map = new HashMap<String, Object>();
                map = parseParam(c, map, obj);
                // This walks every superclass up to Object. Because map.put overwrites, a field
                // name declared in both a subclass and its parent ends with the parent's value.
                // For example, child id=1 and parent id=2 yield id=2.
                while ((c = c.getSuperclass()) != null) {
                    map = parseParam(c, map, obj);
                }
                parma.addParam(map);
                logParam(map);

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
        return parma;
    }

    /**
     * The map key is the Java field name. Annotated fields holding null are still added with a
     * null value.
     */
    private Map<String, Object> parseParam(Class<?> c, Map<String, Object> map, Object obj) throws IllegalArgumentException, IllegalAccessException, InstantiationException {
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
            Parma parma = field.getAnnotation(Parma.class);
            if (null != parma) {

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                String key = field.getName();
                Object value = field.get(obj);

                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * refresh ui &context : whether invoke the method of refresh ui
     * 
     * @return true: reference the refresh ui ,false : not reference the refresh
     *         ui
     */
    private boolean canCallBack() {
        // A cleared weak reference gives false, a finishing Activity gives false, and a removing
        // android.app.Fragment gives false. Any other live object gives true.
        Object locker = mLocker.get();
        if (locker != null) {
            if (locker instanceof Activity) {
                Activity activity = (Activity) locker;
                if (activity.isFinishing()) {
                    return false;
                } else {
                    return true;
                }
            }
            if (locker instanceof Fragment) {
                Fragment fragment = (Fragment) locker;
                if (fragment.isRemoving()) {
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    // builds the parameter string without logging it
    private void logParam(Map<String, Object> map) {
        // The output is "[key=value]" per entry, in HashMap order. For example, {a=1} yields
        // "[a=1]".
        StringBuffer result = new StringBuffer();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            result.append("[" + entry.getKey() + "=" + entry.getValue() + "]");
        }
    }

    public boolean isHttpError() {
        // This becomes true after the first delivered error and stays true for later requests on
        // this object.
        if (null != mHttpError) {
            return true;
        }
        return false;
    }

    public HttpErrorProxy getHttpError() {
        return mHttpError;
    }

    public static interface SimpleRequestCallBack<T extends BaseResult> {

        public void onResponse(T object);

        public void onErrorResponse(HttpErrorProxy error);
    }

    /**
     * 取消未回调的请求
     */
    public void cancel() {
        // Before the first doRequest, mClient is still null, so this does nothing.
        if (null != mClient) {
            mClient.cancelRequest();
        }
    }

    protected void requestStatistics(WebLogBean weblog, T res, HttpErrorProxy error) {
        if (this.mIsCatUse) {
            int errorcode = 0;
            // The code starts from weblog.hs and replaces it with -100 when NetUtil.checkNet
            // reports no network.
            errorcode = weblog.hs;
            if (!NetUtil.checkNet(mContext)) {
                errorcode = -100;
            }
            WebRequest request = new WebRequest(weblog.requestbyte, weblog.responsebyte, weblog.network, weblog.versioncode, weblog.ts, weblog.url, weblog.systemts, errorcode, 0);
            WebRequestCountManager.getSingleton().addWebRequest(request);
        }
    }

    public NetOperate<E, T> cat(boolean cat) {
        setCatUseful(cat);
        return this;
    }

    private void setCatUseful(boolean isUseCat) {
        this.mIsCatUse = isUseCat;
    }

    public boolean isCatUseful() {
        return mIsCatUse;
    }

    private void setContext(Context context) {
        if (context instanceof Activity) {
            // An Activity is swapped for its application context, so mContext holds no reference
            // to the Activity.
            mContext = ((Activity) context).getApplicationContext();
        } else {
            mContext = context;
        }

    }

    public Context getContext() {
        return mContext;
    }

    public NetOperate<E, T> locker(Object locker) {
        setLocker(locker);
        return this;
    }

    private void setLocker(Object locker) {
        // Because the reference is weak, an Activity passed here is not kept alive. Once it is
        // collected, or if null is passed, canCallBack returns false and doRequest sends nothing.
        mLocker = new WeakReference<Object>(locker);
    }

    public Object getLocker() {
        return mLocker.get();
    }

    public NetOperate<E, T> url(String url) {
        setUrl(url);
        return this;
    }

    private void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public NetOperate<E, T> param(E param) {
        setParam(param);
        return this;
    }

    private void setParam(E param) {
        this.mParam = param;
    }

    public E getParam() {
        return mParam;
    }

    public NetOperate<E, T> callBack(SimpleRequestCallBack<T> callback, Class<T> c) {
        setCallBack(callback, c);
        return this;
    }

    private void setCallBack(SimpleRequestCallBack<T> callback, Class<T> c) {
        this.mCallBack = callback;
        // Unlike doRequest's Class<?>, this sets the result class with the type tied to T, and it
        // overwrites even with null values.
        this.mResultClass = c;
    }

    public SimpleRequestCallBack<T> getCallBack() {
        return mCallBack;
    }

}
