/*
 * Renders withdrawal records, choosing the state text and colors from the string withdrawStatus:
 * "1" means waiting for payment with the expected date, "2" means succeeded, "3" means failed with
 * an optional reason, and any other value means an unknown operation. Each branch sets the state,
 * the money color, the date and the visibility of the reason view, so a recycled row keeps nothing
 * from its previous record. The amount text is set after the branches for every status.
 */
package com.calrero.godten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrero.godten.R;
import com.calrero.godten.modle.WithDrawPo;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.util.StringUtils;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseAdapter {

	private final List<WithDrawPo> list;
	private final Context context;
	private final AQuery aq;
	
	public WithdrawalRecordAdapter(Context context,List<WithDrawPo> data){
		aq=new AQuery(context);
		this.context=context;
		this.list=data;
	}
	
	@Override
	public int getCount() {
		// A null list is shown as empty.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list, getItem falls back to returning the position itself.
		return list==null?position:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.withdrawal_record_item, null);
		}
		
		aq.recycle(convertView);
		
		WithDrawPo dto=list.get(position);
		
		// equals is called on the status, so each record needs a non-null withdrawStatus.
		if(dto.getWithdrawStatus().equals("1")){//等待打款中
			aq.id(R.id.withdrawalrecord_item_state).textColor(context.getResources().getColor(R.color.color_333333)).text("等待打款中");
			aq.id(R.id.withdrawalrecord_item_money).textColor(context.getResources().getColor(R.color.color_red_btn));
			// Pending rows show the expected payout date followed by 打款, and the other branches
			// show the finish date.
			aq.id(R.id.withdrawalrecord_item_date).text(dto.getExpectDate()+" 打款");
			aq.id(R.id.reason).gone();
		}else if(dto.getWithdrawStatus().equals("2")){//已成功提现
			aq.id(R.id.withdrawalrecord_item_state).textColor(context.getResources().getColor(R.color.color_999999)).text("已成功提现");
			aq.id(R.id.withdrawalrecord_item_money).textColor(context.getResources().getColor(R.color.color_green));
			aq.id(R.id.withdrawalrecord_item_date).text(dto.getFinishDate());
			aq.id(R.id.reason).gone();
		}else if(dto.getWithdrawStatus().equals("3")){//提现失败
			aq.id(R.id.withdrawalrecord_item_state).textColor(context.getResources().getColor(R.color.color_999999)).text("提现失败");
			aq.id(R.id.withdrawalrecord_item_money).textColor(context.getResources().getColor(R.color.color_999999));
			aq.id(R.id.withdrawalrecord_item_date).text(dto.getFinishDate());
			// The failure reason is shown only when the record's info text is not blank; otherwise
			// the view is removed from the layout.
			if(!StringUtils.isBlank(dto.getCuprInfo())){
				aq.id(R.id.reason).visible().text(dto.getCuprInfo());
			}else{
				aq.id(R.id.reason).gone();
			}
		}else{ //未知
			aq.id(R.id.withdrawalrecord_item_state).textColor(context.getResources().getColor(R.color.color_999999)).text("未知操作");
			aq.id(R.id.withdrawalrecord_item_money).textColor(context.getResources().getColor(R.color.color_999999));
			aq.id(R.id.withdrawalrecord_item_date).text(dto.getFinishDate());
			aq.id(R.id.reason).gone();
		}
		
		// String concatenation turns the amount into text whatever its type, and the text color
		// comes from the branch above.
		aq.id(R.id.withdrawalrecord_item_money).text(dto.getWithdrawMoney()+"");
		
		return convertView;
	}

}
