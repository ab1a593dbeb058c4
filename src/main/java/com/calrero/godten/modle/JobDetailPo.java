package com.calrero.godten.modle;

/**
 * url: the job page shown in a WebView.
 */
public class JobDetailPo extends BasePo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
