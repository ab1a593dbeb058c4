package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

/**
 * Stand-in for ActionBarSherlock's SherlockFragment: a support-v4 Fragment that gives its host as
 * a SherlockFragmentActivity.
 */
public class SherlockFragment extends Fragment {

	public SherlockFragmentActivity getSherlockActivity() {
		return (SherlockFragmentActivity) getActivity();
	}
}
