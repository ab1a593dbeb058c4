/*
 * Extends ListView with a pull-down header that triggers refresh and an optional footer that
 * triggers loading more rows. onTouchEvent moves the header through the states held in mHeadState
 * and shows it by changing its top padding. Releasing in RELEASE_TO_REFRESH calls the refresh
 * listener, and the caller must call onRefreshComplete afterwards. onScrollStateChanged sets
 * mEndState to loading when scrolling stops at the last row, and the caller must then call
 * onLoadMoreComplete. Scroll states also pause and resume the shared ImageLoader, and
 * setLetterDetail switches to a variant that hides the arrow and uses other header texts.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.swift.util.NetUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
	/**
	 * Header states stored in mHeadState and rendered by changeHeaderViewByState.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;
	/**
	 * Footer states stored in mEndState; while it is ENDINT_LOADING, further load-more triggers
	 * and header pulls are blocked.
	 */
	private static final int ENDINT_LOADING = 0x001;
	private static final int ENDINT_MANUAL_LOAD_DONE = 0x002;
	private static final int ENDINT_AUTO_LOAD_DONE = 0x003;
	/**
	 * Finger travel is divided by this to get header movement, so a 300 px drag moves the header
	 * 100 px.
	 */
	private static final int RATIO = 3;
	private LayoutInflater mInflater;

	private InputInter inter;

	public LinearLayout mHeadView;
	private TextView mTipsTextView;
	private TextView mLastUpdatedTextView;
	private ProgressBar mProgressBar;
	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;
	private ImageView mArrowImageView;
	/**
	 * Measured once in addHeadView; its negative hides the header, and it is also the drag
	 * distance (after RATIO) needed to reach RELEASE_TO_REFRESH.
	 */
	private int mHeadViewHeight;
	private int mHeadViewWidth;
	public int mHeadState;
	
	private View mEndRootView;
	private TextView mEndLoadTipsTextView;
	private ProgressBar mEndLoadProgressBar;
	private int mEndState;
	private boolean mCanLoadMore = false;
	private boolean mCanRefresh = false;
	private boolean mIsAutoLoadMore = true;
	private boolean mIsMoveToFirstItemAfterRefresh = false;
	
	/**
	 * Set on entering RELEASE_TO_REFRESH so that falling back to PULL_TO_REFRESH plays the reverse
	 * arrow animation once.
	 */
	private boolean mIsBack;
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	/**
	 * True once mStartY holds the start point of the current gesture; it is cleared on release.
	 */
	private boolean mIsRecored;
	private int mStartY;
	private int mFirstItemIndex;
	/**
	 * Both are reduced by 2, so comparing them checks whether the last visible row is the last row
	 * of the adapter.
	 */
	private int mLastItemIndex;
	private int mCount;
	private boolean mEnoughCount;
	
	private boolean isLetterDetail=false;
	
	public CustomListView(Context pContext) {
		super(pContext);
		init(pContext);
	}
	
	public CustomListView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init(pContext);
	}

	public CustomListView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);
		init(pContext);
	}

	/**
	 * 提供是否允许加载更多数据标志
	 * 
	 * @return true：允许加载更多；false：不允许加载更多
	 */
	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}

	/**
	 * 设置能否允许加载更多数据
	 * 
	 * @param pCanLoadMore
	 *            true：允许加载更多；false：不允许加载更多
	 */
	public void setCanLoadMore(boolean pCanLoadMore) {
		this.mCanLoadMore = pCanLoadMore;
		// A footer is added only when none exists. Turning load-more off removes mEndRootView.
		if (mCanLoadMore && getFooterViewsCount() == 0) {
			addFooterView();
		} else if (!mCanLoadMore) {
			removeFooterView(mEndRootView);
		}
	}
	
	/**
	 * Enables the letter-detail variant and removes the footer through setCanLoadMore(false).
	 */
	public void setLetterDetail(){
		isLetterDetail=true;
		setCanLoadMore(false);
	}

	/**
	 * 提供是否允许下拉刷新数据标志
	 * 
	 * @return true：允许下拉刷新数据；false：不允许下拉刷新数据
	 */
	public boolean isCanRefresh() {
		return mCanRefresh;
	}

	/**
	 * 设置能否允许下拉刷新数据
	 * 
	 * @param pCanRefresh
	 *            true：允许下拉刷新数据；false：不允许下拉刷新数据
	 */
	public void setCanRefresh(boolean pCanRefresh) {
		this.mCanRefresh = pCanRefresh;
	}

	/**
	 * 提供滚动到底部是否自动加载更多的标志 
	 * 
	 * @return true:自动，false:手动
	 */
	public boolean isAutoLoadMore() {
		return mIsAutoLoadMore;
	}

	/**
	 * 设置滚动到底部是否需要自动加载更多的标志
	 * 
	 * @param pIsAutoLoadMore
	 *            true:自动加载更多，false:手动加载更多
	 */
	public void setAutoLoadMore(boolean pIsAutoLoadMore) {
		this.mIsAutoLoadMore = pIsAutoLoadMore;
	}
	
	/**
	 * 提供刷新成功后是否需要将ListView移动到第1项的标志 
	 * 
	 * @return true:需要，false:不需要
	 */
	public boolean isMoveToFirstItemAfterRefresh() {
		return mIsMoveToFirstItemAfterRefresh;
	}

	/**
	 * 设置刷新成功后是否需要将ListView移动到第1项
	 * 
	 * @param pIsMoveToFirstItemAfterRefresh
	 *            true:需要，false:不需要
	 */
	public void setMoveToFirstItemAfterRefresh(boolean pIsMoveToFirstItemAfterRefresh) {
		this.mIsMoveToFirstItemAfterRefresh = pIsMoveToFirstItemAfterRefresh;
	}

	/**
	 * mEndRootView and the footer widgets are only assigned by addFooterView, so this expects a
	 * footer to have been created through setCanLoadMore(true) or setOnLoadListener.
	 */
	public void setBeginRefresh(){
		mEndRootView.setVisibility(View.VISIBLE);
		mEndLoadProgressBar.setVisibility(View.VISIBLE);		
		mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
	}
	/**
	 * Same footer precondition as setBeginRefresh; only the text and progress bar change, the
	 * footer state does not.
	 */
	public void setNoNet(){
		mEndLoadProgressBar.setVisibility(View.GONE);
		mEndLoadTipsTextView.setText(R.string.p2refresh_end_load_more_fail);
	}
	
	/**
	 * Shows the failure text and turns load-more back on, which adds a footer if the list has
	 * none.
	 */
	public void setNoData(){
		mEndLoadProgressBar.setVisibility(View.GONE);
		mEndLoadTipsTextView.setText(R.string.p2refresh_end_load_more_fail);
		mEndLoadTipsTextView.setVisibility(View.VISIBLE);
		if(!mCanLoadMore){
			setCanLoadMore(true);
		}
	}
	
	
	/**
	 * The header is added here, in every constructor, so it is the list's first header view; the
	 * list listens to its own scroll events.
	 */
	private void init(Context pContext) {
		setCacheColorHint(pContext.getResources().getColor(R.color.transparent));
		mInflater = LayoutInflater.from(pContext);
		addHeadView();
		setOnScrollListener(this);
		initPullImageAnimation( 0);
	}
	
	/**
	 * The header is measured before any layout pass so its height is known, then hidden by a top
	 * padding equal to minus that height.
	 */
	private void addHeadView() {		
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.listview_head, null);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mArrowImageView.setMinimumWidth(70);
		mArrowImageView.setMinimumHeight(50);
		mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		
		measureView( mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		mHeadViewWidth = mHeadView.getMeasuredWidth();
		
		mHeadView.setPadding( 0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();
		
		// Passing false makes the header row not selectable.
		addHeaderView( mHeadView, null, false);
		mHeadState = DONE;
	}
	/**
	 * Clicking the footer starts a load unless one is already running; when refresh is enabled it
	 * also waits until the header is not refreshing.
	 */
	private void addFooterView() {
		mEndRootView = (View) mInflater.inflate(R.layout.listview_footer_more, null);
		mEndRootView.setVisibility(View.VISIBLE);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.pull_to_refresh_progress);
		mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.load_more);
		mEndRootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View pView) {
				if (mCanLoadMore) {
					if (mCanRefresh) {
						if (mEndState != ENDINT_LOADING && mHeadState != REFRESHING) {
							mEndState = ENDINT_LOADING;
							onLoadMore();
						}
					} else {
						if (mEndState != ENDINT_LOADING) {
							mEndState = ENDINT_LOADING;
							onLoadMore();
						}
					}
				}
			}
		});
		addFooterView(mEndRootView);
		// The initial footer state follows mIsAutoLoadMore at the moment the footer is created.
		if (mIsAutoLoadMore) {
			mEndState = ENDINT_AUTO_LOAD_DONE;
		} else {
			mEndState = ENDINT_MANUAL_LOAD_DONE;
		}
		mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
		mEndLoadTipsTextView.setVisibility(View.VISIBLE);
		mEndLoadProgressBar.setVisibility(View.VISIBLE);
	}
	/**
	 * A duration of 0 or less falls back to 250 ms; init passes 0, so both arrow animations run
	 * for 250 ms.
	 */
	private void initPullImageAnimation( int pAnimDuration) {
			
		int _Duration;
		if (pAnimDuration > 0) {
			_Duration = pAnimDuration;
		} else {
			_Duration = 250;
		}
		Interpolator _Interpolator = new LinearInterpolator();
		mArrowAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(_Interpolator);
		mArrowAnim.setDuration(_Duration);
		// Fill-after keeps the arrow at its final rotation when the animation ends.
		mArrowAnim.setFillAfter(true);

		mArrowReverseAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(_Interpolator);
		mArrowReverseAnim.setDuration(_Duration);
		mArrowReverseAnim.setFillAfter(true);
	}
	
	/**
	 * Height is measured exactly when the layout params give a positive height, otherwise as
	 * unspecified, so the view reports its natural height.
	 */
	private void measureView( View pChild) {
        ViewGroup.LayoutParams _P = pChild.getLayoutParams();
        if (_P == null) {
            _P = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int _ChildWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, _P.width);
        int _ChildHeightSpec;
        int _LpHeight = _P.height;
        if (_LpHeight > 0) {
            _ChildHeightSpec = MeasureSpec.makeMeasureSpec(_LpHeight, MeasureSpec.EXACTLY);
        } else {
            _ChildHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        pChild.measure(_ChildWidthSpec, _ChildHeightSpec);
    }
	
	@Override
	public void onScroll(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
		// Example: 22 total rows (20 items plus header and footer), first visible 12, 10 visible:
		// mLastItemIndex = 12+10-2 = 20 and mCount = 22-2 = 20, so the list counts as at the
		// bottom.
		mFirstItemIndex = pFirstVisibleItem;
		mLastItemIndex = pFirstVisibleItem + pVisibleItemCount - 2;
		mCount = pTotalItemCount - 2;
		if(pTotalItemCount > pVisibleItemCount){
			mEnoughCount = true;
		}else{
			mEnoughCount = false;
		}
	}
	
	public InputInter getInter() {
		return inter;
	}
	public void setInter(InputInter inter) {
		this.inter = inter;
	}
	@Override
	public void onScrollStateChanged(AbsListView pView, int pScrollState) {
		switch (pScrollState) {
	        case OnScrollListener.SCROLL_STATE_FLING:
	        	//滚动状态图片等停止加载
				ImageLoader.getInstance().pause();
	            break;
	        case OnScrollListener.SCROLL_STATE_IDLE:
	        	//空闲状态图片加载
				ImageLoader.getInstance().resume();
	            break;
	        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	        	//触摸滚动
	        	if (inter != null) {
					inter.hide();
				}
				ImageLoader.getInstance().pause();
	            break;
	        default:
	        	break;
		}
		
		if (mCanLoadMore) {
			// Load-more only fires once the scroll has come to rest on the last row and no load is
			// already running.
			if (mLastItemIndex == mCount && (pScrollState == OnScrollListener.SCROLL_STATE_IDLE) && mEndState != ENDINT_LOADING) {
				if(mIsAutoLoadMore){
					if (mCanRefresh) {
						if (mHeadState != REFRESHING) {
							mEndState = ENDINT_LOADING;
							onLoadMore();
							changeEndViewByState();
						}
					} else {
						mEndState = ENDINT_LOADING;
						onLoadMore();
						changeEndViewByState();
					}
				}else{
					mEndState = ENDINT_MANUAL_LOAD_DONE;
					changeEndViewByState();
				}
			}
		}else{
			if(mEndRootView != null && mEndRootView.getVisibility() == View.VISIBLE){
				mEndRootView.setVisibility(View.GONE);
				removeFooterView(mEndRootView);
			}
		}
	}
	
	/**
	 * Updates the footer to match mEndState, then replaces its text with the failure message
	 * whenever the network check reports no connection.
	 */
	private void changeEndViewByState(){
		if (mCanLoadMore) {
			switch (mEndState) {
			case ENDINT_LOADING:
				mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.VISIBLE);
				break;
			case ENDINT_MANUAL_LOAD_DONE:
				mEndLoadTipsTextView.setText(R.string.p2refresh_end_click_load_more);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.GONE);
				mEndRootView.setVisibility(View.VISIBLE);
				break;
			case ENDINT_AUTO_LOAD_DONE:
				mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.VISIBLE);
				mEndRootView.setVisibility(View.VISIBLE);
				break;
			}
		}
		
		if(!NetUtil.checkNet(LpCoreApplication.getAppContext())){
			setNoNet();
		}
	}
	
	/**
	 * Has no effect while the header is armed for release or refreshing.
	 */
	public void hideHeader(){
		if(mHeadState != RELEASE_TO_REFRESH && mHeadState != REFRESHING){
			mHeadState = DONE;
			mHeadView.setPadding( 0, -1 * mHeadViewHeight, 0, 0);
			mProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setImageResource(R.drawable.default_ptr_flip);
			mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			mLastUpdatedTextView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		
		// While a footer load runs, the pull gesture logic is skipped entirely.
		if (mCanRefresh) {
			if (mCanLoadMore && mEndState == ENDINT_LOADING) {
				if(pEvent == null){
					return true;
				}else{
					return super.onTouchEvent(pEvent);
				}
			}
			
			// A null event is handled like ACTION_UP: the header settles or starts refreshing, and
			// gesture tracking is reset.
			if(pEvent == null){
				if(mHeadState != REFRESHING && mHeadState != LOADING && mHeadState !=DONE){
					if (mHeadState == PULL_TO_REFRESH) {
						mHeadState = DONE;
						changeHeaderViewByState();
					} else if (mHeadState == RELEASE_TO_REFRESH) {
						mHeadState = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					} else {
						mHeadState = DONE;
						changeHeaderViewByState();
					}
				}
				mIsRecored = false;
				mIsBack = false;
			}else{
				switch (pEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The start point is only recorded when the first row is visible, so pulls
					// begin only from the top of the list.
					if (mFirstItemIndex == 0 && !mIsRecored) {
						mIsRecored = true;
						mStartY = (int) pEvent.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					if(mHeadState != REFRESHING && mHeadState != LOADING && mHeadState !=DONE){
						if (mHeadState == PULL_TO_REFRESH) {
							mHeadState = DONE;
							changeHeaderViewByState();
						} else if (mHeadState == RELEASE_TO_REFRESH) {
							mHeadState = REFRESHING;
							changeHeaderViewByState();
							onRefresh();
						} else {
							mHeadState = DONE;
							changeHeaderViewByState();
						}
					}
					mIsRecored = false;
					mIsBack = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int _TempY = (int) pEvent.getY();
					// If ACTION_DOWN happened before the list reached the top, the start point is
					// recorded at the first move that sees row 0.
					if (!mIsRecored && mFirstItemIndex == 0) {
						mIsRecored = true;
						mStartY = _TempY;
					}
					if (mHeadState != REFRESHING && mIsRecored && mHeadState != LOADING) {
						// The checks run in order RELEASE, PULL, DONE, so a single move can change
						// the state once and then set padding for the new state.
						if (mHeadState == RELEASE_TO_REFRESH) {
							if(!isLetterDetail)
								setSelection(0);
							// Example with a header height of 60: a 90 px drag gives 90/3 = 30,
							// below 60, so the state drops back to PULL_TO_REFRESH.
							if (((_TempY - mStartY) / RATIO < mHeadViewHeight) && (_TempY - mStartY) > 0) {
								mHeadState = PULL_TO_REFRESH;
								changeHeaderViewByState();
							} else if (_TempY - mStartY <= 0) {
								mHeadState = DONE;
								changeHeaderViewByState();
							}
						}
						if (mHeadState == PULL_TO_REFRESH) {
							if(!isLetterDetail)
								setSelection(0);
							// Example with a header height of 60: a 180 px drag gives 180/3 = 60,
							// reaching the threshold, so the state becomes RELEASE_TO_REFRESH.
							if ((_TempY - mStartY) / RATIO >= mHeadViewHeight) {
								mHeadState = RELEASE_TO_REFRESH;
								mIsBack = true;
								changeHeaderViewByState();
							} else if (_TempY - mStartY <= 0) {
								mHeadState = DONE;
								changeHeaderViewByState();
							}
						}
						if (mHeadState == DONE) {
							if (_TempY - mStartY > 0) {
								mHeadState = PULL_TO_REFRESH;
								changeHeaderViewByState();
							}
						}
						if (mHeadState == PULL_TO_REFRESH) {
							// Example with a header height of 60 and a 90 px drag: the padding is
							// -60 + 30 = -30, so half the header shows.
							mHeadView.setPadding( 0, -1 * mHeadViewHeight + (_TempY - mStartY) / RATIO, 0, 0);
						}
						if (mHeadState == RELEASE_TO_REFRESH) {
							mHeadView.setPadding( 0, (_TempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
						}
					}
					break;
				}
				return super.onTouchEvent(pEvent);
			}
		}
		if(pEvent == null){
			return true;
		}else{
			return super.onTouchEvent(pEvent);
		}
	}
	
	/**
	 * Applies the visuals for mHeadState; only REFRESHING (padding 0) and DONE (padding minus the
	 * height) move the header, while the pull states leave padding to onTouchEvent.
	 */
	public void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(isLetterDetail?View.GONE:View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.startAnimation(mArrowAnim);
			mTipsTextView.setText(R.string.p2refresh_release_refresh);
			if(isLetterDetail)
				mArrowImageView.setVisibility(View.GONE);
			break;
		case PULL_TO_REFRESH:
			mProgressBar.setVisibility(View.GONE);
			mTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.GONE);
			mArrowImageView.setVisibility(isLetterDetail?View.GONE:View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.VISIBLE);
			if (mIsBack) {
				mIsBack = false;
				mArrowImageView.clearAnimation();
				mArrowImageView.startAnimation(mArrowReverseAnim);
				mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			} else {
				mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			}
			// The letter-detail variant replaces the pull text and hides the arrow.
			if(isLetterDetail){
				mTipsTextView.setText("加载更多");
				mArrowImageView.setVisibility(View.GONE);
			}
			break;
		case REFRESHING:
			mArrowImageView.setVisibility(isLetterDetail?View.GONE:View.VISIBLE);
			mHeadView.setPadding( 0, 0, 0, 0);
			mProgressBar.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
			if(isLetterDetail)
				mTipsTextView.setText("正在加载...");
			else
				mTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
			mLastUpdatedTextView.setVisibility(View.GONE);
			if(isLetterDetail)
				mArrowImageView.setVisibility(View.GONE);
			break;
		case DONE:
			mArrowImageView.setVisibility(isLetterDetail?View.GONE:View.VISIBLE);
			mHeadView.setPadding( 0, -1 * mHeadViewHeight, 0, 0);
			mProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setImageResource(R.drawable.default_ptr_flip);
			if(isLetterDetail)
				mTipsTextView.setText("加载更多");
			else
				mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			if(isLetterDetail)
				mArrowImageView.setVisibility(View.GONE);
			mLastUpdatedTextView.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * A null listener is ignored; a non-null one also turns refresh on.
	 */
	public void setOnRefreshListener(OnRefreshListener pRefreshListener) {
		if (pRefreshListener != null) {
			mRefreshListener = pRefreshListener;
			mCanRefresh = true;
		}
	}
	/**
	 * A non-null listener turns load-more on and creates the footer if the list has none.
	 */
	public void setOnLoadListener(OnLoadMoreListener pLoadMoreListener) {
		if (pLoadMoreListener != null) {
			mLoadMoreListener = pLoadMoreListener;
			mCanLoadMore = true;
			if (mCanLoadMore && getFooterViewsCount() == 0) {
				addFooterView();
			}
		}
	}	
	public void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}
	/**
	 * Stamps the last-updated text with the current time in the Chinese-locale format, then
	 * returns the header to DONE, which hides it.
	 */
	public void onRefreshComplete() {
		if(mIsMoveToFirstItemAfterRefresh && !isLetterDetail){
			setSelection(0);
		}
		mHeadState = DONE;
		mLastUpdatedTextView.setText( new StringBuilder(getResources().getString(R.string.p2refresh_refresh_lasttime)).append(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date())).toString());
		changeHeaderViewByState();
	}
	/**
	 * Does nothing without a listener; otherwise it shows the loading footer before calling the
	 * listener.
	 */
	private void onLoadMore() {
		if (mLoadMoreListener != null) {
			mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
			mEndLoadTipsTextView.setVisibility(View.VISIBLE);
			mEndLoadProgressBar.setVisibility(View.VISIBLE);
			mLoadMoreListener.onLoadMore();
		}
	}
	/**
	 * Must be called after a load finishes; until then mEndState stays ENDINT_LOADING and blocks
	 * further loads and header pulls.
	 */
	public void onLoadMoreComplete() {
		if (mIsAutoLoadMore) {
			mEndState = ENDINT_AUTO_LOAD_DONE;
		} else {
			mEndState = ENDINT_MANUAL_LOAD_DONE;
		}
		changeEndViewByState();
	}
	
	/**
	 * 外部调用，加载更多
	 */
	public void loadMore() {
		onLoadMore();
	}
	
	/**
	 * Sets the last-updated text before the adapter is attached.
	 */
	public void setAdapter(BaseAdapter pAdapter) {
		mLastUpdatedTextView.setText(new StringBuilder(getResources().getString(R.string.p2refresh_refresh_lasttime)).append(new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date())).toString());
		super.setAdapter(pAdapter);
	}
	
	/**
	 * 下拉刷新监听
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
	
	/**
	 * 加载更多监听
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}	
	@Override
	public void setDividerHeight(int height) {
		super.setDividerHeight(height);
	}
	
	/**
	 * Callback told to hide when the user starts dragging the list.
	 */
	public interface InputInter {
		void hide();
	}
	
	
}
