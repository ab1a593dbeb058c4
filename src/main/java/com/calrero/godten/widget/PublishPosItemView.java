/*
 * Builds a form row entirely in code. A grey title sits on the left and an arrow icon on the
 * right, with a right-aligned text and an edit field to the arrow's left and a 1 px divider along
 * the bottom. Every child is a public field so callers can adjust it directly. setItemView fills
 * the row and hides each part whose value is null.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.view.BaseTextView;
import com.calrero.swift.util.DimensionPixelUtils;

public class PublishPosItemView extends RelativeLayout {

	public Context mContext;
	
	public TextView contentTv;
	
	public EditText contentEt;
	
	public TextView titleTv;
	
	public ImageView arrowImg;
	
	public FrameLayout line;

	public PublishPosItemView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public PublishPosItemView(Context context,AttributeSet attr) {
		super(context,attr);
		mContext = context;
		initView();
	}
	
	public void setItemView(String title,String contentStr,String etHint,int imgSource)
	{
		// Hiding is one-way: a later call with a non-null value sets the text but does not make
		// the view visible again.
		if(title != null)
		{
			titleTv.setText(title);
		}
		else
			titleTv.setVisibility(GONE);
		if(contentStr != null)
			contentTv.setText(contentStr);
		else
			contentTv.setVisibility(GONE);
		
		if(etHint != null)
		{
			// The etHint argument becomes the field's actual text, not its hint.
			contentEt.setText(etHint);
		}
		else
		{
			contentEt.setVisibility(GONE);
		}
		
		// a positive id replaces the arrow, a negative one hides it
		if(imgSource > 0)
		{
			arrowImg.setImageResource(imgSource);
		} else if(imgSource < 0) {
			// INVISIBLE keeps the arrow's space in the layout, so the views anchored to its left
			// stay put. A value of 0 keeps the default arrow drawable.
			arrowImg.setVisibility(INVISIBLE);
		}
	}
	
	private void initView() {
		// One size is computed and shared by the title, the content text and the edit field.
		int txtSize=DimensionPixelUtils.toNormal(mContext, 0, 15);
		titleTv = new BaseTextView(mContext);
		// The fixed ids 1 to 4 give the RelativeLayout rules something to reference. Both content
		// views anchor LEFT_OF id 2, the arrow.
		titleTv.setId(1);
		titleTv.setTextColor(Color.parseColor("#999999"));
		titleTv.setTextSize(txtSize);
		LayoutParams relLp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		relLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relLp.addRule(RelativeLayout.CENTER_VERTICAL);
		titleTv.setLayoutParams(relLp);
		addView(titleTv);
		
		arrowImg = new ImageView(mContext);
		arrowImg.setId(2);
		arrowImg.setImageResource(R.drawable.arror);
		LayoutParams relLp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		relLp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relLp1.addRule(RelativeLayout.CENTER_VERTICAL);
		relLp1.rightMargin=30;
		arrowImg.setLayoutParams(relLp1);
		addView(arrowImg);
		
		contentTv = new BaseTextView(mContext);
		contentTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		contentTv.setId(3);
		contentTv.setTextColor(Color.parseColor("#666666"));
		contentTv.setTextSize(txtSize);
		contentTv.setSingleLine();
		contentTv.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams relLp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		relLp2.addRule(RelativeLayout.LEFT_OF, 2);
		relLp2.addRule(RelativeLayout.CENTER_VERTICAL);
		relLp2.rightMargin = 10;
		// The 200 px left margin keeps the content clear of the left side. Single-line mode with
		// end ellipsizing cuts long values short instead of wrapping them.
		relLp2.leftMargin = 200;
		contentTv.setLayoutParams(relLp2);
		addView(contentTv);
		
		contentEt = new EditText(mContext);
		contentEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		contentEt.setId(4);
		contentEt.setTextColor(Color.parseColor("#666666"));
		contentEt.setTextSize(txtSize);
		contentEt.setSingleLine();
		contentEt.setEllipsize(TextUtils.TruncateAt.END);
		// A transparent background and zero padding make the edit field look like plain row text.
		contentEt.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
		// MATCH_PARENT combined with LEFT_OF makes the field span from its left margin to the
		// arrow, and setMinWidth keeps at least 200 px tappable.
		LayoutParams relLp3 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		contentEt.setPadding(0, 0, 0, 0);
		relLp3.addRule(RelativeLayout.LEFT_OF, 2);
		relLp3.addRule(RelativeLayout.CENTER_VERTICAL);
		relLp3.rightMargin = 10;
		relLp3.leftMargin = 200;
		contentEt.setLayoutParams(relLp3);
		contentEt.setMinWidth(200);
		addView(contentEt);

		line = new FrameLayout(mContext);
		line.setBackgroundResource(R.color.color_dddddd);
		// The height of 1 makes this a thin divider pinned to the row's bottom edge.
		LayoutParams relLp4 = new LayoutParams(LayoutParams.MATCH_PARENT,1);
		relLp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		line.setLayoutParams(relLp4);
		addView(line);
	}
}
