/*
 * Builds a PullToRefreshListView of three rows laid out at 480 by 800, with a listener that
 * records "down" or "up" for each refresh. drag sends a synthetic finger gesture through
 * dispatchTouchEvent. The tests check which pulls start a refresh, that no second refresh starts
 * before onRefreshComplete, that setRefreshing calls the listener matching the current mode, and
 * how the header row shifts positions.
 */
package com.calrero.swift.pulltorefresh.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pull-to-refresh list as the screens use it: listeners by gesture and by code, one header row. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	private PullToRefreshListView list;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullToRefreshListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("up");
			}
		});
		// Without measure and layout the view has zero size, and no drag could pull past the
		// loading view.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/**
	 * Sends a down, ten evenly spaced moves 20 ms apart and an up, all at x = 100. For example,
	 * drag(100, 700) moves 60 pixels per step.
	 */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void aPullPastTheLoadingViewCallsTheListenerOfItsDirectionAShortOneNone() {
		list.setMode(PullToRefreshBase.Mode.BOTH);
		// A 30-pixel pull is too short to reach the refresh state, so nothing is recorded.
		drag(100, 130);
		assertEquals(Arrays.asList(), calls);
		drag(100, 700);
		assertEquals(Arrays.asList("down"), calls);
		drag(100, 700);
		assertEquals("no second refresh while one runs", Arrays.asList("down"), calls);
		list.onRefreshComplete();
		// Dragging up from 700 to 100 pulls from the end. It is accepted only because
		// onRefreshComplete ended the first refresh.
		drag(700, 100);
		assertEquals(Arrays.asList("down", "up"), calls);
	}

	@Test
	public void setRefreshingAfterPullFromEndCallsThePullUpListener() {
		list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Under PULL_FROM_END, setRefreshing(false) calls onPullUpToRefresh.
		list.setRefreshing(false);
		assertEquals(Arrays.asList("up"), calls);
		list.onRefreshComplete();
		list.setMode(PullToRefreshBase.Mode.BOTH);
		// Under BOTH, the same call goes to onPullDownToRefresh instead.
		list.setRefreshing(false);
		assertEquals(Arrays.asList("up", "down"), calls);
	}

	@Test
	public void theListHasExactlyOneHeaderRowBeforeTheAdaptersRows() {
		ListView view = list.getRefreshableView();
		// getItemAtPosition counts the header, so adapter item 0 ("a") sits at position 1 and "c"
		// at position 3.
		assertEquals(1, view.getHeaderViewsCount());
		assertEquals("a", view.getItemAtPosition(1));
		assertEquals("c", view.getItemAtPosition(3));
	}
}
