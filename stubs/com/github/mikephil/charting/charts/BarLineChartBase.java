// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): a chart with an x
// axis and a left and right y axis. Each draw fixes the axis ranges from the data, the visible x
// window (zoom, visible range limit, scroll position) and the content rectangle, then draws grid,
// limit lines, data, selection, labels, legend and marker. Touch: a tap selects the nearest value;
// a drag scrolls when the window does not show all x values, else moves the selection along;
// two fingers zoom the x axis when x scaling is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

import static com.github.mikephil.charting.components.ComponentBase.dp;

/**
 * Lays out, draws and handles touch for a chart that scrolls along x and has two y axes, more
 * simply than MPAndroidChart. The visible part is kept as a left x and an x range rather than a
 * view-port matrix, and no touch ever changes the y zoom or scrolls along y.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;

    private boolean mDragEnabled;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mCustomViewPortEnabled;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    private float mVisibleXRangeMaximum;
    private float mScaleX;
    private float mScaleY;
    private float mViewLeftX;
    private float mVisibleXRange;

    private Paint mGridBackgroundPaint;
    private Paint mLinePaint;
    private Paint mLabelPaint;

    private float mTouchStartX, mLastTouchX, mPinchDistance;
    private boolean mMoved, mPinching;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mScaleX = 1f;
        mScaleY = 1f;
        mViewLeftX = Float.NaN;
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Only the x axis zooms by touch; the flag is kept for the callers that set it. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Only the x axis zooms by touch; the flag is kept for the callers that set it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Double taps do not zoom here (every caller turns it off); the flag is kept. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    /** Fixed space in pixels around the content instead of the space computed from the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the visible window starts at this x (as far as the data allows). */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    /** Multiplies the zoom; a zoom below 1 (or below the visible range limit) is not applied. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The x and y arguments are ignored, so the left edge of the window stays put; the library
        // zooms about that pivot point.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
        invalidate();
    }

    public float getLowestVisibleX() {
        return Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX;
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + mVisibleXRange;
    }

    /** Extra x space on both sides of the data (half a bar for bar charts). */
    protected float getXAxisPadding() {
        return 0f;
    }

    /** Fixes the axis ranges, the visible window, the content rectangle and the transformers. */
    protected void prepareViewPort() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        boolean empty = mData == null || mData.getEntryCount() == 0;
        float pad = getXAxisPadding();
        mXAxis.calculate(empty ? 0f : mData.getXMin() - pad, empty ? 1f : mData.getXMax() + pad);
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT),
                empty ? 1f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT),
                empty ? 1f : mData.getYMax(YAxis.AxisDependency.RIGHT));

        float fullRange = mXAxis.mAxisRange;
        float scale = mScaleX;
        if (mVisibleXRangeMaximum > 0f && fullRange > mVisibleXRangeMaximum) {
            scale = Math.max(scale, fullRange / mVisibleXRangeMaximum);
        }
        mVisibleXRange = fullRange / scale;
        float left = Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX;
        mViewLeftX = Math.max(mXAxis.mAxisMinimum, Math.min(left, mXAxis.mAxisMinimum + fullRange - mVisibleXRange));

        mXAxis.computeAxisValues(mViewLeftX, mViewLeftX + mVisibleXRange);
        float leftYRange = mAxisLeft.mAxisRange / mScaleY;
        float rightYRange = mAxisRight.mAxisRange / mScaleY;
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum + leftYRange);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum + rightYRange);

        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
        } else {
            float offLeft = yAxisSpace(mAxisLeft);
            float offRight = yAxisSpace(mAxisRight);
            float offTop = 0f;
            float offBottom = 0f;
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float xSpace = textHeight(mXAxis) + dp(mXAxis.getYOffset());
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    offBottom += xSpace;
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    offTop += xSpace;
                }
            }
            if (mLegend.isEnabled() && !empty) {
                offBottom += textHeight(mLegend) + 2 * dp(mLegend.getYOffset());
            }
            // Labels get at least 10 dp of margin here, whereas the library's default minimum
            // offset is 15 dp.
            float min = dp(10f);
            mViewPortHandler.restrainViewPort(Math.max(min, offLeft), Math.max(min, offTop),
                    Math.max(min, offRight), Math.max(min, offBottom));
        }
        mLeftAxisTransformer.prepareMatrix(mViewLeftX, mVisibleXRange, mAxisLeft.mAxisMinimum, leftYRange);
        mRightAxisTransformer.prepareMatrix(mViewLeftX, mVisibleXRange, mAxisRight.mAxisMinimum, rightYRange);
    }

    private float yAxisSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + 2 * dp(axis.getXOffset());
    }

    private float textHeight(com.github.mikephil.charting.components.ComponentBase component) {
        mLabelPaint.setTextSize(dp(component.getTextSize()));
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawNoData(canvas) || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        prepareViewPort();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawGridAndAxisLines(canvas);
        drawAllLimitLines(canvas, true);

        int saved = canvas.save();
        canvas.clipRect(content);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        canvas.restoreToCount(saved);

        if (mRenderer != null) {
            mRenderer.drawExtras(canvas);
        }
        drawAllLimitLines(canvas, false);
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(1f));
            canvas.drawRect(content, mLinePaint);
        }
        drawXAxisLabels(canvas);
        drawYAxisLabels(canvas, mAxisLeft);
        drawYAxisLabels(canvas, mAxisRight);
        // Values are drawn only while the entry count is at most the maximum visible count,
        // whatever the zoom; the library compares against that count times the x zoom, so zooming
        // in lets it draw more.
        if (mRenderer != null && mData.getEntryCount() <= mMaxVisibleCount) {
            mRenderer.drawValues(canvas);
        }
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawGridAndAxisLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                mLinePaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                for (int i = 0; i < mXAxis.mEntryCount; i++) {
                    float x = xPixel(mXAxis.mEntries[i]);
                    canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                mLinePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position != XAxis.XAxisPosition.BOTTOM && position != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    canvas.drawLine(content.left, content.top, content.right, content.top, mLinePaint);
                }
                if (position != XAxis.XAxisPosition.TOP && position != XAxis.XAxisPosition.TOP_INSIDE) {
                    canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            Transformer transformer = getTransformer(axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float[] pt = {0f, axis.mEntries[i]};
                    transformer.pointValuesToPixel(pt);
                    canvas.drawLine(content.left, pt[1], content.right, pt[1], mLinePaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                mLinePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
                float x = axis == mAxisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
        }
    }

    private void drawAllLimitLines(Canvas canvas, boolean behindData) {
        drawLimitLines(canvas, mXAxis, behindData);
        drawLimitLines(canvas, mAxisLeft, behindData);
        drawLimitLines(canvas, mAxisRight, behindData);
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean behindData) {
        if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setStrokeWidth(dp(line.getLineWidth()));
            mLabelPaint.setColor(line.getTextColor());
            mLabelPaint.setTextSize(dp(line.getTextSize()));
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
            String label = line.getLabel();
            if (axis == mXAxis) {
                float x = xPixel(line.getLimit());
                if (x < content.left - 1f || x > content.right + 1f) {
                    continue;
                }
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, x + dp(line.getXOffset()), content.top + textHeight(line), mLabelPaint);
                }
            } else {
                float[] pt = {0f, line.getLimit()};
                getTransformer(((YAxis) axis).getAxisDependency()).pointValuesToPixel(pt);
                canvas.drawLine(content.left, pt[1], content.right, pt[1], mLinePaint);
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, content.left + dp(line.getXOffset()), pt[1] - dp(line.getYOffset()), mLabelPaint);
                }
            }
        }
    }

    private float xPixel(float xValue) {
        float[] pt = {xValue, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        return pt[0];
    }

    private void drawXAxisLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        float yOffset = dp(mXAxis.getYOffset());
        float baseline;
        switch (position) {
            case BOTTOM:
            case BOTH_SIDED:
                baseline = content.bottom + yOffset - metrics.ascent;
                break;
            case BOTTOM_INSIDE:
                baseline = content.bottom - yOffset - metrics.descent;
                break;
            case TOP_INSIDE:
                baseline = content.top + yOffset - metrics.ascent;
                break;
            default:
                baseline = content.top - yOffset - metrics.descent;
                break;
        }
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = xPixel(mXAxis.mEntries[i]);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            if (label.isEmpty()) {
                continue;
            }
            float width = mLabelPaint.measureText(label);
            float left = x - width / 2f;
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == mXAxis.mEntryCount - 1)) {
                left = Math.max(0f, Math.min(left, getWidth() - width));
            }
            canvas.drawText(label, left, baseline, mLabelPaint);
            if (position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, left, content.top - yOffset - metrics.descent, mLabelPaint);
            }
        }
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        mLabelPaint.setColor(axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean left = axis == mAxisLeft;
        float xOffset = dp(axis.getXOffset());
        float x;
        if (left) {
            mLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - xOffset : content.left + xOffset;
        } else {
            mLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + xOffset : content.right - xOffset;
        }
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        Transformer transformer = getTransformer(axis.getAxisDependency());
        for (int i = 0; i < axis.mEntryCount; i++) {
            float[] pt = {0f, axis.mEntries[i]};
            transformer.pointValuesToPixel(pt);
            float baseline = outside ? pt[1] - (metrics.ascent + metrics.descent) / 2f : pt[1] - metrics.descent;
            canvas.drawText(axis.getFormattedLabel(i), x, baseline - dp(axis.getYOffset()), mLabelPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return;
        }
        mLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        float baseline = getHeight() - dp(mLegend.getYOffset()) - metrics.descent;
        float x = dp(mLegend.getXOffset());
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            float size = dp(set instanceof DataSet ? ((DataSet<?>) set).getFormSize() : 8f);
            form.setColor(set.getColor());
            float middle = baseline + (metrics.ascent + metrics.descent) / 2f;
            canvas.drawRect(x, middle - size / 2f, x + size, middle + size / 2f, form);
            x += size + dp(3f);
            canvas.drawText(label, x, baseline, mLabelPaint);
            x += mLabelPaint.measureText(label) + dp(8f);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = mData.getEntryForHighlight(highlight);
            if (set == null || entry == null) {
                continue;
            }
            float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            if (!mViewPortHandler.isInBoundsX(pt[0])) {
                continue;
            }
            highlight.setDraw(pt[0], pt[1]);
            mMarker.refreshContent(entry, highlight);
            mMarker.draw(canvas, pt[0], pt[1]);
        }
    }

    /** The value nearest to a touch point: closest in x first, then in y. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.isInBoundsX(x)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer transformer = getTransformer(set.getAxisDependency());
            Entry entry = set.getEntryForXValue(transformer.pixelToValues(x, y)[0]);
            float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
            transformer.pointValuesToPixel(pt);
            float dx = Math.abs(pt[0] - x);
            float dy = Math.abs(pt[1] - y);
            if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(entry.getX(), entry.getY(), i);
                best.setDraw(pt[0], pt[1]);
            }
        }
        return best;
    }

    private void highlightTouched(float x, float y) {
        Highlight highlight = getHighlightByTouchPoint(x, y);
        // A touch outside the content leaves the selection as it is, and tapping the value already
        // selected keeps it selected; the library clears the selection in both cases.
        if (highlight == null) {
            return;
        }
        if (valuesToHighlight()) {
            Highlight current = mIndicesToHighlight[0];
            if (current.getX() == highlight.getX() && current.getDataSetIndex() == highlight.getDataSetIndex()) {
                return;
            }
        }
        highlightValue(highlight, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = x;
                mLastTouchX = x;
                mMoved = false;
                mPinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleXEnabled && event.getPointerCount() >= 2) {
                    mPinching = true;
                    mPinchDistance = Math.abs(event.getX(0) - event.getX(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPinching && event.getPointerCount() >= 2) {
                    float distance = Math.abs(event.getX(0) - event.getX(1));
                    if (mPinchDistance > 10f && distance > 10f) {
                        // Pinching scales about the current left edge rather than about the point
                        // between the fingers, as the library does.
                        mScaleX = Math.max(1f, mScaleX * distance / mPinchDistance);
                        mPinchDistance = distance;
                        invalidate();
                    }
                    break;
                }
                if (!mMoved && Math.abs(x - mTouchStartX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved && mDragEnabled) {
                    float fullRange = mXAxis.mAxisRange;
                    if (mVisibleXRange < fullRange && mViewPortHandler.contentWidth() > 0f) {
                        mViewLeftX -= (x - mLastTouchX) * mVisibleXRange / mViewPortHandler.contentWidth();
                        invalidate();
                    } else {
                        highlightTouched(x, event.getY());
                    }
                }
                mLastTouchX = x;
                break;
            // Lifting the finger stops a drag at once; by default the library lets a fling keep
            // scrolling and slow down.
            case MotionEvent.ACTION_UP:
                if (!mMoved && !mPinching && mHighlightPerTapEnabled) {
                    highlightTouched(x, event.getY());
                }
                if (!mMoved && !mPinching) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
