/*
 * Renders a left-hand list of ZnPo entries. A row whose item has its selected flag set shows an
 * icon on a gray background, and other rows show a white background. The selection is stored on
 * the items themselves: setSelect sets the flag on one item and redraws the list.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.ZnPo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

public class ZnLeftListAdapter extends BaseAdapter {
	private final List<ZnPo> list;
	private final Context context;
	private int selectPosition;
	private int selectindex = -1;
	boolean issearch = false;

	public ZnLeftListAdapter(Context context, List<ZnPo> list, int selectindex) {
		this.context = context;
		this.list = list;
		this.selectindex = selectindex;
		this.aq = new AQuery(context);
	}

	public ZnLeftListAdapter(Context context, List<ZnPo> list, int selectindex,
			boolean issearch) {
		this.context = context;
		this.list = list;
		this.selectindex = selectindex;
		this.issearch = issearch;
		this.aq = new AQuery(context);
	}

	public void setPosition(int position) {
		this.selectPosition = position;
	}

	/**
	 * Only sets the flag on this item; any item already flagged stays selected, so several rows
	 * can be highlighted at once.
	 */
	public void setSelect(int index) {
		this.list.get(index).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? position : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	AQuery aq;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.znleftlist, null);
		}

		// aq is shared by all rows, so it is re-pointed at this row before any lookup.
		this.aq.recycle(convertView);

		// The highlight comes from the item, so a recycled row takes its state from its new item
		// rather than from the previous one.
		ZnPo dto = this.list.get(position);

		if (dto.isSelected()) {
			this.aq.id(R.id.left_iv).visibility(View.VISIBLE);
			this.aq.id(R.id.left_layout).backgroundColor(
					context.getResources().getColor(R.color.color_efefef));
		} else {
			this.aq.id(R.id.left_iv).visibility(View.GONE);
			this.aq.id(R.id.left_layout).backgroundColor(
					context.getResources().getColor(R.color.white));
		}

		// String.valueOf shows a null name as the text "null" rather than failing.
		this.aq.id(R.id.left_tv).text(String.valueOf(dto.getName()));

		return convertView;
	}
}
