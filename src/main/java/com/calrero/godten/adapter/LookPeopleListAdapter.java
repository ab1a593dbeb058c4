/*
 * Feeds a list view of résumé search results that starts with a fixed header row holding a search
 * control. getCount adds one row for that header, so position 0 is view type 0 and is disabled,
 * while every later position maps to the list entry at position minus one. The header is inflated
 * fresh on each call, and tapping its looking_search view opens SearchPeopleActivity. Content rows
 * reuse convertView and are bound through the shared AQuery after it is pointed at the row.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.activity.SearchPeopleActivity;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.FindresumePo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.ImageUtils;

import java.util.List;

public class LookPeopleListAdapter extends BaseAdapter {
	
	Logger log = new Logger(LookPeopleListAdapter.class.getName());
	private final AQuery aq;
	List<FindresumePo> list;
	private final Context context;

	public LookPeopleListAdapter(Context context, List<FindresumePo> list) {
		super();
		this.context = context;
		aq = new AQuery(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// One extra row is counted for the header at position 0, so a list of 3 résumés yields 4
		// rows, and an empty list still shows the header.
		return list.size() + 1;
	}

	@Override
	public FindresumePo getItem(int position) {
		// Indexes the list directly, so getView subtracts one first; row 3 reads list element 2.
		return list.get(position);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Two view types keep header and content views in separate recycling pools, so a content
		// row is never handed the header's convertView.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		log.d("position="+position);
		if(getItemViewType(position) == 0){
			//关键字搜索
			convertView = LayoutInflater.from(context).inflate(R.layout.searchpeople_list_item_edit, null, false);
			convertView.findViewById(R.id.looking_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, SearchPeopleActivity.class));

				}
			});
		}else{
			if(convertView == null)
				convertView = LayoutInflater.from(context).inflate(R.layout.searchpeople_list_item, null);
			// Pointing the shared AQuery at this row must come before the id() lookups below, or
			// they would resolve views in a different row.
			aq.recycle(convertView);
			FindresumePo po = getItem(position - 1);
			//内容显示
			aq.id(R.id.search_list_item_ejobtitle).text(po.getJobTitle());
			aq.id(R.id.search_list_item_ecompName).text(po.getCompany());
			aq.id(R.id.search_list_item_subTitle).text(po.getDqName()+" | "+po.getEduLevel()+" | "+po.getAge());
			aq.id(R.id.search_list_item_date).text(po.getLastLoginTime());
			//简历标记
			if(po.isDownload()){
				aq.id(R.id.search_list_item_flag).visible().image(R.drawable.item_download);				
			}else if(po.isView()){
				aq.id(R.id.search_list_item_flag).visible().image(R.drawable.item_read);				
			}else
				aq.id(R.id.search_list_item_flag).gone();
			//加载头像
			ImageUtils.loadPhoto(context, po.getPhoto(), aq.id(R.id.search_list_item_icon).getImageView(), R.drawable.iv_icon_small);
		}
		return convertView;
	}

	public List<FindresumePo> getList() {
		return list;
	}

	@Override
	public boolean isEnabled(int position) {
		// The header row reports not enabled, so list item clicks are not dispatched for it; its
		// search control handles its own taps.
		return (position != 0 );
	}

}
