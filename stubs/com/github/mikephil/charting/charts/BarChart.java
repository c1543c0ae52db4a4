// Stand-in for MPAndroidChart's BarChart (not served by any registry): draws BarData as bars
// centred on their x values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar;
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawValueAboveBar = true;
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * In this stub the x range is always padded by half a bar on each side; the library does that
     * only after setFitBars(true).
     */
    @Override
    protected float getXAxisPadding() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /** A grey bar over the full height behind every bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }
}
