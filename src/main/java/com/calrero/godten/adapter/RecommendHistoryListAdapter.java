/*
 * Shows the history of recommendations marked unfit, one row per RecomInappropriatePo with title,
 * a personal-info line, company and the unfit reason. A null list gives zero rows, and a null
 * entry gives blank text in every field. Rows are reused through convertView and bound through one
 * AQuery pointed at each row.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.RecomInappropriatePo;
import com.calrero.swift.aq.AQuery;

import java.util.List;

public class RecommendHistoryListAdapter extends BaseAdapter {
	private final Context context;
	private final int type;
	List<RecomInappropriatePo> data;
	AQuery aq;
	private final int ceId;
	private final int selectIndex=-1;
	
	public RecommendHistoryListAdapter(Context context, int type, List<RecomInappropriatePo> res,int ceId) {
		super();
		this.context = context;
		this.type = type;
		this.data = res;
		this.ceId = ceId;
		aq = new AQuery(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public RecomInappropriatePo getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Yields null when the list is null, which each binding below guards against.
		RecomInappropriatePo po = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recommend_history_item, null);
		}
		// The AQuery must be pointed at this row before the id() lookups.
		aq.recycle(convertView);
		aq.id(R.id.ceid).text(po!=null?po.getCurTitle():"");// 标题
		// Builds the info line from parts: sex "男" gives "先生｜", any other non-null sex gives
		// "女士｜", a non-null age is followed by "｜", and education is appended last; null parts are
		// left out, so 男, 28 and a null education give "先生｜28｜".
		aq.id(R.id.pinfo).text(
				(po!=null?(po.getSex()!=null?(po.getSex().equals("男") ? "先生｜"
		                : "女士｜"):""):"")
		                + (po!=null?(po.getAge()!=null?po.getAge() + "｜":""):"") + (po!=null?(po.getEdu()!=null?po.getEdu()
		                + "":""):""));// p详情
        aq.id(R.id.comp).text(po!=null?po.getCurCompany():"");// 公司
        // Shows the recorded reason the candidate was judged unfit, or "" for a null entry.
        aq.id(R.id.reason).text(po!=null?po.getUnfitReason():"");// 不合适原因

		return convertView;
	}

}
