/*
 * Carries one JobRecommendMatchPo payload in data alongside the status and message fields
 * inherited from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.JobRecommendMatchPo;

public class JobRecommendMatchResult extends BaseResult{
	private JobRecommendMatchPo data;

	public JobRecommendMatchPo getData() {
		return data;
	}

	public void setData(JobRecommendMatchPo data) {
		this.data = data;
	}

}
