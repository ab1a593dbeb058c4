/*
 * Carries one JobDetailPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.JobDetailPo;

public class JobDetailResult extends BaseResult {

	private JobDetailPo data;  //返回的结果值

	public JobDetailPo getData() {
		return data;
	}

	public void setData(JobDetailPo data) {
		this.data = data;
	}

}
