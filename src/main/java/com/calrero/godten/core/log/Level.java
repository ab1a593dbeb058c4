package com.calrero.godten.core.log;

/**
 * 日志等级管理 1.ALL 2.VERBOSE 3.DEBUG 4.INFO 5.WARN 6.ERROR 7.OFF 关闭日志
 */
public class Level {

	/**
	 * Values rise by one from ALL to OFF, in the order listed above.
	 */
	public final static int ALL = 1;
	public final static int VERBOSE = 2;

	public final static int DEBUG = 3;
	public final static int INFO = 4;
	public final static int WARN = 5;
	public final static int ERROR = 6;
	public final static int OFF = 7;
}
