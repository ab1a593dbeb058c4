package com.calrero.godten.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.MessagePo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * One conversation: own messages (user type "1") on the right, the other side's on the left.
 * Message type "1" adds a job card, "2" a resume card (the screen opens them on a tap); a time
 * line heads the messages MsgTimeUtil marked.
 */
public class LetterDetailAdapter extends BaseAdapter {
	private final Activity host;
	private List<MessagePo> list;
	private final AQuery aq;

	/**
	 * Rows are inflated with the screen (host), not the application context, so they get its theme.
	 */
	public LetterDetailAdapter(Context appContext, List<MessagePo> list, Activity host) {
		this.host = host;
		this.list = list;
		aq = new AQuery(appContext);
	}

	public void refreshData(List<MessagePo> list) {
		this.list = list;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return "1".equals(list.get(position).getUserType()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean mine = getItemViewType(position) == 1;
		if (convertView == null) {
			convertView = LayoutInflater.from(host).inflate(
					mine ? R.layout.letter_detail_item_right : R.layout.letter_detail_item_left, null);
		}
		aq.recycle(convertView);
		MessagePo po = list.get(position);
		if (po.isShowTime()) {
			aq.id(R.id.letter_time).text(po.getFormatTime()).visible();
		} else {
			aq.id(R.id.letter_time).gone();
		}
		ImageUtils.loadPhoto(host, po.getUserPhoto(), aq.id(R.id.letter_icon).getImageView(),
				mine ? R.drawable.fragmeng_my_defual_icon : R.drawable.iv_icon_small);
		if ("1".equals(po.getMsgType())) {
			aq.id(R.id.letter_card).visible();
			aq.id(R.id.letter_card_title).text(po.getJobTitle());
			aq.id(R.id.letter_card_sub).text(po.getJobDqName() + " | " + po.getJobSalary());
		} else if ("2".equals(po.getMsgType())) {
			aq.id(R.id.letter_card).visible();
			aq.id(R.id.letter_card_title).text(StringUtils.isBlank(po.getResname()) ? "简历" : po.getResname());
			// Only the other side's resume opens on a tap.
			aq.id(R.id.letter_card_sub).text(mine ? "" : "点击查看简历");
		} else {
			aq.id(R.id.letter_card).gone();
		}
		aq.id(R.id.letter_content).text(po.getLastContent());
		return convertView;
	}
}
