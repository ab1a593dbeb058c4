/*
 * Carries one YzmPo payload in data on top of the shared fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.YzmPo;

public class GetYzmResult extends BaseResult {
	private YzmPo data;

	public YzmPo getData() {
		return data;
	}

	public void setData(YzmPo data) {
		this.data = data;
	}

}
