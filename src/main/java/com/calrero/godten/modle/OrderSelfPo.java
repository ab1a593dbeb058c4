/*
 * Self-run order view on top of OrderBasePo. It holds a status tip and counts of recommended,
 * unfit, invited, awaiting-confirmation, arrived and absent candidates. It also holds the hunting
 * firm's name, phone number and extension, a confirmation countdown and a price-highlight flag,
 * all behind plain accessors.
 */
package com.calrero.godten.modle;

/**
 * 自营订单实体
 */
public class OrderSelfPo extends OrderBasePo {
	
	/**订单状态提示*/
	private String tips;
	/**推荐总数*/
	private int recommendTotal;
	/**不合适总数*/
	private int unfitTotal;
	/**邀面总数*/
	private int inviteTotal;
	/**待确认人数*/
	private int waiting4Confirm;
	/**到场总数*/
	private int arrivedTotal;
	/**未到场数*/
	private int unarrivedTotal;
	/**猎企名*/
	private String hrName;
	/**猎企电话*/
	private String hr400BigTel;
	/**猎企分机号*/
	private String hr400SmallTel;
	/**未确认倒计时*/
	private int countdown;
	/**是否高亮价格*/
	private boolean isPriceHighLight;
	/**
	 * This flag is a field of its own, separate from the one in OrderCompPo, because OrderBasePo
	 * declares no such flag.
	 */
	public boolean isPriceHighLight() {
		return isPriceHighLight;
	}
	public void setPriceHighLight(boolean isPriceHighLight) {
		this.isPriceHighLight = isPriceHighLight;
	}
	/**
	 * Countdown kept as a plain int; nothing here decrements it or checks that it stays
	 * non-negative.
	 */
	public int getCountdown() {
		return countdown;
	}
	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	/**
	 * The candidate counts are independent ints. No method here keeps them consistent with one
	 * another; for example, unfitTotal plus inviteTotal is never checked against recommendTotal.
	 */
	public int getRecommendTotal() {
		return recommendTotal;
	}
	public void setRecommendTotal(int recommendTotal) {
		this.recommendTotal = recommendTotal;
	}
	public int getUnfitTotal() {
		return unfitTotal;
	}
	public void setUnfitTotal(int unfitTotal) {
		this.unfitTotal = unfitTotal;
	}
	public int getInviteTotal() {
		return inviteTotal;
	}
	public void setInviteTotal(int inviteTotal) {
		this.inviteTotal = inviteTotal;
	}
	public int getWaiting4Confirm() {
		return waiting4Confirm;
	}
	public void setWaiting4Confirm(int waiting4Confirm) {
		this.waiting4Confirm = waiting4Confirm;
	}
	public int getArrivedTotal() {
		return arrivedTotal;
	}
	public void setArrivedTotal(int arrivedTotal) {
		this.arrivedTotal = arrivedTotal;
	}
	public int getUnarrivedTotal() {
		return unarrivedTotal;
	}
	public void setUnarrivedTotal(int unarrivedTotal) {
		this.unarrivedTotal = unarrivedTotal;
	}
	public String getHrName() {
		return hrName;
	}
	public void setHrName(String hrName) {
		this.hrName = hrName;
	}
	/**
	 * Main number and extension stay as separate strings and are never combined in this class.
	 */
	public String getHr400BigTel() {
		return hr400BigTel;
	}
	public void setHr400BigTel(String hr400BigTel) {
		this.hr400BigTel = hr400BigTel;
	}
	public String getHr400SmallTel() {
		return hr400SmallTel;
	}
	public void setHr400SmallTel(String hr400SmallTel) {
		this.hr400SmallTel = hr400SmallTel;
	}
	/**
	 * Reads the protected OrderBasePo fields and _id directly. ejobId and ceId are private in the
	 * base class and are not printed, and neither is isPriceHighLight.
	 */
	@Override
	public String toString() {
		return "OrderSelfPo [tips=" + tips + ", recommendTotal="
				+ recommendTotal + ", unfitTotal=" + unfitTotal
				+ ", inviteTotal=" + inviteTotal + ", waiting4Confirm="
				+ waiting4Confirm + ", arrivedTotal=" + arrivedTotal
				+ ", unarrivedTotal=" + unarrivedTotal + ", hrName=" + hrName
				+ ", hr400BigTel=" + hr400BigTel + ", hr400SmallTel="
				+ hr400SmallTel + ", countdown=" + countdown + ", ejobTitle="
				+ ejobTitle + ", ecompName=" + ecompName + ", ecomDqName="
				+ ecomDqName + ", ecompId=" + ecompId + ", salaryInfo="
				+ salaryInfo + ", price=" + price + ", serviceTypeName="
				+ serviceTypeName + ", ecomDq=" + ecomDq + ", _id=" + _id
				+ "]";
	}
	
	
	
	
	
}
