/*
 * Forwards every size change to a single listener, after the layout's own handling. Setting a
 * listener replaces the earlier one, and null stops the reports; with no listener the layout acts
 * as a plain LinearLayout.
 */
package com.calrero.godten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports its size changes (such as the soft keyboard opening) to a listener.
 */
public class CustomLinearLayout extends LinearLayout {
	private OnSizeChangedListener listener;

	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onSizeChanged(w, h, oldw, oldh);
		}
	}
}
