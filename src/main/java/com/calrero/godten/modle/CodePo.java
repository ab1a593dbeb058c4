package com.calrero.godten.modle;

/**
 * A code and its name (area, industry, job function). pcode is the parent industry code.
 * selected and opt are screen state: opt is the province index a city was picked under.
 */
public class CodePo extends BasePo {

	private String name;
	private String code;
	private String pcode;
	private boolean selected;
	private int opt;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getOpt() {
		return opt;
	}

	public void setOpt(int opt) {
		this.opt = opt;
	}
}
