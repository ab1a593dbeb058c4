package com.calrero.godten.modle;

/**
 * Banner above the company order list: image url and click-through url.
 */
public class AdBannerPo extends BasePo {

	private String picUrl;
	private String contentUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
