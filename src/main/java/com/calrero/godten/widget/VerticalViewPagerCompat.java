/*
 * Static helpers that register or unregister a MyDataSetObserver on a PagerAdapter, so that it
 * hears about changes to the adapter's data.
 */
package com.calrero.godten.widget;

import android.support.v4.view.PagerAdapter;

public final class VerticalViewPagerCompat {
	private VerticalViewPagerCompat() {
	}

	public static void unDataSetObserver(PagerAdapter adapter, MyDataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	public static void setDataSetObserver(PagerAdapter adapter, MyDataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}
}
