/*
 * Pairs a list of OrderCompPo entries with a list of AdBannerPo entries, each with a getter and
 * setter; toString prints both.
 */
package com.calrero.godten.modle;

import java.util.List;

public class DownCompOrder {
	
	/**
	 * Package-private, so classes in this package can read or replace the lists without going
	 * through the setters.
	 */
	List<OrderCompPo>  cdkEJobDtoList;
	
	List<AdBannerPo> adBannerDtoList;

	public List<OrderCompPo> getCdkEJobDtoList() {
		return cdkEJobDtoList;
	}

	public void setCdkEJobDtoList(List<OrderCompPo> cdkEJobDtoList) {
		this.cdkEJobDtoList = cdkEJobDtoList;
	}

	public List<AdBannerPo> getAdBannerDtoList() {
		return adBannerDtoList;
	}

	public void setAdBannerDtoList(List<AdBannerPo> adBannerDtoList) {
		this.adBannerDtoList = adBannerDtoList;
	}

	@Override
	public String toString() {
		return "DownCompOrder [cdkEJobDtoList=" + cdkEJobDtoList
				+ ", adBannerDtoList=" + adBannerDtoList + "]";
	}


	
}
