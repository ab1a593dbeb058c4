/*
 * Extends BasePo with the fields of one cash record: an int status and strings for the message,
 * time, amount, after-tax amount and predicted time. Each field has a getter and setter.
 */
package com.calrero.godten.modle;

public class CashPo extends BasePo {
	
	
	
	
	private String afterTax;
	private String predictTime;
	
	
	
	public String getAfterTax() {
		return afterTax;
	}



	public void setAfterTax(String afterTax) {
		this.afterTax = afterTax;
	}



	public String getPredictTime() {
		return predictTime;
	}



	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}



	/**
	 * Primitive int, so a record that was never set reports status 0; this class defines no
	 * meaning for the codes.
	 */
	private int cashStatus;
	private String cashMsg;
	private String time;
	private String money;
	
	
	
	public int getCashStatus() {
		return cashStatus;
	}



	public void setCashStatus(int cashStatus) {
		this.cashStatus = cashStatus;
	}



	public String getCashMsg() {
		return cashMsg;
	}



	public void setCashMsg(String cashMsg) {
		this.cashMsg = cashMsg;
	}



	public String getTime() {
		return time;
	}



	public void setTime(String time) {
		this.time = time;
	}



	public String getMoney() {
		return money;
	}



	public void setMoney(String money) {
		this.money = money;
	}



	/**
	 * Also prints _id, a field inherited from BasePo, so renaming that field there breaks this
	 * method.
	 */
	@Override
	public String toString() {
		return "CashPo [cashStatus=" + cashStatus + ", cashMsg=" + cashMsg
				+ ", time=" + time + ", money=" + money + ", afterTax="
				+ afterTax + ", predictTime=" + predictTime + ", _id=" + _id
				+ "]";
	}



	
	
}
