package com.calrero.swift.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies label changes to a chosen set of loading views, as returned by
 * PullToRefreshBase.getLoadingLayoutProxy.
 */
public class LoadingLayoutProxy {

	private final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

	void addLayout(LoadingLayout layout) {
		layouts.add(layout);
	}

	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setPullLabel(label);
		}
	}

	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setReleaseLabel(label);
		}
	}

	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setRefreshingLabel(label);
		}
	}

	/**
	 * Hides the content of the start (header) and/or end (footer) loading views in this proxy. They
	 * keep their size, so pulling still moves the view but shows an empty space.
	 */
	public void hideAllView(boolean start, boolean end) {
		for (LoadingLayout layout : layouts) {
			if (layout.isStart() ? start : end) {
				layout.hideAllViews();
			}
		}
	}
}
