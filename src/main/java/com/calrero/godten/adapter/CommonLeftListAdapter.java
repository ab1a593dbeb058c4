package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.ProvincesCodePo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

/**
 * Province list of the city pickers. The row set by setPosition (whose cities the right list
 * shows) gets the grey background; a province's selected flag shows the mark. In the search
 * picker each province also shows how many of its entries are chosen.
 */
public class CommonLeftListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ProvincesCodePo> list;
	private int selectPosition;
	private boolean isSearch = false;
	private final AQuery aq;

	public CommonLeftListAdapter(Context context, List<ProvincesCodePo> list, int selectindex) {
		this.context = context;
		this.list = list;
		this.selectPosition = selectindex;
		aq = new AQuery(context);
	}

	public CommonLeftListAdapter(Context context, List<ProvincesCodePo> list, int selectindex,
			boolean isSearch) {
		this(context, list, selectindex);
		this.isSearch = isSearch;
	}

	public void setPosition(int position) {
		this.selectPosition = position;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.commonleftlist, null);
		}
		aq.recycle(convertView);
		ProvincesCodePo po = list.get(position);
		aq.id(R.id.left_tv).text(po.getName());
		aq.id(R.id.left_layout).backgroundColor(context.getResources().getColor(
				position == selectPosition ? R.color.color_efefef : R.color.white));
		aq.id(R.id.left_iv).visibility(po.isSelected() ? View.VISIBLE : View.INVISIBLE);
		if (isSearch && po.getCount() > 0) {
			aq.id(R.id.left_num).text(String.valueOf(po.getCount())).visible();
		} else {
			aq.id(R.id.left_num).gone();
		}
		return convertView;
	}
}
