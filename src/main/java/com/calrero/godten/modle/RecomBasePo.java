/*
 * Abstract base for a recommended resume, holding the id, first name, education, age, sex, current
 * company and title, status update time and two feedback status strings; RecomInappropriatePo
 * extends it. Age and the update time are kept as strings, so no numeric or date parsing happens
 * here.
 */
package com.calrero.godten.modle;

/**
 * 简历基类
 */
public abstract class RecomBasePo extends BasePo {
	/**简历Id*/
	 private int canId;
	 /**名字*/
	 private String firstName;
	 /**学历*/
	 private String edu;
	 /**年龄*/
	 private String age;
	 /**性别*/
	 private String sex;
	 /**工作经历 - 公司*/
	 private String curCompany;
	 /**工作经历 - 职位*/
	 private String curTitle;
	 /**状态更新时间*/
	 private String statusUpdateTime;
	 /**简历反馈状态*/
	 private String cecStatus;
	 /**简历反馈状态*/
	 protected String status;
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getEdu() {
		return edu;
	}
	public void setEdu(String edu) {
		this.edu = edu;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCurCompany() {
		return curCompany;
	}
	public void setCurCompany(String curCompany) {
		this.curCompany = curCompany;
	}
	public String getCurTitle() {
		return curTitle;
	}
	public void setCurTitle(String curTitle) {
		this.curTitle = curTitle;
	}
	
	public String getStatusUpdateTime() {
		return statusUpdateTime;
	}
	public void setStatusUpdateTime(String statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}
	public String getCecStatus() {
		return cecStatus;
	}
	public void setCecStatus(String cecStatus) {
		this.cecStatus = cecStatus;
	}
	
	/**
	 * status is the only protected field, so subclasses can use it directly. It is separate from
	 * cecStatus: setting one leaves the other unchanged, even though both carry the same label.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public int getCanId() {
		return canId;
	}
	public void setCanId(int canId) {
		this.canId = canId;
	}
	/**
	 * Prints all ten fields declared here plus the inherited _id.
	 */
	@Override
	public String toString() {
		return "RecomBasePo [canId=" + canId + ", firstName=" + firstName
				+ ", edu=" + edu + ", age=" + age + ", sex=" + sex
				+ ", curCompany=" + curCompany + ", curTitle=" + curTitle
				+ ", statusUpdateTime=" + statusUpdateTime + ", cecStatus="
				+ cecStatus + ", status=" + status + ", _id=" + _id + "]";
	}
	 
	
	
}
