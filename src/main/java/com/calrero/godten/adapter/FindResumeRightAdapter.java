/*
 * The checked row is a position compared in getView, so the CodePo objects never change. setList
 * swaps the list without notifying, so a new list appears only once setSelect or
 * notifyDataSetChanged follows.
 */
package com.calrero.godten.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.CodePo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

/**
 * Right-hand values of the search-people filter. The checked row is kept by index only, so the
 * shared CodePo flags stay untouched; -1 checks none.
 */
public class FindResumeRightAdapter extends BaseAdapter {
	private final Activity context;
	private List<CodePo> list;
	/**
	 * This is a position in the current list, not a code. After setList it marks whichever row now
	 * sits at that index.
	 */
	private int selectIndex;
	private final AQuery aq;

	public FindResumeRightAdapter(Activity context, List<CodePo> list, int selectIndex) {
		this.context = context;
		this.list = list;
		this.selectIndex = selectIndex;
		aq = new AQuery(context);
	}

	/**
	 * Only the index changes here. Because getView compares each position with it, the previous
	 * check clears on refresh without any per-item flag.
	 */
	public void setSelect(int index) {
		this.selectIndex = index;
		notifyDataSetChanged();
	}

	public void setList(List<CodePo> list) {
		this.list = list;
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
		// For example, with selectIndex 2, row 2 is blue with its mark shown and every other row
		// is grey with the mark gone. A value of -1 matches no position.
		boolean checked = position == selectIndex;
		aq.id(R.id.industry_tv).text(list.get(position).getName()).textColor(context.getResources().getColor(
				checked ? R.color.color_blue_actionbar : R.color.color_333333));
		aq.id(R.id.industry_iv).visibility(checked ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
