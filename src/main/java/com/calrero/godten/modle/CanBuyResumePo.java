/*
 * Carries a buy-type code, a gold-coin amount and a message, all as strings. The BUYTYPE constants
 * list the codes that buyType can be compared with.
 */
package com.calrero.godten.modle;

import com.calrero.swift.util.StringUtils;

import java.io.Serializable;

public class CanBuyResumePo implements Serializable {
	private static final long serialVersionUID = -1547832841433251781L;
	/**
	 * Non-final statics, so any code can reassign these codes at run time.
	 */
	public static String BUYTYPEFREE = "0";//免费
	public static String BUYTYPETQFREE = "1";//特权用户免费
	public static String BUYTYPETQHALF = "2";
	public static String BUYTYPECLT = "3";//正常购买
	public static String BUYTYPEALL = "4";//直招购买所有简历
	private String buyType;
	private String goldCoin;
	private String msg;
	public String getBuyType() {
		return buyType;
	}
	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}
	public String getGoldCoin() {
		// When StringUtils.isBlank reports the stored amount blank, "0" is returned in its place,
		// so callers always get a string.
		return StringUtils.isBlank(goldCoin)?"0":goldCoin;
	}
	public void setGoldCoin(String goldCoin) {
		this.goldCoin = goldCoin;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	
}
