/*
 * Forwards three system broadcasts (screen on, screen off and user present) to the one callback
 * given to setCallBack(), and ignores other actions; the callback is not told which of the three
 * fired.
 */
package com.pelralia.threefivetwoaircleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its callback when the screen turns on or off or the user unlocks the phone.
 */
public class ScreenBroadReceiver extends BroadcastReceiver {

    public interface ScreenCallbackInterface {
        void showCallback();
    }

    private ScreenCallbackInterface callBack;

    public void setCallBack(ScreenCallbackInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)
                || Intent.ACTION_USER_PRESENT.equals(action)) {
            // Copied to a local so the null check and the call use the same reference even if
            // setCallBack runs in between.
            ScreenCallbackInterface cb = callBack;
            if (cb != null) {
                cb.showCallback();
            }
        }
    }
}
