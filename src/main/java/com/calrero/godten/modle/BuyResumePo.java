/*
 * Serializable holder for three strings (a phone number, a secondary phone value and a name), each
 * with a getter and setter.
 */
package com.calrero.godten.modle;

import java.io.Serializable;

public class BuyResumePo implements Serializable {
	private static final long serialVersionUID = 3342814822914560520L;
	private String resTel;
	private String resTelChild;
	private String resName;

	public String getResTel() {
		return resTel;
	}

	public void setResTel(String resTel) {
		this.resTel = resTel;
	}

	public String getResTelChild() {
		return resTelChild;
	}

	/**
	 * The only writer of resTelChild; its name differs from the field and getter, so callers must
	 * use setVresTelChild.
	 */
	public void setVresTelChild(String vresTelChild) {
		this.resTelChild = vresTelChild;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

}
