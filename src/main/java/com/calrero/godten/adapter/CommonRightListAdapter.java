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
 * City list of the city pickers. The list is the caller's own, refilled in place, and the check
 * mark comes from each city's selected flag, which setSelect sets.
 */
public class CommonRightListAdapter extends BaseAdapter {
	private final Context context;
	private final List<CodePo> list;
	private final AQuery aq;

	/**
	 * selectIndex is not kept: the preselected city already carries its selected flag.
	 */
	public CommonRightListAdapter(Context context, List<CodePo> list, int selectIndex) {
		this.context = context;
		this.list = list;
		aq = new AQuery(context);
	}

	public void setSelect(int index) {
		list.get(index).setSelected(true);
		notifyDataSetChanged();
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
