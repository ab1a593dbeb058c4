/*
 * Carries one OrderCompPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.OrderCompPo;

public class OrderDetailCompanyResult extends BaseResult{

	private OrderCompPo data;

	public OrderCompPo getData() {
		return data;
	}

	public void setData(OrderCompPo data) {
		this.data = data;
	}

	/**
	 * Shows flag1 under the label flag, next to the error field and the parent's code, leaving out
	 * msg.
	 */
	@Override
	public String toString() {
		return "OrderDetailCompanyResult [data=" + data + ", flag="+flag1+", error="+ error+", code="+code+"]";
	}
	
}
