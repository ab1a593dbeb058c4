/*
 * Inflates a layout holding a header, a footer and a ViewPager, and adds pull-to-refresh to the
 * pager's first page. Touches on the pager drive two state fields: viewpager_state tracks the drag
 * phase and refreshable_state tracks the refresh phase. Dragging down grows the header's margins.
 * Releasing past the threshold shows the progress bar and calls RefreshableView. After that,
 * headViewToBack must be called to hide the header and reset both states before another pull can
 * start a refresh. onPageSelected hides or shows the header according to the page.
 */
package com.calrero.godten.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.godten.R;

public class MyRelativeLayout extends RelativeLayout implements 
 ViewPager.OnPageChangeListener,View.OnTouchListener {

	private RefreshableView mRefreshableView;
	private View view;
	private View headView;
	private View footView;
	private TextView headTv;
	private ImageView arrow;
	private ViewPager viewPager;
	private ProgressBar proBar;
	
	private int mPosition = 0;
	/**
	 * Drag phase: VIEW_NORMAL is idle and VIEW_TO_LONG means a gesture has started. HEADER_TO_LONG
	 * and HEADER_TO_LONG_4_ENOUGH mean the pull is below or past the release threshold, and
	 * HEAD_TO_BACK_BY_UPDATE means a refresh is running. FOOTVIEW_TO_LONG belongs to the footer
	 * branch.
	 */
	private int viewpager_state = VIEW_NORMAL;
	/**
	 * Refresh phase: DONE is idle, 4_RELEASE is set once the arrow has flipped, and ING lasts from
	 * release until headViewToBack.
	 */
	private int refreshable_state = REFRESHABLE_DONE;

	private static final int VIEW_NORMAL = 1000;
	private static final int VIEW_TO_LONG = 1001;
	private static final int HEADER_TO_LONG = 1002;
	private static final int HEADER_TO_LONG_4_ENOUGH = 1003;
	private static final int FOOTVIEW_TO_LONG = 1004;
	private static final int FOOT_TO_BACK_BY_UP = 1005;
	private static final int HEAD_TO_BACK_BY_UPDATE = 1006;

	
	private static final int CONTROL_HEAD = 101;

	private static final int REFRESHABLE_4_RELEASE = 2002;
	private static final int REFRESHABLE_ING = 2001;
	private static final int REFRESHABLE_DONE = 2000;
	public int hideHeaderHeight;
	public int hideFooterHeight;
	public MarginLayoutParams headLayoutParams;
	public MarginLayoutParams footLayoutParams;
	private float downY;
	private float moveY;
	private boolean loadOnce;
	/**
	 * Finger travel is divided by this value, so the header moves slower than the finger; a 100 px
	 * drag moves it 40 px.
	 */
	private final float pullSpeed = (float) 2.5;
	/**
	 * Margins change only when the new value differs from the current bottom margin by more than 5
	 * px, which avoids a setLayoutParams call for every tiny move.
	 */
	private final int shakeBoundary = 5;
	/**
	 * Once the header's top margin reaches 5 px, a release starts a refresh.
	 */
	private final int arrowRotationBoundary = 5;

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		view = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.viewpager_l, this);
		headView = findViewById(R.id.headview);
		footView= findViewById(R.id.footviwe);
		headTv = (TextView) findViewById(R.id.tv);
		arrow = (ImageView) findViewById(R.id.arrow);
		proBar = (ProgressBar) findViewById(R.id.pro);
		proBar.setVisibility(View.GONE);
		// the initial margins keep header and footer hidden
		headLayoutParams = (MarginLayoutParams) headView.getLayoutParams();
		// Saved once here; every collapse writes this value back, so the layout's starting margin
		// defines the hidden position.
		hideHeaderHeight = headLayoutParams.topMargin;
		footLayoutParams = (MarginLayoutParams) footView.getLayoutParams();
		hideFooterHeight = footLayoutParams.bottomMargin;
		
		viewPager = (ViewPager) findViewById(R.id.myorder_viewpager);
		// The touch listener sits on the pager, not on this layout, so the gesture Y values come
		// in the pager's coordinates.
		viewPager.setOnTouchListener(this);
		viewPager.setOnPageChangeListener(this);
		
		loadOnce = true;
		
	}

	public interface RefreshableView {
		public void onRefreshableView();
	}
	
	public void setOnRefreshableView(RefreshableView refreshableView) {
		mRefreshableView = refreshableView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * Applies "pad_y" as the pager's bottom padding. A message flagged isOver clears the padding
	 * and returns the drag state to idle.
	 */
	@SuppressLint("HandlerLeak") private final Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == CONTROL_HEAD)
			{
				float padY = msg.getData().getFloat("pad_y");
				boolean isOver = msg.getData().getBoolean("isOver",false);
				if(!isOver)
				{
					viewPager.setPadding(0, 0, 0, (int)padY);
				}
				else
				{
					viewPager.setPadding(0, 0, 0, 0);
					viewpager_state = VIEW_NORMAL;
				}
			}
		}
	};
	
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		// the header only stays visible on the first page
		if (position != 0 && viewpager_state ==HEAD_TO_BACK_BY_UPDATE && headView.getVisibility() == View.VISIBLE) {
			headView.setVisibility(View.GONE);
		}
		else if (mPosition == 0 && headView.getVisibility() == View.GONE ) {
			headView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isTop = false;
		// Only page 0 counts as the top, so pulling to refresh works on the first page only.
		if (mPosition == 0)
			isTop = true;
		// bottom detection is disabled, isButtom always stays false
		if (mPosition ==  (viewPager == null ? 2: ((viewPager.getAdapter() == null) ? 2: viewPager.getAdapter().getCount() - 1))) {
		}
		boolean isButtom = false;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// The start Y is recorded on every down. Moving from idle to VIEW_TO_LONG tells
			// ACTION_MOVE not to seed downY again.
			downY = event.getY();
			
			if (viewpager_state == VIEW_NORMAL)
				viewpager_state = VIEW_TO_LONG;
			break;
		}
		case MotionEvent.ACTION_UP: {
			moveY = event.getY();
			// On release there are three outcomes: past the threshold starts a refresh, short of
			// it collapses the header, and any other state returns to idle.
			if (isTop) {
				if (viewpager_state == HEADER_TO_LONG_4_ENOUGH) {
					// pulled far enough: show the header fully and start refreshing
					viewpager_state = HEAD_TO_BACK_BY_UPDATE;
					headLayoutParams.topMargin = 0;
					headLayoutParams.bottomMargin = 0;
					headView.setLayoutParams(headLayoutParams);
					
					refreshable_state = REFRESHABLE_ING;
					proBar.setVisibility(View.VISIBLE);
					arrow.clearAnimation();
					arrow.setVisibility(View.GONE);
					headTv.setText("\u6b63\u5728\u5237\u65b0...");
					if(mRefreshableView != null && refreshable_state == REFRESHABLE_ING){
						mRefreshableView.onRefreshableView();
					}
					
					// Zeroing both coordinates makes the next gesture measure from its own down
					// event.
					moveY = 0;
					downY = 0;
				}
				else if(viewpager_state == HEADER_TO_LONG)
				{
					// not pulled far enough: hide the header again
					headLayoutParams.topMargin = hideHeaderHeight;
					headView.setLayoutParams(headLayoutParams);
					refreshable_state = REFRESHABLE_DONE;
					viewpager_state = VIEW_NORMAL;
					moveY = 0;
					downY = 0;
				}
				else if(viewpager_state != HEAD_TO_BACK_BY_UPDATE)
				{
					// A refresh in progress (HEAD_TO_BACK_BY_UPDATE) is left alone here and keeps
					// its state until headViewToBack.
					viewpager_state = VIEW_NORMAL;
				}
				
			}
			if (!isTop && isButtom && viewpager_state==FOOTVIEW_TO_LONG) {
				
				footLayoutParams.bottomMargin = hideFooterHeight;
				footView.setLayoutParams(footLayoutParams);

				viewpager_state = VIEW_NORMAL;
				
				moveY = 0;
				downY = 0;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (viewpager_state == VIEW_NORMAL) {
				viewpager_state = VIEW_TO_LONG;
				downY = event.getY();
			}
			moveY = event.getY();
			
			// A pull requires page 0, a finger below its start point, a drag state, and no refresh
			// already running.
			if (isTop && moveY > downY && (viewpager_state == VIEW_TO_LONG || viewpager_state == HEADER_TO_LONG)
					&& (refreshable_state == REFRESHABLE_DONE || refreshable_state == REFRESHABLE_4_RELEASE)) {
				// Example with a hidden margin of -80: a 150 px drag gives space 60 and hight -20,
				// so only the top margin moves. A 250 px drag gives space 100 and hight 20, so
				// both margins become 20 and the top margin passes the 5 px threshold.
				int space = (int)((moveY - downY)/pullSpeed);
				int hight = (refreshable_state == REFRESHABLE_ING) ? space : hideHeaderHeight + space;
				// Below zero only the top margin moves and the bottom margin is back at 0. From zero
				// on, top and bottom margins grow together and push the pager further down.
				if(hight < 0)
				{
					headLayoutParams.topMargin = hight;
					headLayoutParams.bottomMargin = 0;
					
					headView.setLayoutParams(headLayoutParams);
				}
				else
				{
					if(Math.abs(hight - headLayoutParams.bottomMargin) > shakeBoundary)
					{
						headLayoutParams.bottomMargin = hight;
						headLayoutParams.topMargin = hight;
						
						headView.setLayoutParams(headLayoutParams);
					}
				}
				
				// The arrow flips only on the DONE to 4_RELEASE step. Dragging back under 5 px
				// sets HEADER_TO_LONG but leaves the refresh state and the arrow as they were.
				if(headLayoutParams.topMargin >= arrowRotationBoundary)
				{
					headTv.setText("\u677e\u5f00\u5237\u65b0...");
					if (refreshable_state == REFRESHABLE_DONE)
					{
						refreshable_state = REFRESHABLE_4_RELEASE;
						rotateArrow();
					}
					viewpager_state = HEADER_TO_LONG_4_ENOUGH;
				}
					
				else
				{
					headTv.setText("\u4e0b\u62c9\u5237\u65b0...");
					viewpager_state = HEADER_TO_LONG;
				}
			}
			if (!isTop && isButtom && downY > moveY
					&& (viewpager_state == VIEW_TO_LONG 
					|| viewpager_state == FOOTVIEW_TO_LONG))
			{
				viewpager_state = FOOTVIEW_TO_LONG;
				
				int space = (int)((downY - moveY)/pullSpeed);
				int hight = hideFooterHeight + space;
				
				if(Math.abs(hight - footLayoutParams.bottomMargin) > shakeBoundary)
				{
					footLayoutParams.bottomMargin = hight;
					
					footView.setLayoutParams(footLayoutParams);
				}					
			}
			break;
		}
		default:
		}
		// Returning false lets the ViewPager still handle each event, so horizontal paging keeps
		// working during a pull.
		return false;
	}

	@SuppressWarnings("unused")
	private void footViewToBack(float hight, float footLength) {
		if(viewpager_state == FOOT_TO_BACK_BY_UP)
		{
			for(int i = 1;i <= 5;i++)
			{
				Message msg = new Message();
				msg.what = CONTROL_HEAD;
				Bundle bundle = msg.getData();
				bundle.putFloat("pad_y", hight- i*footLength);
				if(i == 5)
					bundle.putBoolean("isOver",true);
				handler.sendMessageDelayed(msg, i*50);
			}
		}
		
	}

	/**
	 * Call this after a refresh finishes. It restores the hidden margin, swaps the progress bar
	 * back to the arrow and resets both states to idle, which re-enables pulling.
	 */
	public void headViewToBack() {
		if (loadOnce) {
			headLayoutParams.topMargin= hideHeaderHeight;
			headView.setLayoutParams(headLayoutParams);
			proBar.setVisibility(View.GONE);
			arrow.setVisibility(View.VISIBLE);
			viewpager_state = VIEW_NORMAL;
			refreshable_state = REFRESHABLE_DONE;
		}
	}
	/**
	 * Rotates the arrow 180° about its centre over 100 ms. fillAfter keeps the flipped pose until
	 * clearAnimation runs on release. It acts only in the 4_RELEASE state.
	 */
	private void rotateArrow() {
		float pivotX;
		float pivotY;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		if (refreshable_state == REFRESHABLE_4_RELEASE) {
			pivotX = arrow.getWidth() / 2f;
			pivotY = arrow.getHeight() / 2f;
			fromDegrees = 0f;
			toDegrees = 180f;
			RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees, pivotX, pivotY);
			animation.setDuration(100);
			animation.setFillAfter(true);
			arrow.startAnimation(animation);
		}
	}

}
