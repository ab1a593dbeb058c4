/*
 * Carries one HunterUserPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.HunterUserPo;

public class MyInfoResult extends BaseResult{
	private HunterUserPo data; //返回的结果值

	public HunterUserPo getData() {
		return data;
	}

	public void setData(HunterUserPo data) {
		this.data = data;
	}
	/**
	 * Shows flag1 under the label status and the error field under message, not the parent's msg
	 * or flag.
	 */
	@Override
	public String toString() {
		return "MyInfoResult [data=" + data + ", status="+flag1+", message="+error+"]";
	}
}
