package com.calrero.swift.pulltorefresh.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase.State;

/**
 * The loading view at the start (header) or end (footer) of a pull-to-refresh view: a label that
 * follows the pull state, and a spinner shown while refreshing.
 */
class LoadingLayout extends FrameLayout {

	private final boolean start;
	private final View content;
	private final ProgressBar progress;
	private final TextView text;

	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	private State state = State.RESET;

	/** Set by hideAllViews: the layout keeps its size but shows nothing. */
	private boolean hidden;

	LoadingLayout(Context context, boolean start) {
		super(context);
		this.start = start;
		LayoutInflater.from(context).inflate(R.layout.ptr_loading_layout, this);
		content = findViewById(R.id.ptr_content);
		progress = (ProgressBar) findViewById(R.id.ptr_progress);
		text = (TextView) findViewById(R.id.ptr_text);
		pullLabel = context.getString(start ? R.string.ptr_pull_label : R.string.ptr_from_end_pull_label);
		releaseLabel = context.getString(start ? R.string.ptr_release_label : R.string.ptr_from_end_release_label);
		refreshingLabel = context.getString(start ? R.string.ptr_refreshing_label
				: R.string.ptr_from_end_refreshing_label);
		update();
	}

	/** True for the header (pull from start), false for the footer. */
	boolean isStart() {
		return start;
	}

	void setPullLabel(CharSequence label) {
		pullLabel = label;
		update();
	}

	void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
		update();
	}

	void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
		update();
	}

	void hideAllViews() {
		hidden = true;
		update();
	}

	void setState(State state) {
		this.state = state;
		update();
	}

	private void update() {
		text.setText(state == State.REFRESHING ? refreshingLabel
				: state == State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel);
		progress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
		content.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}
}
