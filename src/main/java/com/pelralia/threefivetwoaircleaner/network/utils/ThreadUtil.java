/*
 * Static helpers that sleep without throwing and shut down an executor with a bounded wait,
 * logging interruptions through LogUtils instead of propagating them.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具类
 */
public final class ThreadUtil {
    private static final String TAG = "ThreadUtil";

    public static void sleep(long millis) {
        try {
            // An interrupt ends the sleep early and is only logged; the thread's interrupt status
            // is left cleared.
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            LogUtils.e(TAG, ex.getMessage(), ex);
        }
    }

    public static void sleep(long millis, int nanos) {
        try {
            Thread.sleep(millis, nanos);
        } catch (InterruptedException ex) {
            LogUtils.e(TAG, ex.getMessage(), ex);
        }
    }

    public static void safeClose(ExecutorService executor) {
        if (executor != null) {
            executor.shutdown();
            try {
                // Waits up to five seconds for running tasks, then cancels whatever remains with
                // shutdownNow. An interrupt during the wait skips shutdownNow.
                boolean flag = executor.awaitTermination(5, TimeUnit.SECONDS);
                if (!flag) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException ex) {
                LogUtils.e(TAG, ex.getMessage(), ex);
            }
        }
    }
}
