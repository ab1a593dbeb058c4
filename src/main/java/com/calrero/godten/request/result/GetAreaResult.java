/*
 * Carries a list of provinces whose getData puts a whole-province entry at the head of each city
 * list.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.ProvincesCodePo;

import java.util.List;

public class GetAreaResult extends BaseResult{
	
	private List<ProvincesCodePo> data;

	/**
	 * Changes the stored lists in place, so each city list must allow add. Lists with zero or one
	 * city are left as they are. For example, province code 11 with cities [a, b] becomes [11:
	 * entry, a, b], and a second call sees 11: first and adds nothing.
	 */
	public List<ProvincesCodePo> getData() {
		if(null!=data){
			for(ProvincesCodePo po: data){
				List<CodePo> code = po.getCities();
				// prepend a whole-province entry to the city list if it is not already there
				if(code!=null&&code.size()>1&&!(code.get(0).getCode().equals(po.getCode()+":"))){
					CodePo c = new CodePo();
					c.setName(po.getName());
					c.setCode(po.getCode()+":");
					code.add(0, c);
				}

			}
		}

		return data;
	}

	public void setData(List<ProvincesCodePo> data) {
		this.data = data;
	}

	/**
	 * Prints only the list, which is not rewritten here because the field is read directly rather
	 * than through getData.
	 */
	public String toString() {
		return "GetAreaResult [data=" + data + "]";
	}

}
