/*
 * Plain record of one log event; the constructor copies each argument into the public field of the
 * same name, with netWork stored in network. TLogCountManager reads the string fields directly
 * when building its tab-separated lines.
 */
package com.calrero.swift.webrequest;

public class TLogRequest {
	
	/**
	 * Set by the constructor but not written into the uploaded lines, which use the flush time
	 * instead.
	 */
	public long timestamp;

	public String type;
	public String name;
	public String refer;
	public String resolution;
	public String deviceId;
	public String installationTime;
	public String osVersion;
	public String mobileModel;
	public String network;
	public String appVersion;
	public String userId;
	public String userKind;
	public String pageId;

	public TLogRequest(long timestamp, String type, String name, String refer, String resolution, String deviceId,
			String installationTime, String osVersion, String mobileModel, String netWork, String appVersion, String userId, String userKind,
			String pageId) {
		super();
		this.timestamp = timestamp;
		this.type = type;
		this.name = name;
		this.refer = refer;
		this.resolution = resolution;
		this.deviceId = deviceId;
		this.installationTime = installationTime;
		this.osVersion = osVersion;
		this.mobileModel = mobileModel;
		this.network = netWork;
		this.appVersion = appVersion;
		this.userId = userId;
		this.userKind = userKind;
		this.pageId = pageId;
	}

}
