/*
 * Shows the about screen: the app name with the installed version appended, the version on its
 * own, and a feedback entry that opens the feedback screen. The base activity drives setup through
 * initResource and initUI. The action bar title is set again on every resume, and the back key
 * closes the screen.
 */
package com.calrero.godten.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;

public class AboutUsActivity extends BaseActivity {


	@Override
	public int initResource() {
		return R.layout.activity_aboutus;
	}

	@Override
	public void initUI() {


		// The name and the version are joined directly, so no space or separator appears between
		// them.
		aq.id(R.id.aboutus_appname).text(
				ResUtil.s(this, R.string.app_name) + getVersion());
		aq.id(R.id.aboutus_vision).text(getVersion());
		aq.id(R.id.aboutus_feedback).clickable(true)
				.clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtil.openActivityAnim(AboutUsActivity.this);
						IntentUtil.startActivity(AboutUsActivity.this,
								FeedBackActivity.class);
					}
				});

	}

	@Override
	public void initData() {

	}

	@Override
	public void setClient() {

	}


    
	/**
	 * 获取版本信息
	 */
	public String getVersion() {
		// Reads versionName from the package manager for this app's own package. If any exception
		// is thrown, it prints the stack trace and returns GlobalContants.versionName instead.
		String version = "";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
			version = pinfo.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return GlobalContants.versionName;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(AboutUsActivity.this, R.string.act_aboutus_bar_t),
				true, false, false, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it finishes this screen and is not passed on to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK){   
			finish();
		    return true; 
		}
		return super.onKeyDown(keyCode, event);
	}

}
