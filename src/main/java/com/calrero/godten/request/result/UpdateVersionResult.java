/*
 * Carries one VersionPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.VersionPo;

public class UpdateVersionResult extends BaseResult {
	
	private VersionPo data;  //返回的结果值

	public VersionPo getData() {
		return data;
	}

	public void setData(VersionPo data) {
		this.data = data;
	}

	/**
	 * Shows flag1 under the label status and the error field under message, leaving out code, msg
	 * and the parent's flag.
	 */
	@Override
	public String toString() {
		return "UpdateVersionResult [data=" + data + ", status=" + flag1
				+ ", message=" + error + "]";
	}
	

}
