/*
 * Carries a list of TalentGroupPos entries as data, stored and returned as the same list
 * reference.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.TalentGroupPos;

import java.util.List;

/**
 *TODO 猎头后台返回我的人才库列表
 */
public class TalentGroupsResult extends BaseResult{
	private List<TalentGroupPos> data;

	public List<TalentGroupPos> getData() {
		return data;
	}

	public void setData(List<TalentGroupPos> data) {
		this.data = data;
	}
	
}
