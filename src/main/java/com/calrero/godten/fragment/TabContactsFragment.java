/*
 * Hosts three list pages (消息, 简历库, 找人选) in a ViewPager and ties them to a sliding tab strip that
 * lives in the action bar's custom view. initUI finds the pager and registers with EventBus,
 * initData attaches the adapter and selects mPosition, and onResume binds and styles the strip
 * each time the fragment resumes. setCurrentPage may run before the pager exists; it then only
 * stores the index in mPosition, which initData applies when it runs. onDestroy unregisters from
 * EventBus, pairing with initUI.
 */
package com.calrero.godten.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.calrero.godten.R;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.OrderEvent;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.PagerSlidingTabStrip;
import com.calrero.godten.widget.ZoomOutPageTransformer;
import com.calrero.swift.event.EventBus;

public class TabContactsFragment extends BaseFragment implements View.OnClickListener, NetNotView.GetDataListener {
	Logger log = new Logger(TabContactsFragment.class.getName());

	private MessageFragment mMessageFragment; // 消息列表
	private ResumeLibraryFragment mResumeLibraryFragment; // 简历库列表
	private LookingPeopleFragment mLookingPeopleFragment; // 找人选列表

	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	/**
	 * Page to show, written by setCurrentPage and read by initData, so a page chosen before the
	 * pager exists is not lost.
	 */
	public int mPosition = 0;

	@Override
	public void onResume() {
		super.onResume();
		ActionBar actionbar = getSherlockActivity().getSupportActionBar();

		// A true "msgflag" extra in the host activity's intent asks for the message page. It is
		// reset to false first so later resumes with the same intent don't jump back to page 0.
		if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("msgflag", false)) {
			activity.getIntent().putExtra("msgflag", false);
			setCurrentPage(0);
		}

		// Runs on every resume, and the strip and leftClick are then looked up from the action
		// bar's current custom view, so the strip is rebound to pager and restyled each time.
		Global.setOrderActionBarLayout(getActivity(), actionbar);
		tabs = (PagerSlidingTabStrip) actionbar.getCustomView().findViewById(R.id.actionbar_tab_order_sliding);
		tabs.setViewPager(pager);
		LinearLayout leftClick = (LinearLayout) actionbar.getCustomView().findViewById(R.id.leftClick);

		leftClick.setVisibility(View.GONE);

		setTabsValue();
	}

	/**
	 * Pages are created on demand by getItem, and titles sets both the tab labels and the page
	 * count of three.
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {

		private final String[] titles = { "消息", "简历库", "找人选" };

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * 初始化position位置的界面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 得到缓存的fragment
			return super.instantiateItem(container, position);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page's fragment is kept in the outer fields, so repeated calls for a position
			// return the same instance. A position outside 0..2 yields null, though getCount keeps
			// the pager within that range.
			BaseFragment fragment = null;
			switch (position) {
			case 0:
				if (null == mMessageFragment) {
					mMessageFragment = new MessageFragment();
				}
				fragment = mMessageFragment;
				break;
			case 1:
				// 简历库
				if (null == mResumeLibraryFragment) {
					mResumeLibraryFragment = new ResumeLibraryFragment();
				}
				fragment = mResumeLibraryFragment;
				break;
			case 2:
				// 找人选
				if (null == mLookingPeopleFragment) {
					mLookingPeopleFragment = new LookingPeopleFragment();
				}
				fragment = mLookingPeopleFragment;
				break;
			default:
				break;
			}
			return fragment;
		}
	}

	@Override
	public void setClient() {
	}

	@Override
	public int initResource() {
		return R.layout.fragment_tab_contacts;
	}

	@Override
	public void initUI() {
		pager = (ViewPager) view.findViewById(R.id.tab_contacts_pager);
		pager.setPageTransformer(true, new ZoomOutPageTransformer());
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		pager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager()));

		pager.setCurrentItem(mPosition);
		// With three pages a limit of 3 covers every other page, since the farthest is 2 away, so
		// no page is torn down while switching tabs.
		pager.setOffscreenPageLimit(3);
	}

	/**
	 * 设置当前索引的选项卡
	 * 
	 * @param position 选项卡索引
	 */
	public void setCurrentPage(int position) {
		this.mPosition = position;
		if (pager != null)
			pager.setCurrentItem(mPosition);
	}

	/**
	 * Receives OrderEvent posts while registered and does nothing with them.
	 */
	public void onEventMainThread(OrderEvent event) {
	}

	/**
	 * 设置选项卡的样式
	 */
	private void setTabsValue() {
		// Sizes are given in dp or sp, turned into pixels with the screen metrics, and truncated
		// by the int cast. At density 2.0 the underline is 2 px and the indicator 4 px, and with a
		// font scale of 1, 17 sp text becomes 34 px.
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		tabs.setShouldExpand(false);
		// 设置Tab的分割线是透明的
		tabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab 指示器Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

		// 设置Tab标题文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, dm));
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColor(Color.parseColor("#ffffff"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
		// 取消点击Tab时的背景色
		tabs.setUnderlineColor(Color.parseColor("#00000000"));
		tabs.setTabBackground(0);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initUI so the bus stops delivering to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onGetData() {
	}

	@Override
	public void onClick(View v) {
	}

}
