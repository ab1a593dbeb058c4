/*
 * Carries one CompanyPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CompanyPo;

public class DetailCompanyResult extends BaseResult{

	private CompanyPo data;

	public CompanyPo getData() {
		return data;
	}

	public void setData(CompanyPo data) {
		this.data = data;
	}

	/**
	 * Labels flag1 as status and the error field as message; these are the raw fields, not the
	 * getMsg-based getters.
	 */
	@Override
	public String toString() {
		return "DetailCompanyResult [data=" + data + ", status=" + this.flag1 + ", message="
				+ this.error + "]";
	}

	
}
