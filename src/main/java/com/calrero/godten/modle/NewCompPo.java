package com.calrero.godten.modle;

/**
 * res true: there are new company orders.
 */
public class NewCompPo extends BasePo {

	private boolean res;

	public boolean isRes() {
		return res;
	}

	public void setRes(boolean res) {
		this.res = res;
	}
}
