/*
 * Draws series 0 as vertical bars and series 1 as dots joined by straight segments, on axes and
 * scaling supplied by BaseChart. A tap can pick one bar or dot, and the chart then shows a
 * floating two-line value box for it. drawView runs the painters in the order bars, curve, box, so
 * the box is painted on top. A touch release runs validTouch, which stores the chosen series, the
 * slot index and every series' value at that slot in fields, then invalidates; the next drawView
 * reads those fields. All painters share one mapping: slot i sits at mOriginX + (i + 1) * scale -
 * mXOffset, and value v sits at mOriginY - mYAxisHeight * v / maxYValue.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public class BarCurveView extends BaseChart {

    private static final String TAG = "BarCurveView";

    private static final int CURVE_COLOR = 0xffffffff;
    private static final int BAR_COLOR = 0xffffffff;
    private static final int LABEL_COLOR = 0xffffffff;

    private Paint mBarPaint;
    private Paint mCurvePaint;
    private Paint mBarValuePaint;
    private Paint mCurveValuePaint;
    private Paint mDotPaint;
    private Paint mLabelPaint;
    private Paint mFloatTextBg;

    private Path mPath;
    /**
     * Bar width in pixels; it also sets the horizontal hit range of a bar and how far the x axis
     * line runs past mXAxisWidth.
     */
    private int mBarWidth = dipToPx(16);
    /**
     * Radius of each series 1 dot; it widens the dot hit box and lifts the value box above the
     * dot.
     */
    private float mDotRadius = dipToPx(4);
    /**
     * Slot index of the last hit, -1 until a tap lands on a bar or dot; a missed tap leaves it
     * unchanged.
     */
    private int mSelectIndex = -1;
    /**
     * Set on each touch release, true only when that release hit something, so a miss hides the
     * box without clearing the selection fields.
     */
    private boolean mNeedShowCurve;
    /**
     * Extra tap tolerance in pixels around a dot and above a bar top.
     */
    private int mTouchScope = dipToPx(8);
    /**
     * Series index of the last hit (0 for a bar, 1 for a dot), -1 before any hit; drawTextAndBg
     * does nothing while it is negative.
     */
    private int mCurSelectCurve = -1;

    /**
     * Value of every series at the selected slot, one entry per series, filled by
     * getDoubleCurveSelectValue.
     */
    private int[] mSelectValue;
    /**
     * Drawable resource id that drawTopLabel decodes on each draw.
     */
    private int mLabelBitmap;

    public BarCurveView(Context context) {
        super(context);
        init();
    }

    public BarCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores only the id and requests no redraw, so the new label appears on the next draw.
     */
    public void setLabelBitmap(int bitmapId) {
        this.mLabelBitmap = bitmapId;
    }

    @Override
    protected void drawTopLabel(Canvas canvas) {
        // Decoded on every draw, and a null bitmap draws nothing; the image is right-aligned with
        // the end of the x axis, with its top 20dp above the top of the y axis.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mLabelBitmap);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, mOriginX + mXAxisWidth - bitmap.getWidth(),
                    mOriginY - mYAxisHeight - dipToPx(20), mLabelPaint);
        }
    }

    /**
     * Builds all paints once; every colour is opaque white except the box background, which is a
     * translucent black fill.
     */
    private void init() {
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setColor(BAR_COLOR);
        mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurvePaint.setColor(CURVE_COLOR);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeWidth(dipToPx(1));
        mBarValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarValuePaint.setColor(LABEL_COLOR);
        mBarValuePaint.setTextSize(dipToPx(13));
        mCurveValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurveValuePaint.setColor(LABEL_COLOR);
        mCurveValuePaint.setTextSize(dipToPx(13));
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(CURVE_COLOR);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(LABEL_COLOR);
        mLabelPaint.setTextSize(dipToPx(11));
        mFloatTextBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFloatTextBg.setStyle(Paint.Style.FILL);
        mFloatTextBg.setColor(0x33000000);
        mPath = new Path();
    }

    @Override
    protected void drawView(Canvas canvas) {
        List<int[]> valueList = getValueList();
        drawBar(canvas, valueList);
        drawCurve(canvas, valueList);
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
        // Integer division: a 700px axis with 7 scale values gives 100px per slot, with the first
        // slot centred at mOriginX + 100.
        int scale = mXAxisWidth / size;//每段刻度的像素长度
        int maxYValue = getMaxYValue(getType(), getMaxValue(getValueList()));
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                // Multiplying before dividing keeps integer precision: with mOriginY 500,
                // mYAxisHeight 400, value 50 and maxYValue 100, y = 500 - 400 * 50 / 100 = 300.
                int y = mOriginY - mYAxisHeight * values[i] / maxYValue;
                int x = mOriginX + (i + 1) * scale - mXOffset;
                // The box appears only after a release that hit something, only at the selected
                // slot, and only if the selected series is non-zero there.
                if (mNeedShowCurve && i == mSelectIndex) {
                    Rect outRect = new Rect();
                    Rect innerRect = null;
                    String text2 = "";
                    String text1 = "";
                    if (mSelectValue != null) {
                        for (int j = 0; j < mSelectValue.length; j++) {
                            String text;
                            // A -1 in a series is shown as a dash, while 0 is shown as the digit.
                            if (mSelectValue[j] == -1) {
                                text = "-";
                            } else {
                                text = "" + mSelectValue[j];
                            }
                            // Entry 0 becomes the first line (labelled 室内) and entry 1 the second
                            // (labelled 室外); any further entries are ignored.
                            if (j == 0) {
                                innerRect = new Rect();
                                text1 = "室内:" + text;
                                mCurveValuePaint.getTextBounds(text1, 0, text1.length(), innerRect);
                            } else if (j == 1) {
                                outRect = new Rect();
                                text2 = "室外:" + text;
                                mCurveValuePaint.getTextBounds(text2, 0, text2.length(), outRect);
                            }
                        }
                    }
                    // The box is anchored at the top of the dot. Its width fits the wider of the
                    // two lines plus 10dp, and its height fits both lines plus 10dp.
                    int top = (int) (y - mDotRadius);
                    int topHeight = innerRect.height();
                    int bottomHeight = outRect.height();
                    int rectWidth = innerRect.width() > outRect.width() ? innerRect.width() : outRect.width();
                    drawFloatTextBg(canvas, x, top, rectWidth + dipToPx(10), topHeight + bottomHeight + dipToPx(10), mFloatTextBg);
                    // Shared left edge of both lines: half the box text width left of the slot
                    // centre, plus a 3dp inset.
                    float textX = x - rectWidth / 2 + dipToPx(3);
                    // The series 0 line sits 10dp above the dot top, and the series 1 line is
                    // stacked above it, raised by its own height plus 12dp.
                    canvas.drawText(text1, textX, y - mDotRadius - dipToPx(10), mCurveValuePaint);
                    canvas.drawText(text2, textX, y - mDotRadius - bottomHeight - dipToPx(12), mCurveValuePaint);
                }
            }
        }
    }

    private void drawCurve(Canvas canvas, List<int[]> valueList) {
        // The curve always comes from series 1, so a chart with a single series draws no dots or
        // line.
        if (valueList.size() < 2) {
            return;
        }
        int size = getXAxisScaleValues().size();
        int[] values = valueList.get(1);
        if (values == null) {
            return;
        }
        int scale = mXAxisWidth / size;//每段刻度的像素长度
        int maxYValue = getMaxYValue(getType(), getMaxValue(getValueList()));
        int count = 0;
        // Zero values are treated as gaps: they get no dot, and the path below joins their nearest
        // non-zero neighbours directly.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                int y = mOriginY - mYAxisHeight * values[i] / maxYValue;
                canvas.drawCircle(mOriginX + (i + 1) * scale - mXOffset, y, mDotRadius, mDotPaint);
                count++;
            }
        }
        // A line needs two points, so a lone dot stays unconnected.
        if (count < 2) {
            return;
        }
        int startStep = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                startStep = i;
                break;
            }
        }
        if (startStep < 0) {
            return;
        }
        int startY = mOriginY - mYAxisHeight * values[startStep] / maxYValue;
        // mPath is kept across draws, so it is cleared before being rebuilt.
        mPath.reset();
        mPath.moveTo(mOriginX + (startStep + 1) * scale - mXOffset, startY);
        for (int i = startStep + 1; i < values.length; i++) {
            if (values[i] != 0) {
                int y = mOriginY - mYAxisHeight * values[i] / maxYValue;
                mPath.lineTo(mOriginX + (i + 1) * scale - mXOffset, y);
            }
        }
        canvas.drawPath(mPath, mCurvePaint);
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
            // Only series 0 becomes bars. Negative values give zero height, and a top above the
            // canvas is clamped to 0.
            if (valueList.size() > 0) {
                if (valueList.get(0)[i] != 0) {
                    String bText = String.valueOf(valueList.get(0)[i]);
                    mBarValuePaint.getTextBounds(bText, 0, bText.length(), rect);
                    int barTop = mOriginY - mYAxisHeight * (valueList.get(0)[i] > 0 ? valueList.get(0)[i] : 0) / getMaxYValue(getType(), getMaxValue(getValueList()));
                    // The edges sit half a bar width either side of the slot centre, both shifted
                    // left by mXOffset, and the bottom rests on the x axis line.
                    canvas.drawRect(centerX - mBarWidth / 2 - mXOffset, barTop > 0 ? barTop : 0, mOriginX + (i + 1) * scale + mBarWidth / 2 - mXOffset, hight, mBarPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Blocking the parent on every event keeps a press inside the chart, while move, release
        // and cancel lift the block so a scrolling parent can still take a drag. Returning true
        // keeps the whole gesture coming, but only the release selects anything.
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
        // The redraw shows the box after a hit and hides it after a miss.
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
        // Series are checked in order and the first hit wins, so a bar overlapping a dot takes
        // priority; series past index 1 are never hit-tested.
        for (int i = 0; i < valueList.size(); i++) {
            int[] values = valueList.get(i);
            for (int j = 0; j < values.length; j++) {
                if (values[j] != 0) {
                    int y = mOriginY - mYAxisHeight * values[j] / maxYValue;
                    if (i == 0) {
                        // A bar is hit within its width horizontally, and vertically from
                        // mTouchScope above its top down to the axis. With scale 100, mXOffset 0
                        // and a 32px bar, slot 0 spans mOriginX + 84 to mOriginX + 116, ends
                        // excluded.
                        if ((touchX > mOriginX + (j + 1) * scale - mXOffset - mBarWidth / 2
                                && touchX < mOriginX + (j + 1) * scale - mXOffset + mBarWidth / 2)
                                && (touchY > y - mTouchScope && touchY < mOriginY)) {
                            mCurSelectCurve = i;
                            mSelectIndex = j;
                            mSelectValue = getDoubleCurveSelectValue(valueList, mSelectIndex);
                            return true;
                        }
                    } else if (i == 1) {
                        // A dot is hit inside a square reaching mDotRadius + mTouchScope from its
                        // centre in each direction.
                        if ((touchX > mOriginX + (j + 1) * scale - mXOffset - mDotRadius - mTouchScope
                                && touchX < mOriginX + (j + 1) * scale - mXOffset + mDotRadius + mTouchScope)
                                && (touchY > y - mDotRadius - mTouchScope && touchY < y + mDotRadius + mTouchScope)) {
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
        // Holds one entry per series at the given slot; a series too short for the index leaves 0.
        int[] values = new int[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            int[] value = valueList.get(i);
            if (index < value.length) {
                values[i] = value[index];
            }
        }
        return values;
    }

    @Override
    protected void drawXAxis(Canvas canvas, Paint xaxisPaint) {
        // The line runs half a bar width past mXAxisWidth so that it reaches the right edge of a
        // bar centred at the axis end.
        canvas.drawLine(mOriginX, mOriginY, mOriginX + mXAxisWidth + mBarWidth / 2, mOriginY, xaxisPaint);
    }

}
