/*
 * Holds a company profile: id, logo, name, address, description, industry and kind codes with
 * their display names, scale and a map title. Map coordinates go in a fixed two-slot Long array.
 * Every field except mapXY has a plain getter and setter. mapXY has no setter, so its slots are
 * filled by writing into the array that getMapXY returns.
 */
package com.calrero.godten.modle;

import java.util.Arrays;

public class CompanyPo extends BasePo {
	private int ecompId;
	private String ecompLogo;
	private String ecompName;
	private String ecompAddress;
	private String ecompDesc;
	private String ecompIndustry;
	/**
	 * Industry is kept both as a code and as a display name; toString prints only the name.
	 */
	private String ecompIndustryName;
	private String ecompScale;
	// 公司性质
	private String ecompKind;
	/**
	 * toString prints this display name under the label "nature", not the code in ecompKind.
	 */
	private String ecompKindName;
	private String mapTitle ;
	/**
	 * Final, created with two null slots. getMapXY hands out this same array, so writes through it
	 * change this object; each slot stays null until written.
	 */
	private final Long[] mapXY = new Long[2];

	public int getEcompId() {
		return ecompId;
	}

	public void setEcompId(int ecompId) {
		this.ecompId = ecompId;
	}

	public String getEcompLogo() {
		return ecompLogo;
	}

	public void setEcompLogo(String ecompLogo) {
		this.ecompLogo = ecompLogo;
	}

	public String getEcompName() {
		return ecompName;
	}

	public void setEcompName(String ecompName) {
		this.ecompName = ecompName;
	}

	public String getEcompAddress() {
		return ecompAddress;
	}

	public void setEcompAddress(String ecompAddress) {
		this.ecompAddress = ecompAddress;
	}

	public String getEcompDesc() {
		return ecompDesc;
	}

	public void setEcompDesc(String ecompDesc) {
		this.ecompDesc = ecompDesc;
	}

	public String getEcompIndustry() {
		return ecompIndustry;
	}

	public void setEcompIndustry(String ecompIndustry) {
		this.ecompIndustry = ecompIndustry;
	}

	public String getEcompIndustryName() {
		return ecompIndustryName;
	}

	public void setEcompIndustryName(String ecompIndustryName) {
		this.ecompIndustryName = ecompIndustryName;
	}

	public String getEcompScale() {
		return ecompScale;
	}

	public void setEcompScale(String ecompScale) {
		this.ecompScale = ecompScale;
	}

	public String getEcompKind() {
		return ecompKind;
	}

	public void setEcompKind(String ecompKind) {
		this.ecompKind = ecompKind;
	}

	public String getEcompKindName() {
		return ecompKindName;
	}

	public void setEcompKindName(String ecompKindName) {
		this.ecompKindName = ecompKindName;
	}

	public String getMapTitle() {
		return mapTitle;
	}

	public void setMapTitle(String mapTitle) {
		this.mapTitle = mapTitle;
	}

	public Long[] getMapXY() {
		return mapXY;
	}

	/**
	 * Uses short labels (icon, loc, desc, industry, scale, nature) and omits ecompId, ecompName
	 * and both codes. Arrays.toString prints unset coordinates as "[null, null]".
	 */
	@Override
	public String toString() {
		return "CompanyPo [icon=" + ecompLogo + ", loc=" + ecompAddress
				+ ", desc=" + ecompDesc + ", industry=" + ecompIndustryName
				+ ", scale=" + ecompScale + ", nature=" + ecompKindName
				+ ", mapTitle=" + mapTitle + ", mapXY="
				+ Arrays.toString(mapXY) + "]";
	}

}
