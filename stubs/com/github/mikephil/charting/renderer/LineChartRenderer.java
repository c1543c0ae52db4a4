// Stand-in for MPAndroidChart's LineChartRenderer (not served by any registry): draws each line
// data set of a LineChart as straight, stepped or curved segments, with optional fill, circles,
// selection lines and values. Subclasses may replace drawLinear.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public class LineChartRenderer extends DataRenderer {

    protected final LineChart mChart;
    /** Canvas over a bitmap of the chart's size; drawn onto the view after all sets. */
    protected Canvas mBitmapCanvas;
    private Bitmap mDrawBitmap;
    protected float[] mLineBuffer = new float[4];
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        LineData data = mChart.getLineData();
        if (width <= 0 || height <= 0 || data == null) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0f, 0f, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dp(dataSet.getLineWidth()));
        // The path effect is always cleared, so dashed sets draw solid, where the library applies
        // the set's dash effect.
        mRenderPaint.setPathEffect(null);
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
            case HORIZONTAL_BEZIER:
                drawBezier(dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Straight (or stepped) segments between the visible entries. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (int i = mXBounds.min; i < mXBounds.min + mXBounds.range; i++) {
            Entry from = dataSet.getEntryForIndex(i);
            Entry to = dataSet.getEntryForIndex(i + 1);
            if (from == null || to == null) {
                continue;
            }
            float[] pts = stepped
                    ? new float[]{from.getX(), from.getY() * phaseY, to.getX(), from.getY() * phaseY,
                    to.getX(), from.getY() * phaseY, to.getX(), to.getY() * phaseY}
                    : new float[]{from.getX(), from.getY() * phaseY, to.getX(), to.getY() * phaseY};
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawLines(pts, mRenderPaint);
        }
    }

    /** Fills the area between the visible part of the line and the fill base. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        if (bounds.range < 0) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float base = fillBase(dataSet);
        Path path = new Path();
        for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            if (entry == null) {
                continue;
            }
            float[] pt = {entry.getX(), entry.getY() * phaseY};
            trans.pointValuesToPixel(pt);
            if (path.isEmpty()) {
                float[] start = {entry.getX(), base};
                trans.pointValuesToPixel(start);
                path.moveTo(start[0], start[1]);
            }
            path.lineTo(pt[0], pt[1]);
        }
        Entry last = dataSet.getEntryForIndex(bounds.min + bounds.range);
        if (last == null || path.isEmpty()) {
            return;
        }
        float[] end = {last.getX(), base};
        trans.pointValuesToPixel(end);
        path.lineTo(end[0], end[1]);
        path.close();
        drawFilledPath(c, path, dataSet);
    }

    /** Fills under a curve given in values (it is closed to the fill base and mapped to pixels here). */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        Entry first = dataSet.getEntryForIndex(bounds.min);
        Entry last = dataSet.getEntryForIndex(bounds.min + bounds.range);
        if (first == null || last == null) {
            return;
        }
        float base = fillBase(dataSet);
        spline.lineTo(last.getX(), base);
        spline.lineTo(first.getX(), base);
        spline.close();
        trans.pathValueToPixel(spline);
        drawFilledPath(c, spline, dataSet);
    }

    /** Draws a curve given in values with a soft shadow under it. */
    protected void drawShadow(Canvas c, ILineDataSet dataSet, Path path) {
        mChart.getTransformer(dataSet.getAxisDependency()).pathValueToPixel(path);
        Paint shadow = new Paint(mRenderPaint);
        shadow.setStyle(Paint.Style.STROKE);
        shadow.setColor(dataSet.getColor());
        shadow.setShadowLayer(dp(4f), 0f, dp(3f), (dataSet.getColor() & 0x00FFFFFF) | 0x66000000);
        c.drawPath(path, shadow);
    }

    /**
     * The fill base comes from the axis range here (axis -50..-10 gives -10, axis 10..50 gives
     * 10), where the library asks the set's fill formatter for the fill line position.
     */
    private float fillBase(ILineDataSet dataSet) {
        YAxis axis = mChart.getAxis(dataSet.getAxisDependency());
        if (axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            return 0f;
        }
        return axis.mAxisMinimum > 0f ? axis.mAxisMinimum : axis.mAxisMaximum;
    }

    private void drawFilledPath(Canvas c, Path path, ILineDataSet dataSet) {
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int saved = c.save();
            c.clipPath(path);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(saved);
        } else {
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setStyle(Paint.Style.FILL);
            fill.setColor((dataSet.getFillAlpha() << 24) | (dataSet.getFillColor() & 0x00FFFFFF));
            c.drawPath(path, fill);
        }
    }

    /** A smooth curve through the visible entries, drawn on the bitmap canvas. */
    private void drawBezier(ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        int count = mXBounds.range + 1;
        if (count < 1) {
            return;
        }
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry entry = dataSet.getEntryForIndex(mXBounds.min + i);
            pts[2 * i] = entry.getX();
            pts[2 * i + 1] = entry.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        boolean horizontal = dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        float intensity = dataSet.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            float px = pts[2 * i - 2], py = pts[2 * i - 1];
            float cx = pts[2 * i], cy = pts[2 * i + 1];
            if (horizontal) {
                float mid = px + (cx - px) / 2f;
                path.cubicTo(mid, py, mid, cy, cx, cy);
            } else {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                float c1x = px + (cx - pts[2 * before]) * intensity;
                float c1y = py + (cy - pts[2 * before + 1]) * intensity;
                float c2x = cx - (pts[2 * after] - px) * intensity;
                float c2y = cy - (pts[2 * after + 1] - py) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
            }
        }
        if (dataSet.isDrawFilledEnabled()) {
            float[] base = {0f, fillBase(dataSet)};
            trans.pointValuesToPixel(base);
            Path fill = new Path(path);
            fill.lineTo(pts[2 * count - 2], base[1]);
            fill.lineTo(pts[0], base[1]);
            fill.close();
            drawFilledPath(mBitmapCanvas, fill, dataSet);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        mBitmapCanvas.drawPath(path, mRenderPaint);
    }

    /** Circles on the entries (only the one at the circle index when that is set). */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float radius = dp(set.getCircleRadius());
            float holeRadius = dp(set.getCircleHoleRadius());
            for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
                if (set.getDrawCircleIndex() >= 0 && i != set.getDrawCircleIndex()) {
                    continue;
                }
                Entry entry = set.getEntryForIndex(i);
                if (entry == null) {
                    continue;
                }
                float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) {
                    continue;
                }
                paint.setColor(set.getCircleColor(i));
                c.drawCircle(pt[0], pt[1], radius, paint);
                if (set.isDrawCircleHoleEnabled() && holeRadius < radius) {
                    // Holes are always white, where the library uses the set's circle hole colour
                    // (white by default).
                    paint.setColor(Color.WHITE);
                    c.drawCircle(pt[0], pt[1], holeRadius, paint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        for (Highlight highlight : indices) {
            ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = data.getEntryForHighlight(highlight);
            if (set == null || entry == null || !set.isHighlightEnabled()) {
                continue;
            }
            // Unlike the library, no check skips entries whose x lies outside the visible range
            // before the lines are drawn.
            float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            highlight.setDraw(pt[0], pt[1]);
            if (set.isDrawHighlightIndicators()) {
                mHighlightPaint.setColor(set.getHighLightColor());
                // The width is fixed at 0.5 dp and both lines always draw, where the library reads
                // the set's highlight line width (0.5 dp by default) and can turn the vertical and
                // horizontal lines off separately.
                mHighlightPaint.setStrokeWidth(dp(0.5f));
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        for (ILineDataSet set : data.getDataSets()) {
            // The library also skips all values when more entries are visible than the chart's
            // maximum visible value count; no such limit applies here.
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            mXBounds.set(mChart, set);
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(3f);
            for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
                Entry entry = set.getEntryForIndex(i);
                float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (mViewPortHandler.isInBoundsX(pt[0])) {
                    c.drawText(formatValue(set, entry.getY()), pt[0], pt[1] - lift, mValuePaint);
                }
            }
        }
    }
}
