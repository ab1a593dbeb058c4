/*
 * A ListView that listens to its own scrolling and coordinates three collaborators. It pauses the
 * shared ImageLoader while the list flings or is dragged, and resumes it when the list settles. It
 * asks the InputInterNew callback to hide on a touch scroll. It drives the CustomPullDownView:
 * every scroll clears that view's close-top refresh flag, and settling with the top child at 0
 * starts its top scroll. Callers attach the pull-down view and the callback through the setters.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrero.swift.widget.pullloadmore.CustomPullDownView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageListView extends ListView implements AbsListView.OnScrollListener {
	private InputInterNew inter;
	CustomPullDownView mmPullDownView;
	boolean isOnSizeChange = false;

	public CustomPullDownView getMmPullDownView() {
		return mmPullDownView;
	}

	public void setMmPullDownView(CustomPullDownView mmPullDownView) {
		this.mmPullDownView = mmPullDownView;
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list registers itself as its own listener here, so a caller that later calls
		// setOnScrollListener replaces all of this behaviour.
		setOnScrollListener(this);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mmPullDownView != null) {
			// This fires on every scroll callback and passes false each time, so the flag is
			// cleared as soon as the list moves at all.
			mmPullDownView.setIsCloseTopAllowRefersh(false);
		}
	}

	public InputInterNew getInter() {
		return inter;
	}

	public void setInter(InputInterNew inter) {
		this.inter = inter;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			ImageLoader.getInstance().pause();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			if (inter != null) {
				inter.hide();
			}
			ImageLoader.getInstance().pause();
			break;
		}
		case OnScrollListener.SCROLL_STATE_IDLE:
			ImageLoader.getInstance().resume();
			
			// While the size-change flag is true, settling never starts the top scroll, even when
			// the top child sits exactly at 0.
			if (!isOnSizeChange) {
				View topView = getChildAt(getFirstVisiblePosition());
				if (topView != null && topView.getTop() == 0 && mmPullDownView != null) {
					mmPullDownView.startTopScroll();
				}
			}
			
			
			break;
		default:
			break;
		}

	}

	/**
	 * This stores the flag and returns the same value that was passed in, so it acts as a setter
	 * rather than a query.
	 */
	public boolean isOnSizeChange(boolean isOnSizeChange) {
		this.isOnSizeChange = isOnSizeChange;
		return isOnSizeChange;
	}

	public interface InputInterNew {
		void hide();
	}
}
