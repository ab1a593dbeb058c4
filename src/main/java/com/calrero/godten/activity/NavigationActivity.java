/*
 * Reads the address once in initUI, shows it, and on a tap builds a geo query from it. onResume
 * sets the action bar title again each time the screen comes back.
 */
package com.calrero.godten.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;

/**
 * Shows a company's address (extra "des") and hands it to the device's map app, which finds it
 * and routes there.
 */
public class NavigationActivity extends BaseActivity {
	private String des;

	@Override
	public int initResource() {
		return R.layout.activity_navigation;
	}

	@Override
	public void initUI() {
		des = getIntent().getStringExtra("des");
		aq.id(R.id.navigation_address).text(des);
		aq.id(R.id.navigation_open).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// geo:0,0 with a q parameter asks the map app to search for the text rather
					// than go to a coordinate. Encoding keeps spaces and non-ASCII characters of
					// the address from breaking the URI.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(des))));
				} catch (ActivityNotFoundException e) {
					// startActivity throws when no app handles geo URIs, and the failure is shown
					// as a toast instead.
					showNoRepeatToast("未找到地图应用");
				}
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void setClient() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(), "公司位置", true, false, false, "");
	}
}
