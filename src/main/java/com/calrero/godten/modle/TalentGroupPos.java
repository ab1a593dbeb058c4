package com.calrero.godten.modle;

import java.util.List;

/**
 * A top-level resume library group with its child groups.
 */
public class TalentGroupPos extends TalentGroupPo {

	private List<TalentGroupPo> children;

	public List<TalentGroupPo> getChildren() {
		return children;
	}

	public void setChildren(List<TalentGroupPo> children) {
		this.children = children;
	}
}
