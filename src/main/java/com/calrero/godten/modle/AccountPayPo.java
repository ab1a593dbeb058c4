/*
 * A plain holder of a pay account's fields, written by the setters and read back by the getters
 * with no checks or conversion. The status fields are strings, so they are compared as text, and
 * any field never set is null.
 */
package com.calrero.godten.modle;

/**
 * mobileStatus "0": phone not verified; statusCode "1": account and phone are locked, statusMsg says why.
 */
public class AccountPayPo extends BasePo {

	private String alipayAccount;
	private String mobile;
	/**
	 * This is a String, not a boolean, so null (never set) is a separate case from "0".
	 */
	private String mobileStatus;
	private String statusCode;
	/**
	 * Nothing in this class ties the message to statusCode, so it can hold text whatever the code
	 * is.
	 */
	private String statusMsg;

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileStatus() {
		return mobileStatus;
	}

	public void setMobileStatus(String mobileStatus) {
		this.mobileStatus = mobileStatus;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}
}
