/*
 * Holds the update check reply: the action code, the version name, the change log and the apk url.
 */
package com.calrero.godten.modle;

/**
 * update: 0 optional update, 1 forced update, -1 already the latest. url is the apk.
 */
public class VersionPo extends BasePo {

	/**
	 * A primitive int, so if the field is never set it reads 0, which by the codes above means an
	 * optional update, not -1.
	 */
	private int update;
	private String versionName;
	private String changeLog;
	private String url;

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
