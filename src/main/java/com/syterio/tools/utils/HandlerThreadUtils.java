/*
 * Provides one shared background thread with a message loop, created and started when the
 * singleton is first built, so callers can build Handlers that run work off the main thread.
 * getLooper hands out that thread's Looper and starts the thread first if it is not running.
 */
package com.syterio.tools.utils;

import android.os.HandlerThread;
import android.os.Looper;

public class HandlerThreadUtils {
    private static final String TAG = "HandlerThread";

    private HandlerThread mHandlerThread;

    private static String nameThread = "defaultName";

    public static HandlerThreadUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //holder
    static class SingletonHolder {
        private static final HandlerThreadUtils INSTANCE = new HandlerThreadUtils();

        private SingletonHolder() {}
    }

    private HandlerThreadUtils() {
        mHandlerThread = new HandlerThread(nameThread);
        mHandlerThread.start();
    }

    public Looper getLooper() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(nameThread);
        }
        // HandlerThread.getLooper returns null only when the thread is not alive, and otherwise
        // waits until the loop is prepared, so the second call after start gets a Looper.
        Looper looper = mHandlerThread.getLooper();
        if (looper == null) {
            mHandlerThread.start();
            return mHandlerThread.getLooper();
        }

        return looper;
    }
}
