package com.calrero.swift.widget.pullloadmore;

/**
 * Called by CustomPullDownView when the user pulls the list down at its top: load the older items.
 */
public interface OnRefreshAdapterDataListener {
	void refreshData();
}
