/*
 * Carries a list of FindresumePo entries.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.FindresumePo;

import java.util.List;

public class SearchPeopleResult extends BaseResult{

	
	/**
	 * Stored as data but reached only through the searchPoList accessors, so the bean property
	 * name is searchPoList, not data.
	 */
	private List<FindresumePo> data;

	public List<FindresumePo> getSearchPoList() {
		return data;
	}

	public void setSearchPoList(List<FindresumePo> searchPoList) {
		this.data = searchPoList;
	}

	/**
	 * Prints only the list, under the searchPoList label.
	 */
	@Override
	public String toString() {
		return "SearchPeopleResult [searchPoList=" + data + "]";
	}
	
	
}
