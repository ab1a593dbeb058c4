/*
 * A horizontal row pairing a single-line label with a small square indicator icon. init builds
 * both children and loads three drawables once. setText swaps the label, and setState then picks
 * among a selected look, a chosen-but-not-selected look and an initial look. To make that choice,
 * it compares the current label with the default name that FindresumeChooserPo gives for a type.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrero.godten.R;
import com.calrero.godten.modle.FindresumeChooserPo;
import com.calrero.godten.view.BaseTextView;
import com.calrero.swift.util.DimensionPixelUtils;
import com.calrero.swift.util.StringUtils;

public class ChooseShapeView extends LinearLayout {
	private ImageView imageView;

	private final boolean isInit=true;
	Resources res;
	Drawable unSelectDrawable;
	Drawable initDrawable;
	Drawable selectDrawable;
	private BaseTextView textView;

	public ChooseShapeView(Context context) {
		super(context);
		init(context);
	}

	public ChooseShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		res = context.getResources();
		// The three indicator drawables are loaded once here and swapped by setText and setState.
		unSelectDrawable = res.getDrawable(R.drawable.choose_unpress);
		initDrawable = res.getDrawable(R.drawable.choose_init);
		selectDrawable = res.getDrawable(R.drawable.choose_press);

		textView = new BaseTextView(context);
		textView.setTextColor(res.getColor(R.color.color_666666));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setSingleLine();
		// With the 80dp cap, single line and END ellipsize, a long label is cut to one line ending
		// in an ellipsis.
		textView.setMaxWidth((int) DimensionPixelUtils.dip2px(context, 80));
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setPadding(0, 0, 0, 0);
		textView.setLayoutParams(textParams);
		// 添加
		imageView = new ImageView(context);
		// The icon is a 12dp square, centred vertically against the taller text.
		int widthAndHeightSize = (int) DimensionPixelUtils.dip2px(context, 12);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthAndHeightSize, widthAndHeightSize);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		imageView.setLayoutParams(layoutParams);
		imageView.setImageDrawable(initDrawable);

		// Adding order places the label to the left of the icon.
		addView(textView);
		addView(imageView);
	}

	public ChooseShapeView setText(String text) {
		if (textView != null) {
			String oldStr=textView.getText().toString();
			// A blank previous label resets the icon to the initial drawable, and a non-blank one
			// leaves the icon as it was.
			if(StringUtils.isBlank(oldStr)){
				imageView.setImageDrawable(initDrawable);
			}
			textView.setText(text);
		}
		return this;
	}
	/**
	 * type selects the default label via getLabelNames. A current label that differs from it
	 * counts as a value having been chosen.
	 */
	public void setState(boolean isSelect,int type){
		boolean isChoose=false;
		String text=FindresumeChooserPo.getLabelNames(type);
		if(!text.equals(getText())){
			isChoose=true;
		}
		// Selected takes priority, so isChoose only matters when isSelect is false.
		if(isSelect){//select状态
			textView.setTextColor(res.getColor(R.color.color_search_actionbar));
			imageView.setImageDrawable(selectDrawable);
		}
		else if(isChoose){//有选过但是非select
			textView.setTextColor(res.getColor(R.color.color_search_actionbar));
			imageView.setImageDrawable(unSelectDrawable);
		}
		else {//未选状态
			textView.setTextColor(res.getColor(R.color.color_666666));
			imageView.setImageDrawable(initDrawable);
		}
	}

	/**
	 * textView is created in init by every constructor, so this reads the shown label directly.
	 */
	public String getText() {

		return textView.getText().toString();
	}
	

}
