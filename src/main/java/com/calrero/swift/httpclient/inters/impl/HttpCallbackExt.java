/*
 * Extends HttpCallback with a hook that receives request log data together with the result or the
 * error.
 */
package com.calrero.swift.httpclient.inters.impl;

import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.WebLogBean;

/**
 * 主要是对于接口的增强处理
 */
public interface HttpCallbackExt<T> extends HttpCallback<T> {
	
	public void handlerWebLog(WebLogBean weblog,T res,HttpErrorProxy error);
	
}
