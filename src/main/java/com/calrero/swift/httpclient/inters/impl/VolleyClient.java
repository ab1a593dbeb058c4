/*
 * Sends HTTP requests through shared Volley request queues and turns each outcome into calls on
 * the stored HttpCallback. The simple overloads all funnel into one method that checks
 * connectivity, builds a retry policy from the inherited timeout and retry settings, and queues
 * either a String GsonRequest or a typed GsonRequest depending on the response class. The
 * multipart overload fills a GsonMultipartRequest from file and string maps or a prebuilt entity
 * and uses a separate queue. Each error listener maps the Volley error subclass to a matching
 * proxy error, and handlerCallBackExt adds a WebLogBean report when the callback is an
 * HttpCallbackExt. Only the last queued request is kept for cancelRequest, and callback and
 * headers are fields read when a listener or header lookup runs, so setCallback after queueing
 * changes who is notified.
 */
package com.calrero.swift.httpclient.inters.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.httpclient.bean.result.BaseResult;
import com.calrero.swift.httpclient.error.AuthFailureErrorProxy;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.error.NetworkErrorProxy;
import com.calrero.swift.httpclient.error.NetworkResponseProxy;
import com.calrero.swift.httpclient.error.NoConnectionErrorProxy;
import com.calrero.swift.httpclient.error.ParseErrorProxy;
import com.calrero.swift.httpclient.error.ServerErrorProxy;
import com.calrero.swift.httpclient.error.TimeoutErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.ParamHandler;
import com.calrero.swift.httpclient.inters.WebLogBean;
import com.calrero.swift.util.GsonMultipartRequest;
import com.calrero.swift.util.GsonRequest;
import com.calrero.swift.util.MultipartEntity;
import com.calrero.swift.util.NetWorkUtils;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.VolleyErrorHelper;
import com.calrero.swift.util.VolleyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

/**
 * 通讯核心类
 */
public class VolleyClient<T> extends BaseHttpClient {


    /**
     * This constructor leaves context, headers and classzInit null, so the two-argument and
     * four-argument httpRequest overloads send a String GsonRequest and hand the callback a raw String.
     */
    public VolleyClient(HttpCallback callback){
        this.callback = callback;
    }

    /**
     * Stores the context used for connectivity checks, the default response class used by the
     * overloads that take no class, and the headers sent in place of the request's own when not
     * null; a null context falls back to the application context wherever it is read.
     */
    public VolleyClient(Context context,HttpCallback callback,Class<T> classz, Map<String, String> headers) {
        this.context = context;
        this.classzInit = classz;
        this.callback = callback;
        this.headers = headers;
    }

    /**
     * Leaves every field unset; callback must be supplied through setCallback before a request,
     * otherwise every listener and the no-network branch skip notification.
     */
    public VolleyClient(){}


    @Override
    public HttpCallback getCallback() {
        return callback;
    }

    @Override
    public void setCallback(HttpCallback callback) {
        // Because the listeners read this field when they fire rather than capturing it, replacing
        // the callback here also redirects results of requests already queued.
        this.callback = callback;
    }

    /**
     * Holds only the most recently queued request; each httpRequest call overwrites it, so
     * cancelRequest can reach only that last request.
     */
    private Request currentRequest;


    /**
     * Both queues come from the VolleyUtils instance built on the application context, so every
     * client shares the same queue rather than creating its own.
     */
    private static final RequestQueue getRequestQueue() {
        return VolleyUtils.getInstance(SwiftApplication.getAppContext()).getRequestQueue();
    }

    /**
     * Multipart uploads go to this second queue, keeping them apart from the plain requests queued
     * through getRequestQueue.
     */
    private static final RequestQueue getRequestQueueMulti() {
        return VolleyUtils.getInstance(SwiftApplication.getAppContext()).getMultiPartRequestQueue();
    }

    /**
     * Returns an empty string here; nothing in this class calls it.
     */
    public String getStringParamsForAuthFailureError(){
        return "";
    }

    /**
     * Delegates with the default response class given to the constructor, so a client built with
     * the one-argument constructor gets a String request.
     */
    @Override
    public void httpRequest(String url, HttpClientParam param, RequestMethod method, long cachetime) {
        httpRequest(url,param,method,cachetime,classzInit);
    }

    /**
     * Always uses POST and passes -1 as the cache time, with the default response class from the
     * constructor.
     */
    @Override
    public void httpRequest(String url, HttpClientParam param) {
        httpRequest(url,param,RequestMethod.METHOD_POST,-1L,classzInit);
    }

    /**
     * Passes the default response class through; the multipart method treats a null class as
     * String.
     */
    @Override
    public void httpRequest(String url, HttpClientParam param, Map fs, Map strs, MultipartEntity... entity) {
        httpRequest(url,param,fs,strs,classzInit,entity);
    }

    /**
     * Same as the two-argument overload but with an explicit response class, again forcing POST
     * and a -1 cache time.
     */
    @Override
    public void httpRequest(String url, HttpClientParam param, Class classz) {
        httpRequest(url,param,RequestMethod.METHOD_POST,-1L,classz);
    }

    /**
     * Reports request statistics only when the callback is an HttpCallbackExt; for a plain
     * HttpCallback this does nothing, so callers can invoke it unconditionally after every
     * outcome.
     */
    private void handlerCallBackExt(HttpCallback call, Object res, final HttpClientParam param, String url, int resultsize, long ts, HttpErrorProxy error, int hs){
        if (null != call && call instanceof  HttpCallbackExt)
        {
            // The upload size is the length of the gzip-compressed parameter string, not the raw
            // string; a null param or a blank parameter string counts as 0.
            int uplen = 0;
            if (null == param)
                uplen = 0;
            else if (StringUtils.isBlank(param.getParam()))
                uplen = 0;
            else
                uplen = gzip(param.getParam()).length;
            // The elapsed time is measured here, at report time, as now minus the start stamp ts
            // taken before the request was queued, so it includes queue wait, retries and the
            // callback's own onResponse work that ran just before.
            WebLogBean bean = new WebLogBean(uplen
                    ,resultsize
                    ,((context!=null) ? NetWorkUtils.getNetworkType(context) : NetWorkUtils.getNetworkType(SwiftApplication.getAppContext()))
                    ,ParamHandler.VERSIONCODE
                    ,ts
                    ,url
                    ,(System.currentTimeMillis()-ts)
                    ,hs);
            ((HttpCallbackExt)call).handlerWebLog(bean,res,error);
        }
    }

    /**
     * Returns 0 when no error is given; otherwise the status comes from VolleyErrorHelper, which
     * is why the no-network and parse-failure paths pass a freshly built NetworkError or
     * ParseError to get a code.
     */
    public int getHttpStatusByError(VolleyError error){
        int hs=0;
        if (null != error)
        {
            hs = VolleyErrorHelper.getErrorCode(error);
        }
        return hs;
    }

    /**
     * 取得字符串字节数,区分中英文
     */
    public static int getBytesLen(String _str) {

        // Null and empty strings give 0. Otherwise the length is measured in GBK, where ASCII
        // takes one byte and a Chinese character two: "ab中" gives 1 + 1 + 2 = 4, whereas its UTF-8
        // length would be 5.
        int bytesLength = 0;
        if (!TextUtils.isEmpty(_str)) {
            try {
                // If GBK were unavailable the exception is only printed and the length stays 0, so
                // the reported result size would be 0 rather than failing the callback.
                bytesLength = _str.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return bytesLength;
    }

    @Override
    public void httpRequest(final String url, final HttpClientParam param, RequestMethod method, long cacheTime,Class classz) {
        // Taken before the connectivity check so the reported elapsed time covers the whole
        // request, including the no-network case.
        final long ts = System.currentTimeMillis();
        // Without a network nothing is queued and currentRequest is left pointing at any earlier
        // request; the callback gets a NO_WORKNET error directly and synchronously on the calling
        // thread.
        if (!NetWorkUtils.hasNet(context != null ? context : SwiftApplication.getAppContext())) {
            if (callback != null)
            {
                HttpErrorProxy error= new HttpErrorProxy("请连接网络！", HttpCallback.NO_WORKNET);
                callback.onErrorResponse(error,param);
                // The status code for the statistics is derived from a new NetworkError, since no
                // real Volley error exists on this path.
                handlerCallBackExt(callback,null,param,url,0,ts,error,getHttpStatusByError(new NetworkError()));
            }

        } else {
            RetryPolicy retryPolicy;

            // A positive per-client reqtimeout wins; otherwise TIMEOUT is used, and 10000 ms when
            // TIMEOUT is 0. A negative retry count is raised to 1. Example: reqtimeout 0, TIMEOUT
            // 0, getRetry() returning -1 gives a 10000 ms timeout with 1 retry.
            retryPolicy = new DefaultRetryPolicy(reqtimeout > 0 ? reqtimeout : (TIMEOUT == 0 ? 10000 : TIMEOUT),
                    getRetry() < 0 ? 1 : getRetry(),
                    DEFAULT_BACKOFF_MULT);
            // A null class and String.class both choose the raw-string request, so the callback
            // receives the response body as text; any other class is parsed into that type by
            // GsonRequest.
            if (classz == null || classz == String.class) {
                GsonRequest<String> stringRequest = new GsonRequest<String>(method.getResource(), url, String.class, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonStr) {
                        if (null != callback) {
                            // A null body is reported as a parse error through the one-argument
                            // onErrorResponse, without the param, and no statistics are reported
                            // for it.
                            if (jsonStr == null) {
                                callback.onErrorResponse(new ParseErrorProxy("数据异常", HttpCallback.BUILE_OBJ_CLASSPARAM));
                            } else {
                                callback.onResponse(jsonStr, 0, param);
                                // The result size passed to the statistics is the GBK byte length
                                // of the body text.
                                handlerCallBackExt(callback, jsonStr, param, url, VolleyClient.getBytesLen(jsonStr), ts, null,0);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The order of the instanceof checks matters: Volley's NoConnectionError
                        // is a subclass of NetworkError, so it must be tested first to get its own
                        // proxy. This listener has no ParseError branch, so parse failures fall
                        // into the generic HttpErrorProxy case.
                        HttpErrorProxy error = null;
                        if (callback != null) {
                            if (volleyError instanceof TimeoutError) {
                                callback.onErrorResponse(error = new TimeoutErrorProxy(), param);
                                /**
                                 * 重试超时
                                 */
                            } else if (volleyError instanceof ServerError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new ServerErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new ServerErrorProxy(), param);
                                }
                                /**
                                 *请求服务器错误
                                 */
                            } else if (volleyError instanceof NoConnectionError) {
                                callback.onErrorResponse(error = new NoConnectionErrorProxy(), param);
                                /**
                                 * 设备网络链接不可用
                                 */
                            } else if (volleyError instanceof NetworkError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new NetworkErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new NetworkErrorProxy(), param);
                                }
                                /**
                                 * 可能IP无法访问
                                 */
                            } else if (volleyError instanceof AuthFailureError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new AuthFailureErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new AuthFailureErrorProxy(volleyError.getMessage()), param);
                                }
                                /**
                                 * 网络验证出错，请检查出错信息
                                 */
                            } else {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new HttpErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new HttpErrorProxy(), param);
                                }
                            }
                            // Runs once after whichever branch set error, so the statistics always
                            // carry the same proxy the callback just received, plus the status
                            // derived from the Volley error.
                            handlerCallBackExt(callback, null, param, url, 0, ts, error,getHttpStatusByError(volleyError));
                        }
                    }
                }) {
                    @Override
                    protected String getStringParams() throws AuthFailureError {
                        // A null param sends an empty body rather than failing.
                        return param != null ? param.getParam() : "";
                    }

                    @Override
                    public RetryPolicy getRetryPolicy() {
                        return retryPolicy;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // When the client has headers they replace the request's default headers
                        // entirely; they are not merged.
                        return ((VolleyClient.this.headers == null) ? super.getHeaders() : VolleyClient.this.headers);
                    }
                };
                // The retry policy is both set here and returned by the overridden getRetryPolicy,
                // so Volley sees the same policy whichever way it reads it.
                stringRequest.setRetryPolicy(retryPolicy);
                // The gzip flag is inherited state read at build time, so changing it later does
                // not affect requests already queued.
                stringRequest.setGzipPrase(isGzip);
                // Recorded before queueing so that cancelRequest can reach this request even if it
                // is cancelled right after being added.
                currentRequest = stringRequest;
                getRequestQueue().add(stringRequest);
            } else {
                // Typed path: GsonRequest parses the body into classz, and the listener receives
                // the parsed object rather than text.
                GsonRequest<T> gsonRequest = new GsonRequest<T>(method.getResource(), url, classz, new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (null != callback) {
                            // A null parsed object is treated as a parse error without param and
                            // without statistics, as in the string path.
                            if (response == null) {
                                callback.onErrorResponse(new ParseErrorProxy("数据异常", HttpCallback.BUILE_OBJ_CLASSPARAM));
                            } else {
                                // Anything thrown from the callback's onResponse or from building
                                // the statistics lands in the catch below and is re-reported as a
                                // parse error, so a faulty callback can receive both onResponse
                                // and onErrorResponse for one request.
                                try {
                                    callback.onResponse(response, 0, param);
                                    if (VolleyClient.this.callback instanceof HttpCallbackExt)
                                    {
                                        // The status for the statistics is taken from the body's
                                        // code field when the response is a BaseResult with a
                                        // numeric code; a different type or a non-numeric code
                                        // leaves it at 0.
                                        int hs=0;
                                        try {
                                            BaseResult bean = (BaseResult)response;
                                            hs = Integer.parseInt(bean.code);
                                        }
                                        catch (Exception e){}
                                        // The result size is estimated by serializing the parsed
                                        // object back to JSON with a new Gson and measuring its
                                        // GBK length, so it reflects the re-serialized form, not
                                        // the bytes received.
                                        handlerCallBackExt(VolleyClient.this.callback
                                                ,response
                                                ,param
                                                ,url
                                                ,VolleyClient.getBytesLen(new Gson().toJson(response))
                                                ,ts
                                                ,null
                                                ,hs);
                                    }
                                } catch (Exception exception) {
                                    // The parse error here goes through the one-argument
                                    // onErrorResponse, so the callback does not get the param on
                                    // this path.
                                    HttpErrorProxy error = new ParseErrorProxy("数据异常", HttpCallback.BUILE_OBJ_CLASSPARAM);
                                    callback.onErrorResponse(error);
                                    if (VolleyClient.this.callback instanceof HttpCallbackExt)
                                    {
                                        // The statistics for this failure carry the parsed
                                        // response and a status taken from a new ParseError, not
                                        // from the body's code field.
                                        handlerCallBackExt(VolleyClient.this.callback
                                                ,response
                                                ,param
                                                ,url
                                                ,VolleyClient.getBytesLen(new Gson().toJson(response))
                                                ,ts
                                                ,error
                                                ,getHttpStatusByError(new ParseError()));
                                    }
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Same mapping as the string path, with one extra ParseError branch so
                        // Gson parsing failures reach the callback as ParseErrorProxy, carrying
                        // the server response when Volley kept one.
                        if (callback != null) {
                            HttpErrorProxy error = null;
                            if (volleyError instanceof TimeoutError) {
                                callback.onErrorResponse(error = new TimeoutErrorProxy(), param);
                                /**
                                 * 重试超时
                                 */
                            } else if (volleyError instanceof ServerError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new ServerErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new ServerErrorProxy(), param);
                                }
                                /**
                                 *请求服务器错误
                                 */
                            } else if (volleyError instanceof NoConnectionError) {
                                callback.onErrorResponse(error = new NoConnectionErrorProxy(), param);
                                /**
                                 * 设备网络链接不可用
                                 */
                            } else if (volleyError instanceof NetworkError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new NetworkErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new NetworkErrorProxy(), param);
                                }
                                /**
                                 * 可能IP无法访问
                                 */
                            } else if (volleyError instanceof AuthFailureError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new AuthFailureErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new AuthFailureErrorProxy(volleyError.getMessage()), param);
                                }
                                /**
                                 * 网络验证出错，请检查出错信息
                                 */
                            } else if (volleyError instanceof ParseError) {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new ParseErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new ParseErrorProxy(volleyError.getMessage()), param);
                                }
                                /**
                                 * 解析数据异常
                                 */
                            } else {
                                if (volleyError.networkResponse != null) {
                                    callback.onErrorResponse(error = new HttpErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                                } else {
                                    callback.onErrorResponse(error = new HttpErrorProxy(), param);
                                }
                            }
                            // Reports the statistics with a result size of 0, since no body was
                            // delivered.
                            handlerCallBackExt(VolleyClient.this.callback,null,param,url,0,ts,error,getHttpStatusByError(volleyError));
                        }
                    }
                }) {
                    @Override
                    protected String getStringParams() throws AuthFailureError {
                        return param != null ? param.getParam() : "";
                    }

                    @Override
                    public RetryPolicy getRetryPolicy() {
                        return retryPolicy;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return ((VolleyClient.this.headers == null) ? super.getHeaders() : VolleyClient.this.headers);
                    }
                };
                // Same build steps as the string path: the retry policy, the gzip flag, and
                // recording the request before it is added to the shared queue.
                gsonRequest.setRetryPolicy(retryPolicy);
                gsonRequest.setGzipPrase(isGzip);
                currentRequest = gsonRequest;
                getRequestQueue().add(gsonRequest);
            }
        }
    }

    @Override
    public void httpRequest(final String url, final HttpClientParam param, Map fs, Map strs, Class classz, MultipartEntity... entity) {
        // Unlike the plain path, no connectivity check is done here; an offline device gets its
        // failure from Volley through the error listener.
        final long ts = System.currentTimeMillis();
        // A null class defaults to String, matching the plain path's choice of raw text.
        Class responseClass = classz == null ? String.class : classz;
        RetryPolicy retryPolicy;
        // Uses the same timeout and retry rules as the plain requests.
        retryPolicy = new DefaultRetryPolicy(reqtimeout > 0 ? reqtimeout : (TIMEOUT == 0 ? 10000 : TIMEOUT),
                getRetry() < 0 ? 1 : getRetry(),
                DEFAULT_BACKOFF_MULT);

        // The success listener is typed for String, so the callback and the GBK size measurement
        // both work on the text body.
        GsonMultipartRequest multipartRequest = new GsonMultipartRequest(url, responseClass, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                if (null != callback) {
                    // Unlike the plain path, a null body is not turned into a parse error here; it
                    // is passed to onResponse as is.
                    callback.onResponse(jsonStr, 0, param);
                    handlerCallBackExt(callback,jsonStr,param,url,VolleyClient.getBytesLen(jsonStr),ts,null,0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    // Same error mapping as the string path, except the final generic branch keeps
                    // the Volley message in the HttpErrorProxy when there is no server response.
                    HttpErrorProxy error = null;
                    if (volleyError instanceof TimeoutError) {
                        callback.onErrorResponse(error = new TimeoutErrorProxy(), param);
                        /**
                         * 重试超时
                         */
                    } else if (volleyError instanceof ServerError) {
                        if (volleyError.networkResponse != null) {
                            callback.onErrorResponse(error = new ServerErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                        } else {
                            callback.onErrorResponse(error = new ServerErrorProxy(), param);
                        }
                        /**
                         *请求服务器错误
                         */
                    } else if (volleyError instanceof NoConnectionError) {
                        // Checked before NetworkError because NoConnectionError is its subclass in
                        // Volley.
                        callback.onErrorResponse(error = new NoConnectionErrorProxy(), param);
                        /**
                         * 设备网络链接不可用
                         */
                    } else if (volleyError instanceof NetworkError) {
                        if (volleyError.networkResponse != null) {
                            callback.onErrorResponse(error = new NetworkErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                        } else {
                            callback.onErrorResponse(error = new NetworkErrorProxy(), param);
                        }
                        /**
                         * 可能IP无法访问
                         */
                    } else if (volleyError instanceof AuthFailureError) {
                        if (volleyError.networkResponse != null) {
                            callback.onErrorResponse(error = new AuthFailureErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                        } else {
                            callback.onErrorResponse(error = new AuthFailureErrorProxy(volleyError.getMessage()), param);
                        }
                        /**
                         * 网络验证出错，请检查出错信息
                         */
                    } else {
                        if (volleyError.networkResponse != null) {
                            callback.onErrorResponse(error = new HttpErrorProxy(new NetworkResponseProxy(volleyError.networkResponse.statusCode, volleyError.networkResponse.data, volleyError.networkResponse.headers, volleyError.networkResponse.notModified)), param);
                        } else {
                            callback.onErrorResponse(error = new HttpErrorProxy(volleyError.getMessage()), param);
                        }
                    }
                    // Runs after the branch that set error, so the statistics carry the same proxy
                    // the callback got.
                    handlerCallBackExt(VolleyClient.this.callback,null,param,url,0,ts,error,getHttpStatusByError(volleyError));
                }
            }
        }) {
            // The param string is supplied to the multipart request through the same override used
            // by the plain requests.
            @Override
            protected String getStringParams() throws AuthFailureError {
                return param != null ? param.getParam() : "";
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return retryPolicy;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers given to the constructor replace the multipart request's own headers
                // entirely, as in the plain requests.
                return ((VolleyClient.this.headers == null) ? super.getHeaders() : VolleyClient.this.headers);
            }
        };
        // A usable prebuilt entity takes priority: when the first entity is present, the string
        // and file maps are ignored and only entity[0] is used, while any further entities are
        // dropped.
        if (entity == null || entity.length == 0 || entity[0] == null) {
            // String parts are added before file parts, each in the iteration order of its map; a
            // null or empty map adds nothing.
            if (strs != null && strs.size() > 0) {
                for (Map.Entry<String, String> s : (Set<Map.Entry<String, String>>) strs.entrySet()) {
                    multipartRequest.addStringUpload(s.getKey(), s.getValue());
                }
            }

            // Each file entry is added under its map key as the part name.
            if(fs!=null && fs.size() > 0){
                for(Map.Entry<String,File> f:(Set<Map.Entry<String,File>>)fs.entrySet()){
                    multipartRequest.addFileUpload(f.getKey(),f.getValue());
                }
            }
        } else {
            // The prebuilt entity is set as a whole in place of individual parts.
            multipartRequest.setMultipartEntity(entity[0]);
        }
        // The retry policy, the current-request record and the gzip flag are all set before
        // queueing, since Volley may start the request as soon as it is added.
        multipartRequest.setRetryPolicy(retryPolicy);
        currentRequest = multipartRequest;
        multipartRequest.setGzipPrase(VolleyClient.this.isGzip);
        // Goes to the dedicated multipart queue, not the one used by the plain requests.
        getRequestQueueMulti().add(multipartRequest);
    }


    @Override
    public void cancelRequest() {
        // Only the last queued request is affected, and a request already cancelled is left alone,
        // so calling this twice is harmless; with nothing queued yet it does nothing.
        if (null != currentRequest && !currentRequest.isCanceled()) {

            currentRequest.cancel();
        }
    }
}
