// Stand-in for MPAndroidChart's BarChartRenderer (not served by any registry): draws each bar data
// set as bars of the data's bar width from the base line to the value; sets drawn later lie on top.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public class BarChartRenderer extends DataRenderer {

    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF barRect(IBarDataSet set, Entry entry) {
        BarData data = mChart.getBarData();
        YAxis axis = mChart.getAxis(set.getAxisDependency());
        // Bars start at zero when the axis spans zero, else at the axis minimum (axis 10..50 gives
        // 10), where the library draws from zero; only the y phase is applied here.
        float base = axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f ? 0f : axis.mAxisMinimum;
        float half = data.getBarWidth() / 2f;
        float[] pts = {entry.getX() - half, entry.getY() * mAnimator.getPhaseY(), entry.getX() + half, base};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return new RectF(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            mXBounds.set(mChart, set);
            for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                RectF rect = barRect(set, entry);
                if (mChart.isDrawBarShadowEnabled()) {
                    // Shadows are always this grey, where the library uses each set's bar shadow
                    // colour (this grey is its default).
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(rect.left, mViewPortHandler.contentTop(), rect.right, mViewPortHandler.contentBottom(), mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(rect, mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        Paint overlay = new Paint();
        overlay.setStyle(Paint.Style.FILL);
        for (Highlight highlight : indices) {
            IBarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = data.getEntryForHighlight(highlight);
            if (set == null || entry == null || !set.isHighlightEnabled()) {
                continue;
            }
            RectF rect = barRect(set, entry);
            highlight.setDraw(rect.centerX(), rect.top);
            // Alpha is fixed at 0x78 (120), where the library uses the set's highlight alpha
            // (default 120).
            overlay.setColor((set.getHighLightColor() & 0x00FFFFFF) | 0x78000000);
            c.drawRect(rect, overlay);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            Paint.FontMetrics metrics = mValuePaint.getFontMetrics();
            mXBounds.set(mChart, set);
            for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                RectF rect = barRect(set, entry);
                if (!mViewPortHandler.isInBoundsX(rect.centerX())) {
                    continue;
                }
                float y = mChart.isDrawValueAboveBarEnabled() ? rect.top - dp(4f) : rect.top + dp(4f) - metrics.ascent;
                c.drawText(formatValue(set, entry.getY()), rect.centerX(), y, mValuePaint);
            }
        }
    }
}
