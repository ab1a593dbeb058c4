package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.CodePo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

/**
 * Job-function filter of the order search: the caller's list, filled after construction, opens
 * with "擅长职能" (code "0") and ends with "其他职能" (code "-1"); the row whose code equals the
 * code passed in carries the check mark.
 */
public class ZnDataAdapter extends BaseAdapter {
	private final Context context;
	private final List<CodePo> list;
	private final String selectedCode;
	private final AQuery aq;

	public ZnDataAdapter(Context context, List<CodePo> list, String selectedCode) {
		this.context = context;
		this.list = list;
		this.selectedCode = selectedCode;
		aq = new AQuery(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.industry_data, null);
		}
		aq.recycle(convertView);
		CodePo po = list.get(position);
		boolean checked = selectedCode != null && selectedCode.equals(po.getCode());
		aq.id(R.id.industry_tv).text(po.getName()).textColor(context.getResources().getColor(
				checked ? R.color.color_blue_actionbar : R.color.color_333333));
		aq.id(R.id.industry_iv).visibility(checked ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
