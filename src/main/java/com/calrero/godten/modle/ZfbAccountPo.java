/*
 * Holds a single zfbAccount string with a getter and setter.
 */
package com.calrero.godten.modle;

public class ZfbAccountPo{
	
	private String zfbAccount;

	public String getZfbAccount() {
		return zfbAccount;
	}

	public void setZfbAccount(String zfbAccount) {
		this.zfbAccount = zfbAccount;
	}
	
	
}
