/*
 * Carries a list of RecomingPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomingPo;

import java.util.List;

public class RecomingResult extends BaseResult{
	private List<RecomingPo> data;  //返回的结果值

	public List<RecomingPo> getData() {
		return data;
	}

	public void setData(List<RecomingPo> data) {
		this.data = data;
	}
	
	/**
	 * Shows the list with flag1 labelled status and error labelled message, rather than the
	 * parent's flag and msg.
	 */
	@Override
	public String toString() {
		return "RecomingResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}  


}
