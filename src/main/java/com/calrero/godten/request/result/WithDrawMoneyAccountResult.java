/*
 * Carries one ZfbAccountPo payload in data alongside the status and message fields inherited from
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.ZfbAccountPo;

public class WithDrawMoneyAccountResult extends BaseResult{
	
	private ZfbAccountPo data;

	public ZfbAccountPo getData() {
		return data;
	}

	public void setData(ZfbAccountPo data) {
		this.data = data;
	}
	
}
