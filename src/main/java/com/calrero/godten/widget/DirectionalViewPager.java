package com.calrero.godten.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that can page vertically (orientation 1): pages are laid over each other by a
 * transformer and touches have their axes swapped, so the pager's own horizontal scrolling
 * (and its scroller) drives vertical paging. mCurItem mirrors the current page for callers.
 */
public class DirectionalViewPager extends ViewPager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public int mCurItem;
	private int orientation = HORIZONTAL;
	private final SparseArray<Object> objs = new SparseArray<Object>();
	private PagerAdapter observed;
	private final MyDataSetObserver observer = new MyDataSetObserver();

	public DirectionalViewPager(Context context) {
		this(context, null);
	}

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurItem = position;
			}
		});
		// A data change may move the current page; the mirror follows it.
		observer.setObserverChanged(new MyDataSetObserver.ObserverChanged() {
			@Override
			public void onChanged() {
				mCurItem = getCurrentItem();
			}
		});
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(false, orientation == VERTICAL ? new VerticalTransformer() : null);
	}

	/**
	 * Drops the page objects recorded by setObjectForPosition before the pages are rebuilt.
	 */
	public void clear() {
		objs.clear();
	}

	public void setObjectForPosition(Object obj, int position) {
		objs.put(position, obj);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		if (observed != null) {
			VerticalViewPagerCompat.unDataSetObserver(observed, observer);
		}
		super.setAdapter(adapter);
		observed = adapter;
		if (adapter != null) {
			VerticalViewPagerCompat.setDataSetObserver(adapter, observer);
		}
		mCurItem = getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		mCurItem = getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
		mCurItem = getCurrentItem();
	}

	/**
	 * Maps a vertical gesture onto the horizontal axis the pager works on.
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * Cancels the horizontal slide and moves each page by its offset along the vertical axis.
	 */
	private static class VerticalTransformer implements PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(position * page.getHeight());
		}
	}
}
