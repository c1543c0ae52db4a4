package com.belderix.project352.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.belderix.project352.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * App-wide helpers: string resources without a Context, phone and browser intents, device
 * description and a few view effects.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** A string resource read through the application. */
    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Activity activity, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(activity, phoneNum);
        }
    }

    /** Opens the url in the phone's browser. */
    public static void goToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(context, url);
        }
    }

    /** The phone maker, e.g. "Xiaomi". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The phone model. */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The Android version, e.g. "13". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Copies every non-null field of source into target (fields of the same class and its
     * superclasses; static fields are left alone).
     */
    public static void mergeObject(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Class<?> clazz = source.getClass();
        while (clazz != null && clazz != Object.class) {
            if (clazz.isInstance(target)) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Object value = field.get(source);
                        if (value != null) {
                            field.set(target, value);
                        }
                    } catch (IllegalAccessException e) {
                        LogUtil.e("SystemUtil", "mergeObject " + field.getName(), e);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /** Rocks the view left and right without end, like a ringing phone. */
    public static void rotation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, -15f, 15f, 0f);
        animator.setDuration(1000);
        animator.setStartDelay(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
