package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.swift.aq.AQuery;

import java.io.File;
import java.util.List;

/**
 * Rows of the resume file picker: labels and paths are parallel lists. Row 0 leads up ("返回")
 * or is the root ("根目录", no path); other rows are folders or Word documents, told apart by a
 * type tag.
 */
public class RecommendPersonFileAdapter extends BaseAdapter {
	private final Context context;
	private List<String> items;
	private List<String> paths;
	private final AQuery aq;

	public RecommendPersonFileAdapter(Context context, List<String> items, List<String> paths) {
		this.context = context;
		this.items = items;
		this.paths = paths;
		aq = new AQuery(context);
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public void setPaths(List<String> paths) {
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recommendperson_file_item, null);
		}
		aq.recycle(convertView);
		aq.id(R.id.file_item_name).text(items.get(position));
		String path = paths.get(position);
		String type;
		if (position == 0) {
			type = path == null ? "" : "上级";
		} else if (new File(path).isDirectory()) {
			type = "文件夹";
		} else {
			type = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
		}
		aq.id(R.id.file_item_type).text(type).visibility(type.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
