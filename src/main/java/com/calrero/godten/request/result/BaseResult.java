/*
 * Adds a flag1 string (default "0") and an error string to the HTTP client's base result, while
 * getErrmsg, getError and getFlag1 read the parent's msg and flag instead.
 */
package com.calrero.godten.request.result;

public class BaseResult extends com.calrero.swift.httpclient.bean.result.BaseResult {
	protected String error;
	protected String flag1 = "0";
	
	public String getErrmsg() {
		return this.getMsg();
	}

	public void setFlag1(String flag) {
		this.flag1 = flag;
	}
	public String getFlag1() {
		return String.valueOf(this.getFlag());
	}
	/**
	 * Writes flag1, not the parent's flag, so getFlag1 does not return the value set here.
	 */
	public void setFlag(String status) {
		this.flag1 = status;
	}
	public String getError() {
		return this.getMsg();
	}

	public void setError(String message) {
		this.error = message;
	}
}
