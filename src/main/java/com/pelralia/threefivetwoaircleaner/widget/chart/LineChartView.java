/*
 * Draws a horizontally scrollable smooth line chart of an XYSeries. The value at a fixed anchor
 * four fifths across the width gets a dashed guide, a value bubble and an x label. setDataSource
 * stores the series and, when no touch is in progress, flags the layout for rebuilding; onLayout
 * then sizes the scroll content and passes it to ChartTransHelper1. Touches go to onTouchEvent to
 * track the drag mode, then to the helper, whose drag and tap callbacks store dx and the tap
 * point. Each onDraw picks the window of indices from the stored first index and x offset, then
 * updates that state for the next frame.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;
import com.pelralia.threefivetwoaircleaner.widget.gesture.ViewTransHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LineChartView extends View {

    private Paint curvePaint;
    private XYSeries xySeries;
    private float xLabelMarginTop;
    /**
     * Receives every touch event after onTouchEvent; its transform matrix maps one column into
     * screen space, which gives the column width used by all drawing.
     */
    private ChartTransHelper1 transHelper;
    /**
     * Never added to a layout; it is measured, laid out and drawn by hand onto the canvas as the
     * value bubble.
     */
    private TextView tvValue;
    private Paint xLabelSelectPaint;
    private Paint xLabelUnSelectPaint;
    /**
     * Columns per screen. Integer divisions by 5 and 10 give the anchor offset and tap margins,
     * e.g. 20 gives 16 columns left of the anchor and 2 columns of edge margin.
     */
    private int visibleCount;
    private Rect viewport;
    private RectF tiltRange;
    /**
     * Scratch rect reused in onLayout to carry the helper's current shape across a call to setup.
     */
    private Rect tempRect;
    /**
     * The mapped column rect, rebuilt at the start of each onDraw; its width is the pixel step
     * between adjacent points and is read by the tap and touch code too.
     */
    private RectF tempRectF;
    private Path cubicPath;
    private boolean hasTap;
    private float xLabelHeight;   //X轴标签高度
    private int selectIndex;
    private boolean hasSelect;
    private boolean dataSetChanged;
    private Paint dashPaint;
    private Path dashPath;
    private Matrix matrix;
    private int visibleMaxIndex;
    /**
     * Tap position in view pixels; tapX is shifted right by half a column when stored, so integer
     * division by the column width lands on the nearest point.
     */
    private float tapX, tapY;
    private int startEventX;
    /**
     * True while the chart is pinned to the newest values; a drag wider than one column clears it,
     * and dragging left past the last value sets it again.
     */
    private boolean touchFlag = true;
    /**
     * Drag-mode markers compared with TextUtils.equals: down, move, and normal once the finger is
     * up or the gesture is cancelled.
     */
    private String mChartMove = "002", mChartDown = "001", mChartNorml = "003";
    private String mChartTempModel = mChartNorml;
    /**
     * Latest drag delta from the helper's callback; onDraw consumes it and resets it to 0, so a
     * frame with no new drag does not move the chart again.
     */
    private int dx = 0;
    float yMax = 0f;
    float yMin = 0f;
    /**
     * Index of the first point drawn in the last frame, written by drawTouchLineStartAnEnd and
     * used by the next frame and by tap hit-testing.
     */
    private int startXPoint;
    private float xLabelWidth;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int curveColor = typedArray.getColor(R.styleable.LineChartView_curveColor, Color.WHITE);
        float curveWidth = typedArray.getDimension(R.styleable.LineChartView_curveWidth, 5f);
        curvePaint.setColor(curveColor);
        curvePaint.setStrokeWidth(curveWidth);
        curvePaint.setStyle(Paint.Style.STROKE);

        xLabelSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int xLabelSelectColor = typedArray.getColor(R.styleable.LineChartView_xLabelSelectColor, Color.GRAY);
        float xLabelSelectTextSize = typedArray.getDimension(R.styleable.LineChartView_xLabelSelectTextSize, 14f);
        xLabelSelectPaint.setColor(xLabelSelectColor);
        xLabelSelectPaint.setTextSize(xLabelSelectTextSize);

        xLabelUnSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int xLabelUnselectedColor = typedArray.getColor(R.styleable.LineChartView_xLabelUnSelectColor, Color.WHITE);
        float xLabelUnselectedTextSize = typedArray.getDimension(R.styleable.LineChartView_xLabelUnSelectTextSize, 16f);
        xLabelUnSelectPaint.setColor(xLabelUnselectedColor);
        xLabelUnSelectPaint.setTextSize(xLabelUnselectedTextSize);

        dashPath = new Path();
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int dashLineColor = typedArray.getColor(R.styleable.LineChartView_dashLineColor, Color.WHITE);
        float dashLineWidth = typedArray.getDimension(R.styleable.LineChartView_dashLineWidth, 2f);
        dashPaint.setColor(dashLineColor);
        dashPaint.setStrokeWidth(dashLineWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 10 px on and 8 px off, repeated, with a phase of 1.
        PathEffect effect = new DashPathEffect(new float[]{10, 8, 10, 8}, 1);
        dashPaint.setPathEffect(effect);

        xLabelHeight = typedArray.getDimension(R.styleable.LineChartView_xLabelHeight, 30f);
        xLabelMarginTop = typedArray.getDimension(R.styleable.LineChartView_xLabelMarginTop, 0);
        tvValue = new TextView(context);
        tvValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.LineChartView_valueTextSize, 11f));
        tvValue.setTextColor(typedArray.getColor(R.styleable.LineChartView_valueTextColor, Color.WHITE));
        tvValue.setGravity(Gravity.CENTER);
        Drawable drawable = typedArray.getDrawable(R.styleable.LineChartView_valueBackgroundDrawable);
        tvValue.setBackground(drawable);

        visibleCount = typedArray.getInteger(R.styleable.LineChartView_visibleCount, 20);

        typedArray.recycle();

        viewport = new Rect();
        tiltRange = new RectF();
        tempRect = new Rect();
        tempRectF = new RectF();
        transHelper = new ChartTransHelper1(this);

        // The drag callback only stores the delta; onDraw turns it into a whole number of columns
        // on the next frame.
        transHelper.setTranslate(new ChartTransHelper1.OnTempDragListener() {
            @Override
            public void onTempDrag(int dx, float speedX) {
                LineChartView.this.dx = dx;
            }
        });
        transHelper.setOnTapListener(new ViewTransHelper.OnTapListener() {
            @Override
            public boolean onTap(float x, float y) {
                hasTap = true;
                // Half a column is added so the later truncating division picks the point nearest
                // the tap, not the one to its left.
                tapX = x + tempRectF.width() * 0.5f;
                tapY = y;
                Log.e("onTap", "onTap: " + x);
                ViewCompat.postInvalidateOnAnimation(LineChartView.this);
                return true;
            }
        });
        cubicPath = new Path();
        hasTap = false;
        hasSelect = false;
        selectIndex = -1;
        dataSetChanged = false;
    }

    /**
     * The rebuild runs only in normal mode, so new data arriving during a touch replaces the
     * series without resetting scroll or layout. visibleCount is set before the requested layout
     * runs, so onLayout uses the new value.
     */
    public void setDataSource(XYSeries xySeries, int visibleCount) {
        this.xySeries = xySeries;
        if (TextUtils.equals(mChartTempModel, mChartNorml)) {
            dataSetChanged = true;
            selectIndex = -1;
            requestLayout();
            // Marks that no frame has been drawn for this data yet; onDraw sets it back to true at
            // the end of a completed frame.
            changeData = false;
        }
        this.visibleCount = visibleCount;
        invalidate();
    }

    /**
     * Returns the chart to the pinned-to-latest state and drops any tap highlight.
     */
    public void setStartState(int visibleCount) {
        touchFlag = true;
        hasTap = false;
        invalidate();
        this.visibleCount = visibleCount;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Any non-UNSPECIFIED spec, AT_MOST included, is taken at its full size, so the view fills
        // whatever it is offered.
        if (mWidthMode != MeasureSpec.UNSPECIFIED && mHeightMode != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(mWidthSize, mHeightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (xySeries == null)
            return;
        // A new data set rebuilds the content from scratch. Example: 1000 px viewport,
        // visibleCount 20, 30 values gives 50 px columns and 1500 px content. Its left edge is 0 +
        // 1000 - 1500 = -500, so the newest values start on screen.
        if (dataSetChanged && xySeries.getValueCount() > 0) {
            viewport.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            xLabelWidth = xySeries.getXLabelWidth(xLabelSelectPaint);
            int viewCount = Math.max(visibleCount, xySeries == null ? 0 : xySeries.getValueCount());
            // Integer division; a visibleCount of 0 throws here.
            int viewWidth = viewport.width() / visibleCount;
            int tiltWidth = viewport.height();
            int viewportWidth = viewport.width();
            int originWidth = Math.max(viewWidth * viewCount, viewportWidth);

            transHelper.setup(viewport, originWidth, tiltWidth);

            tempRect.set(viewport.left + viewport.width() - originWidth, viewport.top, viewport.right, viewport.bottom);
            transHelper.setCurrentShape(tempRect);

            // One column of the viewport divided by the full column count; the helper's matrix
            // scales it to the real on-screen column width in onDraw.
            tiltRange.set(viewport.left, viewport.top, viewport.left + viewport.width() * 1.0f / viewCount, viewport.top + tiltWidth);
            dataSetChanged = false;
        } else if (changed && xySeries.getValueCount() > 0) {
            viewport.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int viewCount = Math.max(visibleCount, xySeries == null ? 0 : xySeries.getValueCount());
            int viewWidth = viewport.width() / visibleCount;
            int tiltWidth = viewport.height();
            int viewportWidth = viewport.width();
            int originWidth = Math.max(viewWidth * viewCount, viewportWidth);

            tempRect.set(transHelper.getCurrentShape());
            transHelper.setup(viewport, originWidth, tiltWidth);
            transHelper.setCurrentShape(tempRect);

            tiltRange.set(viewport.left, viewport.top, viewport.left + viewport.width() * 1.0f / viewCount, viewport.top + tiltWidth);
        }
    }

    /**
     * X of the first drawn point in the last frame; with startXPoint it fixes where every index
     * sits on screen.
     */
    private int minStartX;
    private int visableMax;
    boolean lineDrawFlag = true;
    /**
     * False only between setDataSource and the end of the next completed onDraw. It switches some
     * branches to a first-frame behaviour.
     */
    private boolean changeData = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mChartTempModel = mChartDown;
                startEventX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getX();
                // Leaving the pinned state needs a horizontal move wider than one column from the
                // down point, so small jitter keeps the chart on the newest values.
                if (touchFlag && Math.abs(currentX - startEventX) > tempRectF.width()) {
                    touchFlag = false;
                }
                mChartTempModel = mChartMove;
                hasTap = false;
                lineDrawFlag = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                mChartTempModel = mChartNorml;
                break;
            case MotionEvent.ACTION_UP:
                mChartTempModel = mChartNorml;
                break;
            default:
                break;
        }
        return transHelper.onTouchEvent(event);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xySeries == null || xySeries.getValueCount() == 0) {
            return;
        }
        matrix = transHelper.getTransformMatrix();
        tempRectF.set(tiltRange.left, tiltRange.top, tiltRange.right, tiltRange.bottom);
        matrix.mapRect(tempRectF);
        // The first term counts whole columns scrolled off the left edge, the second counts
        // columns across the viewport, and 3 adds slack; the result is clamped to the last index.
        visibleMaxIndex = (int) (Math.max(0, -((int) (tempRectF.left / tempRectF.width())) - 1) + viewport.width() / tempRectF.width() + 3);
        visibleMaxIndex = Math.min(visibleMaxIndex, xySeries.getValueCount() - 1);
        //处理点击事件的控件的状态
        if (hasTap) {
            // Anchor x is getWidth()/5*4 with integer division, e.g. 1080 gives 864. A tap less
            // than one column left of the anchor is dropped, because it would hit the automatic
            // selector.
            if (Math.abs(tapX - getWidth() / 5 * 4) < tempRectF.width() && tapX < getWidth() / 5 * 4) {
                hasTap = false;
            } else if (tapX >= minStartX && tapX < getWidth() / 5 * 4) {
                // Left of the anchor, the automatic x label is kept only if the tap is more than
                // visibleCount/5 columns away (4 for 20), so the two labels do not overlap.
                lineDrawFlag = Math.abs(getWidth() / 5 * 4 - tapX) > visibleCount / 5 * tempRectF.width();
            } else if (tapX >= getWidth() / 5 * 4) {
                // Right of the anchor, the tap is kept only if it falls on an existing index; then
                // the automatic label is hidden in favour of the tapped one.
                int tapIndex = (int) ((tapX - minStartX) / tempRectF.width());
                if (startXPoint + tapIndex > xySeries.getValueCount() - 1) {
                    hasTap = false;
                    lineDrawFlag = true;
                } else {
                    hasTap = true;
                    lineDrawFlag = false;
                }
            }
        }
        if (touchFlag) {//  从头开始的
            if (!changeData) {
                lineDrawFlag = true;
            }
            // Pinned layout: the last visibleCount/5*4+1 values start at x 0, so with 20 columns
            // the newest of 17 points lands 16 columns in, on the anchor. Fewer values are shifted
            // right so the last one still ends on the anchor, e.g. 5 values at 54 px give 864 -
            // 4*54 = 648.
            if (xySeries.getValueCount() >= visibleCount / 5 * 4 + 1)
                drawTouchLineStartAnEnd(canvas, xySeries.getValueCount() - visibleCount / 5 * 4 - 1, xySeries.getValueCount() - 1, 0);
            else
                drawTouchLineStartAnEnd(canvas, 0, xySeries.getValueCount() - 1, (int) (getWidth() / 5 * 4 - (xySeries.getValueCount() - 1) * tempRectF.width()));
        } else { //移动的状态
            float dRoundValue = tempRectF.width();
            // Ceil rounds toward positive infinity, so a 1.3-column right drag moves 2 points,
            // while a 1.3-column left drag gives -1.
            int dragPoints = (int) Math.ceil((double) dx / dRoundValue);
            //左右边界
            int viewLeft = (int) (startXPoint * tempRectF.width() + getWidth() / 5 * 4 - minStartX);
            int viewRight = (int) ((xySeries.getValueCount() - 1 - startXPoint) * tempRectF.width() - getWidth() / 5 * 4 + minStartX);
            Log.e("dragPoints", "onDraw: ++" + dragPoints);
            if (dx > 0) {
                //移动范围超出当前view的边界
                if (dragPoints * tempRectF.width() > viewLeft) {
                    drawTouchLineStartAnEnd(canvas, 0, getDrawPointEnd(0, getWidth() / 5 * 4), getWidth() / 5 * 4);
                } else {
                    // While earlier indices exist, the start index steps back by whole columns
                    // (not below 0) and the x offset stays. At index 0 the x offset itself slides
                    // by dx.
                    if (startXPoint > 0) {
                        int start = (startXPoint - dragPoints >= 0) ? (startXPoint - dragPoints) : 0;
                        drawTouchLineStartAnEnd(canvas, start, getDrawPointEnd(start, minStartX), minStartX);
                    } else {
                        drawTouchLineStartAnEnd(canvas, startXPoint, getDrawPointEnd(startXPoint, minStartX + dx), minStartX + dx);
                    }
                }
                dx = 0;
            } else if (dx < 0) {
                // Overshooting to the left snaps back to the pinned layout of the newest values
                // and re-enters the pinned state.
                if (Math.abs(dragPoints * tempRectF.width()) >= viewRight) {
                    if (xySeries.getValueCount() >= visibleCount / 5 * 4 + 1)
                        drawTouchLineStartAnEnd(canvas, xySeries.getValueCount() - (visibleCount / 5 * 4 + 1), xySeries.getValueCount() - 1, 0);
                    else drawTouchLineStartAnEnd(canvas, 0, xySeries.getValueCount() - 1, (int) (getWidth() / 5 * 4 - (xySeries.getValueCount() - 1) * tempRectF.width()));
                    touchFlag = true;
                } else {
                    if (startXPoint > 0) {
                        // dragPoints is 0 or negative here, so subtracting it moves the start
                        // index forward. The offset shrinks by dx until it would drop within one
                        // column of the left edge, then the first point is drawn at x 0.
                        if (minStartX + dx > tempRectF.width()) {
                            drawTouchLineStartAnEnd(canvas, startXPoint - dragPoints, getDrawPointEnd(startXPoint - dragPoints, minStartX + dx), minStartX + dx);
                        } else {
                            Log.e("startXPoint", "onDraw: " + dragPoints + "onDx" + dx);
                            drawTouchLineStartAnEnd(canvas, startXPoint - dragPoints, getDrawPointEnd(startXPoint - dragPoints, 0), 0);
                        }
                    } else {
                        if (minStartX + dx > 0)
                            drawTouchLineStartAnEnd(canvas, startXPoint, getDrawPointEnd(startXPoint, minStartX + dx), minStartX + dx);
                        else
                            drawTouchLineStartAnEnd(canvas, startXPoint - dragPoints, getDrawPointEnd(startXPoint - dragPoints, 0), 0);
                    }
                }
                dx = 0;
            } else {
                // With no drag, the current window is redrawn. The only exception is a first frame
                // of data with 720 or more values outside the pinned state, which drops any tap
                // and re-anchors.
                if (xySeries.getValueCount() < 720 || changeData) {
                    drawTouchLineStartAnEnd(canvas, startXPoint, getDrawPointEnd(startXPoint, minStartX), minStartX);
                } else {
                    lineDrawFlag = true;
                    hasTap = false;
                    // If the first point is already within half a column of the anchor, index 0 is
                    // drawn there with only visibleCount/5 points after it.
                    if (minStartX >= getWidth() / 5 * 4 - tempRectF.width() / 2) {
                        drawTouchLineStartAnEnd(canvas, 0, visibleCount / 5, getWidth() / 5 * 4);
                    } else {
                        if (startXPoint > 0) {
                            // Arguments run left to right: start uses the old startXPoint minus 1,
                            // the end is computed from the old value minus 2, and
                            // drawTouchLineStartAnEnd then overwrites startXPoint with start.
                            drawTouchLineStartAnEnd(canvas, startXPoint - 1, getDrawPointEnd(startXPoint = startXPoint - 2), minStartX);
                        } else {
                            drawTouchLineStartAnEnd(canvas, startXPoint, getDrawPointEnd(startXPoint, minStartX), minStartX);
                        }
                    }
                }
            }
        }
        //画点击状态时的选中去
        if (hasTap) {//        画Tap的点
            // The tap is clamped to visibleCount/10 columns from either edge (2 for 20), so the
            // bubble and label stay inside the view.
            if (tapX < visibleCount / 10 * tempRectF.width()) {
                tapX = visibleCount / 10 * tempRectF.width();
            }
            if (getWidth() - tapX < visibleCount / 10 * tempRectF.width()) {
                tapX = getWidth() - visibleCount / 10 * tempRectF.width();
            }
            if (tapX >= minStartX) {
                int tapIndex = (int) ((tapX - minStartX) / tempRectF.width());
                //求出Y坐标
                float yCoord = viewport.bottom - xLabelHeight - xLabelMarginTop;
                // On the first frame after new data in the pinned state, a pending tap is
                // discarded. The early return also skips the final changeData update.
                if (touchFlag && !changeData) {
                    changeData = true;
                    hasTap = false;
                    lineDrawFlag = true;
                    return;
                }
                // Tapped points are drawn as a manual selector (isAtuo false), which always draws
                // its x label.
                if (startXPoint + tapIndex <= xySeries.getValueCount() - 1) {
                    drawAtuoSelector(canvas, startXPoint + tapIndex, (int) (minStartX + tapIndex * tempRectF.width()), (int) yCoord, false);
                }
            }
        }
        // Any frame reaching here ends the first-frame phase for the current data.
        changeData = true;
    }


    /**
     * Counts the whole columns between the first point's x and the right edge, plus one so a
     * partly visible last segment is still drawn. The result is clamped to the last index, e.g.
     * width 1080, offset 864, 54 px columns: 216/54 = 4, so start + 5.
     */
    private int getDrawPointEnd(int start, int minStartX) {
        int end = (int) ((getWidth() - minStartX) / tempRectF.width()) + start + 1;
        if (end > xySeries.getValueCount() - 1) {
            return xySeries.getValueCount() - 1;
        } else {
            return end;
        }

    }

    /**
     * Like the two-argument overload but counts columns across the full width with no extra point.
     */
    private int getDrawPointEnd(int start) {
        int end = (int) (getWidth() / tempRectF.width()) + start;
        if (end > xySeries.getValueCount() - 1) {
            return xySeries.getValueCount() - 1;
        } else {
            return end;
        }
    }

    /**
     * Draws values start..end as a curve whose first point is at x minView, then draws the
     * automatic selector at the anchor. It stores minView and start as the state the next frame
     * and tap hit-testing rely on.
     */
    private void drawTouchLineStartAnEnd(Canvas canvas, int start, int end, int minView) {
        List<Float> yList = new ArrayList<>();
        yList.clear();

        float xPoint = minView;
        //求出Y坐标
        float yCoord = viewport.bottom - xLabelHeight - xLabelMarginTop;
        //背景曲线的宽度
        float conv = tempRectF.width();

        minStartX = (int) xPoint;
        startXPoint = start;
        Log.e("drawTouchLineStartAnEnd", "drawTouchLineStartAnEnd: " + start + "-" + end);
        for (int i = start; i <= end; i++) {
            yList.add(xySeries.getValue(i));
        }
        // The y scale is fitted to the visible window only. An empty window or a zero maximum
        // falls back to 40 so the divisor below is never 0, and yMin is always 0 by the time it is
        // used.
        yMax = yList.size() > 0 ? Collections.max(yList) : 0f;
        yMax = (yMax - yMin) == 0 ? 0f : yMax;
        yMax = (yMax == 0f) ? 40f : yMax;
        yMin = 0f;
        // Pixels per unit over the area above the x labels, e.g. 300 px and yMax 60 give 5 px, so
        // a value of 30 is drawn 150 px above the baseline.
        float val2Y = (viewport.height() - xLabelHeight - xLabelMarginTop) * 1.0f / (yMax - yMin);
        // A window of one index has no segment, so a single point is drawn; an out-of-range start
        // draws nothing and skips the selector.
        if (end - start < 1) {
            if (start > xySeries.getValueCount() - 1)
                return;
            canvas.drawPoint(xPoint, yCoord - (Math.max(0, xySeries.getValue(start)) - yMin) * val2Y, curvePaint);
        } else {
            for (int i = start; i < end; i++) {
                // Negative values are drawn as 0.
                float yValue1 = Math.max(0, xySeries.getValue(i));
                int xCoord1 = (int) ((i - start) * conv + xPoint);
                float yCoord1 = yCoord - (yValue1 - yMin) * val2Y;

                float yValue2 = Math.max(0, xySeries.getValue(i + 1));
                int xCoord2 = (int) (((i + 1) - start) * conv + xPoint);
                float yCoord2 = yCoord - (yValue2 - yMin) * val2Y;

                // Both control points share the midpoint x and keep the y of their own end. Each
                // point therefore has a horizontal tangent, and each segment is an S-curve that
                // never overshoots its two values.
                float controlX = (xCoord1 + xCoord2) / 2;
                cubicPath.reset();

                cubicPath.moveTo(xCoord1, yCoord1);
                cubicPath.cubicTo(controlX, yCoord1, controlX, yCoord2, xCoord2, yCoord2);
                canvas.drawPath(cubicPath, curvePaint);
            }
        }

        float dashTop = yCoord - (xySeries.getValue(start) - yMin) * val2Y;
        //起始点与终点在屏幕中间的dash处理
        if (xPoint > tempRectF.width()) {
            dashPaint.setColor(Color.WHITE);
            dashPaint.setStrokeWidth(5);
            Path path = new Path();
            path.moveTo(xPoint, dashTop);
            path.lineTo(0, dashTop);
            //画虚线的path
            canvas.drawPath(path, dashPaint);
        }
        //画Selector的点
        int currentX = (int) Math.round((double) (getWidth() / 5 * 4 - minView) / tempRectF.width()) + startXPoint;
        drawAtuoSelector(canvas, currentX, getWidth() / 5 * 4, (int) yCoord, true);
    }

    /**
     * Draws a dashed vertical guide, a value bubble and, depending on isAtuo and lineDrawFlag, the
     * x label for one index at the given x. Indices outside the series draw nothing.
     */
    private void drawAtuoSelector(Canvas canvas, int currentX, int xPoint, int yCoord, boolean isAtuo) {
        if (currentX > xySeries.getValueCount() - 1 || currentX < 0)
            return;
        float yValue = xySeries.getValue(currentX);
        Log.e("drawSelector", "drawSelector: ---" + selectIndex + "yValue--" + currentX);
        int yPoint;
        float yValue1 = Math.max(0, yValue);
        // A one-value series puts the point at the top of the plot area. Otherwise it is scaled by
        // yMax from the last drawTouchLineStartAnEnd, so the bubble matches the curve.
        if (xySeries.getValueCount() == 1)
            yPoint = (int) (yCoord - (viewport.height() - xLabelHeight - xLabelMarginTop));
        else
            yPoint = (int) (yCoord - (viewport.height() - xLabelHeight - xLabelMarginTop) * ((yValue1 - yMin) / (yMax)));
        //        画虚线
        dashPaint.setColor(Integer.MAX_VALUE);
        // Integer.MAX_VALUE read as ARGB is 0x7FFFFFFF, a half-transparent white.
        dashPaint.setStrokeWidth(3);
        dashPath.reset();
        // The guide starts 20 dp below the plot baseline, running through the label band, and ends
        // at the point.
        dashPath.moveTo(xPoint, yCoord + CommonUtil.dip2px(getContext(), 20));
        dashPath.lineTo(xPoint, yPoint);
        canvas.drawPath(dashPath, dashPaint);

        //画气泡
        tvValue.setText(String.format(Locale.getDefault(), "%d", (int) yValue1));
        // An unspecified spec lets the detached TextView take its natural size for the current
        // text.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tvValue.measure(w, w);
        int hw = tvValue.getMeasuredWidth() / 2;
        int hh = tvValue.getMeasuredHeight() / 2;
        tvValue.layout(xPoint - hw, yPoint - hh, xPoint + hw, yPoint + hh);
        // The canvas is moved to the bubble's top-left because a View draws in its own
        // coordinates; the reverse translate restores it for later drawing.
        canvas.translate(tvValue.getLeft(), tvValue.getTop());
        tvValue.draw(canvas);
        canvas.translate(-tvValue.getLeft(), -tvValue.getTop());
        // The automatic label is drawn only when lineDrawFlag allows it; a tapped selector always
        // draws its label.
        if (lineDrawFlag & isAtuo) {//当前点的X轴标签
            String xLabel = xySeries.getXLabelName(currentX);
            canvas.drawText(xLabel, xPoint - xLabelSelectPaint.measureText(xLabel) / 2, getTextBaseline(xLabelSelectPaint, viewport.bottom - xLabelHeight, viewport.bottom), xLabelSelectPaint);
        } else if (!isAtuo) {
            String xLabel = xySeries.getXLabelName(currentX);
            canvas.drawText(xLabel, xPoint - xLabelSelectPaint.measureText(xLabel) / 2, getTextBaseline(xLabelSelectPaint, viewport.bottom - xLabelHeight, viewport.bottom), xLabelSelectPaint);

        }
    }

    /**
     * Centers text vertically in the band, e.g. band 100..130 with font top -20 and bottom 5 gives
     * (230 + 15) / 2 = 122.5.
     */
    private float getTextBaseline(Paint paint, float rectTop, float rectBottom) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseline = (rectBottom + rectTop - fontMetrics.bottom - fontMetrics.top) / 2;
        return baseline;
    }
}
