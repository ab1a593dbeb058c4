package com.calrero.swift.webrequest;

/**
 * One request record for WebRequestCountManager: request and reply sizes, network type, version
 * code (v), start time (ts), url (tu), elapsed ms (d) and status (hs).
 */
public class WebRequest {

	public int requestbyte;
	public int responsebyte;
	public int network;
	public int v;
	public long ts;
	public String tu;
	public long d;
	public int hs;

	/**
	 * extra is not kept.
	 */
	public WebRequest(int requestbyte, int responsebyte, int network, int v, long ts, String tu, long d, int hs, int extra) {
		this.requestbyte = requestbyte;
		this.responsebyte = responsebyte;
		this.network = network;
		this.v = v;
		this.ts = ts;
		this.tu = tu;
		this.d = d;
		this.hs = hs;
	}

	@Override
	public String toString() {
		return "WebRequest [requestbyte=" + requestbyte + ", responsebyte=" + responsebyte + ", network=" + network + ", v=" + v
				+ ", ts=" + ts + ", tu=" + tu + ", d=" + d + ", hs=" + hs + "]";
	}
}
