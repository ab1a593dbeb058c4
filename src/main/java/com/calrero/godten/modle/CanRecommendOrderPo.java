/*
 * Serializable holder for one entry: two integer ids (ceId and jobId), a job title, a company name
 * and logo, an area name and salary text. Each is a private field with a getter and setter.
 */
package com.calrero.godten.modle;

import java.io.Serializable;

public class CanRecommendOrderPo implements Serializable{

	private static final long serialVersionUID = 7649018976723069413L;
	/**
	 * Both ids are primitive ints, so an entry that was never filled in reports 0 rather than
	 * null.
	 */
	private int ceId;
	private int jobId;
	private String ejobTitle;
	private String ecompName;
	private String ecomDqName;
	private String salaryInfo;
	private String ecompLogo;
	public int getCeId() {
		return ceId;
	}
	public void setCeId(int ceId) {
		this.ceId = ceId;
	}
	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public String getEjobTitle() {
		return ejobTitle;
	}
	public void setEjobTitle(String ejobTitle) {
		this.ejobTitle = ejobTitle;
	}
	public String getEcompName() {
		return ecompName;
	}
	public void setEcompName(String ecompName) {
		this.ecompName = ecompName;
	}
	public String getEcomDqName() {
		return ecomDqName;
	}
	public void setEcomDqName(String ecomDqName) {
		this.ecomDqName = ecomDqName;
	}
	public String getSalaryInfo() {
		return salaryInfo;
	}
	public void setSalaryInfo(String salaryInfo) {
		this.salaryInfo = salaryInfo;
	}
	public String getEcompLogo() {
		return ecompLogo;
	}
	public void setEcompLogo(String ecompLogo) {
		this.ecompLogo = ecompLogo;
	}
	
	
}
