/*
 * Carries a list of OrderSelfPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.OrderSelfPo;

import java.util.List;

public class OrderMyResult extends BaseResult {
	
	private List<OrderSelfPo> data;

	public List<OrderSelfPo> getData() {
		return data;
	}

	public void setData(List<OrderSelfPo> data) {
		this.data = data;
	}

	/**
	 * Prints only the list followed by errcode and errmsg labels with no values; status and
	 * message fields are not shown.
	 */
	@Override
	public String toString() {
		return "OrderMyResult [data=" + data + ", errcode=, errmsg=]";
	}

}
