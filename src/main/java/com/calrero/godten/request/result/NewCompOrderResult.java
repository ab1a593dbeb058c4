/*
 * Carries one NewCompPo payload in data on top of the shared result fields.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.NewCompPo;

public class NewCompOrderResult  extends BaseResult{
	private NewCompPo data;

	public NewCompPo getData() {
		return data;
	}

	public void setData(NewCompPo data) {
		this.data = data;
	}

}
