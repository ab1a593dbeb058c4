/*
 * Carries a list of CanRecommendOrderPo entries as data, kept exactly as given to the setter, with
 * no copy and no null check.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CanRecommendOrderPo;

import java.util.List;

/**
 *TODO 选择可推荐的简历的订单列表
 */
public class CanRecommendOrderListResult extends BaseResult{
	private List<CanRecommendOrderPo> data;  //返回的结果值

	public List<CanRecommendOrderPo> getData() {
		return data;
	}

	public void setData(List<CanRecommendOrderPo> data) {
		this.data = data;
	}

}
