/*
 * Full-screen popup with a transparent background, built from a caller-supplied layout. A release
 * above the top of pop_layout2 dismisses it, and every touch is consumed. The cancel and confrim
 * views both call the caller's click listener. setTextView changes texts inside the inflated
 * layout through AQuery.
 */
package com.calrero.godten.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calrero.godten.R;
import com.calrero.swift.aq.AQuery;

/**
 * 弹出菜单
 */
@SuppressWarnings("deprecation")
public class SelectAddPopupWindow extends PopupWindow {

	private View mMenuView;
	AQuery aq;

	public SelectAddPopupWindow(Activity context, View.OnClickListener itemsOnClick, int layoutid) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(layoutid, null);
		aq = new AQuery(mMenuView);
		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置SelectAddPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectAddPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectAddPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectAddPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置SelectAddPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// pop_layout2's top is in mMenuView coordinates, like event.getY(): with a top of
				// 600, releasing at y 400 dismisses and releasing at y 700 does not. A layout
				// without pop_layout2 never dismisses on touch.
				if (mMenuView != null && mMenuView.findViewById(R.id.pop_layout2) != null) {
					int height = mMenuView.findViewById(R.id.pop_layout2).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
				}
				return true;
			}
		});
		// Both buttons share one listener, so the caller tells them apart by view id.
		aq.id(R.id.cancel).clickable(true).clicked(itemsOnClick);
		aq.id(R.id.confrim).clickable(true).clicked(itemsOnClick);
	}

	public View getCurrentView() {
		return mMenuView;
	}

	/**
	 * The id must belong to the inflated layout, since aq is bound to mMenuView.
	 */
	public void setTextView(int id, String txt) {
		aq.id(id).text(txt);
	}

	public void setTextView(int id, Spanned txt) {
		aq.id(id).text(txt);
	}
}
