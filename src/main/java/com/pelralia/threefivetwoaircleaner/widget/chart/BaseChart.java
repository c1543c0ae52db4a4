/*
 * Draws the frame shared by a family of chart views: the axes, the axis scale labels and a Y-axis
 * unit label. Each subclass supplies its X axis, its top label and its data through abstract
 * hooks. Callers set a chart type (one of the four int constants), the data series and,
 * optionally, the X labels. onDraw then works out the plot geometry from the current view size and
 * draws every layer in a fixed order. The Y scale comes from the largest data value, raised to a
 * per-type default and rounded up to a per-type step. When no X labels are set, the seven calendar
 * days before today are shown instead.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseChart extends View {
    private static final String TAG = "BaseChart";


    /**
     * The type picks the unit label, step and default maximum in getYAxisString, getMaxYValue and
     * getYAxisValue. Any other value makes onDraw throw.
     */
    public static final int PM2_5 = 0;
    public static final int CO2 = 1;
    public static final int TEMPERATURE = 2;
    public static final int HUMILITY = 3;

    private static final String PM2_5_Y_UNIT = "PM2.5数据 μg/m³";
    private static final String CO2_Y_UNIT = "CO₂数据 ppm";
    private static final String TEMPERATURE_Y_UNIT = "温度数据 ℃";
    private static final String HUMILITY_Y_UNIT = "湿度数据 %";

    /**
     * Each step is both the gap between Y labels and the multiple the axis top is rounded up to.
     * Each default max is the lowest axis top for its type.
     */
    private static final int PM2_5_STEP = 50;
    private static final int CO2_STEP = 200;
    private static final int TEMPERATURE_STEP = 5;
    private static final int HUMILITY_STEP = 10;
    private static final int PM2_5_DEFAULT_MAX = 150;
    private static final int CO2_DEFAULT_MAX = 1000;
    private static final int TEMPERATURE_DEFAULT_MAX = 50;
    private static final int HUMILITY_DEFAULT_MAX = 100;
    /**
     * These are ARGB ints: 0x7fffffff is white at about half alpha, and -1 is opaque white.
     */
    private static final int MAXIS_COLOR = 0x7fffffff;
    private static final int Y_AXIS_UNIT_COLOR = -1;

    private int mType;
    /**
     * Plot geometry in pixels. mOriginX and mXOffset are fixed at construction. mOriginY,
     * mXAxisWidth and mYAxisHeight are recomputed at the start of each onDraw, before any subclass
     * hook runs.
     */
    protected int mOriginX = dipToPx(37.5f);
    private int mMarginRight = dipToPx(22.5f);
    private int mMarginTop = dipToPx(32);
    protected int mOriginY;
    protected int mXAxisWidth;
    protected int mYAxisHeight;
    protected int mXOffset = dipToPx(12);
    private List<String> mXAxisScaleValues;
    /**
     * Holds one int array per data series.
     */
    private List<int[]> mValueList;

    private Paint mAxisPaint;
    private Paint mAxisScalePaint;
    private Paint mYAxisUnitPaint;

    public List<String> getXAxisScaleValues() {
        // Returns a fresh empty list when no labels are set, so callers can iterate without a null
        // check; anything added to that fresh list is not kept.
        return mXAxisScaleValues == null ? new ArrayList<String>() : mXAxisScaleValues;
    }

    public void setXAxisScaleValues(List<String> XAxisScaleValues) {
        Log.d(TAG, "setXAxisScaleValues() called with: XAxisScaleValues = [" + XAxisScaleValues + "]");
        // The list is kept by reference and no redraw is requested here, so new labels appear on
        // the next onDraw.
        mXAxisScaleValues = XAxisScaleValues;
    }

    public void setValueList(int[]... value) {
        Log.d(TAG, "setValueList() called with: values = [" + value + "]");
        // A null argument leaves the previous series in place. Otherwise the list is replaced and
        // holds the passed arrays themselves, so later writes to those arrays show on the next
        // draw.
        if (value != null) {
            mValueList = new ArrayList<>();
            for (int i = 0; i < value.length; i++) {
                mValueList.add(value[i]);
            }
        }
    }

    public List<int[]> getValueList() {
        return mValueList == null ? new ArrayList<int[]>() : mValueList;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public BaseChart(Context context) {
        this(context, null);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Log.d(TAG, "BaseChart() called with: context = [" + context + "], attrs = [" + attrs + "]");
    }

    public BaseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors delegate here, so the paints are created once whichever
        // constructor is used.
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setColor(MAXIS_COLOR);
        mAxisPaint.setStrokeWidth(dipToPx(0.5f));

        mAxisScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisScalePaint.setColor(MAXIS_COLOR);
        mAxisScalePaint.setTextSize(dipToPx(11));

        mYAxisUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYAxisUnitPaint.setTextSize(dipToPx(12));
        mYAxisUnitPaint.setColor(Y_AXIS_UNIT_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw() called with: canvas = [" + canvas + "]");
        // Geometry follows the current size on each frame. Example at density 1 with a height of
        // 300: mOriginY is 300 - 46 = 254, mYAxisHeight is 300 - 32 - 60 = 208, so the Y-axis top
        // sits at 46.
        mOriginY = getHeight() - dipToPx(45.5f);
        mXAxisWidth = getWidth() - mOriginX - mMarginRight;
        mYAxisHeight = getHeight() - mMarginTop - dipToPx(60);
        // Layers draw in this order so that the data from drawView paints over the axes and
        // labels.
        drawXAxis(canvas, mAxisPaint);
        drawXAxisScaleValue(canvas);
        drawYAxis(canvas);
        drawYAxisScaleValue(canvas);
        drawYAxisUnit(canvas);
        drawTopLabel(canvas);
        drawView(canvas);
    }

    protected abstract void drawTopLabel(Canvas canvas);

    protected abstract void drawXAxis(Canvas canvas, Paint axisPaint);

    protected abstract void drawView(Canvas canvas);

    private boolean valueListIsEmpty(List<int[]> valueList) {
        if (valueList != null && !valueList.isEmpty()) {
            for (int i = 0; i < valueList.size(); i++) {
                int[] value = valueList.get(i);
                for (int j = 0; j < value.length; j++) {
                    if (value[j] != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void drawYAxisUnit(Canvas canvas) {
        Rect rect = new Rect();
        String yAxisString = getYAxisString(mType);
        mYAxisUnitPaint.getTextBounds(yAxisString, 0, yAxisString.length(), rect);
        // The unit label's baseline sits 18dp above the top of the Y axis and starts 16dp from the
        // left edge.
        canvas.drawText(yAxisString, dipToPx(16), mOriginY - mYAxisHeight - dipToPx(18), mYAxisUnitPaint);
    }

    private String getYAxisString(int type) {
        String string = null;
        switch (type) {
            case PM2_5:
                string = PM2_5_Y_UNIT;
                break;
            case CO2:
                string = CO2_Y_UNIT;
                break;
            case TEMPERATURE:
                string = TEMPERATURE_Y_UNIT;
                break;
            case HUMILITY:
                string = HUMILITY_Y_UNIT;
                break;
        }
        // A type outside the four constants leaves string null, which throws here.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("y轴缺少单位");
        }
        return string;
    }

    /**
     * Raises the maximum to the type's default and rounds it up to a multiple of the type's step.
     */
    protected int getMaxYValue(int type, int max) {
        // Types outside the four constants fall to default and keep the PM2.5 default and step.
        int defaultMaxValue = PM2_5_DEFAULT_MAX;
        int step = PM2_5_STEP;
        switch (type) {
            case PM2_5:
                defaultMaxValue = PM2_5_DEFAULT_MAX;
                max = max < defaultMaxValue ? defaultMaxValue : max;
                break;
            case CO2:
                defaultMaxValue = CO2_DEFAULT_MAX;
                step = CO2_STEP;
                max = max < defaultMaxValue ? defaultMaxValue : max;
                break;
            case TEMPERATURE:
                defaultMaxValue = TEMPERATURE_DEFAULT_MAX;
                step = TEMPERATURE_STEP;
                max = max < defaultMaxValue ? defaultMaxValue : max;
                break;
            case HUMILITY:
                defaultMaxValue = HUMILITY_DEFAULT_MAX;
                step = HUMILITY_STEP;
                // Humidity ignores the data and always tops out at 100.
                max = defaultMaxValue;
                break;
            default:
                max = max < defaultMaxValue ? defaultMaxValue : max;
                break;
        }
        // Example: CO2 with max 1150 stays above 1000; 1150 % 200 is 150, so coe is 1 and the
        // result is 200 * (5 + 1) = 1200. PM2.5 with max 80 is raised to 150, which divides evenly
        // by 50 and gives 150.
        int coe = max % step == 0 ? 0 : 1;
        return step * (max / step + coe);
    }

    protected int getMaxValue(List<int[]> valueList) {
        // Starts at zero, so empty or all-negative input gives 0. Null arrays are skipped.
        int max = 0;
        if (valueList != null) {
            for (int i = 0; i < valueList.size(); i++) {
                int[] value = valueList.get(i);
                if (value != null) {
                    for (int j = 0; j < value.length; j++) {
                        int value1 = value[j];
                        max = value1 > max ? value1 : max;
                    }
                }
            }
        }
        Log.d(TAG, "getMaxValue() called with: List<int[]>数组中的最大值 = [" + max + "]");
        return max;
    }

    private List<String> getYAxisValue(int max) {
        List<String> yAxisList = new ArrayList<>();
        // Labels run from 0 to max in step increments, for example "0", "50", "100", "150" for
        // PM2.5 with a max of 150. A zero max gives an empty list.
        if (max != 0) {
            int step = 0;
            switch (mType) {
                case PM2_5:
                    step = PM2_5_STEP;
                    break;
                case CO2:
                    step = CO2_STEP;
                    break;
                case TEMPERATURE:
                    step = TEMPERATURE_STEP;
                    break;
                case HUMILITY:
                    step = HUMILITY_STEP;
                    break;
            }
            if (step != 0) {
                for (int i = 0; i <= max / step; i++) {
                    yAxisList.add(String.valueOf(step * i));
                }
                Log.d(TAG, "y轴刻度值集合长度 = [" + yAxisList.size() + "]");
            } else {
                throw new IllegalArgumentException("mType为0，导致step为0");
            }
        }
        return yAxisList;
    }

    private void drawYAxisScaleValue(Canvas canvas) {
        int max = getMaxValue(mValueList);
        // Finds the largest value, then the rounded axis top, then the labels.
        List<String> yAxisValue = getYAxisValue(getMaxYValue(mType, max));
        int count = yAxisValue.size();
        // Spacing is height / (count - 1), so the first label sits on the X axis and the last at
        // the axis top. Example: 208px with four labels gives a division of 69, placing labels 0,
        // 69, 138 and 207px above the origin.
        int division = mYAxisHeight / (count - 1);
        Rect rect = new Rect();
        for (int i = 0; i < count; i++) {
            String s = yAxisValue.get(i);
            mAxisScalePaint.getTextBounds(s, 0, s.length(), rect);
            // Adding half the text height centres each label vertically on its tick. The x places
            // the label's centre 16dp left of the axis.
            canvas.drawText(s, mOriginX - rect.width() / 2 - dipToPx(16), mOriginY - division * i + rect.height() / 2, mAxisScalePaint);
        }
    }

    private void drawXAxisScaleValue(Canvas canvas) {
        if (getXAxisScaleValues().isEmpty()) {
            // With no labels set, falls back to dates.
            List<String> periodDays = getPeriodDays(7);
            int count = periodDays.size();
            int division = mXAxisWidth / count;
            Rect rect = new Rect();
            int xValue;
            for (int i = 0; i < count; i++) {
                String s = periodDays.get(i);
                mAxisScalePaint.getTextBounds(s, 0, s.length(), rect);
                // Label i is centred at mOriginX + division * (i + 1), then shifted left by
                // mXOffset. Example: a width of 700 with seven labels gives a division of 100, so
                // centres fall 100 to 700px past the origin before the shift.
                xValue = mOriginX + division * (1 + i) - rect.width() / 2 - mXOffset;
                //绘制x轴刻度值
                canvas.drawText(s, xValue, mOriginY + dipToPx(10), mAxisScalePaint);
            }
        } else {
            int count = mXAxisScaleValues.size();
            int xDivision = mXAxisWidth / count;
            Rect rect = new Rect();
            int xValue;
            for (int i = 0; i < count; i++) {
                String s = mXAxisScaleValues.get(i);
                mAxisScalePaint.getTextBounds(s, 0, s.length(), rect);
                xValue = mOriginX + xDivision * (1 + i) - rect.width() / 2 - mXOffset;
                //绘制x轴刻度值
                canvas.drawText(s, xValue, mOriginY + dipToPx(10), mAxisScalePaint);
            }
        }
    }

    /**
     * Builds a box w wide and h tall whose bottom edge is 6dp above (x, y), with a pointer down to
     * the tip at (x, y). Example at density 1 with x=100, y=200, w=40, h=20: the points are
     * (100,200), (106,194), (123,194), (123,174), (83,174), (83,194) and (100,194). So the box
     * spans 83 to 123 and is centred 3px right of the tip.
     */
    protected void drawFloatTextBg(Canvas canvas, int x, int y, int w, int h, Paint paint) {
        Path path = new Path();
        Point position = new Point(x, y);
        path.moveTo(position.x, position.y);
        position.x += dipToPx(6);
        position.y -= dipToPx(6);
        path.lineTo(position.x, position.y);
        position.x += w / 2 - dipToPx(3);
        path.lineTo(position.x, position.y);
        position.y -= h;
        path.lineTo(position.x, position.y);
        position.x -= w;
        path.lineTo(position.x, position.y);
        position.y += h;
        path.lineTo(position.x, position.y);
        position.x += w / 2 - dipToPx(3);
        path.lineTo(position.x, position.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    private List<String> getPeriodDays(int period) {
        if (period <= 0) {
            period = 7;
        }
        List<String> periodTime = new ArrayList<>(7);
        String dateFormat = "MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        for (int i = 0; i < period; i++) {
            Calendar calendar = Calendar.getInstance();
            // Day i is today plus (i - period) days. A period of 7 gives the seven days before
            // today, oldest first, without today.
            calendar.add(Calendar.DAY_OF_MONTH, i - period);
            periodTime.add(sdf.format(calendar.getTime()));
            Log.d(TAG, "getPeriodDays() called with: periodTime.get(i) = [" + periodTime.get(i) + "]");
        }
        return periodTime;
    }

    private void drawYAxis(Canvas canvas) {
        canvas.drawLine(mOriginX, mOriginY, mOriginX, mOriginY - mYAxisHeight, mAxisPaint);
    }

    protected int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. At density 2, 37.5dp gives 75.5, truncated to 75; -0.3dp
        // gives -1.1, truncated to -1.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

}
