/*
 * Holds one job's title, area name, company and salary as display text, with jobId as its only
 * number; salary and area stay strings, so any formatting comes from the server.
 */
package com.calrero.godten.modle;

public class RunnningJobPo extends BasePo {

	private String jobTitle;
	private String jobDqName;
	private String jobCompany;
	private String jobSalary;
	/**
	 * A primitive int: it reads 0 until set and is never null.
	 */
	private int jobId;

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobDqName() {
		return jobDqName;
	}

	public void setJobDqName(String jobDqName) {
		this.jobDqName = jobDqName;
	}

	public String getJobCompany() {
		return jobCompany;
	}

	public void setJobCompany(String jobCompany) {
		this.jobCompany = jobCompany;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
}
