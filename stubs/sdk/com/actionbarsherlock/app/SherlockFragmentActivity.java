package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity: a support-v4 FragmentActivity whose
 * getSupportActionBar() wraps the platform action bar given by the activity's theme (null only if
 * the theme has no action bar).
 */
public class SherlockFragmentActivity extends FragmentActivity {

	private ActionBar mSupportActionBar;

	public ActionBar getSupportActionBar() {
		if (mSupportActionBar == null) {
			android.app.ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				mSupportActionBar = new ActionBar(actionBar);
			}
		}
		return mSupportActionBar;
	}
}
