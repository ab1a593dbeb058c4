/*
 * Hosts the 企业订单 and 我的订单 pages in a ViewPager tied to a tab strip in the action bar. It reacts to
 * EventBus order events by switching pages, showing or hiding a "new" mark on a tab, or staging
 * work for the next onResume. pager and mPosition are static so the static setCurrentPage can
 * switch pages from anywhere, and it only records the index while no pager exists. Events set
 * flags and intent extras that onResume applies after rebinding the strip. initUI also watches raw
 * touches on the pager so that a fast rightward swipe on page 0 opens order search.
 */
package com.calrero.godten.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.calrero.godten.R;
import com.calrero.godten.activity.OrderSearchActivity;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.JumpCompTabEvent;
import com.calrero.godten.event.MyNewOrderEvent;
import com.calrero.godten.event.NewOrderEvent;
import com.calrero.godten.event.OrderEvent;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.widget.PagerSlidingTabStrip;
import com.calrero.godten.widget.ZoomOutPageTransformer;
import com.calrero.swift.event.EventBus;
import com.umeng.analytics.MobclickAgent;

public class TabOrderFragment extends BaseFragment {
    Logger log = new Logger(TabOrderFragment.class.getSimpleName());
    /**
     * Static, so setCurrentPage reaches the pager assigned by the most recent initUI.
     */
    private static ViewPager pager;
    private PagerSlidingTabStrip tabs;
    /**
     * Page to select. initUI may set it to 1 before applying it, and onDestroy resets it to 0.
     */
    public static int mPosition = 0;
    private CompanyOrderFragment comorderFragment;
    private MyOrderFragment myorderFragment;
    private DisplayMetrics dm;

    /**
     * Remember that a tab's "new" mark should show, because onResume looks up the strip again and
     * must redraw it.
     */
    private boolean isCompTabNew = false;
    private boolean isMyTabNew = false;
    private boolean ismsg = false;
    /**
     * Set by JumpCompTabEvent and consumed once in onResume, together with issearch.
     */
    private boolean isjump = false;
    private boolean issearch = false;
    private final Handler handler = new Handler();
    /**
     * Start of the current gesture, captured on its first ACTION_MOVE. 0 means not yet captured,
     * and these three fields are reset on ACTION_UP.
     */
    float touchStartX = 0;
    float touchStartY = 0;
    /**
     * Absolute horizontal speed in px/s, taken from the latest move.
     */
    float velocity = 0;
    /**
     * True while the pager has reported no movement with a positive offset since its last
     * scroll-state change. The swipe check needs it so that a real page drag is not taken as the
     * search gesture.
     */
    boolean issrcoll = true;

    /**
     * Types 4, 6 and 7 (the grab refusals whose panel offers "查看我的订单") open "我的订单" (page 1).
     * Type 9 and every other type open "企业订单" (page 0).
     */
    public void onEventMainThread(OrderEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 4:
                    setCurrentPage(1);
                    break;
                case 6:
                case 7:
                    setCurrentPage(1);
                    break;
                case 9:
                    setCurrentPage(0);
                    break;
                default:
                    setCurrentPage(0);
                    break;
            }

        }
    }

    /**
     * Only records the request. The switch to page 0 and, for type 1, the search event both happen
     * in onResume.
     */
    public void onEventMainThread(JumpCompTabEvent event) {
        log.d("JumpCompTabEvent=8");
        if (event != null) {
            isjump = true;
            if (event.getType() == 1)
                issearch = true;
        }
    }

    /**
     * Type 1 opens page 1. Types 2 and 3 show the "new" mark on tab 0 or 1 after 1 s, and isCompTabNew
     * and isMyTabNew remember it so onResume can redraw it on the rebound strip. Types 4 and 5 hide the mark
     * and clear the matching global flag. Type 8 stores the ceid in the activity intent, and
     * onResume consumes it.
     */
    public void onEventMainThread(NewOrderEvent event) {
        if (event != null) {
            if (event.getType() == 1) {
                ismsg = true;
                setCurrentPage(1);
            } else if (event.getType() == 2) {
                // The mark is set 1000 ms later through handler. If tabs is still null then, only
                // the flag is kept and onResume draws the mark.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tabs != null) {
                            tabs.setNewVisible(0, View.VISIBLE);
                        }
                        isCompTabNew = true;
                    }
                }, 1000);
            } else if (event.getType() == 3) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tabs != null) {
                            tabs.setNewVisible(1, View.VISIBLE);
                        }
                        isMyTabNew = true;
                    }
                }, 1000);
            } else if (event.getType() == 4) {
                // Types 4 and 5 act at once, clearing both the global flag and the local one so
                // onResume won't redraw the mark.
                tabs.setNewVisible(0, View.GONE);
                GlobalContants.isCompOrderNew = false;
                isCompTabNew = false;
            } else if (event.getType() == 5) {
                tabs.setNewVisible(1, View.GONE);
                GlobalContants.isMyOrderNew = false;
                isMyTabNew = false;
            } else if (event.getType() == 8) {
                log.d("event=8");
                int ceid = event.getCeid();
                activity.getIntent().putExtra("flag", true);
                activity.getIntent().putExtra("ceid", ceid);
            }

        }
    }

    /**
     * Static so callers need no instance. mPosition is kept even when pager is null, and initUI's
     * setCurrentItem(mPosition) applies it later.
     */
    public static void setCurrentPage(int position) {
        mPosition = position;
        if (pager != null)
            pager.setCurrentItem(mPosition);
    }

    /**
     * Two pages, with titles giving both the labels and the count.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] titles = {"企业订单", "我的订单"};

        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached in the outer fields, so each position keeps one instance across
            // getItem calls. Any other position returns null.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (null == comorderFragment) {
                        comorderFragment = new CompanyOrderFragment();
                    }
                    fragment = comorderFragment;
                    break;
                case 1:
                    if (null == myorderFragment) {
                        myorderFragment = new MyOrderFragment();
                    }
                    fragment = myorderFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

    }

    @Override
    public void initData() {

    }

    VelocityTracker mVelocityTracker;

    /**
     * Returns 0 until the first ACTION_MOVE creates the tracker. Otherwise
     * computeCurrentVelocity(1000) yields pixels per second and the sign is dropped, so a leftward
     * speed of -600 px/s reads as 600.
     */
    private int getTouchVelocityX() {
        int velocityX;
        if (mVelocityTracker == null)
            velocityX = 0;
        else {
            mVelocityTracker.computeCurrentVelocity(1000);
            velocityX = (int) mVelocityTracker.getXVelocity();
            velocityX = Math.abs(velocityX);
        }
        return velocityX;
    }

    /**
     * The tracker is obtained once and then reused, accumulating every move passed in.
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the shared static page, so the next instance starts on page 0 unless initUI picks
        // page 1.
        mPosition = 0;
    }

    /**
     * dm must already be set by initUI; at density 3.0, 1 dp and 2 dp give 3 px and 6 px. Besides
     * styling, this installs a page listener on the strip that copies the selected page into
     * mCurrentTab.
     */
    private void setTabsValue() {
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
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        mCurrentTab = 0;
                        break;
                    case 1:
                        mCurrentTab = 1;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private int mCurrentTab;

    @Override
    public void onResume() {
        super.onResume();

        log.d(activity.getIntent() + "====" + activity.getIntent().getBooleanExtra("flag", false));
        ActionBar actionbar = getSherlockActivity().getSupportActionBar();

        // 设置tab标题选项
        Global.setOrderActionBarLayout(getActivity(), actionbar);
        // Both views come from the custom view just installed, so their listener and the pager
        // binding are reattached on every resume.
        tabs = (PagerSlidingTabStrip) actionbar.getCustomView().findViewById(R.id.actionbar_tab_order_sliding);
        LinearLayout leftClick = (LinearLayout) actionbar.getCustomView().findViewById(R.id.leftClick);

        leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shake plays first. Search opens 300 ms later with SINGLE_TOP, so an
                // OrderSearchActivity already on top is reused rather than stacked.
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake_x));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtil.startActivity(activity, OrderSearchActivity.class, new int[]{Intent.FLAG_ACTIVITY_SINGLE_TOP},
                                R.anim.tran_next_in_l, R.anim.tran_next_out_r);
                    }
                }, 300);

            }
        });

        tabs.setViewPager(pager);
        setTabsValue();

        // Redraws marks that NewOrderEvent types 2 and 3 recorded while an earlier strip was bound
        // or none was.
        if (isCompTabNew) {
            tabs.setNewVisible(0, View.VISIBLE);
        }
        if (isMyTabNew) {
            tabs.setNewVisible(1, View.VISIBLE);
        }
        // The "flag" extra, set by NewOrderEvent type 8, is cleared first so it is handled once.
        // Page 1 is then shown and a MyNewOrderEvent carries the stored ceid, which is 0 when none
        // was stored.
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("flag", false)) {
            activity.getIntent().putExtra("flag", false);
            setCurrentPage(1);
            HttpRequestAPIUtil.ispush = true;
            int ceid = activity.getIntent().getIntExtra("ceid", 0);
            MyNewOrderEvent ev = DaggerBaseEventInter.create().makeMyNewOrderEvent();
            ev.setCeid(ceid);
            EventBus.getDefault().post(ev);
        }

        // Applies a pending JumpCompTabEvent: page 0 now, plus a search event when a type 1 was
        // received.
        if (isjump) {
            isjump = false;
            setCurrentPage(0);
            if (issearch) {
                issearch = false;
                EventBus.getDefault().post(DaggerBaseEventInter.create().makeSearchEvent());
            }

        }
    }

    @Override
    public void setClient() {
    }

    @Override
    public int initResource() {
        return R.layout.fagment_tab_order;
    }

    @Override
    public void initUI() {
        boolean hasorder = CommonUtil.getUserHasOrder();

        // Users who have an order and login status 1 start on 我的订单.
        if (hasorder && DataCache.getLoginStatus() == 1) {
            mPosition = 1;
        }

        EventBus.getDefault().register(this);
        dm = getResources().getDisplayMetrics();
        synchronized (TabOrderFragment.class) {
            pager = (ViewPager) view.findViewById(R.id.tab_order_pager);
        }
        pager.setPageTransformer(true, new ZoomOutPageTransformer());

        // The adapter is built on the activity's fragment manager.
        pager.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager()));
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        pager.setCurrentItem(mPosition);
        pager.setOffscreenPageLimit(mPosition);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Re-armed on every state change, including the start of a drag.
                issrcoll = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Cleared as soon as the pager moves. On page 0 a rightward drag has no earlier
                // page to reveal, so the offset stays 0 and the flag stays true.
                if (issrcoll && positionOffset > 0)
                    issrcoll = false;

            }
        });

        // 在第一页上快速向右滑动时打开订单搜索
        pager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Worked case: a start x of 100 and an end x of 250 give dx 150 > 80. |dy| must
                // then be under 75, speed over 100 px/s, and issrcoll still true on page 0. When
                // all hold, the analytics event is logged, search opens, and returning true
                // consumes the ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (issrcoll && pager.getCurrentItem() == 0 && event.getX() - touchStartX > 80 && Math.abs(event.getY() - touchStartY) < (event.getX() - touchStartX) / 2 && velocity > 100) {
                        MobclickAgent.onEvent(activity, "searchorder_list_scroll", activity.getResources().getString(R.string.companyorder_search_scroll));
                        IntentUtil.startActivity(activity, OrderSearchActivity.class, new int[]{Intent.FLAG_ACTIVITY_SINGLE_TOP},
                                R.anim.tran_next_in_l, R.anim.tran_next_out_r);
                        touchStartX = 0;
                        touchStartY = 0;
                        velocity = 0;
                        return true;
                    }
                    // Any other release clears the gesture state and lets the pager handle the
                    // event.
                    touchStartX = 0;
                    touchStartY = 0;
                    velocity = 0;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    addVelocityTrackerEvent(event);
                    velocity = getTouchVelocityX();
                    // The start point comes from the first move rather than ACTION_DOWN, so
                    // distance travelled before that move is not counted.
                    if (touchStartX == 0) {
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                    }
                }
                // Returning false lets the ViewPager still process the touch.
                return false;
            }
        });
    }

}
