/*
 * Binds the chat session list, one row per SessionPo, showing the other party's photo, last
 * message, name, time, job title and an unread-count badge. Rows share one layout, are reused
 * through convertView, and are filled through a single AQuery that is pointed at each row before
 * binding.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.SessionPo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.ImageUtils;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	Logger log = new Logger(MessageListAdapter.class.getSimpleName());
	private final AQuery aq;
	List<SessionPo> list;
	private final Context context;

	public MessageListAdapter(Context context, List<SessionPo> list) {
		super();
		this.context = context;
		aq = new AQuery(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// One row per session, with no header or footer rows.
		return list.size();
	}

	@Override
	public SessionPo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
		// The AQuery must be pointed at this row before the id() lookups, so they resolve views
		// inside convertView.
		aq.recycle(convertView);
		SessionPo po = getItem(position);
		
		// A null entry skips all binding.
		if(po != null){
			//对方的头像
			ImageUtils.loadPhoto(context, po.getUserPhoto(),  aq.id(R.id.msg_listitem_icon).getImageView() , R.drawable.iv_icon_small);
			aq.id(R.id.msg_listitem_content).text(po.getLastContent());
			aq.id(R.id.msg_listitem_name).text(po.getUserName());
			// Appending an empty string turns the formatted time into a string for text().
			aq.id(R.id.msg_listitem_time).text(po.getFormatTime()+"");
			aq.id(R.id.msg_listitem_title).text(po.getJobTitle());
			//未读消息数量
			if(po.getUnReadCnt() >0 ){
				// Counts above 99 show "..." instead of the number, so 120 shows "..." and 42
				// shows "42".
				aq.id(R.id.tv_bubble).text(po.getUnReadCnt() > 99 ? "..." : String.valueOf(po.getUnReadCnt())).visible();
				// Counts of 10 or more, including the "..." case, use the bubli_l background, and
				// counts from 1 to 9 use bubble.
				if(po.getUnReadCnt() > 9)
					aq.id(R.id.tv_bubble).background(R.drawable.bubli_l);
				else
					aq.id(R.id.tv_bubble).background(R.drawable.bubble);
			}else{
				// A count of zero or less hides the badge, so a recycled row does not keep the
				// previous session's number.
				aq.id(R.id.tv_bubble).gone();
			}
		}
		return convertView;
	}

}
