package com.calrero.swift.httpclient.inters;

/**
 * Parameter converter that a client may hold (BaseHttpClient.setParamsCovertInter); nothing calls
 * a method of it.
 */
public interface ParamsCovertInterface {
}
