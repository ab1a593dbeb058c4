/*
 * Pairs the caller's ImageView list with the banner list by index. The page count comes from the
 * views, while each page reads the banner at the same position, so datas needs at least as many
 * entries as imageViews. The views are the caller's objects, not inflated here, so each one is
 * added to the container on instantiate and removed on destroy.
 */
package com.calrero.godten.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrero.godten.R;
import com.calrero.godten.modle.AdBannerPo;
import com.calrero.swift.util.ImageUtils;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages above the company-order list: page i shows banner i's picture in the i-th of the
 * fragment's ImageViews, and a tap opens the banner's link in the browser.
 */
public class CompanyOrderAdAdapter extends PagerAdapter {
	private final ArrayList<ImageView> imageViews;
	private final Activity activity;
	private final List<AdBannerPo> datas;

	public CompanyOrderAdAdapter(ArrayList<ImageView> imageViews, Activity activity, List<AdBannerPo> datas) {
		this.imageViews = imageViews;
		this.activity = activity;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = imageViews.get(position);
		final AdBannerPo po = datas.get(position);
		ImageUtils.loadPhoto(activity, po.getPicUrl(), iv, R.drawable.bg_companyorder_ad);
		// The listener is set again each time the page is instantiated and captures the banner for
		// this position, so a tap always opens that page's own link.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank link makes the banner do nothing on a tap, rather than fire a VIEW
				// intent with an empty URI.
				if (StringUtils.isBlank(po.getContentUrl())) {
					return;
				}
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(po.getContentUrl())));
				} catch (ActivityNotFoundException e) {
					// A link that no installed app can open is only logged, so the tap has no
					// visible effect.
					e.printStackTrace();
				}
			}
		});
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
