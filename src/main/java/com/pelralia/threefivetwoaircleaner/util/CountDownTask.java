package com.pelralia.threefivetwoaircleaner.util;

import android.os.Handler;
import android.os.Message;

/**
 * A seconds countdown reported to a Handler: what 1 (obj = seconds) when it starts, what 2
 * (obj = seconds left) each second, what 3 when it runs out.
 */
public class CountDownTask {

    public static final int WHAT_START = 1;
    public static final int WHAT_PROGRESS = 2;
    public static final int WHAT_END = 3;

    private Handler handler;
    private int times;
    private boolean completed = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            times--;
            if (times > 0) {
                handler.sendMessage(Message.obtain(handler, WHAT_PROGRESS, times));
                handler.postDelayed(this, 1000);
            } else {
                completed = true;
                handler.sendMessage(Message.obtain(handler, WHAT_END));
            }
        }
    };

    public void start(Handler handler, int seconds) {
        stop();
        this.handler = handler;
        this.times = seconds;
        this.completed = false;
        handler.sendMessage(Message.obtain(handler, WHAT_START, seconds));
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        completed = true;
    }

    /** True when no countdown is running (never started, stopped, or run out). */
    public boolean isCompleted() {
        return completed;
    }

    /** Seconds left. */
    public int getTimes() {
        return times;
    }
}
