/*
 * Carries one UserScorePo payload in data alongside the status and message fields inherited from
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.UserScorePo;

/**
 *TODO 返回用户积分详情
 */
public class GetUserScoreResult extends BaseResult{
	private UserScorePo data;

	public UserScorePo getData() {
		return data;
	}

	public void setData(UserScorePo data) {
		this.data = data;
	}

	
	
}
