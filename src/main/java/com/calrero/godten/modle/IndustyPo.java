/*
 * Describes one industry: its name and code, its small-industry list of CodePo and its
 * job-function list of ZnPo, carried alongside the inherited BaseUserPo fields. Every member
 * besides toString is a plain accessor.
 */
package com.calrero.godten.modle;

import java.util.List;

public class IndustyPo extends BaseUserPo {

	/**行业名称*/
	private String name;
	/**行业代码*/
	private String code;
	/**小行业列表*/
	private List<CodePo> smallIndustryList;
	/**行业职能列表*/
	private List<ZnPo> jobTitleNewList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<CodePo> getSmallIndustryList() {
		return smallIndustryList;
	}

	public void setSmallIndustryList(List<CodePo> smallIndustryList) {
		this.smallIndustryList = smallIndustryList;
	}

	public List<ZnPo> getJobTitleNewList() {
		return jobTitleNewList;
	}

	public void setJobTitleNewList(List<ZnPo> jobTitleNewList) {
		this.jobTitleNewList = jobTitleNewList;
	}

	
	/**
	 * Prints the two lists under the labels industy and zn, followed by the inherited user fields;
	 * name and code are not included.
	 */
	@Override
	public String toString() {
		return "IndustyPo [industy=" + smallIndustryList + ", zn=" + jobTitleNewList
				+ ", userhLogo=" + userhLogo + ", userhName=" + userhName
				+ ", userhEName=" + userhEName + ", userhCellphone="
				+ userhCellphone + ", qq=" + qq + ", userhSex=" + userhSex
				+ ", isCdkHcompUserh=" + isCdkHcompUserh + ", role=" + role
				+ ", _id=" + _id + "]";
	}

}
