/*
 * Holds one note on a resume as three strings: text, author and time.
 */
package com.calrero.godten.modle;

/**
 * A note on a resume; context is the note text.
 */
public class ResumeCommentPo extends BasePo {

	private String context;
	private String person;
	/**
	 * A string, not a date, so this class neither parses nor validates it.
	 */
	private String commentTime;

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
}
