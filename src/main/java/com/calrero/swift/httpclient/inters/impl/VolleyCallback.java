package com.calrero.swift.httpclient.inters.impl;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.calrero.swift.httpclient.inters.HttpClientParam;

/**
 * 
 * VolleyCallback interface
 * swift-httpclient
 * 
 */
public interface VolleyCallback<T> extends HttpCallback {

    /**
     * onErrorResponse
     * @param volleyError
     * @param httpClientParam
     */
    public void onErrorResponse(VolleyError volleyError, HttpClientParam... httpClientParam);

    /**
     * VolleyCallback onResponse
     * @param objt
     * @param request
     * @param httpClientParam
     */
    public  void onResponse(T objt,Request<String> request,HttpClientParam... httpClientParam);
}
