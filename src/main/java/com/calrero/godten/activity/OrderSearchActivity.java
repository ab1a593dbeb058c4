/*
 * Edits search filters for industry, cities, a zn selection and the text in the zwname field, and
 * applies them for the rest of the app through static fields read by the static getters. initUI
 * copies the committed statics into per-instance tmp fields; the chooser screens and the clear
 * action change only the tmp values. search() copies them back, finishes the screen and posts a
 * JumpCompTabEvent of type 1 on the EventBus. A left swipe, tracked by onTouch with a
 * VelocityTracker, or the back key closes the screen without committing.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.EditText;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.JumpCompTabEvent;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderSearchActivity extends BaseActivity implements
		NetNotView.GetDataListener,View.OnTouchListener {

	/**
	 * Request codes for the three choosers; onActivityResult compares the result code, not the
	 * request code, against them, so each chooser must finish with the matching value as its
	 * result code.
	 */
	final public static int INDUSTRYREQCODE = 12;
	final public static int CITIESREQCODE = 13;
	final public static int ZNREQCODE = 14;
	private NetNotView notnet;

	/**
	 * Committed filters, static so they outlive this screen and are read by the getters; only
	 * search() and clear() write them.
	 */
	public static String industryname;
	public static String citiesname;
	public static String zwname;
	public static String industrycode;
	public static String citiescode;
	public static String zncode;
	public static String znsname;

	Logger log = new Logger(OrderSearchActivity.class.getSimpleName());
	
	/**
	 * Pending edits, copied from the statics in initUI and written back only by search().
	 */
	String industrynametmp;
	String industrycodetmp;
	String citiesnametmp;
	String citiescodetmp;
	String zncodetmp;
	String znnametmp;
	String zwnametmp;
	/**
	 * Coordinates of the first move of a gesture; 0 means not yet recorded.
	 */
	float touchStartX;
	float touchStartY;
	
	/**
	 * Latest absolute horizontal speed in pixels per second, from getTouchVelocityX.
	 */
	int velocity;
	VelocityTracker mVelocityTracker;

	public static String getIndustrycode() {
		return industrycode;
	}

	public static String getZwName() {
		return zwname;
	}

	/**
	 * Normalizes the committed city codes: full-width commas become ASCII commas and colons are
	 * removed, e.g. "1，2:3" becomes "1,23"; a blank or null value gives an empty string.
	 */
	public static String getCitiescode() {
		String citiescodes;
		if(StringUtils.isBlank(citiescode))
			citiescodes = "";
		else
			citiescodes = citiescode.replaceAll("，", ",");
		if(StringUtils.isBlank(citiescodes))
			citiescodes = "";
		else
			citiescodes = citiescodes.replaceAll(":", "");
		return citiescodes;
	}

	/**
	 * Same normalization as getCitiescode, applied to zncode.
	 */
	public static String getZncode() {
		String zcodes;
		if(StringUtils.isBlank(zncode))
			zcodes = "";
		else
			zcodes = zncode.replaceAll("，", ",");
		if(StringUtils.isBlank(zcodes))
			zcodes = "";
		else
			zcodes = zcodes.replaceAll(":", "");
		return zcodes;
	}

	@Override
	public void initData() {
	}

	@Override
	public void setClient() {
	}

	@Override
	public int initResource() {
		return R.layout.activity_ordersearch;
	}

	@Override
	public void initUI() {
		notnet = (NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
		// Touches on the root view feed the swipe-to-close detection in onTouch.
		view.setOnTouchListener(this);

		aq.id(R.id.industry).clickable(true)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						CommonUtil.hideKeyBoard(OrderSearchActivity.this);
						IntentUtil.openActivityAnim(OrderSearchActivity.this);
						Intent intent = new Intent(OrderSearchActivity.this,
								IndustryChooseSearchActivity.class);
						// The pending industry code is passed under the extra key "industryname".
						intent.putExtra("industryname", industrycodetmp);
						startActivityForResult(intent,
								INDUSTRYREQCODE);
					}
				});
		aq.id(R.id.industry_content)
				.text(StringUtils.isBlank(industryname) ? ResUtil.s(this,
						R.string.noset) : industryname);

		aq.id(R.id.cities).clickable(true)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						IntentUtil.openActivityAnim(OrderSearchActivity.this);
						Intent intent = new Intent(OrderSearchActivity.this,
								HotCitiesChooseSearchActivity.class);
						intent.putExtra("citiescode", citiescodetmp);
						startActivityForResult(intent,
								CITIESREQCODE);
					}
				});

		aq.id(R.id.zn).clickable(true)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						CommonUtil.hideKeyBoard(OrderSearchActivity.this);
						IntentUtil.openActivityAnim(OrderSearchActivity.this);
						Intent intent = new Intent(OrderSearchActivity.this,
								ZnChooseActivity.class);
						intent.putExtra("zncode", zncodetmp);
						startActivityForResult(intent, ZNREQCODE);
					}
				});

		aq.id(R.id.cities_content).text(StringUtils
				.isBlank(citiesname) ? ResUtil.s(this, R.string.noset)
				: citiesname);

		aq.id(R.id.zn_content).text(StringUtils.isBlank(znsname) ? ResUtil.s(this,
				R.string.noset) : znsname);
		final EditText zw = aq.id(R.id.zwname).getEditText();
		aq.id(R.id.zwname).text(StringUtils
				.isBlank(zwname) ? "" : zwname);
		// Enter runs search(); returning false still lets the field handle the key itself.
		zw.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent event) {
				if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					search();
				return false;
			}
		});
		aq.id(R.id.search).clickable(true)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						search();
					}
				});
		aq.id(R.id.rel_username_clean).clickable(true).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zw.setText("");
			}
		});
		//编辑输入内容的时候
		zw.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The clear button shows only while the field has text.
				if (zw.length()>0) {
					aq.id(R.id.rel_username_clean).visible();
				}else{
					aq.id(R.id.rel_username_clean).gone();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Starts the pending values from the committed ones, so leaving without searching keeps
		// the filters as they were.
		industrynametmp = industryname;
	    industrycodetmp = industrycode;
	    citiesnametmp = citiesname;
	    citiescodetmp = citiescode;
	    zncodetmp = zncode;
	    znnametmp = znsname;
	    zwnametmp = zwname;
	}

	/**
	 * Commits the pending values to the statics; the typed text is read from the field at this
	 * point rather than from zwnametmp, so no listener is needed to keep it current.
	 */
	private void search() {
		// Records a Umeng analytics event on each search.
		MobclickAgent.onEvent(this, "searchorder_list", getResources().getString(R.string.companyorder_search));
		industryname = industrynametmp;
		industrycode = industrycodetmp;
		citiesname = citiesnametmp;
		citiescode = citiescodetmp;
		zncode = zncodetmp;
		znsname = znnametmp;
		zwnametmp = aq.id(R.id.zwname).getText().toString();
		zwname = zwnametmp;
		IntentUtil.finishActivityAnim(
				OrderSearchActivity.this, R.anim.tran_next_in, R.anim.tran_next_out);
		// 发送跳转tab的事件
		JumpCompTabEvent jumpTabEvent = DaggerBaseEventInter.create()
				.makeJumpCompTabEvent();
		// The event is posted after the statics are updated, so receivers see the new filters.
		jumpTabEvent.setType(1);
		EventBus.getDefault().post(jumpTabEvent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is read without a null check, so a chooser returning one of these codes must also
		// supply an intent.
		if (resultCode == INDUSTRYREQCODE) {
			String industry = data.getStringExtra("industry");
			handlerIndustryResult(industry);
		} else if (resultCode == CITIESREQCODE) {
			String cities = data.getStringExtra("cities");
			handlerCitiesResult(cities);
		} else if (resultCode == ZNREQCODE) {
			String zn = data.getStringExtra("zn");
			handlerZnResult(zn);
		}
	}

	/**
	 * Blank input clears the pending cities; otherwise the value is read as code and name split on
	 * "-", e.g. "7-A" sets code 7 and name A.
	 */
	private void handlerCitiesResult(String cities) {
		if (StringUtils.isBlank(cities)) {
			citiescodetmp = null;
			citiesnametmp = null;
			aq.id(R.id.cities_content).text(ResUtil.s(this,
					R.string.noset));
		} else {
			String[] citiesarr = cities.split("-");
			if (citiesarr != null && citiesarr.length > 0) {
				citiescodetmp = citiesarr[0];
				citiesnametmp = citiesarr[1];
				aq.id(R.id.cities_content).text(citiesnametmp);
			}
		}
	}

	private void handlerZnResult(String zn) {
		if (StringUtils.isBlank(zn)) {
			zncodetmp = null;
			znnametmp = null;
			aq.id(R.id.zn_content).text(ResUtil.s(this,
					R.string.noset));
		} else {
			// zn values use a comma, not a dash, between code and name.
			String[] znarr = zn.split(",");
			if (znarr != null && znarr.length > 0) {
				zncodetmp = znarr[0];
				znnametmp = znarr[1];
				aq.id(R.id.zn_content).text(znnametmp);
			}
		}
	}

	/**
	 * Same handling as handlerCitiesResult: blank clears, otherwise the value is split on "-" into
	 * code and name.
	 */
	private void handlerIndustryResult(String industry) {
		if (StringUtils.isBlank(industry)) {
			industrycodetmp = null;
			industrynametmp = null;
			aq.id(R.id.industry_content).text(ResUtil.s(this,
					R.string.noset));
		} else {
			String[] industryarr = industry.split("-");
			if (industryarr != null && industryarr.length > 0) {
				industrycodetmp = industryarr[0];
				industrynametmp = industryarr[1];
				aq.id(R.id.industry_content).text(industrynametmp);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The action bar's clear button resets only the pending values and labels; the committed
		// filters change only if search() is then pressed.
		Global.setActionBarLayout(this, getSupportActionBar(),
				ResUtil.s(this, R.string.act_ordersearch_bar_t), true, false, true, "清空", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						industrycodetmp = null;
						industrynametmp = null;
						citiesnametmp = null;
						citiescodetmp = null;
						znnametmp = null;
						zncodetmp = null;
						zwnametmp = null;
						aq.id(R.id.industry_content).text(ResUtil.s(OrderSearchActivity.this,
								R.string.noset));
						aq.id(R.id.cities_content).text(ResUtil.s(OrderSearchActivity.this,
								R.string.noset));
						aq.id(R.id.zn_content).text(ResUtil.s(OrderSearchActivity.this,
								R.string.noset));
						aq.id(R.id.zwname).text("");
					}
				}, true,R.anim.tran_next_in, R.anim.tran_next_out);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			IntentUtil.finishActivityAnim(
					OrderSearchActivity.this, R.anim.tran_next_in, R.anim.tran_next_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
	}

	@Override
	public void onGetData() {

	}

	/**
	 * Resets the committed filters directly, without touching any open screen's pending values or
	 * labels.
	 */
	public static void clear() {
		citiescode = null;
		 citiesname = null;
		 industrycode = null;
		industryname = null;
		 zncode = null;
		 znsname = null;
		 zwname = null;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		
		// On release, a swipe closes the screen when it moved more than 80 px left, drifted
		// vertically less than half that distance and was faster than 100 px/s. Example: start x
		// 300 and end x 180 give 120, so vertical drift must stay under 60.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (touchStartX - event.getX() > 80
					&& Math.abs(event.getY() - touchStartY) < (touchStartX - event.getX()) / 2 && velocity > 100) {
				IntentUtil.finishActivityAnim(
						OrderSearchActivity.this, R.anim.tran_next_in, R.anim.tran_next_out);
				return false;
			} else {
				// Any other release resets the gesture so the next move starts fresh.
				touchStartX = 0;
				touchStartY = 0;
                velocity = 0;
			}
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
		    addVelocityTrackerEvent(event);
		    velocity = getTouchVelocityX();
		        // The first move records the start point, since down events are not tracked; a
		        // start exactly at x 0 is recorded again on the next move.
		        if (touchStartX == 0) {
		            touchStartX = event.getX();
		            touchStartY = event.getY();
		        }
		    return true;
		}
		return true;
	}
	/**
	 * Gets the velocity of the motion events.
	 *
	 * @return absolute X-axis velocity in pixels per second
	 */
	private int getTouchVelocityX() {
	    if (mVelocityTracker == null) {
	        return 0;
	    } else {
	        // 1000 makes the units pixels per second.
	        mVelocityTracker.computeCurrentVelocity(1000);
	        int xv = (int) mVelocityTracker.getXVelocity();
	        return Math.abs(xv);
	    }
	}

	/**
	 * Adds this event to the tracker
	 */
	private void addVelocityTrackerEvent(MotionEvent event) {
	    // The tracker is created on the first move and reused across later gestures.
	    if (mVelocityTracker == null) {
	        mVelocityTracker = VelocityTracker.obtain();
	    }
	    mVelocityTracker.addMovement(event);
	}
}
