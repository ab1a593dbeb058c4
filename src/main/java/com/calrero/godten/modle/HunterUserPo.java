/*
 * Holds one hunter user's profile on top of the inherited BaseUserPo fields: work history,
 * expected industry, salary range and place, plus account figures such as income, withdrawable
 * amount, minimum withdrawal and score. Apart from plain getters and setters,
 * getUserhIndustryNameG builds a display label from the industry name and the comma-separated
 * job-function names, shortening each piece through the private ellipsize helper. toString lists
 * this class's own fields and then the inherited ones from userhLogo through _id.
 */
package com.calrero.godten.modle;

import com.calrero.swift.util.StringUtils;

public class HunterUserPo extends BaseUserPo {

	/** 用户工作经历 - 公司 */
	private String userhCompany;
	/**用户工作经历 - 职位*/
	private String userhTitle;
	/**用户工作经历 - 职位名称*/
	private String userhTitleName;
	/**用户工作经历 - 行业*/
	private String userhIndustryName;
	/**用户工作经历 - 大行业*/
	private String userhBigIndustry;
	/**用户工作经历 - 职能*/
	private String userhJobTitleNew;
	/**用户工作经历 - 职能名称*/
	private String userhJobTitleNewName;
	/**用户工作经历 - 小行业*/
	private String userhIndustry;
	/**用户期望行业薪资 - 开始*/
	private String userhSalaryLow;
	/**用户期望行业薪资 - 结束*/
	private String userhSalaryHigh;
	/** 工作业绩 */
	private String userhAchievement;
	/**用户期望行业地点 - 名称*/
	private String userhDqName;
	/**用户期望行业地点 - 地点*/
	private String userhDq;
	/***是否选择了期望工作行业，true表示未选择*/
	private boolean canModifyIndustry;
	/**
	 * Plain int that stays 0 until set; no accessor here checks its range or sign.
	 */
	private int userhTotalIncome;
	private int withdrawTotalMoney;// 总的可提现金额
	private int limitationWithdraw;// 提现最小额度
	private int score;// 猎头积分
	private String validityDate;// 猎头证书截止日期
	// 用于指示客户端是否已存本地
	private boolean iscache=false;
	// 是否有待审批提现订单
	private boolean hasWithdrawApply;
	
	
	public String getUserhBigIndustry() {
		return userhBigIndustry;
	}
	public void setUserhBigIndustry(String userhBigIndustry) {
		this.userhBigIndustry = userhBigIndustry;
	}
	
	public String getUserhJobTitleNew() {
		return userhJobTitleNew;
	}
	public void setUserhJobTitleNew(String userhJobTitleNew) {
		this.userhJobTitleNew = userhJobTitleNew;
	}
	public String getUserhJobTitleNewName() {
		return userhJobTitleNewName;
	}
	public void setUserhJobTitleNewName(String userhJobTitleNewName) {
		this.userhJobTitleNewName = userhJobTitleNewName;
	}
	
	public void setIscache(boolean iscache) {
		this.iscache = iscache;
	}
	public boolean isIscache() {
		return iscache;
	}
	public boolean isHasWithdrawApply() {
		return hasWithdrawApply;
	}
	public void setHasWithdrawApply(boolean hasWithdrawApply) {
		this.hasWithdrawApply = hasWithdrawApply;
	}
	public String getUserhCompany() {
		return userhCompany;
	}
	public void setUserhCompany(String userhCompany) {
		this.userhCompany = userhCompany;
	}
	public String getUserhTitleName() {
		return userhTitleName;
	}
	public void setUserhTitleName(String userhTitleName) {
		this.userhTitleName = userhTitleName;
	}
	public String getUserhTitle() {
		return userhTitle;
	}
	public void setUserhTitle(String userhTitle) {
		this.userhTitle = userhTitle;
	}
	public String getUserhIndustryName() {
		return userhIndustryName;
	}
	
	/**
	 * Returns "未填写" when either the job-function names or the industry name is blank, so both must
	 * be filled to get a real label. Otherwise the result is the industry name cut to 4
	 * characters, a slash, and each comma-separated function name cut to 5 characters, joined by
	 * "、". Example: industry "Manufacturing" and functions "Sales,Marketing" give
	 * "Manu.../Sales、Marke...", because "Sales" has exactly 5 characters and stays whole.
	 */
	public String getUserhIndustryNameG() {
		if(StringUtils.isBlank(userhJobTitleNewName)){
			return "未填写";
		}else if(StringUtils.isBlank(userhIndustryName)){
			return "未填写";
		}
		
		// String.split drops trailing empty pieces, so "a,b," gives two items. An empty middle
		// piece turns into "" through ellipsize and leaves adjacent separators, as in "a、、b".
		String[] zninfo = userhJobTitleNewName.split(",");
		// Each shortened piece is appended with a trailing "、" separator, and the step below trims
		// the last one.
		StringBuffer sb=new StringBuffer();
		for(String s:zninfo){
			sb.append(ellipsize(s, 5)).append("、");
		}
		// Drops the final separator; the guard keeps deleteCharAt away from an empty buffer when
		// the split yields no pieces, as for a name made only of commas such as ",,".
		if(sb.length()>1){
			sb.deleteCharAt(sb.length()-1);
		}
		
		return ellipsize(userhIndustryName,4)+"/"+sb.toString();
	}
	
	/**
	 * Returns "" when StringUtils.isBlank reports the input blank. Returns the input unchanged
	 * when its length is at most thresholdLength. Otherwise returns its first thresholdLength
	 * characters plus "...". Length counts Java chars, so "Marketing" at threshold 5 becomes
	 * "Marke...".
	 */
	private String ellipsize(String inputStr ,int thresholdLength){
		String tmp = "";
		if( !StringUtils.isBlank(inputStr)) {
			if(inputStr.length() > thresholdLength){
				tmp = inputStr.substring(0, thresholdLength) + "...";
			}else{
				tmp = inputStr;
			}
		}
		return tmp;
	}
	
	public void setUserhIndustryName(String userhIndustryName) {
		this.userhIndustryName = userhIndustryName;
	}
	public String getUserhIndustry() {
		return userhIndustry;
	}
	public void setUserhIndustry(String userhIndustry) {
		this.userhIndustry = userhIndustry;
	}
	public String getUserhSalaryLow() {
		return userhSalaryLow;
	}
	public void setUserhSalaryLow(String userhSalaryLow) {
		this.userhSalaryLow = userhSalaryLow;
	}
	public String getUserhSalaryHigh() {
		return userhSalaryHigh;
	}
	public void setUserhSalaryHigh(String userhSalaryHigh) {
		this.userhSalaryHigh = userhSalaryHigh;
	}
	public String getUserhAchievement() {
		return userhAchievement;
	}
	public void setUserhAchievement(String userhAchievement) {
		this.userhAchievement = userhAchievement;
	}
	public String getUserhDqName() {
		return userhDqName;
	}
	public void setUserhDqName(String userhDqName) {
		this.userhDqName = userhDqName;
	}
	public String getUserhDq() {
		return userhDq;
	}
	public void setUserhDq(String userhDq) {
		this.userhDq = userhDq;
	}
	
	public boolean isCanModifyIndustry() {
		return canModifyIndustry;
	}
	public void setCanModifyIndustry(boolean canModifyIndustry) {
		this.canModifyIndustry = canModifyIndustry;
	}
	public int getUserhTotalIncome() {
		return userhTotalIncome;
	}
	public void setUserhTotalIncome(int userhTotalIncome) {
		this.userhTotalIncome = userhTotalIncome;
	}
	public int getWithdrawTotalMoney() {
		return withdrawTotalMoney;
	}
	public void setWithdrawTotalMoney(int withdrawTotalMoney) {
		this.withdrawTotalMoney = withdrawTotalMoney;
	}
	public int getLimitationWithdraw() {
		return limitationWithdraw;
	}
	public void setLimitationWithdraw(int limitationWithdraw) {
		this.limitationWithdraw = limitationWithdraw;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getValidityDate() {
		return validityDate;
	}
	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}
	/**
	 * Prints userhJobTitleNewName, userhJobTitleNew and userhBigIndustry a second time under the
	 * labels userZnName, userZn and pcode. The fields after that are read straight from
	 * BaseUserPo, so they must stay visible to subclasses for this class to compile.
	 */
	@Override
	public String toString() {
		return "HunterUserPo [userhCompany=" + userhCompany + ", userhTitle="
				+ userhTitle + ", userhTitleName=" + userhTitleName
				+ ", userhIndustryName=" + userhIndustryName
				+ ", userhBigIndustry=" + userhBigIndustry
				+ ", userhJobTitleNew=" + userhJobTitleNew
				+ ", userhJobTitleNewName=" + userhJobTitleNewName
				+ ", userhIndustry=" + userhIndustry + ", userhSalaryLow="
				+ userhSalaryLow + ", userhSalaryHigh=" + userhSalaryHigh
				+ ", userhAchievement=" + userhAchievement + ", userhDqName="
				+ userhDqName + ", userhDq=" + userhDq
				+ ", canModifyIndustry=" + canModifyIndustry
				+ ", userhTotalIncome=" + userhTotalIncome
				+ ", withdrawTotalMoney=" + withdrawTotalMoney
				+ ", limitationWithdraw=" + limitationWithdraw + ", score="
				+ score + ", validityDate=" + validityDate
				+ ", hasWithdrawApply=" + hasWithdrawApply + ", userZnName="
				+ userhJobTitleNewName + ", userZn=" + userhJobTitleNew
				+ ", iscache=" + iscache + ", pcode=" + userhBigIndustry
				+ ", userhLogo=" + userhLogo + ", userhName=" + userhName
				+ ", userhEName=" + userhEName + ", userhCellphone="
				+ userhCellphone + ", qq=" + qq + ", userhSex=" + userhSex
				+ ", isCdkHcompUserh=" + isCdkHcompUserh + ", role=" + role
				+ ", _id=" + _id + "]";
	}
	
	
	
}
