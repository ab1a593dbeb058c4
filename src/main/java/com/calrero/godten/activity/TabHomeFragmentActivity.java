/*
 * Runs the signed-in home screen: a tab host with three fragment tabs and a custom bottom bar
 * whose icons and labels are recoloured by click(). The activity registers on the event bus in
 * onCreate and unregisters in onDestroy. While registered, it handles logout, jump-to-order-tab
 * and unread-badge events. Each onResume reads the current intent's extras and global new-order
 * flags to pick a tab, post NewOrderEvents and start StartupService. Back presses send the user to
 * the launcher instead of finishing the activity.
 */
package com.calrero.godten.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.calrero.godten.R;
import com.calrero.godten.app.BaseFragmentActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.HasNewMsgEvent;
import com.calrero.godten.event.JumpTabEvent;
import com.calrero.godten.event.LogoutEvent;
import com.calrero.godten.event.MyDetailEvent;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.fragment.MyFragment;
import com.calrero.godten.fragment.TabContactsFragment;
import com.calrero.godten.fragment.TabOrderFragment;
import com.calrero.godten.service.StartupService;
import com.calrero.godten.version.Version;
import com.calrero.godten.widget.GodTenFragmentTabHost;
import com.calrero.swift.event.EventBus;
import com.umeng.analytics.MobclickAgent;

public class TabHomeFragmentActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * Assigned in initViews. If an exception is thrown earlier it stays null, and onKeyDown then
	 * consumes every key.
	 */
	private GodTenFragmentTabHost mTabHost;
	private ImageView order_iv, my_iv, contacts_iv;
	private LinearLayout order_iv_l, my_iv_l, contacts_iv_l;
	private ImageView message_new;
	private TextView order_iv_t, my_iv_t,contacts_iv_t;
	Logger log = new Logger(TabHomeFragmentActivity.class.getName());

	/**
	 * Array position is the tab index, so 0 is orders, 1 is contacts and 2 is mine. These match
	 * the indexes click() passes to setCurrentTab.
	 */
	private final Class fragments[] = new Class[] { TabOrderFragment.class,
			TabContactsFragment.class, MyFragment.class };
	private final boolean hasorder = false;

	long backPressTime = 0;

	private final boolean isFindCurrent = true;

	/**
	 * Points at the most recently created instance. It is written under the class lock in
	 * onCreate.
	 */
	public static Activity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.setContentView(R.layout.activity_tab_home);
		synchronized (TabHomeFragmentActivity.class) {
			instance = this;
		}

		init();

		initViews();
		super.setSwipeBackEnable(false);
		// Needed before any onEventMainThread handler can fire. It is paired with unregister in
		// onDestroy.
		EventBus.getDefault().register(this);
		// Passes the application context, so the push SDK keeps no reference to this activity.
		PushManager.getInstance().initialize(this.getApplicationContext());
	}

	public void init() {
		log.d("startWork");
		MobclickAgent.onError(this);
		Version.checkVersion(this, false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume see the "jump" and "msgflag" extras when the
		// activity is relaunched while it is still alive.
		setIntent(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	private void initViews() {
		try {
			order_iv = (ImageView) this.findViewById(R.id.rb_order);
			my_iv = (ImageView) this.findViewById(R.id.rb_my);
			contacts_iv = (ImageView) this.findViewById(R.id.rb_contacts);
			order_iv_t = (TextView) this.findViewById(R.id.rb_order_t);
			my_iv_t = (TextView) this.findViewById(R.id.rb_my_t);
			contacts_iv_t = (TextView)this.findViewById(R.id.rb_contacts_t);
			order_iv_l = (LinearLayout) this.findViewById(R.id.rb_order_l);
			my_iv_l = (LinearLayout) this.findViewById(R.id.rb_my_l);
			contacts_iv_l = (LinearLayout) this
					.findViewById(R.id.rb_contacts_l);
			message_new = (ImageView)this.findViewById(R.id.message_new) ;

			mTabHost = (GodTenFragmentTabHost) this
					.findViewById(android.R.id.tabhost);
			// Setup must come before addTab, because tab contents are placed in the realtabcontent
			// container through the support fragment manager.
			mTabHost.setup(this, this.getSupportFragmentManager(),
					R.id.realtabcontent);

			int count = fragments.length;

			for (int i = 0; i < count; i++) {
				// The tab tag and indicator are just the index as a string, for example "2" for
				// the mine tab.
				TabSpec tabSpec = mTabHost.newTabSpec(i + "")
						.setIndicator(i + "");

				mTabHost.addTab(tabSpec, fragments[i], null);
			}
			// The badge is shown here only from cached state. Hiding it is left to HasNewMsgEvent.
			if(DataCache.isHasUnreadMsg()){
				message_new.setVisibility(View.VISIBLE);
			}
			mTabHost.setCurrentTab(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The wrapper layout and its icon share a case. Every case resets all three icons and text
	 * colours, so exactly one tab looks pressed.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.rb_my_l:
		case R.id.rb_my:// mine
			
			log.d("MyDetailEvent===");
			
			// Only the mine tab notifies listeners, with type 1, before it switches.
			MyDetailEvent myDetailEvent = DaggerBaseEventInter.create().makeMyDetailEvent();
			myDetailEvent.setType(1);
			EventBus.getDefault().post(myDetailEvent);
			order_iv.setImageResource(R.drawable.foot_order_normal);
			my_iv.setImageResource(R.drawable.foot_myself_pressed);
			contacts_iv.setImageResource(R.drawable.foot_msg_normal);
			
			order_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			my_iv_t.setTextColor(getResources().getColor(R.color.foot_press));
			contacts_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			this.mTabHost.setCurrentTab(2);
			break;
		case R.id.rb_contacts_l:
		case R.id.rb_contacts:
			order_iv.setImageResource(R.drawable.foot_order_normal);
			my_iv.setImageResource(R.drawable.foot_myself_normal);
			contacts_iv.setImageResource(R.drawable.foot_msg_press);
			
			order_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			my_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			contacts_iv_t.setTextColor(getResources().getColor(R.color.foot_press));
			this.mTabHost.setCurrentTab(1);
			break;
		case R.id.rb_order_l:
		case R.id.rb_order:
			order_iv.setImageResource(R.drawable.foot_order_pressed);
			my_iv.setImageResource(R.drawable.foot_myself_normal);
			contacts_iv.setImageResource(R.drawable.foot_msg_normal);
			
			order_iv_t.setTextColor(getResources().getColor(R.color.foot_press));
			my_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			contacts_iv_t.setTextColor(getResources().getColor(R.color.foot_normal));
			this.mTabHost.setCurrentTab(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears OrderSearchActivity's state, stops the background service and closes the home screen.
	 */
	public void onEventMainThread(LogoutEvent logoutEvent) {
		OrderSearchActivity.clear();
		Intent service = new Intent(mContext, StartupService.class);
		stopService(service);
		finish();
	}

	public void onEventMainThread(JumpTabEvent e) {
		// Switches to the order tab through click so the bottom bar is restyled too. It then
		// forwards the event's ceid in a NewOrderEvent of type 8.
		click(order_iv_l);
		NewOrderEvent newOrderEvent = DaggerBaseEventInter.create()
				.makeNewOrderEvent();
		newOrderEvent.setType(8);
		newOrderEvent.setCeid(e.getCeid());
		EventBus.getDefault().post(newOrderEvent);
	}
	
	// Shows or hides the unread-message badge
	public void onEventMainThread(HasNewMsgEvent e){		
		if(e.isNew()){
			message_new.setVisibility(View.VISIBLE);
		}else{
			message_new.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mTabHost != null) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				quitApp();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void quitApp() {
		// ACTION_MAIN with CATEGORY_HOME brings up the launcher. This activity stays alive in the
		// background.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops events from reaching an activity that is being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		log.d(getIntent().getBooleanExtra("flag", false) + "===");
		// The extra is overwritten with "" so that later resumes of the same intent do not jump
		// again.
		if (getIntent().getStringExtra("jump") != null
				&& getIntent().getStringExtra("jump").equals("true")) {
			getIntent().putExtra("jump", "");
			click(order_iv_l);
			EventBus.getDefault().post(
					DaggerBaseEventInter.create().makeJumpCompTabEvent());
		}
		// This extra is not cleared, so every resume with this intent reselects the contacts tab.
		if (getIntent().getBooleanExtra("msgflag", false)) {
			click(contacts_iv_l);
		}
		// The flags are only read here, so a NewOrderEvent of type 2 or 3 is posted on each resume
		// while a flag stays true.
		if (GlobalContants.isCompOrderNew) {
			NewOrderEvent newOrderEvent = DaggerBaseEventInter.create()
					.makeNewOrderEvent();
			newOrderEvent.setType(2);
			EventBus.getDefault().post(newOrderEvent);
		}
		if (GlobalContants.isMyOrderNew) {
			NewOrderEvent newOrderEvent = DaggerBaseEventInter.create()
					.makeNewOrderEvent();
			newOrderEvent.setType(3);
			EventBus.getDefault().post(newOrderEvent);
		}

		// Login status 1 starts the service on every resume. The LogoutEvent handler stops it.
		if (DataCache.getLoginStatus() == 1) {
			Intent service = new Intent(mContext, StartupService.class);
			startService(service);
		}
	}

	/**
	 * Unlike click, this switches tabs without updating the bottom bar's icons or colours.
	 */
	public void setCurrentByTab(int t) {
		this.mTabHost.setCurrentTab(t);
	}
}
