// Stand-in for MPAndroidChart's AxisBase (not served by any registry): range, label positions,
// grid and limit lines of one chart axis. calculate() fixes the range from the data (or the
// values set by hand), computeAxisValues() the positions of the labels within a window.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;

    /** Label positions of the last layout pass, in axis values. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mDrawLimitLinesBehindData;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter();
        }
        return mAxisValueFormatter;
    }

    /** The label text at one label position. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        String label = getValueFormatter().getAxisLabel(mEntries[index], this);
        return label == null ? "" : label;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(50, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /** Sets the axis range from the data range; values set by hand win. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            if (!mCustomAxisMax) {
                max += 1f;
            }
            if (!mCustomAxisMin && max - min == 0f) {
                min -= 1f;
            }
            if (max - min == 0f) {
                max = min + 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Label positions between min and max. Forced: exactly the label count, evenly spread from min
     * to max. Otherwise the step range / (count - 1), rounded up to a multiple of the granularity
     * when that is on, else to the nearest 1, 2 or 5 times a power of ten; the labels sit on the
     * multiples of the step within the window.
     */
    public void computeAxisValues(float min, float max) {
        int labelCount = mLabelCount;
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            float step = (float) range / (labelCount - 1);
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = min + i * step;
            }
            mEntryCount = labelCount;
            return;
        }
        double interval = range / (labelCount - 1);
        if (mGranularityEnabled && mGranularity > 0) {
            interval = Math.ceil(interval / mGranularity - 1e-6) * mGranularity;
        } else {
            double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
            double normalized = interval / magnitude;
            if (normalized >= 7.5) {
                normalized = 10;
            } else if (normalized >= 3.5) {
                normalized = 5;
            } else if (normalized >= 1.5) {
                normalized = 2;
            } else {
                normalized = 1;
            }
            interval = normalized * magnitude;
        }
        double first = Math.ceil(min / interval - 1e-6) * interval;
        int count = (int) Math.floor((max - first) / interval + 1e-4) + 1;
        count = Math.max(0, count);
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            double value = first + i * interval;
            mEntries[i] = value == 0 ? 0f : (float) value;
        }
        mEntryCount = count;
    }
}
