package com.calrero.godten.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrero.swift.activity.SwiftActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that host fragments (the tab home). Unlike BaseActivity it leaves the
 * layout to the subclass and lets FragmentActivity route results to the fragments that asked.
 */
public abstract class BaseFragmentActivity extends SwiftActivity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * There is no swipe-to-close in this app, so the flag has nothing to switch.
	 */
	protected void setSwipeBackEnable(boolean enable) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
