package com.calrero.godten.modle;

/**
 * res true: the end-order request was already made.
 */
public class ApplyendPo extends BasePo {

	private boolean res;

	public boolean isRes() {
		return res;
	}

	public void setRes(boolean res) {
		this.res = res;
	}
}
