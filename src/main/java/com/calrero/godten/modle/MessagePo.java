/*
 * Holds one chat message as the server's strings: text, time, sender name and photo, plus job
 * fields (title, salary, area name, jobId) and resume fields (resname, resid). Everything except
 * jobId and the two transient fields is kept as text, so times and salaries are not parsed here.
 */
package com.calrero.godten.modle;

/**
 * One chat message. userType "1": mine, "0": the other side; msgType "0" text, "1" job card, "2" resume card.
 * lastMsgTime is an epoch time in seconds or milliseconds. showTime and formatTime are set by MsgTimeUtil.
 */
public class MessagePo extends BasePo {

	private String lastContent;
	private String lastMsgTime;
	private String userName;
	private String jobTitle;
	private String userType;
	private String msgType;
	private String userPhoto;
	private String jobSalary;
	private String jobDqName;
	private String resname;
	private String resid;
	/**
	 * A primitive int, so a message whose jobId was never set reads 0, never null.
	 */
	private int jobId;
	/**
	 * Java serialization skips transient fields. A MessagePo passed in an Intent extra therefore
	 * arrives with showTime false and formatTime null, and both must be worked out again on the
	 * receiving side before the time labels show.
	 */
	private transient boolean showTime;
	private transient String formatTime;

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public String getLastMsgTime() {
		return lastMsgTime;
	}

	public void setLastMsgTime(String lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public String getJobDqName() {
		return jobDqName;
	}

	public void setJobDqName(String jobDqName) {
		this.jobDqName = jobDqName;
	}

	public String getResname() {
		return resname;
	}

	public void setResname(String resname) {
		this.resname = resname;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public boolean isShowTime() {
		return showTime;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	public String getFormatTime() {
		return formatTime;
	}

	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}
}
