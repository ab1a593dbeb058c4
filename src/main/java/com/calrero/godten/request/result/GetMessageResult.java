/*
 * Carries one MessageResPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.MessageResPo;

public class GetMessageResult extends BaseResult{
	private MessageResPo data;

	public MessageResPo getData() {
		return data;
	}

	public void setData(MessageResPo data) {
		this.data = data;
	}

}
