package com.calrero.godten.modle;

/**
 * status "0": phone check passed; "-1", "-2", "-3": refused, msg says why.
 */
public class CommonPo extends BasePo {

	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
