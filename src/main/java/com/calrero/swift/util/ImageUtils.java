package com.calrero.swift.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtils {

	/**
	 * Shows placeholderRes, then loads url into imageView with the universal image loader (set up
	 * by the application); the placeholder stays when url is empty or the load fails.
	 */
	public static void loadPhoto(Context context, String url, ImageView imageView, int placeholderRes) {
		if (imageView == null) {
			return;
		}
		imageView.setImageResource(placeholderRes);
		if (!ImageLoader.getInstance().isInited()) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
