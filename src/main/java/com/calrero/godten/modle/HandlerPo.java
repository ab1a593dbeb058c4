/*
 * Holds a candidate summary (status update time, first name, current company and title, education,
 * age), each as text, with setters only; the id comes from BasePo and, like BasePo, the class is
 * Serializable.
 */
package com.calrero.godten.modle;

public class HandlerPo extends BasePo {

	private String statusUpdateTime;
	private String firstName;
	private String curCompany;
	private String curTitle;
	private String edu;
	private String age;

	public void setStatusUpdateTime(String statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setCurCompany(String curCompany) {
		this.curCompany = curCompany;
	}

	public void setCurTitle(String curTitle) {
		this.curTitle = curTitle;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public void setAge(String age) {
		this.age = age;
	}
}
