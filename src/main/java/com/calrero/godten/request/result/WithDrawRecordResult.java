/*
 * Carries a list of WithDrawPo entries as data, stored and returned as the same list reference,
 * with no copy.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.WithDrawPo;

import java.util.List;

public class WithDrawRecordResult extends BaseResult{
	private List<WithDrawPo> data; //返回的结果值

	public List<WithDrawPo> getData() {
		return data;
	}

	public void setData(List<WithDrawPo> data) {
		this.data = data;
	}

	
}
