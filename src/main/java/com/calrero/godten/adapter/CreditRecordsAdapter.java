/*
 * Maps each UserScoreLossPo into a recycled row of four text fields. Nothing is hidden, so each
 * call overwrites every field of the reused row. getCount treats a null list as empty, while
 * getItem and getView index the list directly.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.UserScoreLossPo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

/**
 * Credit deduction records: why, how many points, for which company's position, and when.
 */
public class CreditRecordsAdapter extends BaseAdapter {
	private final Context context;
	private final List<UserScoreLossPo> list;
	private final AQuery aq;

	public CreditRecordsAdapter(Context context, List<UserScoreLossPo> data) {
		this.context = context;
		this.list = data;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.creditrecords_item, null);
		}
		aq.recycle(convertView);
		UserScoreLossPo po = list.get(position);
		aq.id(R.id.creditrecords_item_type).text(po.getLossScoreTypeName());
		// The minus sign is added here, so a stored 5 shows as "-5"; the record holds the points
		// lost as the number itself.
		aq.id(R.id.creditrecords_item_score).text("-" + po.getLoseScore());
		// The row shows the company and then the position, joined with " | " in the same way as
		// the order list's subtitle.
		aq.id(R.id.creditrecords_item_job).text(po.getEcompName() + " | " + po.getEjobTitle());
		aq.id(R.id.creditrecords_item_date).text(po.getLossScoreTime());
		return convertView;
	}
}
