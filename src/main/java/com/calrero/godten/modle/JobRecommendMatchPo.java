package com.calrero.godten.modle;

/**
 * matchResult "0": the job can be recommended; "1" to "6": warnings.
 */
public class JobRecommendMatchPo extends BasePo {

	private String matchResult;

	public String getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(String matchResult) {
		this.matchResult = matchResult;
	}
}
