/*
 * Carries a list of IndustyPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.IndustyPo;

import java.util.List;

public class GetIndustysResult extends BaseResult{
	
	private List<IndustyPo> data;

	public List<IndustyPo> getData() {
		return data;
	}

	public void setData(List<IndustyPo> data) {
		this.data = data;
	}

	/**
	 * Prints only the list; status, message and code fields do not appear in the output.
	 */
	@Override
	public String toString() {
		return "GetIndustysResult [data=" + data + "]";
	}

}
