/*
 * Stand-in for the Alibaba AI-labs toast helper (com.alibaba.ailabs.tg.utils.ToastUtils), not
 * served by any registry: a short toast of the running application, on the main thread.
 */
package com.alibaba.ailabs.tg.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.aliyun.iot.aep.sdk.framework.AApplication;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(String text) {
        AApplication app = AApplication.getInstance();
        if (app != null) {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
