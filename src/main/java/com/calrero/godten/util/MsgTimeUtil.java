package com.calrero.godten.util;

import com.calrero.godten.modle.MessagePo;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Display times of messages. Message times come in seconds (server) or milliseconds (made
 * locally): a value below 10^11 is taken as seconds.
 */
public class MsgTimeUtil {

	/** 会话列表 */
	public static final int TYPE_SESSION = 1;

	/** 聊天记录 */
	public static final int TYPE_MESSAGE = 2;

	/** 两条消息间隔超过5分钟时显示时间 */
	private static final long SHOW_TIME_GAP = 5 * 60 * 1000;

	/**
	 * Session list (type 1): today "HH:mm", yesterday "昨天", this year "MM-dd", else "yyyy-MM-dd".
	 * Chat (type 2): the same with "HH:mm" after the day.
	 */
	public static String getMsgTime(long time, int type) {
		long millis = toMillis(time);
		Calendar msg = Calendar.getInstance();
		msg.setTimeInMillis(millis);
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		long today = day.getTimeInMillis();
		day.add(Calendar.DAY_OF_MONTH, -1);
		long yesterday = day.getTimeInMillis();
		String hm = TimeUtils.getTime(millis, "HH:mm");
		if (millis >= today) {
			return hm;
		} else if (millis >= yesterday) {
			return type == TYPE_SESSION ? "昨天" : "昨天 " + hm;
		} else if (msg.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return TimeUtils.getTime(millis, type == TYPE_SESSION ? "MM-dd" : "MM-dd HH:mm");
		}
		return TimeUtils.getTime(millis, type == TYPE_SESSION ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
	}

	/**
	 * Sets the time header of each message of a page (oldest first): shown on the first one and
	 * wherever more than 5 minutes passed since the one before.
	 */
	public static List<MessagePo> formatDateMessage(List<MessagePo> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				formatDateMessage(list.get(i), i, list);
			}
		}
		return list;
	}

	/**
	 * Sets the time header of the message at index, comparing it with the one before it.
	 */
	public static MessagePo formatDateMessage(MessagePo po, int index, List<MessagePo> list) {
		long time = parseTime(po.getLastMsgTime());
		if (time < 0) {
			po.setShowTime(false);
			po.setFormatTime("");
			return po;
		}
		long before = index > 0 && index <= list.size() ? parseTime(list.get(index - 1).getLastMsgTime()) : -1;
		po.setShowTime(before < 0 || time - before > SHOW_TIME_GAP);
		po.setFormatTime(getMsgTime(time, TYPE_MESSAGE));
		return po;
	}

	private static long toMillis(long time) {
		return time < 100000000000L ? time * 1000 : time;
	}

	/** The time in milliseconds, or -1 when there is none. */
	private static long parseTime(String time) {
		if (StringUtils.isBlank(time)) {
			return -1;
		}
		try {
			return toMillis(Long.parseLong(time.trim()));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
