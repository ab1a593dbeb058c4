/*
 * Carries a list of RecomConfirmPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomConfirmPo;

import java.util.List;

public class RecomConfirmResult extends BaseResult{

	private List<RecomConfirmPo> data;  //返回的结果值

	public List<RecomConfirmPo> getData() {
		return data;
	}

	public void setData(List<RecomConfirmPo> data) {
		this.data = data;
	}

	/**
	 * Shows the list, then flag1 under the label status and the error field under message; the
	 * parent's msg and flag are not printed.
	 */
	@Override
	public String toString() {
		return "RecomConfirmResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}
	
}
