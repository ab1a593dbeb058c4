/*
 * Carries one CallPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CallPo;

public class GetCallResult extends BaseResult{
	private CallPo data;

	public CallPo getData() {
		return data;
	}

	public void setData(CallPo data) {
		this.data = data;
	}

	/**
	 * Prints flag1, error and the parent's msg, code and flag; errcode and errmsg appear only as
	 * labels with no values.
	 */
	@Override
	public String toString() {
		return "GetCallResult [data=" + data + ", flag1=" + flag1 + ", error="
				+ error + ", msg=" + msg + ", code=" + code
				+ ", errcode=, errmsg=, flag=" + flag + "]";
	}
	
}
