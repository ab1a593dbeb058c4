package com.calrero.godten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that reports its size changes, so a screen resized by the soft keyboard
 * (adjustResize) can tell when the keyboard opens or closes.
 */
public class HeightChangedLayout extends LinearLayout {
	private LayoutSizeChangedListener listener;

	public interface LayoutSizeChangedListener {
		void onLayoutSizeChanged(int w, int h, int oldw, int oldh);
	}

	public HeightChangedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutSizeChangedListener(LayoutSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onLayoutSizeChanged(w, h, oldw, oldh);
		}
	}
}
