/*
 * Provides one static entry point that delegates shutting down the shared JSON thread pool.
 */
package com.calrero.godten.core.common;

/**
 * 
 * 对全局线程池的管理类
 * 
 * <pre>
 * 该类只有一个方法：完成对GlobalJsonThreadPool的关闭
 * </pre>
 */
public class GlobalPoolManager {

    /**
     * 
     * 关闭GlobalThreadJsonPool
     */
    public static void shutDownPool() {

        GlobalJsonThreadPool.shutdownPool();
    }
}
