/*
 * Click listener base that drops clicks within 500 ms of the last accepted one and passes the rest
 * to mClick.
 */
package com.belderix.project352.utils;

import android.view.View;

/**
 * 防抖动
 */
public abstract class OnClickFastListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();

        //两次点击间隔小于500ms 为无效点击
        if (currentClickTime - lastClickTime < 500) {
            return;
        }
        // Only accepted clicks move the window: taps at 0, 300 and 600 ms pass the first and
        // third.
        lastClickTime = currentClickTime;
        this.mClick(v);
    }

    public abstract void mClick(View view);
}
