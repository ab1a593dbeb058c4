/*
 * Carries a list of CodePo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CodePo;

import java.util.List;

public class GetZnResult extends BaseResult {

	private List<CodePo> data;

	public List<CodePo> getData() {
		return data;
	}

	public void setData(List<CodePo> data) {
		this.data = data;
	}

	/**
	 * Prints only the list, so status and message fields are absent from logged output.
	 */
	public String toString() {
		return "GetZnResult [data=" + data + "]";
	}

}
