package com.calrero.godten.core.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared thread pool for JSON work. Its threads are made only when work is given to it.
 */
public class GlobalJsonThreadPool {

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void shutdownPool() {
		pool.shutdown();
	}
}
