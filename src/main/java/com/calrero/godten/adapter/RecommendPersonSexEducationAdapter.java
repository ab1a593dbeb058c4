/*
 * Shows a list of strings as single-choice rows, where a check icon marks the position chosen
 * through setSelect. Each label is cut at its last hyphen, so "A-B-7" is shown as "A-B", while a
 * label with no hyphen is shown unchanged.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.swift.aq.AQuery;

import java.util.List;

public class RecommendPersonSexEducationAdapter extends BaseAdapter {

	private final List<String> list;
	private final Context context;
	private final AQuery aq;

	/**
	 * -1 means nothing is selected, so no row shows the icon.
	 */
	private int selectPos=-1;
	public RecommendPersonSexEducationAdapter(Context context,List<String> data){
		aq=new AQuery(context);
		this.context=context;
		this.list=data;
	}
	
	/**
	 * Redraws the list so that only the new position shows the check icon.
	 */
	public void setSelect(int pos){
		this.selectPos=pos;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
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
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.industry_data, null);
		}

		aq.recycle(convertView);
		
		String s=list.get(position);
		
		if(s.contains("-")){
			s=s.substring(0, s.lastIndexOf("-"));
		}
		
		aq.id(R.id.industry_tv).text(s);
		
		// The -1 test keeps the default state from matching any row.
		if(selectPos!=-1&&selectPos==position){
			aq.id(R.id.industry_iv).visibility(View.VISIBLE);
		}else{
			aq.id(R.id.industry_iv).visibility(View.GONE);
		}
		
		return convertView;
	}

}
