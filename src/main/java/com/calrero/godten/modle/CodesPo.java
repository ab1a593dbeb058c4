/*
 * A named filter group with its code and CodePo choices; values is kept and handed back by
 * reference, so edits made through getValues change the group.
 */
package com.calrero.godten.modle;

import java.util.List;

/**
 * A named group of codes (search filters).
 */
public class CodesPo extends BasePo {

	private String name;
	private String code;
	private List<CodePo> values;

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

	public List<CodePo> getValues() {
		return values;
	}

	public void setValues(List<CodePo> values) {
		this.values = values;
	}
}
