/*
 * Hides the soft keyboard, either from a given view's window or from whichever view of an activity
 * currently has focus.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard if it is up for the activity's focused view; view takes the focus. */
    public static void checkKeyboardState(View view, Activity activity) {
        // The keyboard is hidden through the focused view's window token, because the keyboard is
        // attached to that window. isActive() is true while any view is active in the input
        // method.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (imm != null && imm.isActive() && focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // Focus moves to the given view after the keyboard is hidden, so it leaves the previously
        // focused view; a null view leaves focus where it is.
        if (view != null) {
            view.requestFocus();
        }
    }
}
