/*
 * Carries one SetupPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.SetupPo;

public class SetupResult extends BaseResult {

	private SetupPo data;  //返回的结果值

	public SetupPo getData() {
		return data;
	}

	public void setData(SetupPo data) {
		this.data = data;
	}

	/**
	 * Prints flag1, error, code and the parent's flag but not msg; errcode and errmsg are labels
	 * with no values.
	 */
	@Override
	public String toString() {
		return "SetupResult [data=" + data + ", flag1=" + flag1 + ", error="
				+ error + ", code=" + code
				+ ", errcode=, errmsg=, flag=" + flag + "]";
	}

}
