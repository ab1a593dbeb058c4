/*
 * Contract for issuing requests. Every overload takes a URL and an HttpClientParam, and some add a
 * RequestMethod, a cache time and a result class. Two overloads take file and string maps plus
 * MultipartEntity values. All return void.
 */
package com.calrero.swift.httpclient.inters;

import com.calrero.swift.httpclient.inters.impl.RequestMethod;
import com.calrero.swift.util.MultipartEntity;

import java.io.File;
import java.util.Map;

public interface HttpInterface {
    public void httpRequest(String url, HttpClientParam param, Map<String, File> fs, Map<String, String> strs, MultipartEntity... entity);

    public void httpRequest(String url, HttpClientParam param, Map<String, File> fs, Map<String, String> strs, Class classz, MultipartEntity... entity);

    public void httpRequest(String url, HttpClientParam param, RequestMethod method, long cacheTime);

    public void httpRequest(String url, HttpClientParam param);

    public void httpRequest(String url, HttpClientParam param, Class classz);

    public void httpRequest(String url, HttpClientParam param, RequestMethod method, long cacheTime, Class classz);

}
