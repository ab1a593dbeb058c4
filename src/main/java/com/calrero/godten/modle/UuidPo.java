package com.calrero.godten.modle;

/**
 * The device uuid the server issued.
 */
public class UuidPo extends BasePo {

	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
