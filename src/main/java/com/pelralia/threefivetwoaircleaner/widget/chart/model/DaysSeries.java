/*
 * A series whose x-label width is the width of "00 00" text plus 20 percent.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart.model;

import android.graphics.Paint;

public class DaysSeries extends XYSeries {

    @Override
    public float getXLabelWidth(Paint paint) {
        return paint.measureText("00 00") * 1.2f;
    }
}
