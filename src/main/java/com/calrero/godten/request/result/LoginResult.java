/*
 * Carries one LoginPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.LoginPo;

public class LoginResult extends BaseResult {

	private LoginPo data;  //返回的结果值

	public LoginPo getData() {
		return data;
	}

	public void setData(LoginPo data) {
		this.data = data;
	}

	/**
	 * Prints flag1, error, code and the parent's flag but not msg; errcode and errmsg are labels
	 * with no values.
	 */
	@Override
	public String toString() {
		return "LoginResult [data=" + data + ", flag1=" + flag1 + ", error="
				+ error + ", code=" + code
				+ ", errcode=, errmsg=, flag=" + flag + "]";
	}
	

}
