package com.calrero.godten.modle;

/**
 * overdate: days overdue, as a number string.
 */
public class RecomConfirmPo extends RecomBasePo {

	private String overdate;

	public String getOverdate() {
		return overdate;
	}

	public void setOverdate(String overdate) {
		this.overdate = overdate;
	}
}
