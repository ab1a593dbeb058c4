/*
 * Holds a credit score and a validity date; the date stays as text and this class never parses it.
 */
package com.calrero.godten.modle;

public class UserScorePo{
	private String validityDate;
	private int creditScore;
	public int getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(int creditScore) {
		this.creditScore = creditScore;
	}

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

}
