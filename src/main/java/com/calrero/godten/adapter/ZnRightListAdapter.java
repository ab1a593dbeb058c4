/*
 * Builds the rows of a list from CodePo items using the znrightlist layout. Each row shows the
 * item's name, falling back to "未知" when the name is blank, and hides the right-hand image view.
 * Items whose code is "-2" get fake-bold text. setSelect and setUnSelect set the selected flag on
 * one item, store that index and redraw. getView reads neither the flag nor selectindex.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.CodePo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ZnRightListAdapter extends BaseAdapter {
	private final Context context;
	private final List<CodePo> list;
	private int selectindex = -1;

	public ZnRightListAdapter(Context context, List<CodePo> list, int selectindex) {
		this.context = context;
		this.list = list;
		this.selectindex = selectindex;
		// One AQuery is made per adapter and pointed at each row in turn by recycle in getView.
		aq = new AQuery(context);
	}

	public void setSelect(int index) {
		list.get(index).setSelected(true);
		this.selectindex = index;
		this.notifyDataSetChanged();
	}

	public void setUnSelect(int index) {
		list.get(index).setSelected(false);
		this.selectindex = index;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list the position itself is returned as the item.
		return list == null ? position : (Serializable)list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	AQuery aq;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.znrightlist, null);
		}
		// Repoints the shared AQuery at this row, so the id lookups below find this row's views
		// and not those of the last row drawn.
		aq.recycle(convertView);
		CodePo po = list.get(position);
		if (po != null) {

			aq.id(R.id.right_tv).text(StringUtils.isBlank(po.getName()) ? "未知" : po.getName());
			
			// Bold is set in both branches because a recycled row may still carry bold text from
			// an earlier item.
			if(!StringUtils.isBlank(po.getCode())&&po.getCode().equals("-2")){
				aq.id(R.id.right_tv).getTextView().getPaint().setFakeBoldText(true);
			}else{
				aq.id(R.id.right_tv).getTextView().getPaint().setFakeBoldText(false);
			}

		}
			// Runs whether or not po is null, so every row hides the image.
			aq.id(R.id.right_iv).visibility(View.GONE);

		return convertView;
	}

}
