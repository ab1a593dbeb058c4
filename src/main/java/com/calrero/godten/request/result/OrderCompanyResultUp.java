/*
 * Carries a list of OrderCompPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.OrderCompPo;

import java.util.List;

public class OrderCompanyResultUp extends BaseResult{
	private List<OrderCompPo> data; //返回的结果值

	public List<OrderCompPo> getData() {
		return data;
	}

	public void setData(List<OrderCompPo> data) {
		this.data = data;
	}

	/**
	 * Prefixes its output with OrderCompanyResult, without the Up suffix, and shows flag1 as
	 * status and error as message.
	 */
	@Override
	public String toString() {
		return "OrderCompanyResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}

}
