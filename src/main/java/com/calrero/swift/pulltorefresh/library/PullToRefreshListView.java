package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The list gets one header row and one footer row, each a
 * loading view that shows while a refresh from that side runs, so the list can still scroll. The
 * header row comes before the adapter's rows: click positions are one ahead of the adapter.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	// Set from createRefreshableView, which runs inside the super constructor: no initializers.
	private LoadingLayout listHeader;
	private LoadingLayout listFooter;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listHeader = new LoadingLayout(context, true);
		listFooter = new LoadingLayout(context, false);
		listView.addHeaderView(wrap(context, listHeader), null, false);
		listView.addFooterView(wrap(context, listFooter), null, false);
		return listView;
	}

	/** A hidden loading view inside a frame takes no height in the list. */
	private static View wrap(Context context, LoadingLayout layout) {
		FrameLayout frame = new FrameLayout(context);
		layout.setVisibility(View.GONE);
		frame.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return frame;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);
		if (includeStart) {
			proxy.addLayout(listHeader);
		}
		if (includeEnd) {
			proxy.addLayout(listFooter);
		}
		return proxy;
	}

	/**
	 * The refresh shows in the list's own header or footer row instead of the pulled-out view.
	 * After a pull the list is moved to that row.
	 */
	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(false);
		boolean fromEnd = getCurrentMode() == Mode.PULL_FROM_END;
		LoadingLayout layout = fromEnd ? listFooter : listHeader;
		layout.setState(State.REFRESHING);
		layout.setVisibility(View.VISIBLE);
		if (doScroll) {
			ListView listView = getRefreshableView();
			listView.setSelection(fromEnd ? listView.getCount() - 1 : 0);
		}
	}

	@Override
	protected void onReset() {
		listHeader.setVisibility(View.GONE);
		listFooter.setVisibility(View.GONE);
		listHeader.setState(State.RESET);
		listFooter.setState(State.RESET);
		super.onReset();
	}
}
