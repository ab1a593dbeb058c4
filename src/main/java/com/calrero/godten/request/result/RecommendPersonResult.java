package com.calrero.godten.request.result;

import java.util.ArrayList;

/**
 * Response to a recommendation: the candidate's progress steps, each as "label|time".
 */
public class RecommendPersonResult extends BaseResult {

	private ArrayList<String> data;

	public ArrayList<String> getData() {
		return data;
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
	}

}
