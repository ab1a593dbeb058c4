package com.calrero.godten.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.calrero.godten.R;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around a vertical DirectionalViewPager: pulling down on the first page refreshes,
 * pulling up on the last page loads.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<DirectionalViewPager> {

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fragment pages are added to their pager by its id, which the base clears.
		getRefreshableView().setId(R.id.myorder_viewpager);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected DirectionalViewPager createRefreshableView(Context context, AttributeSet attrs) {
		DirectionalViewPager pager = new DirectionalViewPager(context);
		pager.setOrientation(DirectionalViewPager.VERTICAL);
		return pager;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getCurrentItem() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		PagerAdapter adapter = getRefreshableView().getAdapter();
		return adapter == null || getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
	}
}
