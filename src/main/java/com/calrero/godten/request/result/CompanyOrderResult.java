/*
 * Carries one CompanyOrderPo payload in data alongside the status and message fields inherited
 * from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CompanyOrderPo;

public class CompanyOrderResult extends BaseResult {
	private CompanyOrderPo data;

	public CompanyOrderPo getData() {
		return data;
	}

	public void setData(CompanyOrderPo data) {
		this.data = data;
	}

}
