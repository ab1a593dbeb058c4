/*
 * Carries one AccountPayPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.AccountPayPo;

public class GetCdkUserhAlipayAndMobileResult extends BaseResult{
	
	private AccountPayPo data;

	public AccountPayPo getData() {
		return data;
	}

	public void setData(AccountPayPo data) {
		this.data = data;
	}

	/**
	 * Prints flag1, error and the parent's msg, code and flag; errcode is a bare label with no
	 * value.
	 */
	@Override
	public String toString() {
		return "GetCdkUserhAlipayAndMobileResult [data=" + data + ", flag1="
				+ flag1 + ", error=" + error + ", msg=" + msg + ", code="
				+ code + ", errcode=, flag=" + flag + "]";
	}

}
