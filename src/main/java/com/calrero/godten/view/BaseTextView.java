package com.calrero.godten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView for views built in code (tag chips, chooser labels). The app ships no font of
 * its own, so it draws with the system typeface.
 */
public class BaseTextView extends TextView {

	public BaseTextView(Context context) {
		super(context);
	}

	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
