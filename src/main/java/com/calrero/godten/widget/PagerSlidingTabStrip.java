/*
 * setViewPager builds one FrameLayout per page, with the title at child 0 and the hidden dot at
 * child 1, and installs a PageListener on the pager. While the pager scrolls, the listener stores
 * the page and fraction, scrolls the strip and redraws. onDraw turns those two fields into the
 * indicator, the full-width underline and the dividers. Style setters store a value, then redraw
 * or restyle the tabs. The listener given to setOnPageChangeListener receives every pager callback
 * after the strip's own handling.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab titles of a ViewPager (its adapter's page titles) with a sliding indicator under the
 * current one. Tapping a title turns the pager, and each tab can show a small red "new" dot.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	/**
	 * This is the scroll view's only child; each tab inside it sits at the index of its page.
	 */
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabCount;
	/**
	 * The page and the fraction moved toward the next page, as ViewPager reports them while
	 * scrolling. onDraw places the indicator from these two fields alone.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;

	private final Paint rectPaint = new Paint();
	private final Paint dividerPaint = new Paint();
	private boolean shouldExpand = false;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private final int dividerPadding;
	private final int tabPadding;
	private final int dotSize;
	private int textSize;
	/**
	 * Colours are ARGB ints; the unselected title default is white at about 70% opacity.
	 */
	private int textColor = 0xB3FFFFFF;
	private int selectedTextColor = 0xFFFFFFFF;
	/**
	 * A value of 0 clears the tab background when passed to setBackgroundResource.
	 */
	private int tabBackgroundResId = 0;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport lets the container stretch to the strip's width when the tabs are
		// narrower, so centring and expanded tabs work.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(3);
		underlineHeight = dp(2);
		dividerPadding = dp(12);
		tabPadding = dp(16);
		dotSize = dp(6);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * Builds one tab per page and becomes the pager's page listener (replacing an earlier strip's).
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new PageListener());
		tabsContainer.removeAllViews();
		// The pager must already have an adapter. Tabs are built only here, so a change in the
		// adapter's page count appears only after setViewPager runs again.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
	}

	private void addTab(final int position, CharSequence title) {
		FrameLayout tab = new FrameLayout(getContext());
		TextView tv = new TextView(getContext());
		tv.setText(title);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine();
		tab.addView(tv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		View dot = new View(getContext());
		GradientDrawable round = new GradientDrawable();
		round.setShape(GradientDrawable.OVAL);
		round.setColor(0xFFFF6555);
		dot.setBackground(round);
		dot.setVisibility(View.GONE);
		// The dot is pinned to the top-right of the tab's padded area, 10dp from the top and 4dp
		// from the right.
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT);
		dotParams.topMargin = dp(10);
		dotParams.rightMargin = dp(4);
		tab.addView(dot, dotParams);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click only moves the pager; the title colours change when the pager reports
				// the new page to PageListener.
				pager.setCurrentItem(position);
			}
		});
		tabsContainer.addView(tab);
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(i);
			tab.setBackgroundResource(tabBackgroundResId);
			// Expanded tabs get zero width and weight 1, so they share the strip equally;
			// otherwise each tab wraps its title.
			tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			TextView tv = (TextView) tab.getChildAt(0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
		}
	}

	/**
	 * Shows or hides the "new" dot of one tab; an index without a tab is ignored.
	 */
	public void setNewVisible(int index, int visibility) {
		if (index >= 0 && index < tabsContainer.getChildCount()) {
			((FrameLayout) tabsContainer.getChildAt(index)).getChildAt(1).setVisibility(visibility);
		}
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		// Brings the tab's left edge plus the offset to the strip's left edge, and scrollTo clamps
		// this to the scroll range. Example: a tab at left 200, half-way toward the next page with
		// width 120, gives 260.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Between two pages the indicator slides from one tab to the next.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Example: left edges at 0 and 100 with an offset of 0.25 put the indicator's left
			// edge at 25.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// The underline spans the whole container rather than the visible part, so it scrolls with
		// the tabs.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// Draws one divider at the right edge of each tab except the last, inset by dividerPadding
		// at the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// The strip scrolls in step with the swipe, by the same fraction of the current tab's
			// width.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When the swipe settles, the strip snaps to the selected tab's left edge and
				// drops any partial offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	/**
	 * Pager callbacks are forwarded here, since the strip has taken the pager's single listener
	 * slot.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}
}
