/*
 * Carries one CommonPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CommonPo;

public class CheckPhoneResult extends BaseResult {
	
	private CommonPo data;

	public CommonPo getData() {
		return data;
	}

	public void setData(CommonPo data) {
		this.data = data;
	}

}
