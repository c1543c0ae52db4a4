/*
 * Draws one series as vertical bars on BaseChart's axes. When a tap lands on a bar, it shows that
 * slot's value in a small translucent box above the bar. A touch release runs validTouch, which
 * records the series, the slot and the per-series values in fields and invalidates. drawView then
 * paints the bars and the box in that order, so the box stays on top. Slot i is centred at
 * mOriginX + (i + 1) * scale - mXOffset, and value v sits at mOriginY - mYAxisHeight * v /
 * maxYValue.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public class BarView extends BaseChart {

    private static final String TAG = "BarView";

    private static final int BAR_COLOR = 0xffffffff;

    private Paint mBarPaint;
    private Paint mBarValuePaint;
    private Paint mFloatTextBg;

    private Path mPath;
    private int mBarWidth = dipToPx(16);
    /**
     * Slot of the last hit bar, -1 before any hit; a missed tap leaves it unchanged.
     */
    private int mSelectIndex = -1;
    /**
     * True only when the latest touch release hit a bar, so a miss hides the box but keeps the
     * selection fields.
     */
    private boolean mNeedShowCurve;
    private int mTouchScope = dipToPx(8);
    /**
     * Series of the last hit, which is 0 once set because only series 0 is hit-tested; while it is
     * -1, drawTextAndBg returns at once.
     */
    private int mCurSelectCurve = -1;

    private int[] mSelectValue;

    public BarView(Context context) {
        super(context);
        init();
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void drawTopLabel(Canvas canvas) {

    }

    private void init() {
        if (mBarPaint == null) {
            mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBarPaint.setColor(BAR_COLOR);
        }
        if (mBarValuePaint == null) {
            mBarValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBarValuePaint.setColor(BAR_COLOR);
            mBarValuePaint.setTextSize(dipToPx(13));
        }
        mFloatTextBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFloatTextBg.setStyle(Paint.Style.FILL);
        mFloatTextBg.setColor(0x33000000);
        mPath = new Path();
    }

    @Override
    protected void drawView(Canvas canvas) {
        List<int[]> valueList = getValueList();
        drawBar(canvas, valueList);
        drawTextAndBg(canvas, valueList);
    }

    private void drawTextAndBg(Canvas canvas, List<int[]> valueList) {
        if (mCurSelectCurve < 0) {
            return;
        }
        int size = getXAxisScaleValues().size();
        int[] values = valueList.get(mCurSelectCurve);
        if (values == null) {
            return;
        }
        // Integer division: 600px over 6 scale values gives 100px per slot.
        int scale = mXAxisWidth / size;//每段刻度的像素长度
        int maxYValue = getMaxYValue(getType(), getMaxValue(getValueList()));
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                // With mOriginY 500, mYAxisHeight 400, value 25 and maxYValue 100, y = 400, which
                // is the bar top.
                int y = mOriginY - mYAxisHeight * values[i] / maxYValue;
                int x = mOriginX + (i + 1) * scale - mXOffset;
                if (mNeedShowCurve && i == mSelectIndex) {
                    Rect rect = null;
                    String text = "";
                    if (mSelectValue != null) {
                        for (int j = 0; j < mSelectValue.length; j++) {
                            // Here a 0 is shown as a dash rather than the digit.
                            if (mSelectValue[j] == 0) {
                                text = "-";
                            } else {
                                text = "" + mSelectValue[j];
                            }
                            // Only the last series' text is measured, so the box is sized for the text drawn.
                            if (j == mSelectValue.length - 1) {
                                rect = new Rect();
                                mBarValuePaint.getTextBounds(text, 0, text.length(), rect);
                            }
                        }
                    }
                    // The box is anchored at the bar top and is 10dp wider and 10dp taller than
                    // the measured text.
                    int rectWidth = rect.width() + dipToPx(10);
                    int rectHeight = rect.height();
                    drawFloatTextBg(canvas, x, y, rectWidth, rectHeight + dipToPx(10), mFloatTextBg);
                    // The text starts half its width left of the bar centre plus a 3dp inset, with
                    // its baseline 10dp above the bar top.
                    canvas.drawText(text, x - rect.width() / 2 + dipToPx(3), y - dipToPx(10), mBarValuePaint);
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Blocking the parent on every event keeps a press inside the chart, and move, release and
        // cancel lift the block so a scrolling parent can take a drag. Returning true keeps the
        // gesture coming, but only the release selects.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                onActionUpEvent(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    private void onActionUpEvent(MotionEvent event) {
        mNeedShowCurve = validTouch(event.getX(), event.getY());
        invalidate();
    }

    private boolean validTouch(float touchX, float touchY) {
        List<int[]> valueList = getValueList();
        int size = getXAxisScaleValues().size();
        if (size == 0) {
            return false;
        }
        int scale = mXAxisWidth / size;
        int maxYValue = getMaxYValue(getType(), getMaxValue(valueList));
        // Only series 0 is hit-tested. A bar is hit within its width horizontally, and vertically
        // from mTouchScope above its top down to the axis line.
        for (int i = 0; i < valueList.size(); i++) {
            int[] values = valueList.get(i);
            for (int j = 0; j < values.length; j++) {
                if (values[j] != 0) {
                    int y = mOriginY - mYAxisHeight * values[j] / maxYValue;
                    if (i == 0) {
                        if ((touchX > mOriginX + (j + 1) * scale - mXOffset - mBarWidth / 2
                                && touchX < mOriginX + (j + 1) * scale - mXOffset + mBarWidth / 2)
                                && (touchY > y - mTouchScope && touchY < mOriginY)) {
                            mCurSelectCurve = i;
                            mSelectIndex = j;
                            mSelectValue = getDoubleCurveSelectValue(valueList, mSelectIndex);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private int[] getDoubleCurveSelectValue(List<int[]> valueList, int index) {
        // Holds one entry per series at the slot; a series shorter than the index leaves 0, which
        // the box shows as a dash.
        int[] values = new int[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            int[] value = valueList.get(i);
            if (index < value.length) {
                values[i] = value[index];
            }
        }
        return values;
    }

    private void drawBar(Canvas canvas, List<int[]> valueList) {
        int size = getXAxisScaleValues().size();
        if (size == 0) {
            return;
        }
        int scale = mXAxisWidth / size;//每段刻度的像素长度
        int hight = mOriginY;
        Rect rect = new Rect();
        for (int i = 0; i < size; i++) {
            int centerX = mOriginX + (i + 1) * scale;
            // Bars are drawn only when exactly one series is present, and only for slots that its
            // array covers; a zero value draws nothing.
            if (valueList.size() == 1 && i < valueList.get(0).length) {
                if (valueList.get(0)[i] != 0) {
                    String bText = String.valueOf(valueList.get(0)[i]);
                    mBarValuePaint.getTextBounds(bText, 0, bText.length(), rect);
                    int barTop = mOriginY - mYAxisHeight * valueList.get(0)[i] / getMaxYValue(getType(), getMaxValue(getValueList()));
                    // The edges sit half a bar width either side of the slot centre, both shifted
                    // left by mXOffset, with the bottom on the x axis line.
                    canvas.drawRect(centerX - mBarWidth / 2 - mXOffset,
                            barTop,
                            mOriginX + (i + 1) * scale + mBarWidth / 2 - mXOffset,
                            hight,
                            mBarPaint
                    );
                }
            }
        }
    }

    @Override
    protected void drawXAxis(Canvas canvas, Paint xaxisPaint) {
        // The line runs half a bar width past mXAxisWidth so that it reaches the right edge of a
        // bar centred at the axis end.
        canvas.drawLine(mOriginX, mOriginY, mOriginX + mXAxisWidth + mBarWidth / 2, mOriginY, xaxisPaint);
    }

}
