package com.calrero.swift.util;

public class JSONUtils {

	/**
	 * Replaces the control characters newline, tab, backspace, form feed and carriage return by
	 * their two-character backslash escapes (\n \t \b \f \r).
	 */
	public static String procSpecialChar(String str) {
		if (str == null) {
			return null;
		}
		return str.replace("\n", "\\n").replace("\t", "\\t").replace("\b", "\\b").replace("\f", "\\f").replace("\r", "\\r");
	}
}
