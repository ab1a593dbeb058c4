/*
 * Holds one ApplyendPo payload in data, on top of the status and message fields shared through
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.ApplyendPo;

public class ApplyendResult extends BaseResult{
	private ApplyendPo data; //返回的结果值

	public ApplyendPo getData() {
		return data;
	}

	public void setData(ApplyendPo data) {
		this.data = data;
	}

}
