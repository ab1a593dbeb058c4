package com.calrero.godten.adapter;

import android.content.Context;

import com.calrero.godten.modle.CodePo;

import java.util.List;

/**
 * Job-function filter of the order search: the caller's list, filled after construction, opens
 * with "擅长职能" (code "0") and ends with "其他职能" (code "-1"); rows show and check as in the
 * industry filter.
 */
public class ZnDataAdapter extends IndustryDataSearchAdapter {

	public ZnDataAdapter(Context context, List<CodePo> list, String selectedCode) {
		super(context, list, selectedCode);
	}
}
