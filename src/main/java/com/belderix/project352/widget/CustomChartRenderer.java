/*
 * Replaces the line chart's straight-segment drawing with a smooth cubic Bézier curve through the
 * visible entries of a data set. drawLinear builds cubicPath in chart value space and hands copies
 * of it to the fill and shadow steps when the data set enables them. It then converts the path to
 * pixels and strokes it in the data set's color onto the renderer's bitmap canvas.
 */
package com.belderix.project352.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomChartRenderer extends LineChartRenderer {

    public CustomChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        float phaseY = this.mAnimator.getPhaseY();

        Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

        this.mXBounds.set(this.mChart, dataSet);

        float intensity = dataSet.getCubicIntensity();

        this.cubicPath.reset();

        // A curve needs at least two visible entries; with fewer, cubicPath stays empty and the
        // fill, shadow and stroke steps below run on an empty path.
        if(this.mXBounds.range >= 1) {

            int curIndex = mXBounds.min;
            int nextIndex = -1;

            // When the first visible index is 0 the clamp makes entryPrePre the same entry as
            // entryCur.
            Entry entryPrePre = dataSet.getEntryForIndex(Math.max(curIndex - 1, 0));
            Entry entryCur = dataSet.getEntryForIndex(Math.max(curIndex, 0));

            if(entryCur == null) {
                return;
            }

            this.cubicPath.moveTo(entryCur.getX(), entryCur.getY() * phaseY);

            Entry entryPre = entryCur;
            Entry entryNext;

            for(int j = this.mXBounds.min + 1; j <= this.mXBounds.range + this.mXBounds.min; ++j) {
                // The previous pass already shifted entryNext into entryCur, so the entry is
                // fetched again only on the first pass, where nextIndex is -1, or after nextIndex
                // was clamped at the last entry.
                if(nextIndex != j) {
                    entryCur = dataSet.getEntryForIndex(j);
                }

                // At the last entry the next index is clamped to the entry itself, so the second
                // control point uses the slope from entryPre to entryCur.
                nextIndex = j + 1 < dataSet.getEntryCount()?j + 1:j;
                entryNext = dataSet.getEntryForIndex(nextIndex);
                // Control points follow the neighbours' slope scaled by the intensity: with
                // intensity 0.2 and x values 0, 1, 2, 3 for prePre, pre, cur and next, the first
                // control sits at 1 + 0.4 = 1.4 and the second at 2 - 0.4 = 1.6.
                float cpx = (entryCur.getX() - entryPrePre.getX()) * intensity;
                float cpy = (entryCur.getY() - entryPrePre.getY()) * intensity;
                float cpx2 = (entryNext.getX() - entryPre.getX()) * intensity;
                float cpy2 = (entryNext.getY() - entryPre.getY()) * intensity;
                // Only y is scaled by the animation phase, so the curve grows vertically while x
                // positions stay fixed.
                this.cubicPath.cubicTo(entryPre.getX() + cpx, (entryPre.getY() + cpy) * phaseY, entryCur.getX() - cpx2, (entryCur.getY() - cpy2) * phaseY, entryCur.getX(), entryCur.getY() * phaseY);

                entryPrePre = entryPre;
                entryPre = entryCur;
                entryCur = entryNext;
            }
        }

        if(dataSet.isDrawFilledEnabled()) {
            this.cubicFillPath.reset();
            // The copy is taken before pathValueToPixel below, so it still holds chart values.
            this.cubicFillPath.addPath(this.cubicPath);
            this.drawCubicFill(this.mBitmapCanvas, dataSet, this.cubicFillPath, trans, this.mXBounds);
        }

        if(dataSet.isDrawShawdowEnabled()) {
            this.cubicFillPath.reset();
            this.cubicFillPath.addPath(this.cubicPath);
            this.drawShadow(this.mBitmapCanvas, dataSet, this.cubicFillPath);
        }

        this.mRenderPaint.setColor(dataSet.getColor());

        this.mRenderPaint.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(this.cubicPath);

        this.mBitmapCanvas.drawPath(this.cubicPath, this.mRenderPaint);

        this.mRenderPaint.setPathEffect(null);
    }
}
