/*
 * Logs in through StartTest.loggedIn, then switches between the order tab and the my tab with the
 * bottom-bar buttons, checking which fragment sits in realtabcontent each time. Each switch must
 * detach the old fragment rather than remove it, resume the chosen one and replace the action
 * bar's custom view with that tab's own.
 */
package com.calrero.godten.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.calrero.godten.AppDriver;
import com.calrero.godten.R;
import com.calrero.godten.StartTest;
import com.calrero.godten.activity.TabHomeFragmentActivity;
import com.calrero.godten.fragment.MyFragment;
import com.calrero.godten.fragment.TabOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's tab host: a tab chosen in the bottom bar resumes its fragment, which rebuilds the action bar. */
@RunWith(RobolectricTestRunner.class)
public class GodTenFragmentTabHostTest {
	private final AppDriver app = new AppDriver();

	@Before
	public void setUp() throws Exception {
		AppDriver.startBackend();
	}

	@Test
	public void switchingTabsDetachesTheOldFragmentAndResumesTheChosenOne() {
		TabHomeFragmentActivity home = StartTest.loggedIn(app);
		FragmentManager fm = home.getSupportFragmentManager();
		// The order fragment is shown first after login. Keeping this reference lets the test
		// check later that the same instance comes back.
		Fragment orders = fm.findFragmentById(R.id.realtabcontent);
		assertTrue(orders instanceof TabOrderFragment);
		assertNotNull(home.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_tab_order_sliding));

		app.click(R.id.rb_my_l);
		Fragment mine = fm.findFragmentById(R.id.realtabcontent);
		assertTrue(mine instanceof MyFragment);
		assertTrue(mine.isResumed());
		assertTrue(orders.isDetached());
		View bar = home.getSupportActionBar().getCustomView();
		// The my tab's bar has a middle title view holding its label, where the order tab's bar
		// has the sliding view instead.
		assertEquals("我", ((TextView) bar.findViewById(R.id.actionbar_title_middle)).getText().toString());

		app.click(R.id.rb_order_l);
		// The same instance returns, so selecting a tab again reattaches the detached fragment
		// rather than building a new one.
		assertEquals(orders, fm.findFragmentById(R.id.realtabcontent));
		assertTrue(orders.isResumed());
		assertTrue(mine.isDetached());
		assertNotNull(home.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_tab_order_sliding));
	}
}
