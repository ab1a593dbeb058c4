/*
 * Full order details for display, on top of OrderBasePo: company logo, descriptions, list-valued
 * highlights, requirements and recruiting notes, feedback rate, grab status, credit score, time
 * stamps and service days. Several fields can be reached under two names: grabStatus through
 * getGrabStatus and through the int-valued getStatusCode and setStatusCode, creditScore through
 * both the CreditScore and the UserhScore accessors, grabName through both the GrabName and the
 * StatusName accessors, jobSpecial through the BrightSpot accessors, and isPriceHighLight through
 * two setters. Because each pair shares one field, a write under either name is seen by both.
 */
package com.calrero.godten.modle;

import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * 订单信息
 */
public class OrderCompPo extends OrderBasePo  {
	/**是否高亮价格*/
	private boolean isPriceHighLight;
	/**是否新订单*/
	private boolean isNew;
	/**公司logo*/
	private String ecompLogo;
	/**简介*/
	private String jobDesc;
	/**岗位职责*/
	private String positionDuty;
	/**领导要求*/
	private String leaderRequirement;
	/**候选人公司**/
	private String companyList;
	/**职位亮点*/
	private List<String> jobSpecial;
	/**任职资格*/
	private List<String> jobRequirements;
	/**招聘要求*/
	private List<String> recruitDesc;
	/**公司反馈率*/
	private float ecompFeedbackRate;
	/**订单状态*/
	private String grabStatus;
	/**信用积分*/
	private int creditScore;
	/**订单状态名称*/
	private String grabName;
	/**
	 * Both time stamps are stored and returned unchanged; nothing in this class compares
	 * currentTime with endTime.
	 */
	private long currentTime;
	private long endTime;
	/**服务天数*/
	private int userOrderStatusExt;
	/**
	 * Stored as a float but returned truncated toward zero by the int cast, so 87.9 reads as 87
	 * and 0.5 reads as 0.
	 */
	public int getEcompFeedbackRate() {
		return (int)ecompFeedbackRate;
	}
	public void setEcompFeedbackRate(float ecompFeedbackRate) {
		this.ecompFeedbackRate = ecompFeedbackRate;
	}
	
	
	public boolean isPriceHighLight() {
		return isPriceHighLight;
	}
	/**
	 * Writes the same isPriceHighLight field as setPriceHighLight further down.
	 */
	public void setPirceHighLight(boolean isFeeHighLight) {
		this.isPriceHighLight = isFeeHighLight;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public String getEcompLogo() {
		return ecompLogo;
	}
	public void setEcompLogo(String ecompLogo) {
		this.ecompLogo = ecompLogo;
	}
	public String getJobDesc() {
		return jobDesc;
	}
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
	public String getPositionDuty() {
		return positionDuty;
	}
	public void setPositionDuty(String positionDuty) {
		this.positionDuty = positionDuty;
	}
	public String getLeaderRequirement() {
		return leaderRequirement;
	}
	public void setLeaderRequirement(String leaderRequirement) {
		this.leaderRequirement = leaderRequirement;
	}
	
	public String getCompanyList() {
		return companyList;
	}
	public void setCompanyList(String companyList) {
		this.companyList = companyList;
	}
	/**
	 * Exposes jobSpecial under the name brightSpot. The list is returned and stored as the same
	 * reference, with no copy made here.
	 */
	public List<String> getBrightSpot() {
		return jobSpecial;
	}
	public void setBrightSpot(List<String> brightSpot) {
		this.jobSpecial = brightSpot;
	}
	public List<String> getJobRequirements() {
		return jobRequirements;
	}
	public void setJobRequirements(List<String> jobRequirements) {
		this.jobRequirements = jobRequirements;
	}
	public List<String> getRecruitDesc() {
		return recruitDesc;
	}
	public void setRecruitDesc(List<String> recruitDesc) {
		this.recruitDesc = recruitDesc;
	}
	
	 
	/**
	 * Returns 0 when StringUtils.isBlank reports grabStatus blank, and otherwise parses it, so "3"
	 * gives 3. A non-numeric value such as "done" throws NumberFormatException. Surrounding
	 * spaces, as in " 3", also throw, because parseInt does not trim.
	 */
	public int getStatusCode() {
		 
		return  StringUtils.isBlank(grabStatus)?0:Integer.parseInt(getGrabStatus());
	}
	/**
	 * Stores the code as text, so setStatusCode(5) makes getGrabStatus return "5" and
	 * getStatusCode return 5 again.
	 */
	public void setStatusCode(int statusCode) {
		this.grabStatus = String.valueOf(statusCode);
	}
	public int getUserhScore() {
		return creditScore;
	}
	public void setUserhScore(int userhScore) {
		this.creditScore = userhScore;
	}
	public String getStatusName() {
		return grabName;
	}
	public void setStatusName(String statusName) {
		this.grabName = statusName;
	}
	public long getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public int getUserOrderStatusExt() {
		return userOrderStatusExt;
	}
	public void setUserOrderStatusExt(int userOrderStatusExt) {
		this.userOrderStatusExt = userOrderStatusExt;
	}
	
	public String getGrabStatus() {
		return grabStatus;
	}
	public void setGrabStatus(String grabStatus) {
		this.grabStatus = grabStatus;
	}
	public int getCreditScore() {
		return creditScore;
	}
	public void setCreditScore(int creditScore) {
		this.creditScore = creditScore;
	}
	public String getGrabName() {
		return grabName;
	}
	public void setGrabName(String grabName) {
		this.grabName = grabName;
	}
	public void setPriceHighLight(boolean isPriceHighLight) {
		this.isPriceHighLight = isPriceHighLight;
	}
	
	/**
	 * Lists only the fields declared in this class and none from OrderBasePo.
	 */
	@Override
	public String toString() {
		return "OrderCompPo [isPriceHighLight=" + isPriceHighLight
				+ ", isNew=" + isNew + ", ecompLogo=" + ecompLogo
				+ ", jobDesc=" + jobDesc + ", positionDuty=" + positionDuty
				+ ", leaderRequirement=" + leaderRequirement
				+ ", companyList=" + companyList + ", jobSpecial="
				+ jobSpecial + ", jobRequirements=" + jobRequirements
				+ ", recruitDesc=" + recruitDesc + ", ecompFeedbackRate="
				+ ecompFeedbackRate + ", grabStatus=" + grabStatus
				+ ", creditScore=" + creditScore + ", grabName=" + grabName
				+ ", currentTime=" + currentTime + ", endTime=" + endTime
				+ ", userOrderStatusExt=" + userOrderStatusExt + "]";
	}
	
	
	
	
	
}
