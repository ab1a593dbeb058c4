package com.calrero.godten.modle;

/**
 * res true: the message was sent.
 */
public class SendMessagePo extends BasePo {

	private boolean res;

	public boolean isRes() {
		return res;
	}

	public void setRes(boolean res) {
		this.res = res;
	}
}
