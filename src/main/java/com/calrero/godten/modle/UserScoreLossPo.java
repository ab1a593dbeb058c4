/*
 * Describes one score deduction: the points lost, the job title and company it relates to, a type
 * name and a time, all set and read through plain accessors.
 */
package com.calrero.godten.modle;

public class UserScoreLossPo{
	/**
	 * An int, so an unset value reads as 0; the names and the time are plain strings and are not
	 * parsed here.
	 */
	private int loseScore;
	private String ejobTitle;
	private String ecompName;
	private String lossScoreTypeName;
	private String lossScoreTime;
	public int getLoseScore() {
		return loseScore;
	}
	public void setLoseScore(int loseScore) {
		this.loseScore = loseScore;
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
	public String getLossScoreTypeName() {
		return lossScoreTypeName;
	}
	public void setLossScoreTypeName(String lossScoreTypeName) {
		this.lossScoreTypeName = lossScoreTypeName;
	}
	public String getLossScoreTime() {
		return lossScoreTime;
	}
	public void setLossScoreTime(String lossScoreTime) {
		this.lossScoreTime = lossScoreTime;
	}
	
	
	
	
}
