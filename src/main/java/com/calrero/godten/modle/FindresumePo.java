/*
 * Holds one resume row as the server's display strings (title, company, area name, education, age,
 * last login, photo, name) plus resEncodeId, a numeric cursor and two local flags. All text stays
 * as received; nothing here is parsed or checked.
 */
package com.calrero.godten.modle;

/**
 * A resume row of the search lists. utgmId is the paging cursor; download and view are also set locally by events.
 */
public class FindresumePo extends BasePo {

	private String jobTitle;
	private String company;
	private String dqName;
	private String eduLevel;
	/**
	 * Age is kept as text, so whatever the server sends, a range or a unit suffix included, passes
	 * through unchanged.
	 */
	private String age;
	private String lastLoginTime;
	private String photo;
	private String name;
	private String resEncodeId;
	/**
	 * A primitive int: it reads 0 until set and is never null.
	 */
	private int utgmId;
	/**
	 * Both flags are plain booleans, false until set, so a fresh row counts as neither downloaded
	 * nor viewed.
	 */
	private boolean download;
	private boolean view;

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDqName() {
		return dqName;
	}

	public void setDqName(String dqName) {
		this.dqName = dqName;
	}

	public String getEduLevel() {
		return eduLevel;
	}

	public void setEduLevel(String eduLevel) {
		this.eduLevel = eduLevel;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResEncodeId() {
		return resEncodeId;
	}

	public void setResEncodeId(String resEncodeId) {
		this.resEncodeId = resEncodeId;
	}

	public int getUtgmId() {
		return utgmId;
	}

	public void setUtgmId(int utgmId) {
		this.utgmId = utgmId;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public boolean isView() {
		return view;
	}

	public void setView(boolean view) {
		this.view = view;
	}
}
