/*
 * Carries a list of RecomShowPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomShowPo;

import java.util.List;

public class RecomShowResult extends BaseResult{
	
	private List<RecomShowPo> data;  //返回的结果值

	public List<RecomShowPo> getData() {
		return data;
	}

	public void setData(List<RecomShowPo> data) {
		this.data = data;
	}

	/**
	 * Shows the list with flag1 labelled status and error labelled message, rather than the values
	 * getFlag1 and getError return.
	 */
	@Override
	public String toString() {
		return "RecomShowResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}
	
}
