/*
 * Runs a 60-step countdown. A Timer fires every second from the start and posts each tick to the
 * main-thread handler, where the counter is reported to the listener and then decremented. The
 * listener sees countDownOngoing(60) down to countDownOngoing(1), then countDownComplete, and the
 * timer is cancelled. Each startTimer call creates its own Timer and counter, so overlapping calls
 * run independently.
 */
package com.belderix.project352.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTask {

    protected static Handler handler = new Handler(Looper.getMainLooper());

    public static void startTimer(final OnCountDownListener onCountDownListener) {

        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            private int year = 60;

            @Override
            public void run() {

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (year > 0) {
                            if (onCountDownListener != null)
                                onCountDownListener.countDownOngoing(year);
                        } else {
                            if (onCountDownListener != null)
                                onCountDownListener.countDownComplete();
                            timer.cancel();
                        }

                        year--;
                    }
                });
            }
        }, 0, 1000);
    }

    public interface OnCountDownListener {
        void countDownOngoing(int seconds);

        void countDownComplete();
    }

}
