/*
 * Builds a QuickAdapter over runningjob_item whose convert writes each item and its position into
 * one TextView, and counts DataSetObserver calls while addAll and clear run. getView is called
 * directly, first with no row to reuse and then with the row it returned, to check that rows are
 * reused and refilled.
 */
package com.calrero.swift.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.godten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** QuickAdapter fills each row of its layout through the helper, reusing recycled rows; addAll and clear notify. */
@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

	@Test
	public void rowsAreFilledThroughTheHelperAndRecycledRowsRefilled() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView parent = new ListView(activity);
		QuickAdapter<String> adapter = new QuickAdapter<String>(activity, R.layout.runningjob_item, Arrays.asList("经理")) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				// Appending getPosition shows the helper carries the row's current position, which
				// must change when a row is reused.
				helper.setText(R.id.canrecommendorder_item_ejobtitle, item + "#" + helper.getPosition());
			}
		};
		final int[] changes = {0};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		adapter.addAll(Arrays.asList("总监", "主管"));
		// addAll notifies once for the whole batch, not once per item.
		assertEquals(1, changes[0]);
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(0, null, parent);
		assertEquals("经理#0", text(row));
		View again = adapter.getView(2, row, parent);
		// Passing the earlier row as convertView returns that same view with new contents, so no
		// new row is inflated.
		assertSame(row, again);
		assertEquals("主管#2", text(again));
		adapter.clear();
		assertEquals(0, adapter.getCount());
		assertEquals(2, changes[0]);
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.canrecommendorder_item_ejobtitle)).getText().toString();
	}
}
