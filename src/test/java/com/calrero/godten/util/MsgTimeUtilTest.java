/*
 * Checks both styles of MsgTimeUtil.getMsgTime for a time today, one yesterday and one in an older
 * year, each passed once in milliseconds and once in seconds. It also checks how formatDateMessage
 * decides which messages in a page show a time. All times come from the local calendar, so the
 * expected texts hold in any time zone.
 */
package com.calrero.godten.util;

import static org.junit.Assert.assertEquals;

import com.calrero.godten.modle.MessagePo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Message times arrive in seconds (server) or milliseconds (local) and show alike. */
public class MsgTimeUtilTest {

	/**
	 * Returns local time at hour:minute on the day dayOffset days from today, in milliseconds.
	 * Seconds and milliseconds are zeroed so that dividing by 1000 is exact.
	 */
	private static long todayAt(int hour, int minute, int dayOffset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, dayOffset);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void timesShowByDayTheSameInSecondsAndMilliseconds() {
		// 00:05 today and 23:10 yesterday stay within their days whatever hour the test runs. For
		// today the session style shows only the clock, and for yesterday only the word for
		// yesterday.
		long today = todayAt(0, 5, 0), yesterday = todayAt(23, 10, -1);
		Calendar old = Calendar.getInstance();
		old.set(2019, Calendar.MARCH, 4, 9, 30, 0);
		long[][] cases = {{today}, {yesterday}, {old.getTimeInMillis()}};
		String[][] shown = {{"00:05", "00:05"}, {"昨天", "昨天 23:10"}, {"2019-03-04", "2019-03-04 09:30"}};
		for (int i = 0; i < cases.length; i++) {
			long ms = cases[i][0];
			assertEquals(shown[i][0], MsgTimeUtil.getMsgTime(ms, MsgTimeUtil.TYPE_SESSION));
			assertEquals(shown[i][0], MsgTimeUtil.getMsgTime(ms / 1000, MsgTimeUtil.TYPE_SESSION));
			assertEquals(shown[i][1], MsgTimeUtil.getMsgTime(ms, MsgTimeUtil.TYPE_MESSAGE));
			assertEquals(shown[i][1], MsgTimeUtil.getMsgTime(ms / 1000, MsgTimeUtil.TYPE_MESSAGE));
		}
	}

	@Test
	public void aChatShowsTheTimeOnItsFirstMessageAndAfterGapsOfOverFiveMinutes() {
		long t = todayAt(0, 1, 0) / 1000;
		List<MessagePo> page = new ArrayList<MessagePo>();
		// The gaps are 60 s (no time shown), 361 s (over five minutes, time shown) and 120 s (no
		// time). The last value is in milliseconds while the others are in seconds, so its gap is
		// 120 s only once both units are normalised.
		for (long time : new long[] {t, t + 60, t + 60 + 301, (t + 60 + 301 + 120) * 1000}) {
			MessagePo m = new MessagePo();
			m.setLastMsgTime(String.valueOf(time));
			page.add(m);
		}
		MsgTimeUtil.formatDateMessage(page);
		boolean[] shown = {true, false, true, false};
		for (int i = 0; i < shown.length; i++) {
			assertEquals("message " + i, shown[i], page.get(i).isShowTime());
		}
		assertEquals("00:01", page.get(0).getFormatTime());
	}
}
