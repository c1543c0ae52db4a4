/*
 * Static helpers that measure text line height from ascent to descent and text width, and that
 * find a baseline centring text between two y values, using the same formulas as Pm25BarChart's
 * private helpers.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.graphics.Paint;

public class Util {

    public static float measurePaintHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public static float measureTextWidth(String text, Paint paint) {
        return paint.measureText(text, 0, text.length());
    }

    public static float getBaseline(Paint paint, float top, float bottom) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (top + bottom - fontMetrics.bottom - fontMetrics.top) / 2;
    }
}
