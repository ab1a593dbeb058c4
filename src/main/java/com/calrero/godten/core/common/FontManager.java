package com.calrero.godten.core.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a font from the assets on every TextView of a view tree. No default font ships with the
 * app, so a null path leaves the views unchanged.
 */
public class FontManager {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static void applyFont(Context context, ViewGroup root, String fontAssetPath) {
		if (root == null || fontAssetPath == null) {
			return;
		}
		Typeface typeface = cache.get(fontAssetPath);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
			cache.put(fontAssetPath, typeface);
		}
		applyFont(root, typeface);
	}

	private static void applyFont(ViewGroup root, Typeface typeface) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				applyFont((ViewGroup) child, typeface);
			}
		}
	}
}
