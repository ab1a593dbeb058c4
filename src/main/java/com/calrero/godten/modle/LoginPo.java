/*
 * Carries the result of a login: a token, flags for pending orders and unread messages, a numeric
 * status and a logo string. Each value sits behind a plain getter and setter.
 */
package com.calrero.godten.modle;

public class LoginPo {
	private String token;
	private boolean hasMyOrder;
	private boolean hasUnreadMsg;
	private int userhStatus;
	private String userhLogo;
	
	public boolean isHasUnreadMsg() {
		return hasUnreadMsg;
	}
	public String getUserhLogo() {
		return userhLogo;
	}
	public void setUserhLogo(String userhLogo) {
		this.userhLogo = userhLogo;
	}
	public void setHasUnreadMsg(boolean hasUnreadMsg) {
		this.hasUnreadMsg = hasUnreadMsg;
	}
	public int getUserhStatus() {
		return userhStatus;
	}
	public void setUserhStatus(int userhStatus) {
		this.userhStatus = userhStatus;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public boolean isHasMyOrder() {
		return hasMyOrder;
	}
	public void setHasMyOrder(boolean hasMyOrder) {
		this.hasMyOrder = hasMyOrder;
	}
	/**
	 * Reports only token and hasMyOrder; the unread flag, the status and the logo are left out.
	 */
	@Override
	public String toString() {
		return "LoginPo [token=" + token + ", hasMyOrder=" + hasMyOrder + "]";
	}
	
	
}
