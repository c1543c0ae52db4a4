/*
 * Shows toasts in the system style or in a custom centred layout. The short and long helpers
 * funnel into one private showToast. It builds the toast on the application context and keeps it
 * in a static field so that cancelToast can dismiss it. showCusToast and showToastCenter build
 * their toast locally from R.layout.toast_cus_layout, so cancelToast cannot reach those.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.project352.R;

public class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Holds only the most recent system-style toast, and each new one replaces it without
     * cancelling the old one.
     */
    private static Toast toast;

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastCenter(Context context, String text) {
        showCusToast(context, text);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding a reference to the calling
        // activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    public static void showCusToast(Context context, String text){
        // The inflated layout must contain a TextView with id tv_content, or the setText call
        // below fails.
        Toast toast = new Toast(context);
        // 加载Toast布局
        View toastView = View.inflate(context, R.layout.toast_cus_layout, null);
        // 初始化布局控件
        TextView tv = toastView.findViewById(R.id.tv_content);
        // 为控件设置属性
        tv.setText(text);
        // 显示Toast
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private static void showToast(Context context, int resId, int duration) {
        // getText(...).toString() drops any styling in the resource text. The call resolves to the
        // CharSequence overload because fixed-arity methods are chosen before varargs ones.
        showToast(context, context.getResources().getText(resId).toString(), duration);
    }

    private static void showToast(Context context, int resId, int duration, Object... args) {
        String format = context.getResources().getString(resId);
        showToast(context, String.format(format, args), duration);
    }

    private static void showToast(Context context, String format, int duration, Object... args) {
        showToast(context, String.format(format, args), duration);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that a second call does nothing.
            toast = null;
        }
    }
}
