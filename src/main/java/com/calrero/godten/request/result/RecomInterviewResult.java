/*
 * Carries a list of RecomInterviewPo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomInterviewPo;

import java.util.List;

public class RecomInterviewResult extends BaseResult{
	private List<RecomInterviewPo> data;  //返回的结果值

	public List<RecomInterviewPo> getData() {
		return data;
	}

	public void setData(List<RecomInterviewPo> data) {
		this.data = data;
	}

	/**
	 * Shows the list, then flag1 under the label status and the error field under message; the
	 * parent's msg and flag are not printed.
	 */
	@Override
	public String toString() {
		return "RecomInterviewResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}

}
