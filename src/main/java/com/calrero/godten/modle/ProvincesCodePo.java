package com.calrero.godten.modle;

import java.util.List;

/**
 * A province and its cities. Not a CodePo: the pickers test instanceof CodePo first.
 * count is the number of selected cities.
 */
public class ProvincesCodePo extends BasePo {

	private String name;
	private String code;
	private List<CodePo> cities;
	private boolean selected;
	private int count;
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

	public List<CodePo> getCities() {
		return cities;
	}

	public void setCities(List<CodePo> cities) {
		this.cities = cities;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getOpt() {
		return opt;
	}

	public void setOpt(int opt) {
		this.opt = opt;
	}
}
