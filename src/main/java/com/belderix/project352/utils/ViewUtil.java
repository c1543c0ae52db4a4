/*
 * Static view helpers: they build rotation animators that fall back to 2000 ms when given a zero
 * duration, show or hide a TextView depending on whether its text is empty, and join two status
 * strings with a separator.
 */
package com.belderix.project352.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtil {

    /**
     * Spins the view from 0 to 359 degrees and repeats without end. No interpolator is set, so the
     * animator's default easing applies.
     */
    public static ObjectAnimator getRotationAnimator(View target, Long duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,"rotation",
                new float[]{0, 359f});
        if (duration!=0L){
            animator.setDuration(duration);
        }else {
            animator.setDuration(2000);
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Unlike the View overload, this turns a full 360 degrees at constant speed and repeats only
     * repeatCount times.
     */
    public static ObjectAnimator getRotationAnimator(ImageView target, Long duration, int repeatCount){
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,"rotation",
                new float[]{0, 360f});
        if (duration!=0L){
            animator.setDuration(duration);
        }else {
            animator.setDuration(2000);
        }
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }


    public static void setTextAndVisibility(TextView tv,String text){
        if (text==null||text.isEmpty()){
            tv.setVisibility(View.GONE);
            // Empty input is normalized to "" so the hidden view is also cleared of any earlier
            // text.
            text = "";
        }else {
            tv.setVisibility(View.VISIBLE);
        }
        tv.setText(text);

    }

    /**
     * 展示1 - 2的字符串，为空不显示
     */
    public static String stateText(String a, String b) {
        // Example: ("On", "") gives "On", ("", "Off") gives "Off" and ("On", "Off") gives "On |
        // Off". When both are empty, a is returned as is.
        if (TextUtils.isEmpty(b)) {
            return a;
        } else if (TextUtils.isEmpty(a)) {
            return b;
        }
        return a + " | " + b;
    }
}
