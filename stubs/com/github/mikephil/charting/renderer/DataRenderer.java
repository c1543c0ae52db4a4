// Stand-in for MPAndroidChart's data renderers' base (not served by any registry): draws the data
// of a chart within its content rectangle.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint;
    protected final Paint mHighlightPaint;
    protected final Paint mValuePaint;
    protected final XBounds mXBounds = new XBounds();
    private final ValueFormatter mDefaultValueFormatter = new ValueFormatter();

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawData(Canvas c);

    /** Drawn after the data, outside the content clip (e.g. point circles). */
    public void drawExtras(Canvas c) {
    }

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    public abstract void drawValues(Canvas c);

    protected String formatValue(IDataSet<?> set, float value) {
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
        return formatter.getFormattedValue(value);
    }

    /** Index range of the entries of one data set that fall in the visible x window (one more on each side). */
    public static class XBounds {

        public int min;
        public int max;
        public int range;

        /**
         * Unlike the library, the animator's x phase does not scale the range, so x animation
         * never shortens what is drawn.
         */
        public void set(BarLineChartBase<?> chart, IDataSet<?> dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            max = count - 1;
            for (int i = 0; i < count; i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                if (entry.getX() <= low) {
                    min = i;
                } else {
                    break;
                }
            }
            for (int i = count - 1; i >= 0; i--) {
                Entry entry = dataSet.getEntryForIndex(i);
                if (entry.getX() >= high) {
                    max = i;
                } else {
                    break;
                }
            }
            if (max < min) {
                max = min;
            }
            range = count == 0 ? -1 : max - min;
        }
    }
}
