/*
 * Holds a user's profile fields (avatar, names, phone, QQ number, sex), a Role and a boolean flag,
 * each with a getter and setter, on top of what BasePo provides. Role converts between an integer
 * code and one of two enum constants: getRole(int) reads a code in, and getResource writes it back
 * out. The fields are protected, so subclasses can use them directly.
 */
package com.calrero.godten.modle;

import java.io.Serializable;

/** 基础用户类 **/
public class BaseUserPo extends BasePo  implements Serializable {

	protected String userhLogo;// 用户头像
	protected String userhName;// 用户姓名
	protected String userhEName;// 英文姓名
	protected String userhCellphone;// 手机
	protected String qq;// qq
	protected String userhSex;// 性别

	/**
	 * Stored as the enum rather than the raw code; Role.getRole(1) gives CompanyUser to put here.
	 */
	protected Role role;// 用户类型:0：猎头；1：企业

	 /**
	  * Read through isCdkHcompUserh and written through setCdkHcompUserh; false until set.
	  */
	 protected boolean isCdkHcompUserh;
	/** 用户身份 **/
	public enum Role {
		/** 猎头0 **/
		HeaderHunter(0),
		/** 企业站1 **/
		CompanyUser(1);
		/**
		 * The code behind each constant: 0 for HeaderHunter and 1 for CompanyUser. getResource
		 * returns it.
		 */
		private final int value;

		private Role(int value) {
			this.value = value;
		}

		/**
		 * Any code other than 0 or 1, such as 2 or -1, falls back to HeaderHunter, so this never
		 * returns null.
		 */
		public static Role getRole(int rolstatus) {
			Role role = HeaderHunter;
			switch (rolstatus) {
			case 0:
				role = HeaderHunter;
				break;
			case 1:
				role = CompanyUser;
				break;
			default:
				role = HeaderHunter;
				break;
			}

			return role;
		}

		public int getResource() {
			return value;
		}

	}
	public Role getRole() {
		return role;
	}

	public boolean isCdkHcompUserh() {
		return isCdkHcompUserh;
	}
	public void setCdkHcompUserh(boolean isCdkHcompUserh) {
		this.isCdkHcompUserh = isCdkHcompUserh;
	}
	public String getUserhLogo() {
		return userhLogo;
	}
	public void setUserhLogo(String userhLogo) {
		this.userhLogo = userhLogo;
	}
	public String getUserhName() {
		return userhName;
	}
	public void setUserhName(String userhName) {
		this.userhName = userhName;
	}
	public String getUserhEName() {
		return userhEName;
	}
	public void setUserhEName(String userhEName) {
		this.userhEName = userhEName;
	}
	public String getUserhCellphone() {
		return userhCellphone;
	}
	public void setUserhCellphone(String userhCellphone) {
		this.userhCellphone = userhCellphone;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getUserhSex() {
		return userhSex;
	}
	public void setUserhSex(String userhSex) {
		this.userhSex = userhSex;
	}
	public void setRole(Role role) {
		this.role = role;
	}
}
