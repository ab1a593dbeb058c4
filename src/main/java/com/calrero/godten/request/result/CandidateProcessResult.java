package com.calrero.godten.request.result;

import java.util.List;

/**
 * Response carrying a candidate's progress steps, each as "label|time" ("-1" for a step not reached yet).
 */
public class CandidateProcessResult extends BaseResult {

	private List<String> data;

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

}
