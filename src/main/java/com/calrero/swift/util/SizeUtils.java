/*
 * Byte counts for one KB, MB and GB; the private constructor throws, so any attempt to instantiate
 * the class fails.
 */
package com.calrero.swift.util;

public class SizeUtils {
    public static final long KB_2_BYTE = 1024;
    public static final long MB_2_BYTE = 1024 * 1024;
    public static final long GB_2_BYTE = 1024L * 1024L * 1024L;

    private SizeUtils() {
        throw new AssertionError();
    }

}
