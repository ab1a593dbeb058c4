/*
 * Carries a list of RecomUnShowPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomUnShowPo;

import java.util.List;

public class RecomUnShowResult extends BaseResult{

	private List<RecomUnShowPo> data;  //返回的结果值

	public List<RecomUnShowPo> getData() {
		return data;
	}

	public void setData(List<RecomUnShowPo> data) {
		this.data = data;
	}

	/**
	 * Shows the list, then flag1 under the label status and the error field under message; the
	 * parent's msg and flag are not printed.
	 */
	@Override
	public String toString() {
		return "RecomUnShowResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}


}
