/*
 * Binds each OrderCompPo to a recycled row. The row view is inflated only when convertView is
 * null, and aq.recycle points the shared AQuery at it before any lookup. Every field must
 * therefore be set on every call, or a reused row would keep the previous order's values. That is
 * why the status and new marks are hidden explicitly in their else branches.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.OrderCompPo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;

import java.util.List;

/**
 * Company orders: logo, position, company, "city | salary", service fee per person (red when
 * the order marks it), feedback rate, the order's status and a "new" mark while unopened.
 */
public class CompanyOrderListAdapter extends BaseAdapter {
	private final Context context;
	private final List<OrderCompPo> list;
	private final AQuery aq;

	public CompanyOrderListAdapter(Context context, List<OrderCompPo> orderlist) {
		this.context = context;
		this.list = orderlist;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.companyorder_list_item, null);
		}
		// Without this, the aq.id lookups would search whichever view AQuery was last pointed at,
		// which is another row.
		aq.recycle(convertView);
		OrderCompPo po = list.get(position);
		ImageUtils.loadPhoto(context, po.getEcompLogo(), aq.id(R.id.companyorder_item_logo).getImageView(),
				R.drawable.icon_company_default);
		aq.id(R.id.companyorder_item_title).text(po.getEjobTitle());
		aq.id(R.id.companyorder_item_company).text(po.getEcompName());
		// The two parts are joined as given; for example "上海" and "10-15万" give "上海 | 10-15万".
		aq.id(R.id.companyorder_item_subtitle).text(po.getEcomDqName() + " | " + po.getSalaryInfo());
		// The price gets a per-person unit, so 3000 shows as "3000元/人". It is red when
		// isPriceHighLight is true and grey otherwise.
		aq.id(R.id.companyorder_item_price).text(po.getPrice() + "元/人").textColor(context.getResources().getColor(
				po.isPriceHighLight() ? R.color.color_red_btn : R.color.color_666666));
		// The rate is shown as given with a percent sign, so 85 becomes "反馈率 85%".
		aq.id(R.id.companyorder_item_rate).text("反馈率 " + po.getEcompFeedbackRate() + "%");
		// A blank status sets the label to gone rather than leaving an empty box, so the label
		// takes no space in the row.
		if (StringUtils.isBlank(po.getStatusName())) {
			aq.id(R.id.companyorder_item_status).gone();
		} else {
			aq.id(R.id.companyorder_item_status).text(po.getStatusName()).visible();
		}
		aq.id(R.id.companyorder_item_new).visibility(po.isNew() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
