package com.calrero.swift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shrinks a little while it is pressed, as feedback for a tap.
 */
public class ScaleRelativeLayout extends RelativeLayout {

	private static final float PRESSED_SCALE = 0.95f;

	public ScaleRelativeLayout(Context context) {
		super(context);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		float scale = pressed ? PRESSED_SCALE : 1f;
		animate().scaleX(scale).scaleY(scale).setDuration(100);
	}
}
