// Stand-in for MPAndroidChart's ChartTouchListener (not served by any registry): the base of touch
// listeners set on a chart with setOnTouchListener; it keeps the chart it serves.
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;

public abstract class ChartTouchListener implements View.OnTouchListener {

    protected final Chart<?> mChart;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
    }
}
