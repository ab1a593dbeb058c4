/*
 * Holds one job-function group for the picker: its name, its code, its CodePo entries and the
 * screen state selected and count.
 */
package com.calrero.godten.modle;

import java.util.List;

/**
 * A job function group and its small job functions; count is the number selected.
 */
public class ZnPo extends BasePo {

	private String name;
	private String code;
	private boolean selected;
	private int count;
	/**
	 * Stored and handed back by reference, so toggling an entry's selected flag changes this
	 * group's entries; count is a separate field and nothing here recomputes it from the list.
	 */
	private List<CodePo> smallJobTitleNew;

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

	public List<CodePo> getSmallJobTitleNew() {
		return smallJobTitleNew;
	}

	public void setSmallJobTitleNew(List<CodePo> smallJobTitleNew) {
		this.smallJobTitleNew = smallJobTitleNew;
	}
}
