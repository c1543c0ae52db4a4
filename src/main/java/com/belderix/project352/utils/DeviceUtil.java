/*
 * Validates device serial numbers and writes a percentage into a TextView: 0 to 100 uses the
 * device_filter_percent format, and anything else shows "--". The sn-aware showPercent overloads
 * first decide whether the value is shown at all. A percent of 0, an empty sn or a valid sn passes
 * the value on to the plain or iszero overload, while an invalid sn shows "--".
 */
package com.belderix.project352.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.belderix.project352.R;

public class DeviceUtil {

    /**
     * Null or empty, "0", and a string of seventeen NUL characters are rejected; anything else is
     * valid.
     */
    public static boolean checkSn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        } else if (sn.equals("0")) {
            return false;
        } else if (TextUtils.equals(sn, "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0")) {
            return false;
        }
        return true;
    }

    public static void showPercent(TextView textView, int percent, String sn) {
        if (textView == null || textView.getContext() == null) {
            return ;
        }
        // checkPercent(0) is true, so 0 is shown whatever the sn. Percent 40 with sn "0" falls
        // through to "--". Percent 150 with a valid sn reaches showPercent and still shows "--".
        if (percent == 0 && checkPercent(percent)) {
            showPercent(textView, percent);
            return;
        }
        if (TextUtils.isEmpty(sn)) {
            showPercent(textView, percent);
            return;
        }
        if (checkSn(sn)){
            showPercent(textView, percent);
            return;
        }
        textView.setText("--");
    }

    public static void showPercent(TextView textView, int percent, String sn, boolean iszero) {
        if (textView == null || textView.getContext() == null) {
            return ;
        }
        // The checks run in the same order as in the three-argument overload; when the value goes
        // through, iszero selects the boolean overload.
        if (percent == 0 && checkPercent(percent)) {
            showPercent(textView, percent, iszero);
            return;
        }
        if (TextUtils.isEmpty(sn)) {
            if (iszero) {
                showPercent(textView, percent, true);
                return;
            }
            showPercent(textView, percent);
            return;
        }
        if (checkSn(sn)){
            if (iszero) {
                showPercent(textView, percent, true);
                return;
            }
            showPercent(textView, percent);
            return;
        }
        textView.setText("--");
    }

    public static void showPercent(TextView textView, int percent) {
        if (checkPercent(percent)) {
            textView.setText(String.format(textView.getContext().getString(R.string.device_filter_percent), percent));
        } else {
            textView.setText("--");
        }
    }

    public static void showPercent(TextView textView, int percent, boolean iszero) {
        if (iszero) {
            if (checkPercentWithZero(percent)) {
                textView.setText(String.format(textView.getContext().getString(R.string.device_filter_percent), percent));
            } else {
                textView.setText("--");
            }
        } else {
            if (checkPercent(percent)) {
                textView.setText(String.format(textView.getContext().getString(R.string.device_filter_percent), percent));
            } else {
                textView.setText("--");
            }
        }
    }

    public static boolean checkPercent(int percent) {
        return percent >= 0 && percent <= 100;
    }

    public static boolean checkPercentWithZero(int percent) {
        return percent >= 0 && percent <= 100;
    }
}
