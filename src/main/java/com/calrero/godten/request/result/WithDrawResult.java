/*
 * Carries one WithDrawPo payload in data alongside the status and message fields inherited from
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.WithDrawPo;

/**
 *TODO 提现Result
 */
public class WithDrawResult extends BaseResult{
	private WithDrawPo data;

	public WithDrawPo getData() {
		return data;
	}

	public void setData(WithDrawPo data) {
		this.data = data;
	}
	
	

}
