package com.fenrano.libzxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without activity, so the camera does not run on for
 * nothing. onActivity() starts the count again; it runs only while the screen is resumed.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;
    private boolean resumed;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finishTask = activity::finish;
    }

    public synchronized void onActivity() {
        handler.removeCallbacks(finishTask);
        if (resumed && !activity.isFinishing()) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        resumed = false;
        handler.removeCallbacks(finishTask);
    }

    public synchronized void onResume() {
        resumed = true;
        onActivity();
    }
}
