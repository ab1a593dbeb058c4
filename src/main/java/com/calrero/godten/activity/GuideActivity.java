/*
 * Builds a ViewPager whose pages are TextViews made in code, one per PAGES string, and shows the
 * start button only while the last page is selected. initResource names the layout whose ids
 * initUI looks up through aq. initUI wires the adapter, the page listener and the button click.
 * initData and setClient have nothing to do here.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;

/**
 * First-run introduction, opened once by LPSecretary: a few pages about the app, and a button on
 * the last page that goes on to the login screen.
 */
public class GuideActivity extends BaseActivity {

	/**
	 * Each string becomes one page, so the page count and the last page's index (where the start
	 * button appears) follow this array's length. "\n\n" puts a blank line between the title and
	 * its text.
	 */
	private static final String[] PAGES = {
			"企业订单\n\n浏览企业发布的职位订单，看中就抢单",
			"推荐人选\n\n为订单推荐合适的人选，随时跟进每位候选人的进展",
			"收入提现\n\n服务完成即得佣金，积累信用，随时申请提现" };

	@Override
	public int initResource() {
		return R.layout.activity_guide;
	}

	@Override
	public void initUI() {
		ViewPager pager = (ViewPager) aq.id(R.id.guide_pager).getView();
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A page is built fresh each time it is instantiated and removed in destroyItem,
				// so nothing is kept between swipes. The returned TextView is the object
				// isViewFromObject compares by identity.
				TextView page = new TextView(GuideActivity.this);
				page.setText(PAGES[position]);
				page.setTextSize(20);
				page.setGravity(Gravity.CENTER);
				page.setPadding(40, 0, 40, 0);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// This runs only when the page changes, so on the first page guide_start keeps the
				// layout's own visibility. With three strings, position 2 shows the button and
				// positions 0 and 1 hide it.
				aq.id(R.id.guide_start).visibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
		aq.id(R.id.guide_start).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, LoginActivity.class));
				// finish takes the guide off the back stack, so Back from the login screen does
				// not return here.
				finish();
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void setClient() {
	}
}
