package com.calrero.swift.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeUtilsTest {

	@Test
	public void strToStrNormalizesToThePatternAndGivesNullOnFailure() {
		assertEquals("2026-03-05", TimeUtils.strToStr("2026-3-5 10:20:30", "yyyy-MM-dd"));
		assertNull(TimeUtils.strToStr("not a date", "yyyy-MM-dd"));
	}
}
