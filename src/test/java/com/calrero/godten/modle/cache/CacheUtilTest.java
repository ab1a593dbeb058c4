/*
 * Saves order-list results under key "0" with CacheUtil.saveOrGetOrderCache and reads them back
 * with the same call, whose boolean picks saving (true) or reading (false). After checking the
 * returned job description, the test opens the app database read-only and counts the rows in
 * json_data.
 */
package com.calrero.godten.modle.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrero.godten.request.result.OrderCompanyResultDown;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order list cache on the database LpCoreApplication sets up (table json_data by its migration). */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

	/**
	 * Builds a minimal reply holding one job with the given description, shaped like the JSON the
	 * order list arrives in.
	 */
	private static OrderCompanyResultDown result(String jobDesc) {
		return new Gson().fromJson("{\"flag\":1,\"code\":\"0\",\"data\":{\"cdkEJobDtoList\":[{\"jobDesc\":\"" + jobDesc
				+ "\"}]}}", OrderCompanyResultDown.class);
	}

	private static String cached() {
		OrderCompanyResultDown r = CacheUtil.saveOrGetOrderCache("0", false, null);
		return r == null ? null : r.getData().getCdkEJobDtoList().get(0).getJobDesc();
	}

	@Test
	public void aSavedResultIsReadBackAndSavingAgainReplacesItInOneRow() {
		// Reading before any save gives null rather than failing.
		assertNull(cached());
		CacheUtil.saveOrGetOrderCache("0", true, result("销售总监"));
		assertEquals("销售总监", cached());
		CacheUtil.saveOrGetOrderCache("0", true, result("产品经理"));
		assertEquals("产品经理", cached());

		Context app = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("calrero_godten.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT count(*) FROM json_data", null);
		c.moveToFirst();
		// One row after two saves under the same key proves the second save replaced the first
		// rather than adding a row.
		assertEquals(1, c.getInt(0));
		c.close();
		db.close();
	}
}
