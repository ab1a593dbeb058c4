/*
 * Shows one order's candidate counts split into six fixed status rows, each row showing a count
 * and a status label, where tapping a row opens RecommendDetailActivity filtered to that status.
 * The counts come from po, which is given to the two-argument constructor or set through setPo,
 * and it must be present before rows are drawn or tapped. The static map supplies the label for
 * each row, keyed by position 0 to 5. getView both binds the row through showResult and installs
 * the click listener.
 */
package com.calrero.godten.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.activity.RecommendDetailActivity;
import com.calrero.godten.core.common.FontManager;
import com.calrero.godten.modle.OrderSelfPo;
import com.calrero.swift.aq.AQuery;

import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Shared label table keyed by row position 0 to 5, filled once by the static initializer and
	 * read by showResult.
	 */
	private static Map<Integer, String> map;
	private final AQuery aq;
	/**
	 * Source of every count and of the ceid sent on click; the one-argument constructor leaves it
	 * unset, so setPo must be called before the list draws rows.
	 */
	OrderSelfPo po;

	static {
		map = new HashMap<Integer, String>();
		map.put(0, "推荐中");
		map.put(1, "不合适");
		map.put(2, "约面试");
		map.put(3, "待确认");
		map.put(4, "未到场");
		map.put(5, "已到场");
	}

	public MyOrderDetailAdapter(Context context) {
		super();
		aq = new AQuery(context);
		this.context = context;
	}

	public MyOrderDetailAdapter(Context context, OrderSelfPo po) {
		super();
		aq = new AQuery(context);
		this.context = context;
		this.po = po;
	}

	public OrderSelfPo getPo() {
		return po;
	}

	public void setPo(OrderSelfPo po) {
		this.po = po;
	}

	@Override
	public int getCount() {
		// Always six rows, one for each status in the label map.
		return 6;
	}

	@Override
	public Object getItem(int position) {

		// The item for a row is simply its position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myorder_detail_item, null);
		}
		// Fonts are applied to the row on every bind, including reused views.
		FontManager.applyFont(context, ((ViewGroup) convertView), null);
		aq.recycle(convertView);
		// The listener is replaced on each bind and captures the final position, so a reused view
		// opens the status of the row it now shows.
		convertView.setClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, RecommendDetailActivity.class);// 推荐列表
				// The ceid is read from po when the tap happens, so a later setPo changes the id
				// that is sent.
				intent.putExtra("ceid", po.getCeId());
				// The type extra equals the row position, so tapping row 3 sends type 3.
				switch (position) {
				case 0:
					intent.putExtra("type", 0);
					break;
				case 1:
					intent.putExtra("type", 1);
					break;
				case 2:
					intent.putExtra("type", 2);
					break;
				case 3:
					intent.putExtra("type", 3);
					break;
				case 4:
					intent.putExtra("type", 4);
					break;
				case 5:
					intent.putExtra("type", 5);
					break;
				}
				// The screen is only started when the context is an Activity, with request code
				// 100 so that activity's onActivityResult receives the return; other contexts make
				// the tap do nothing.
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, 100);
				}
			}
		});
		switch (position) {
		case 0:
			showResult(position, po.getRecommendTotal(),R.color.color_blue_actionbar);// 推荐中
			break;
		case 1:
			showResult(position, po.getUnfitTotal(),R.color.color_blue_actionbar);// 不合适
			break;
		case 2:
			// Only the invite row and the awaiting-confirmation row turn red, and only when their
			// count is nonzero: an inviteTotal of 2 gives color_red_btn, 0 gives
			// color_blue_actionbar.
			showResult(position, po.getInviteTotal(),(po.getInviteTotal()==0)?R.color.color_blue_actionbar:R.color.color_red_btn);// 约面试
			break;
		case 3:
			showResult(position, po.getWaiting4Confirm(),(po.getWaiting4Confirm()==0)?R.color.color_blue_actionbar:R.color.color_red_btn);// 待确认
			break;
		case 4:
			showResult(position, po.getUnarrivedTotal(),R.color.color_blue_actionbar);// 未到场
			break;
		case 5:
			showResult(position, po.getArrivedTotal(),R.color.color_blue_actionbar);// 已到场
			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * Writes into whichever row the AQuery was last pointed at, so it must be called after
	 * aq.recycle(convertView); pos picks the label and color is a resource id resolved to a color
	 * value.
	 */
	private void showResult(int pos, int num,int color) {
		aq.id(R.id.myorder_detail_item_num).text(String.valueOf(num)).textColor(context.getResources().getColor(color));
		aq.id(R.id.myorder_detail_item_title).text(map.get(pos));
	}

}
