/*
 * Carries a list of RecomInappropriatePo entries as data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RecomInappropriatePo;

import java.util.List;

public class RecomInappropriateResult extends BaseResult {

	private List<RecomInappropriatePo> data;  //返回的结果值

	public List<RecomInappropriatePo> getData() {
		return data;
	}

	public void setData(List<RecomInappropriatePo> data) {
		this.data = data;
	}

	/**
	 * Shows the list, then flag1 as status and the error field as message, so a value set through
	 * setError appears here even though getError returns msg.
	 */
	@Override
	public String toString() {
		return "RecomInappropriateResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}

}
