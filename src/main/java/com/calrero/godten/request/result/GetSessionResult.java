/*
 * Carries one SessionResPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.SessionResPo;

public class GetSessionResult extends BaseResult{
	private SessionResPo data;

	public SessionResPo getData() {
		return data;
	}

	public void setData(SessionResPo data) {
		this.data = data;
	}
	
}
