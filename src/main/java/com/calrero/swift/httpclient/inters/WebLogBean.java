package com.calrero.swift.httpclient.inters;

/**
 * Statistics of one request: upload and reply sizes, network type, version code, start time, url,
 * elapsed ms and HTTP status.
 */
public class WebLogBean {

	public int requestbyte;
	public int responsebyte;
	public int network;
	public int versioncode;
	public long ts;
	public String url;
	public long systemts;
	public int hs;

	public WebLogBean(int requestbyte, int responsebyte, int network, int versioncode, long ts, String url, long systemts, int hs) {
		this.requestbyte = requestbyte;
		this.responsebyte = responsebyte;
		this.network = network;
		this.versioncode = versioncode;
		this.ts = ts;
		this.url = url;
		this.systemts = systemts;
		this.hs = hs;
	}
}
