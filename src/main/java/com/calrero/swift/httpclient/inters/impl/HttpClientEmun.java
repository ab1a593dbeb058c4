package com.calrero.swift.httpclient.inters.impl;

/**
 * The client kinds HttpClientFactory can build.
 */
public enum HttpClientEmun {
	VOLLEY, AQUERY
}
