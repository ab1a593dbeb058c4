package com.calrero.swift.widget.pullloadmore;

/**
 * Tells CustomPullDownView whether its list shows its first row at the very top.
 */
public interface OnListViewTopListener {
	boolean getIsListViewToTop();
}
