package com.pelralia.threefivetwoaircleaner.util;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.Air352App;

/**
 * The air module's toasts: the map module's CustomToastUtils plus the forms the air module calls
 * without a Context (they use the application context).
 */
public class CustomToastUtils extends com.pelralia.watermap352.utils.CustomToastUtils {

    public CustomToastUtils(Context context, String text) {
        super(context, text);
    }

    public static void showDefaultToast(String text) {
        showDefaultToast(Air352App.get(), text);
    }

    public static void showDefaultToast(int resId) {
        Context context = Air352App.get();
        showDefaultToast(context, context.getString(resId));
    }

    public static void showIconToast(String text, int iconRes) {
        showIconToast(Air352App.get(), text, iconRes);
    }
}
