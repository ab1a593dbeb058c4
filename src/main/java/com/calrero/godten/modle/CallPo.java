/*
 * Adds a phone number and a secondary phone value, stored as strings with getters and setters, to
 * the fields from BasePo.
 */
package com.calrero.godten.modle;

public class CallPo extends BasePo {
	private String resTel;
	private String resTelChild;

	public String getResTel() {
		return resTel;
	}

	public void setResTel(String resTel) {
		this.resTel = resTel;
	}

	public String getResTelChild() {
		return resTelChild;
	}

	public void setResTelChild(String resTelChild) {
		this.resTelChild = resTelChild;
	}
}
