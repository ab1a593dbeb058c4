/*
 * Lists the steps of a job application's progress, where each entry is a string of the form
 * title|time split at the first '|'. A time of exactly "-1" marks a step not yet reached, drawn
 * gray without a time; any other time draws the step green with its time shown. The first row
 * hides its connecting lines. Without a list, for example after the one-argument constructor, the
 * adapter reports zero rows.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * @Description： 求职进度
 */
public class PersonDetailProgressAdapter extends BaseAdapter {

	/**
	 * Entries such as "Interview|-1" or "Offer|10:30", parsed by getTitle and getTime.
	 */
	private List<String> res;
	private final Context context;
	AQuery aq;
	public PersonDetailProgressAdapter(Context context,
			List<String> res) {
		super();
		this.context = context;
		this.res = res;
		aq = new AQuery(context);
	}

	public PersonDetailProgressAdapter(Context context) {
		super();
		this.context = context;
		aq = new AQuery(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than failing.
		return res!=null?res.size():0;
	}

	@Override
	public Object getItem(int position) {
		return res!=null?res.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String getTitle(String msg) {
		// Returns the text before the first '|', so "Interview|-1" gives "Interview"; a blank
		// entry, one with no '|', or one starting with '|' gives "".
		return StringUtils.isBlank(msg) ? "" : (msg.indexOf("|") > 0 ? msg
				.substring(0, msg.indexOf("|")) : "");
	}

	private String getTime(String msg) {
		// Returns everything after the first '|', so "Interview|-1" gives "-1" and "A|B|C" gives
		// "B|C"; a blank entry or one without a separator at index above 0 gives "".
		return StringUtils.isBlank(msg) ? "" : (msg.indexOf("|") > 0 ? msg
				.substring(msg.indexOf("|") + 1) : "");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.person_detail_progress_item, null);
		}
		aq.recycle(convertView);
		String entry = (String) getItem(position);
		// The first row hides both lines, and other rows set them visible again because a reused
		// view may have come from row 0.
		if(position==0) {
			aq.id(R.id.persondetail_progress_vline).visibility(View.GONE);
			aq.id(R.id.persondetail_progress_hline).visibility(View.GONE);
		} else {
			aq.id(R.id.persondetail_progress_vline).visibility(View.VISIBLE);
			aq.id(R.id.persondetail_progress_hline).visibility(View.VISIBLE);
		}

		String time = getTime(entry);
		String title =getTitle(entry);
		// Only the exact string "-1" counts as not reached, so an empty time from an entry lacking
		// a separator is drawn as reached with empty time text.
		boolean reached = !time.equals("-1");
		if (reached) {
			aq.id(R.id.persondetail_progress_info)
					.text(title);
			aq.id(R.id.persondetail_progress_icon).image(R.drawable.person_progress_icon_green);
			aq.id(R.id.persondetail_progress_info).textColor(context.getResources().getColor(R.color.color_green));
			aq.id(R.id.persondetail_progress_time).visibility(View.VISIBLE).text(time);
			aq.id(R.id.persondetail_progress_vline).background(R.color.color_green);
		} else {
			aq.id(R.id.persondetail_progress_info)
					.text(title);
			aq.id(R.id.persondetail_progress_icon).image(R.drawable.person_progress_icon_gray);
			aq.id(R.id.persondetail_progress_info).textColor(context.getResources().getColor(R.color.color_999999));
			// INVISIBLE hides the time but keeps its space in the layout.
			aq.id(R.id.persondetail_progress_time).visibility(View.INVISIBLE);
			aq.id(R.id.persondetail_progress_vline).background(R.color.color_cccccc);
		}
		return convertView;
	}

}
