package com.calrero.swift.util;

public class StringUtils {

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Joins the two strings; a null part counts as empty.
	 */
	public static String concat(String first, String second) {
		return (first == null ? "" : first) + (second == null ? "" : second);
	}
}
