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
 * Industry list of IndustryChooseActivity. The check mark comes from each entry's selected
 * flag, which the activity sets before it notifies.
 */
public class IndustryDataAdapter extends BaseAdapter {
	private final Context context;
	private final List<CodePo> list;
	private final AQuery aq;

	/**
	 * index is not kept: the preselected industry already carries its selected flag.
	 */
	public IndustryDataAdapter(Context context, List<CodePo> list, int index) {
		this.context = context;
		this.list = list;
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
		boolean checked = po.isSelected();
		aq.id(R.id.industry_tv).text(po.getName()).textColor(context.getResources().getColor(
				checked ? R.color.color_blue_actionbar : R.color.color_333333));
		aq.id(R.id.industry_iv).visibility(checked ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
