/*
 * Shows the soft keyboard for a given view, or hides it through the window token of the activity's
 * focused view or of a given view.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏工具类
 */
public class KeyboardUtil {
    /**
     * 显示输入法
     */
    public static void showInput(View v, Context context) {
        // Focus comes first so the input method attaches to this view; SHOW_IMPLICIT is only a
        // request the system may decline.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入法
     */
    public static void hideInput(Activity activity) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view in the activity has focus, because the window token is
        // taken from the focused view.
        if (imm.isActive()) {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored; flag 0 hides the keyboard however it was shown.
        if (v != null) {
            IBinder ibinder = v.getWindowToken();
            imm.hideSoftInputFromWindow(ibinder, 0);
        }
    }
}
