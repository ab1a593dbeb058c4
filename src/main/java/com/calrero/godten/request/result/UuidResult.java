/*
 * Carries one UuidPo payload in data.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.UuidPo;

public class UuidResult extends BaseResult {

	private UuidPo data;

	public UuidPo getData() {
		return data;
	}

	public void setData(UuidPo data) {
		this.data = data;
	}

	/**
	 * Shows flag1 under the label flag, then the error field and the parent's code; msg is not
	 * printed.
	 */
	@Override
	public String toString() {
		return "UuidResult [data=" + data + ", flag=" + flag1 + ", error=" + error
				+ ", code=" + code + "]";
	}
	
}
