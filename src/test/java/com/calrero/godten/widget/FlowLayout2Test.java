/*
 * Lays out five 100×40 chips in a FlowLayout2 wide enough for three chips, two gaps and 10 spare
 * pixels, then checks where rows wrap, each chip's position and the measured height. The gap is 8
 * dp converted with the display density, which is the spacing the assertions expect between chips
 * and between rows.
 */
package com.calrero.godten.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FlowLayout2 puts its chips in a row and starts a new line when the next one does not fit. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayout2Test {

	@Test
	public void aChipThatDoesNotFitStartsANewLine() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlowLayout2 flow = new FlowLayout2(activity);
		int gap = (int) (8 * activity.getResources().getDisplayMetrics().density);
		View[] chips = new View[5];
		for (int i = 0; i < chips.length; i++) {
			chips[i] = new View(activity);
			flow.addView(chips[i], new FlowLayout2.LayoutParams(100, 40));
		}
		// A fourth chip would need another 100 pixels plus a gap, which is more than the 10 spare,
		// so it wraps.
		int width = 3 * 100 + 2 * gap + 10;
		flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, width, flow.getMeasuredHeight());

		// Two rows of 40 with one gap between them, and no gap above the first row or below the
		// last.
		assertEquals(2 * 40 + gap, flow.getMeasuredHeight());
		for (int i = 0; i < 3; i++) {
			assertEquals(0, chips[i].getTop());
			assertEquals(i * (100 + gap), chips[i].getLeft());
		}
		assertEquals(40 + gap, chips[3].getTop());
		assertEquals(0, chips[3].getLeft());
		assertEquals(100 + gap, chips[4].getLeft());
		assertEquals(40 + gap, chips[4].getTop());
	}
}
