/*
 * Carries one SendMessagePo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.SendMessagePo;

public class SendMessageResult extends BaseResult{
	private SendMessagePo data;

	public SendMessagePo getData() {
		return data;
	}

	public void setData(SendMessagePo data) {
		this.data = data;
	}
	
}
