/*
 * Carries a list of UserScoreLossPo entries as data, stored and returned as the same list
 * reference.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.UserScoreLossPo;

import java.util.List;

/**
 *TODO 返回用户积分扣减列表
 */
public class GetUserLossScoreResult extends BaseResult{
	private List<UserScoreLossPo> data;

	public List<UserScoreLossPo> getData() {
		return data;
	}

	public void setData(List<UserScoreLossPo> data) {
		this.data = data;
	}

}
