/*
 * Subclass of ScaleRelativeLayout whose touch, intercept, dispatch and clickable overrides each
 * hand their argument to the parent class and return its result unchanged, so it behaves like
 * ScaleRelativeLayout. Each constructor also keeps the Context it receives.
 */
package com.calrero.godten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calrero.swift.widget.ScaleRelativeLayout;

public class MyScaleRelativeLayout extends ScaleRelativeLayout {

	private final float y = 0;
	/**
	 * Assigned in all three constructors from the same Context given to the parent.
	 */
	private final Context context;
	private final boolean flag = false;

	public MyScaleRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public MyScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Intercepting is decided entirely by ScaleRelativeLayout.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	int x1;
	int y1;
	int x2;
	int y2;

	/**
	 * Touch handling and its consumed flag come straight from the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);

	}

	/**
	 * Passes the flag through with no extra state kept here.
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
	}

}
