package com.actionbarsherlock.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toolbar;

/**
 * Stand-in for ActionBarSherlock's ActionBar: the members the app calls, passed on to the platform
 * action bar of the activity's theme (what the library itself did on API 14 and later).
 */
public class ActionBar {

	private final android.app.ActionBar mActionBar;

	ActionBar(android.app.ActionBar actionBar) {
		mActionBar = actionBar;
	}

	public void setTitle(CharSequence title) {
		mActionBar.setTitle(title);
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		mActionBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		mActionBar.setDisplayShowCustomEnabled(showCustom);
	}

	/** Replaces the custom view; getCustomView returns this same view afterwards. */
	public void setCustomView(View view, LayoutParams layoutParams) {
		android.app.ActionBar.LayoutParams lp = new android.app.ActionBar.LayoutParams(layoutParams.width,
				layoutParams.height, layoutParams.gravity);
		lp.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
				layoutParams.bottomMargin);
		mActionBar.setCustomView(view, lp);
		// A Toolbar-based bar insets its content by 16dp; the app's layouts span the whole bar.
		ViewParent parent = view.getParent();
		if (parent instanceof Toolbar) {
			((Toolbar) parent).setContentInsetsAbsolute(0, 0);
		}
	}

	public View getCustomView() {
		return mActionBar.getCustomView();
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public int gravity;

		public LayoutParams(int width, int height) {
			super(width, height);
			gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		}
	}
}
