/*
 * A custom view that draws six vertical bars, one for each range in X_LABELS, with percentage
 * labels from 0 to 100% in a left column and the range labels in a row beneath. Each bar is a
 * full-height background rectangle with a fill drawn from the bottom by a fraction passed to
 * update(). onLayout works out all the geometry from the padded size. onDraw then shifts the
 * canvas to the content area and draws the x labels, the y labels and the bars from those fields.
 * update() and setBarSelectColor() only store state and request a redraw; the bar at selectIndex
 * uses the select colour and every other bar uses the unselect colour.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

public class Pm25BarChart extends View {

    /**
     * Only the length of this array is read: it sizes values and is the length that update()
     * requires.
     */
    private static final int[] X_LEVELS = new int[]{0, 36, 76, 116, 151, 251};
    private static final int[] Y_LEVELS = new int[]{0, 20, 40, 60, 80, 100};
    private static final String[] X_LABELS = new String[]{"0-35", "36-75", "76-115", "116-150", "151-250", ">250"};
    private static final String[] Y_LABELS = new String[]{"0", "20", "40", "60", "80", "100%"};

    /**
     * Only compared with each bar's index in drawBars, so a value outside 0..5 leaves every bar in
     * the unselect colour.
     */
    private int selectIndex;

    /**
     * Fill fraction for each bar, where 1 fills the whole bar height and 0 shows only the
     * background; it starts all zero and changes only through update().
     */
    private float[] values = new float[X_LEVELS.length];

    /**
     * Padded drawing area. Its top is lowered by half a y-label height so the topmost label,
     * centred on y=0 of this area, has room above it.
     */
    private Rect contentRegion = new Rect();

    /**
     * 分割出一块区域展示x轴的提示，y轴的提示
     */
    private int xLabelRowHeight;
    /**
     * Rounded width of the widest y label; the bar slots and x labels start to its right.
     */
    private int yLabelColWidth;
    /**
     * Width of one of the six bar slots, the same for each slot.
     */
    private int barRegionWidth;
    /**
     * Height of the bar area above the x-label row; every bar spans 0 to this value.
     */
    private int barRegionHeight;
    /**
     * Vertical step between y labels: six labels leave five gaps.
     */
    private int yLabelColHeight;

    /**
     * Recomputed in onLayout as the smaller of 60% of a slot and configuredBarWidth, which keeps
     * the attribute value (default 20 px).
     */
    private int barWidth;
    private int configuredBarWidth;

    private Paint xLabelPaint;
    private Paint yLabelPaint;

    private int barBackgroundColor;
    private int barSelectColor;
    private int barUnSelectColor;

    private Paint barPaint;

    /**
     * Scratch rectangles reused by drawBars so that drawing allocates nothing.
     */
    private Rect tempRect1;
    private Rect tempRect2;

    public Pm25BarChart(Context context) {
        this(context, null);
    }

    public Pm25BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every attribute is read before typedArray.recycle() below, because the array must not be
        // used after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Pm25BarChart);

        //labels
        int labelTextColor = typedArray.getColor(R.styleable.Pm25BarChart_labelColor, Color.GRAY);
        float xLabelTextSize = typedArray.getDimension(R.styleable.Pm25BarChart_xLabelTextSize, 10.0f);
        xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With centre alignment, the x passed to drawText is the middle of the label.
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
        xLabelPaint.setTextSize(xLabelTextSize);
        xLabelPaint.setColor(labelTextColor);

        float yLabelTextSize = typedArray.getDimension(R.styleable.Pm25BarChart_yLabelTextSize, 12.0f);
        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setTextAlign(Paint.Align.CENTER);
        yLabelPaint.setTextSize(yLabelTextSize);
        yLabelPaint.setColor(labelTextColor);

        //bar
        barBackgroundColor = typedArray.getColor(R.styleable.Pm25BarChart_barBackgroundColor, Color.GRAY);
        barSelectColor = typedArray.getColor(R.styleable.Pm25BarChart_barSelectColor, Color.GREEN);
        barUnSelectColor = typedArray.getColor(R.styleable.Pm25BarChart_barUnSelectColor, Color.CYAN);

        // getDimension returns pixels and is truncated to a whole pixel; the 20.0f default is raw
        // pixels.
        barWidth = (int) typedArray.getDimension(R.styleable.Pm25BarChart_barWidth, 20.0f);
        configuredBarWidth = barWidth;
        typedArray.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        tempRect1 = new Rect();
        tempRect2 = new Rect();
    }

    /**
     * Copies the values into the view's own array, so later changes to the caller's array don't
     * reach the chart. A null array, or one whose length isn't six, is ignored with no redraw, but
     * selectIndex is still stored and appears on the next draw.
     */
    public void update(int selectIndex, float[] values) {
        this.selectIndex = selectIndex;
        if (values != null && values.length == X_LEVELS.length) {
            System.arraycopy(values, 0, this.values, 0, this.values.length);
            invalidate();
        }
    }

    public void setBarSelectColor(int barSelectColor) {
        this.barSelectColor = barSelectColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything is laid out relative to contentRegion's top-left corner; the opposite
        // translate at the end leaves the canvas unshifted after onDraw.
        canvas.translate(contentRegion.left, contentRegion.top);

        drawXLabels(canvas);

        drawYLabels(canvas);

        drawBars(canvas);

        canvas.translate(-contentRegion.left, -contentRegion.top);
    }

    /**
     * Centres each range label in its slot, starting right after the y-label column and stepping
     * right by barRegionWidth, inside the row of height xLabelRowHeight below the bars.
     */
    private void drawXLabels(Canvas canvas) {
        int startL = yLabelColWidth;
        int startT = barRegionHeight;

        int stopB = startT + xLabelRowHeight;

        // Worked out once because all the labels share one row.
        int baseline = (int) getBaseline(xLabelPaint, startT, stopB);
        for (String label : X_LABELS) {
            int stopR = startL + barRegionWidth;
            canvas.drawText(label, (startL + stopR) / 2, baseline, xLabelPaint);
            startL = stopR;
        }
    }

    /**
     * Draws from the top: "100%" at y=0, then one label every yLabelColHeight, so "0" lands at
     * 5*yLabelColHeight, the bottom of the bar area when its height divides by five.
     */
    private void drawYLabels(Canvas canvas) {
        int startT = 0;
        int drawX = yLabelColWidth / 2;
        // Half the text height, rounded; each label is centred on its grid line within
        // startT±padding.
        int padding = (int) (getPaintHeight(yLabelPaint) / 2 + 0.5f);

        for (int i = Y_LABELS.length - 1; i >= 0; i--) {
            int baseline = (int) getBaseline(yLabelPaint, startT - padding, startT + padding);
            canvas.drawText(Y_LABELS[i], drawX, baseline, yLabelPaint);
            startT += yLabelColHeight;
        }
    }

    private void drawBars(Canvas canvas) {
        // Centre of the first slot; the bar rectangle is centred there and moved one slot width to
        // the right for each bar.
        int left = yLabelColWidth + barRegionWidth / 2;
        tempRect1.left = left - barWidth / 2;
        tempRect1.right = tempRect1.left + barWidth;
        tempRect1.top = 0;
        tempRect1.bottom = barRegionHeight;
        for (int i = 0; i < X_LABELS.length; i++) {
            // Starts the fill as a copy of the background rectangle, so only its top needs to
            // change.
            tempRect2.set(tempRect1);
            barPaint.setColor(barBackgroundColor);
            canvas.drawRect(tempRect1, barPaint);

            if (selectIndex == i) {
                barPaint.setColor(barSelectColor);
            } else {
                barPaint.setColor(barUnSelectColor);
            }
            // The fill's top sits (1 - value) of the height below the bar's top. With height 200
            // and value 0.25 the top is 150, so the bottom 50 px are filled. Values outside 0..1
            // move the top outside the background bar.
            tempRect2.top = (int) (tempRect1.top + tempRect1.height() * (1 - values[i]));
            canvas.drawRect(tempRect2, barPaint);
            tempRect1.offset(barRegionWidth, 0);
        }
    }

    /**
     * Every geometry field that onDraw uses is computed here from the current size and padding, so
     * those fields are zero until the first layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int padding = (int) (getPaintHeight(yLabelPaint) / 2 + 0.5f);
        contentRegion.set(getPaddingLeft(), getPaddingTop() + padding, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        // Reset because the loop below keeps a running maximum.
        yLabelColWidth = 0;
        for (String label : Y_LABELS) {
            yLabelColWidth = Math.max(yLabelColWidth, (int) (yLabelPaint.measureText(label) + 0.5f));
        }

        // Text height of an x label plus a 16 dp gap, rounded.
        xLabelRowHeight = (int) (getPaintHeight(xLabelPaint) + 0.5f + CommonUtil.dip2px(getContext(), 16.0f));

        // Example: content width 360 and label column 30 give (360-30)/6 = 55 px per slot; integer
        // division drops the remainder, leaving up to five pixels unused on the right.
        barRegionWidth = (contentRegion.width() - yLabelColWidth) / X_LABELS.length;

        barRegionHeight = contentRegion.height() - xLabelRowHeight;

        // Example: a bar height of 203 gives 40, so "0" is drawn at 200, three pixels above the
        // bars' bottom at 203.
        yLabelColHeight = barRegionHeight / (Y_LABELS.length - 1);
        // Caps the bar at 60% of its slot. The configured width is kept separately, so a wider
        // layout restores it.
        barWidth = Math.min((int) (barRegionWidth * 0.6f), configuredBarWidth);
    }

    /**
     * Unless both dimensions are UNSPECIFIED, the spec sizes are used as they are, so an AT_MOST
     * spec makes the view take the whole size offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.UNSPECIFIED && heightSpecMode == MeasureSpec.UNSPECIFIED){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        }
    }

    /**
     * Line height from ascent (negative) to descent, in pixels.
     */
    private float getPaintHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Centres text vertically by taking the font's top-bottom midpoint off the box midpoint.
     * Example: top 0, bottom 20, fm.top -12, fm.bottom 4 gives (0+20-4+12)/2 = 14.
     */
    private float getBaseline(Paint paint, float top, float bottom) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (top + bottom - fontMetrics.bottom - fontMetrics.top) / 2;
    }
}
