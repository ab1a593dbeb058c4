package com.calrero.godten.modle;

/**
 * imgCode: the captcha image as Base64; verifyKey names the captcha.
 */
public class YzmPo extends BasePo {

	private String imgCode;
	private String verifyKey;

	public String getImgCode() {
		return imgCode;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public String getVerifyKey() {
		return verifyKey;
	}

	public void setVerifyKey(String verifyKey) {
		this.verifyKey = verifyKey;
	}
}
