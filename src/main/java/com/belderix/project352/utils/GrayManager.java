/*
 * Renders an activity window or a single view in grayscale by giving it a hardware layer whose
 * paint carries a desaturate-then-brighten color filter, built once in a lazily created singleton.
 * After the layer is set, a recursive pass over the view tree sets the text of each TextView to
 * one fixed gray. restoreColor removes only the layer, so text the gray pass recolored stays gray.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 全局黑白（灰度）管理器
 */
public class GrayManager {

    /**
     * Created by getInstance; the second null check inside the synchronized block stops two
     * threads that both saw null from building two instances.
     */
    private static GrayManager instance;

    private ColorMatrix colorMatrix;
    /**
     * One paint shared by every layer this manager sets, so all grayed views use the same filter.
     */
    private Paint grayPaint;
    private boolean isGlobalGray = false;

    private GrayManager() {
        init();
    }

    public static GrayManager getInstance() {
        if (instance == null) {
            synchronized (GrayManager.class) {
                if (instance == null) {
                    instance = new GrayManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        colorMatrix = new ColorMatrix();
        grayPaint = new Paint();

        // 灰度矩阵
        colorMatrix.setSaturation(0f);

        // 整体提亮
        ColorMatrix extra = new ColorMatrix(new float[]{
                1.0f, 0, 0, 0, 25.5f,
                0, 1.0f, 0, 0, 25.5f,
                0, 0, 1.0f, 0, 25.5f,
                0, 0, 0, 1.0f, 0
        });

        // postConcat applies the brightening after the desaturation, so 25.5 is added to each RGB
        // channel of the gray result; a black pixel comes out at about 25 per channel instead of
        // 0.
        colorMatrix.postConcat(extra);

        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * 设置全局黑白
     */
    public void setGlobalGray(Activity activity) {
        isGlobalGray = true;
        View decorView = activity.getWindow().getDecorView();

        // 关键：整个页面变灰
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);

        // 特殊View处理
        processSpecialViews(decorView);
    }

    /**
     * 对单个View设置黑白
     */
    public void setViewGray(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);

        // 特殊View处理
        processSpecialViews(view);
    }

    /**
     * 恢复原色
     */
    public void restoreColor(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);

        if (view instanceof TextView) {
            // 文字颜色不做恢复
        }
    }

    /**
     * 特殊View处理（黑白 → 灰色文字）
     */
    private void processSpecialViews(View view) {
        // Recurses through the whole subtree, so nested TextViews are recolored too, and their
        // previous colors are not kept anywhere.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // 文字统一设为灰色
            textView.setTextColor(Color.parseColor("#999999"));
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                processSpecialViews(group.getChildAt(i));
            }
        }
    }
}
