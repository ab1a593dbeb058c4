package com.calrero.swift.httpclient.bean.param;

/**
 * Base of NetOperate request parameter beans; the fields marked with Parma, in this class and its
 * subclasses, are sent as the request parameters.
 */
public class BaseParamBean {
}
