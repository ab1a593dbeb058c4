/*
 * Static helpers that build the screens' custom action bars, set pull-to-refresh labels and
 * visibility, size edit-text hints and toggle a shared empty-state panel, plus a process-wide
 * store for a chosen city and industry. Each action-bar method returns early unless the context is
 * an Activity and the bar is non-null. It then clears the bar title, hides the home icon, inflates
 * one of four layouts as a full-size custom view and wires that view's children. The empty-state
 * methods expect the AQuery root to hold the nodata_* views. The four static strings stay null
 * until their setters run, and every caller shares them.
 */
package com.calrero.godten.app;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.calrero.godten.R;
import com.calrero.godten.widget.PullToRefreshViewPager;
import com.calrero.swift.aq.AQuery;
import com.calrero.swift.pulltorefresh.library.LoadingLayoutProxy;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.DimensionPixelUtils;
import com.calrero.swift.util.StringUtils;

/**
 * 控制页面的一些效果
 */
public class Global {
	/**
	 * Industry name and code; both are null until set, and setting one does not touch the other.
	 */
	private static String sIndustryText;
	private static String sIndustryCode;

	/**
	 * City name and code, kept the same way as the industry pair.
	 */
	private static String sDQText;
	private static String sDQCode;

	/**
	 * Inflates the order-tab layout as the custom view and wires none of its children; callers
	 * reach them through actionbar.getCustomView().
	 */
	public static void setOrderActionBarLayout(final Context context, ActionBar actionbar) {
		// Non-Activity contexts are skipped because the layout inflater, and finish() in the other
		// overloads, come from the Activity.
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity)context;

		if (null == actionbar) {
			return;
		}
		if (null != actionbar) {
			// An empty title keeps the default title text from showing beside the custom view.
			actionbar.setTitle("");
		}
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		View v = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.actionbar_tab_order, null);
		// MATCH_PARENT in both directions lets the custom view fill the whole bar.
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionbar.setCustomView(v, layout);
	}

	/**
	 * Text variant with no right-button listener: the right title still shows rightstr when
	 * isRightShow is true, but no click handler is attached here.
	 */
	public static void setActionBarLayout(final Context context, ActionBar actionbar, String title, boolean isLeftShow,
			boolean isMiddleShow, boolean isRightShow, String rightstr) {
		setActionBarLayout(context, actionbar, title, isLeftShow, isMiddleShow, isRightShow, rightstr, null);
	}

	/**
	 * Forwards with isanim false, so pressing the left title finishes the Activity without a
	 * custom transition.
	 */
	public static void setActionBarLayout(final Context context, ActionBar actionbar, String title, boolean isLeftShow,
			boolean isMiddleShow, boolean isRightShow, String rightstr, View.OnClickListener rightListener) {
		setActionBarLayout(context, actionbar, title, isLeftShow, isMiddleShow, isRightShow, rightstr, rightListener,
				false, 0, 0);
	}

	/**
	 * Main text variant. The title goes to the left and/or middle view according to the flags,
	 * rightstr goes to the right view, and the left view always finishes the Activity. When isanim
	 * is true, in and out are the animation resources used for that finish.
	 */
	public static void setActionBarLayout(final Context context, ActionBar actionbar, String title, boolean isLeftShow,
			boolean isMiddleShow, boolean isRightShow, String rightstr, View.OnClickListener rightListener,
			final boolean isanim, final int in, final int out, boolean... isshow) {
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity)context;

		if (null == actionbar) {
			return;
		}
		if (null != actionbar) {
			actionbar.setTitle("");
		}
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		View v = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.actionbar_title_menubtn, null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionbar.setCustomView(v, layout);
		final TextView middleTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_middle);
		final TextView leftTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_left);
		final TextView rightTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_right);
		// Pads the right button by 10dp horizontally and 5dp vertically, converted to pixels and
		// truncated to int.
		rightTitle.setPadding((int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5),
				(int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5));
		if (isLeftShow) {
			leftTitle.setVisibility(View.VISIBLE);
			leftTitle.setText(title);
		} else {
			leftTitle.setVisibility(View.GONE);
		}

		/**
		 * 是没显示标题
		 */
		if (isshow != null && isshow.length > 0) {
			if (isshow[0]) {
				leftTitle.setText("         ");
			}
		}
		if (isMiddleShow) {
			middleTitle.setVisibility(View.VISIBLE);
			middleTitle.setText(title);
		} else {
			middleTitle.setVisibility(View.GONE);
		}
		if (isRightShow) {
			rightTitle.setVisibility(View.VISIBLE);
			rightTitle.setText(rightstr);
			// The listener is attached only when one is given; with null, the right view shows its
			// text but gets no handler from this method.
			if (null != rightListener) {
				rightTitle.setClickable(true);
				rightTitle.setOnClickListener(rightListener);
			}
		} else {
			rightTitle.setVisibility(View.GONE);
		}
		leftTitle.setClickable(true);
		leftTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				if (isanim) {
					// overridePendingTransition has to follow finish() to replace the exit
					// animation, so these two calls must stay in this order.
					activity.overridePendingTransition(in, out);
				}
			}
		});
	}

	/**
	 * Image variant with the same flow over actionbar_img_menubtn. The right view is an ImageView
	 * showing the rightimg drawable resource, and the left view finishes with no transition
	 * option.
	 */
	public static void setActionBarLayout(final Context context, ActionBar actionbar, String title, boolean isLeftShow,
			boolean isMiddleShow, boolean isRightShow, int rightimg, View.OnClickListener rightListener) {
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity)context;

		if (null == actionbar) {
			return;
		}
		if (null != actionbar) {
			actionbar.setTitle("");
		}
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		View v = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.actionbar_img_menubtn, null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionbar.setCustomView(v, layout);
		final TextView middleTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_middle);
		final TextView leftTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_left);
		final ImageView rightTitle = (ImageView)actionbar.getCustomView().findViewById(R.id.actionbar_title_right);
		rightTitle.setPadding((int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5),
				(int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5));
		if (isLeftShow) {
			leftTitle.setVisibility(View.VISIBLE);
			leftTitle.setText(title);
		} else {
			leftTitle.setVisibility(View.GONE);
		}
		if (isMiddleShow) {
			middleTitle.setVisibility(View.VISIBLE);
			middleTitle.setText(title);
		} else {
			middleTitle.setVisibility(View.GONE);
		}
		if (isRightShow) {
			rightTitle.setVisibility(View.VISIBLE);
			rightTitle.setImageResource(rightimg);
			if (null != rightListener) {
				rightTitle.setClickable(true);
				rightTitle.setOnClickListener(rightListener);
			}
		} else {
			rightTitle.setVisibility(View.GONE);
		}
		leftTitle.setClickable(true);
		leftTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * Search bar: focuses the search field and forces the soft keyboard up. Both the keyboard
	 * action and the right button pass the typed text to rightListener through the right view's
	 * tag, so the listener reads v.getTag() rather than the EditText. rightListener is called
	 * without a null check, so it is required.
	 */
	public static void setSearchActionBar(final Context context, final ActionBar actionbar, final View.OnClickListener rightListener) {
		if (!(context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity)context;

		if (null == actionbar) {
			return;
		}
		if (null != actionbar) {
			actionbar.setTitle("");
		}
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		View v = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.actionbar_search, null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionbar.setCustomView(v, layout);
		final TextView leftTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_left);
		final EditText editText = (EditText)actionbar.getCustomView().findViewById(R.id.actionbar_middle_search);
		// Focus is requested before showSoftInput because the input method opens the keyboard for
		// the focused view.
		editText.requestFocus();
		((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);

		final TextView rightTitle = (TextView)actionbar.getCustomView().findViewById(R.id.actionbar_title_right);
		rightTitle.setPadding((int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5),
				(int)DimensionPixelUtils.dip2px(context, 10), (int)DimensionPixelUtils.dip2px(context, 5));
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Because && binds tighter than ||, this fires for the Search or Done IME action
				// whatever the event, and for the Enter key only on its key-down, so one press
				// does not submit twice.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
						|| ((null != event) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					String keyWords = editText.getText().toString();
					// Blank text is not submitted, but the method still returns true and so
					// consumes the action.
					if (!StringUtils.isBlank(keyWords)) {
						rightTitle.setTag(keyWords);
						rightListener.onClick(rightTitle);
					}
					handled = true;
				}
				return handled;
			}
		});
		rightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyWords = editText.getText().toString();
				StringUtils.isBlank(keyWords);
				// Unlike the keyboard path, the button hands over the text even when it is blank,
				// so the listener decides what to do with empty input.
				v.setTag(keyWords);
				rightListener.onClick(v);
			}
		});
		leftTitle.setClickable(true);
		leftTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

	}

	/**
	 * Labels only the bottom pull-up layout ("pull up to refresh", "loading", "release to
	 * refresh"); getLoadingLayoutProxy(false, true) selects the end layout alone.
	 */
	public static void setLoadingLayout(PullToRefreshListView listview) {
		if (null != listview) {
			listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新…");
			listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载…");
			listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新…");
		}
	}

	/**
	 * Same as above, with a caller-chosen label for the refreshing state.
	 */
	public static void setLoadingLayout(PullToRefreshListView listview, String text) {
		if (null != listview) {
			listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新…");
			listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(text);
			listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新…");
		}
	}

	/**
	 * start and end choose which loading layouts are hidden.
	 */
	public static void setNoLoadingLayout(PullToRefreshListView listview, boolean start, boolean end) {
		if (null != listview) {
			// The proxy covers both the header and footer layouts; start and end then pick which
			// of them are hidden.
			LoadingLayoutProxy proxy = listview.getLoadingLayoutProxy(true, true);
			proxy.hideAllView(start, end);
		}
	}

	public static void setNoLoadingLayout(PullToRefreshScrollView scrollView, boolean start, boolean end) {
		if (null != scrollView) {
			LoadingLayoutProxy proxy = scrollView.getLoadingLayoutProxy(true, true);
			proxy.hideAllView(start, end);
		}
	}

	public static void setNoLoadingLayout(PullToRefreshViewPager viewPager, boolean start, boolean end) {
		if (null != viewPager) {
			LoadingLayoutProxy proxy = viewPager.getLoadingLayoutProxy(true, true);
			proxy.hideAllView(start, end);
		}
	}

	public static void setEditHint(AQuery aq, String hintText, int id) {
		// Wraps the whole hint in a 13dip absolute-size span so the hint can be smaller than the
		// typed text; SpannedString gives setHint an immutable copy.
		SpannableString ss = new SpannableString(hintText);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		aq.id(id).getEditText().setHint(new SpannedString(ss));
	}

	public static void setEditHint(String hintText, EditText edit) {
		SpannableString ss = new SpannableString(hintText);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit.setHint(new SpannedString(ss));
	}

	/**
	 * Shows the empty panel without the reload button.
	 */
	public static void showNoDataLayout(AQuery aq, String text, int ivId) {
		showNoDataLayout(aq, text, ivId, false, null);
	}

	public static void showNoDataLayout(AQuery aq, String text, int ivId, boolean showUpdate,
			View.OnClickListener click) {
		// Shows the panel, text and image. The reload button is only made visible here and is
		// never hidden in this class, so once shown it stays until other code hides it.
		aq.id(R.id.nodata_rel).visibility(View.VISIBLE);
		aq.id(R.id.nodata_text).text(text);
		aq.id(R.id.nodata_iv).image(ivId);
		if (showUpdate) {
			aq.id(R.id.reloadnodata).visible().clicked(click);
		}
	}

	/**
	 * Variant that hides the nodata image, optionally reveals the img view, and offers a setinfo
	 * button wired to click instead of a reload button.
	 */
	public static void showNoSetZnLayout(AQuery aq, String text, boolean showUpdate, View.OnClickListener click,
			boolean showimg) {
		aq.id(R.id.nodata_rel).visibility(View.VISIBLE);
		aq.id(R.id.nodata_text).text(text);
		if (showimg) {
			aq.id(R.id.img).visible();
		}
		aq.id(R.id.nodata_iv).gone();
		if (showUpdate) {
			aq.id(R.id.setinfo).visible().clickable(true).clicked(click);
		}
	}

	/**
	 * Shows the sign-out button wired to click when signout is true.
	 */
	public static void showNoDataLayout(AQuery aq, String text, int ivId, boolean showUpdate, boolean signout,
			View.OnClickListener click) {
		aq.id(R.id.nodata_rel).visibility(View.VISIBLE);
		aq.id(R.id.nodata_text).text(text);
		aq.id(R.id.nodata_iv).image(ivId);
		if (signout) {
			aq.id(R.id.nodata_sighout).visible().clicked(click);
		}
	}

	/**
	 * Hides only the outer panel; the child views keep the text, image and button visibility that
	 * the show methods set.
	 */
	public static void cancleNoDataLayout(AQuery aq) {
		aq.id(R.id.nodata_rel).visibility(View.GONE);
	}

	/**
	 * 城市编码
	 * 
	 * @return
	 */
	public static String getDQCode() {
		return sDQCode;
	}

	/**
	 * 城市编码
	 * 
	 * @param sDQCode
	 */
	public static void setDQCode(String sDQCode) {
		Global.sDQCode = sDQCode;
	}

	/**
	 * 城市名字
	 * 
	 * @return
	 */
	public static String getDQText() {
		return sDQText;
	}

	/**
	 * 城市名字
	 * 
	 * @param sDQText
	 */
	public static void setDQText(String sDQText) {
		Global.sDQText = sDQText;
	}

	/**
	 * 行业代码
	 * 
	 * @return
	 */
	public static String getIndustryCode() {
		return sIndustryCode;
	}

	/**
	 * 行业代码
	 * 
	 * @param sIndustryCode
	 */
	public static void setIndustryCode(String sIndustryCode) {
		Global.sIndustryCode = sIndustryCode;
	}

	/**
	 * 好像是行业的名字
	 * 
	 * @return
	 */
	public static String getIndustryText() {
		return sIndustryText;
	}

	/**
	 * 好像是行业的名字
	 * 
	 * @param sIndustryText
	 */
	public static void setIndustryText(String sIndustryText) {
		Global.sIndustryText = sIndustryText;
	}
}
