package com.calrero.swift.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. It keeps a list of every screen that is alive, so
 * finishAllActivities can close them all, and starts other screens through transferActivity.
 */
public abstract class SwiftActivity extends SherlockFragmentActivity {

	/** Every created and not yet destroyed screen, oldest first. */
	private static final List<SwiftActivity> ACTIVITIES = new ArrayList<SwiftActivity>();

	/**
	 * Gets the result of a screen started through transferActivity with this listener.
	 */
	public interface TransferResultListener {
		void onActivityResult(int resultCode, Intent data);
	}

	private final SparseArray<TransferResultListener> resultListeners = new SparseArray<TransferResultListener>();
	private int nextRequestCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ACTIVITIES.add(this);
	}

	@Override
	protected void onDestroy() {
		ACTIVITIES.remove(this);
		super.onDestroy();
	}

	/**
	 * Hook for a change of skin. This framework has no skin switching, so nothing calls it.
	 */
	protected void onRefreshSkin() {
	}

	/**
	 * Lets a screen take the back key: return true to stop the default back handling. Subclasses
	 * that handle back call it from onBackPressed.
	 */
	protected boolean onHandleBackPressed() {
		return false;
	}

	public void transferActivity(Intent intent) {
		transferActivity(intent, null);
	}

	public void transferActivity(Activity toActivity) {
		transferActivity(toActivity, null);
	}

	/**
	 * Starts the screen. With a listener it is started for a result, which goes to the listener
	 * once.
	 */
	public void transferActivity(Intent intent, TransferResultListener listener) {
		if (listener == null) {
			startActivity(intent);
		} else {
			// FragmentActivity accepts only request codes of 16 bits.
			int requestCode = nextRequestCode++ & 0xffff;
			resultListeners.put(requestCode, listener);
			startActivityForResult(intent, requestCode);
		}
	}

	public void transferActivity(Activity toActivity, TransferResultListener listener) {
		transferActivity(new Intent(getApplicationContext(), toActivity.getClass()), listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TransferResultListener listener = resultListeners.get(requestCode);
		if (listener != null) {
			resultListeners.remove(requestCode);
			listener.onActivityResult(resultCode, data);
		}
	}

	/**
	 * Finishes every screen of the app that is alive, this one included.
	 */
	public void finishAllActivities() {
		for (SwiftActivity activity : new ArrayList<SwiftActivity>(ACTIVITIES)) {
			activity.finish();
		}
	}
}
