/*
 * Formats epoch milliseconds and Date values into text and parses text back, using either the
 * shared static SimpleDateFormat patterns or a pattern string compiled on each call. The getTime
 * overloads funnel into the one taking a SimpleDateFormat, and the current-time helpers feed
 * System.currentTimeMillis into them. Every shared format uses the default locale, so month and
 * weekday names follow the device language.
 */
package com.calrero.swift.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATEMD = new SimpleDateFormat("MM月dd日", Locale.getDefault());
	/**
	 * EEEE gives the full weekday name and MMMM the full month name in the default locale, while
	 * DATE5 gives only the two-digit month.
	 */
	public static final SimpleDateFormat DATE_FORMAT_DATE3 = new SimpleDateFormat("EEEE", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE4 = new SimpleDateFormat("MMMM", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE5 = new SimpleDateFormat("MM", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE6 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE7 = new SimpleDateFormat("HH:mm", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE8 = new SimpleDateFormat("MM-dd", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE9 = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE10 = new SimpleDateFormat("yyyy", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE11 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE12 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	public static final SimpleDateFormat DATE_FORMAT_DATE13 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	/**
	 * Same fields as DATE_FORMAT_DATE6 but with four spaces between the date and the time.
	 */
	public static final SimpleDateFormat DATE_FORMAT_DATE14 = new SimpleDateFormat("yyyy-MM-dd    HH:mm", Locale.getDefault());

	private TimeUtils() {
		throw new AssertionError();
	}

	public static String getTime(long timeInMillis, String pattern) {
		// The pattern string is compiled on every call; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(new Date(timeInMillis));
	}

	public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(timeInMillis));
	}

	public static String getTime(long timeInMillis) {
		return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
	}

	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	public static String getCurrentTimeInString() {
		return getTime(getCurrentTimeInLong());
	}

	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return getTime(getCurrentTimeInLong(), dateFormat);
	}

	/**
	 * 字符串转换DateTime对象，解析失败时返回当前时间
	 */
	public static Date strToDateTime(String strDateTime, String format) {
		Date date;

		// Parsing reads from the start of the text and may stop before its end, so trailing
		// characters are ignored; on a ParseException the current time is returned instead of a
		// parsed value.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			date = sdf.parse(strDateTime);
		} catch (ParseException e) {
			date = new Date();
			e.printStackTrace();
		}

		return date;
	}
	
    
	/**
	 * DateTime转换成String
	 */
	public static String dateToStr(Date date, String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);

	}
	
	/**
	 * 时间字符串按format格式转换，解析失败时返回null
	 */
	public static String strToStr(String strDateTime ,String format){
		// Parses and re-formats with the same pattern, which normalizes the text: with "HH:mm",
		// "9:5" becomes "09:05". Parsing is lenient by default, so out-of-range values roll over
		// and "25:00" becomes "01:00".
		Date date=null;

		String str=null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				date = sdf.parse(strDateTime);
				sdf=new SimpleDateFormat(format);
				str=sdf.format(date);
			} catch (ParseException e) {
			}

		return str;
	}
}
