package com.calrero.godten.util;

/**
 * The server's error codes (the code of a reply whose flag is not 1).
 */
public enum HttpCodeEmun {

	/** 用户名或密码错误 */
	LOGIN_ERROR_NAMEORPASSWORD_ERROR("1001"),
	/** 非会员 */
	LOGIN_ERROR_NOTMEMBER("1002"),
	/** 实名认证未通过 */
	LOGIN_ERROR_NOAPPROVAL("1003"),
	/** 帐号禁用 */
	LOGIN_ERROR_FORBIDACCOUNT("1004"),
	/** 帐号注销 */
	LOGIN_ERROR_NOSERVICE("1005"),
	/** 登录异常 */
	LOGIN_ERROR_LOGINFAIL("1006"),
	/** 帐号在别的设备登录 */
	LOGIN_ERROR_REPEAT("1007"),
	/** 未登录或登录已失效 */
	LOGIN_ERROR_NOLOGIN("1008"),
	/** 订单已结束 */
	COMPORDER_ERROR_ORDEREND("2001"),
	/** 抢单数已达6个 */
	COMPORDER_ERROR_MAX6("2002"),
	COMPORDER_ERROR_GOING3("2003"),
	/** 没有信用分 */
	COMPORDER_ERROR_SCORE0("2004"),
	COMPORDER_ERROR_GOING6("2005"),
	COMPORDER_ERROR_GOING10("2006"),
	/** 帐号安全信息未设置 */
	SECURTYNOSET("2007"),
	/** 列表: 没有信用分 */
	COMPORDER_ERROR_REFRESH_SCORE0("2008"),
	/** 列表: 没有设置擅长职能 */
	COMPORDER_ERROR_REFRESH_NOZN("2009"),
	/** 系统错误 */
	SYS_ERROR("9999");

	private final String code;

	private HttpCodeEmun(String code) {
		this.code = code;
	}

	/**
	 * The constant for a server code; null for a null or unknown code.
	 */
	public static HttpCodeEmun getCodeEmun(String code) {
		for (HttpCodeEmun e : values()) {
			if (e.code.equals(code)) {
				return e;
			}
		}
		return null;
	}
}
