/*
 * Holds one resume library group: groupId, groupName, parentGroupId and resCnt. The three numbers
 * are primitive ints, so an unset id or count reads 0; TalentGroupPos extends this class with a
 * list of children.
 */
package com.calrero.godten.modle;

/**
 * A resume library group; resCnt is the number of resumes in it.
 */
public class TalentGroupPo extends BasePo {

	private int groupId;
	private String groupName;
	private int parentGroupId;
	private int resCnt;

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(int parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public int getResCnt() {
		return resCnt;
	}

	public void setResCnt(int resCnt) {
		this.resCnt = resCnt;
	}
}
