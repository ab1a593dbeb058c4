package com.calrero.swift.httpclient.bean.result;

/**
 * Common part of every server reply: flag (1 = success), code and msg. Subclasses declare data,
 * error and flag1 themselves, so they must not be declared here. A reply without flag keeps 0,
 * which is not a success.
 */
public class BaseResult {

	public String code;
	protected int flag;
	protected String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}
}
