package com.calrero.swift.widget.pullloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.godten.R;

/**
 * Holds a list (its child in XML) below a top view that says older items are loading. When the
 * list shows its first row at the top and the user pulls down, the top view appears and
 * refreshData is called; the caller loads the older items and then calls invisibleTopView.
 * A pull is allowed only after startTopScroll (or setIsCloseTopAllowRefersh(true)), while there
 * are older items (setTopViewInitialize) and a refresh listener is set. While loading, touches
 * go to this view (and its OnTouchListener) instead of the list.
 */
public class CustomPullDownView extends LinearLayout {

	private final View topView;
	private final int topViewHeight;
	private final int touchSlop;

	private boolean topViewInitialize;
	private boolean allowRefresh;
	private boolean loading;
	private OnRefreshAdapterDataListener onRefreshAdapterDataListener;
	private OnListViewTopListener onListViewTopListener;
	private float initialX;
	private float initialY;

	public CustomPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		topViewHeight = getResources().getDimensionPixelSize(R.dimen.ptr_loading_height);
		FrameLayout top = new FrameLayout(context);
		LayoutInflater.from(context).inflate(R.layout.ptr_loading_layout, top);
		top.findViewById(R.id.ptr_progress).setVisibility(View.VISIBLE);
		((TextView) top.findViewById(R.id.ptr_text)).setText(R.string.ptr_loading_older_label);
		top.setVisibility(View.GONE);
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, topViewHeight));
		topView = top;
	}

	/**
	 * Whether there are older items to load. false hides the top view and stops loading on pull.
	 */
	public void setTopViewInitialize(boolean topViewInitialize) {
		this.topViewInitialize = topViewInitialize;
		if (!topViewInitialize) {
			invisibleTopView();
		}
	}

	/**
	 * Whether a pull down at the list's top may load now; the list turns it off while it scrolls.
	 */
	public void setIsCloseTopAllowRefersh(boolean allowRefresh) {
		this.allowRefresh = allowRefresh;
	}

	/**
	 * This view has no bottom view, so there is nothing to set.
	 */
	public void setHasbottomViewWithoutscroll(boolean hasBottomViewWithoutScroll) {
	}

	public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener listener) {
		onRefreshAdapterDataListener = listener;
	}

	public void setOnListViewTopListener(OnListViewTopListener listener) {
		onListViewTopListener = listener;
	}

	/**
	 * Called when the list has come to rest at its top, or after a load failed: from now on a
	 * pull down there loads older items again.
	 */
	public void startTopScroll() {
		allowRefresh = true;
	}

	/** Hides the top view once a load is over; the list takes touches again. */
	public void invisibleTopView() {
		loading = false;
		topView.setVisibility(View.GONE);
	}

	/** Height of the top view while it shows. */
	public int getTopViewHeight() {
		return topViewHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return loading || checkPull(event);
	}

	/**
	 * Reached while loading, or when the list did not take the touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		checkPull(event);
		return true;
	}

	/**
	 * Records where a touch starts; a later move down by more than the touch slop starts a load
	 * when one is allowed. Returns true when it did.
	 */
	private boolean checkPull(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			initialX = event.getX();
			initialY = event.getY();
			return false;
		}
		if (event.getActionMasked() != MotionEvent.ACTION_MOVE || loading || !allowRefresh || !topViewInitialize
				|| onRefreshAdapterDataListener == null) {
			return false;
		}
		float dy = event.getY() - initialY;
		if (dy <= touchSlop || dy <= Math.abs(event.getX() - initialX)) {
			return false;
		}
		if (onListViewTopListener != null && !onListViewTopListener.getIsListViewToTop()) {
			return false;
		}
		loading = true;
		allowRefresh = false;
		topView.setVisibility(View.VISIBLE);
		onRefreshAdapterDataListener.refreshData();
		return true;
	}
}
