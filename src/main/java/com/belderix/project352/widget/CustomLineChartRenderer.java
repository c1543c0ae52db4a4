/*
 * Draws a line data set as straight or stepped segments, leaving gaps around entries whose
 * StatisticsBean payload is marked invalid, and marks isolated valid points with a filled dot.
 * With more than one color, each visible entry gets its own segment to the next entry, drawn in
 * that entry's color. With a single color, drawLinear gathers all segment points into mLineBuffer,
 * converts them to pixels in one call and draws them together. Along the way it calls drawCircle
 * for valid points that no segment would show. drawCircle switches the shared paint to FILL and
 * back to STROKE, which the line drawing relies on.
 */
package com.belderix.project352.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.belderix.project352.model.device.DeviceAmountModel;

public class CustomLineChartRenderer extends LineChartRenderer {

    public CustomLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount = dataSet.getEntryCount();
        boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        // A stepped pair needs two segments, four points or eight floats; a straight pair needs
        // one segment, two points or four floats.
        int pointsPerEntryPair = isDrawSteppedEnabled?4:2;
        Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = this.mAnimator.getPhaseY();
        this.mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas;
        // Dashed lines go to the renderer's bitmap canvas; all other lines are drawn directly onto
        // the canvas passed in.
        if(dataSet.isDashedLineEnabled()) {
            canvas = this.mBitmapCanvas;
        } else {
            canvas = c;
        }

        this.mXBounds.set(this.mChart, dataSet);
        // Fill is drawn before the lines so the lines end up on top of it.
        if(dataSet.isDrawFilledEnabled() && entryCount > 0) {
            this.drawLinearFill(c, dataSet, trans, this.mXBounds);
        }

        if(dataSet.getColors().size() > 1) {

            // Each iteration writes at most pointsPerEntryPair * 2 floats, eight when stepped, so
            // a buffer already larger than that is reused.
            if(this.mLineBuffer.length <= pointsPerEntryPair * 2) {
                this.mLineBuffer = new float[pointsPerEntryPair * 4];
            }

            for(int index = this.mXBounds.min; index <= this.mXBounds.range + this.mXBounds.min; ++index) {
                Entry entry = dataSet.getEntryForIndex(index);
                if(entry != null) {
                    this.mLineBuffer[0] = entry.getX();
                    this.mLineBuffer[1] = entry.getY() * phaseY;
                    // The last entry in bounds has no next entry, so its segment collapses to a
                    // zero-length line at its own point.
                    if(index < this.mXBounds.max) {
                        entry = dataSet.getEntryForIndex(index + 1);
                        if(entry == null) {
                            break;
                        }

                        // For points A and B this writes A, (B.x, A.y), (B.x, A.y), B, which
                        // drawLines reads as a horizontal line followed by a vertical line.
                        if(isDrawSteppedEnabled) {
                            this.mLineBuffer[2] = entry.getX();
                            this.mLineBuffer[3] = this.mLineBuffer[1];
                            this.mLineBuffer[4] = this.mLineBuffer[2];
                            this.mLineBuffer[5] = this.mLineBuffer[3];
                            this.mLineBuffer[6] = entry.getX();
                            this.mLineBuffer[7] = entry.getY() * phaseY;
                        } else {
                            this.mLineBuffer[2] = entry.getX();
                            this.mLineBuffer[3] = entry.getY() * phaseY;
                        }
                    } else {
                        this.mLineBuffer[2] = this.mLineBuffer[0];
                        this.mLineBuffer[3] = this.mLineBuffer[1];
                        if(isDrawSteppedEnabled) {
                            this.mLineBuffer[4] = this.mLineBuffer[0];
                            this.mLineBuffer[5] = this.mLineBuffer[1];
                            this.mLineBuffer[6] = this.mLineBuffer[0];
                            this.mLineBuffer[7] = this.mLineBuffer[1];
                        }
                    }

                    trans.pointValuesToPixel(this.mLineBuffer);
                    // The loop stops at the first entry whose start point lies right of the
                    // content area.
                    if(!this.mViewPortHandler.isInBoundsRight(this.mLineBuffer[0])) {
                        break;
                    }

                    // A segment is drawn when its end point is not left of the content area and
                    // either its start is not above the content area or its end is not below it.
                    if(this.mViewPortHandler.isInBoundsLeft(this.mLineBuffer[2]) && (this.mViewPortHandler.isInBoundsTop(this.mLineBuffer[1]) || this.mViewPortHandler.isInBoundsBottom(this.mLineBuffer[3]))) {
                        this.mRenderPaint.setColor(dataSet.getColor(index));
                        canvas.drawLines(this.mLineBuffer, 0, pointsPerEntryPair * 2, this.mRenderPaint);
                    }
                }
            }
        } else {
            // The check asks for twice the point count but growth allocates four times it; with 10
            // straight entries, a buffer under 40 floats is replaced by one of 80.
            if((this.mLineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2)) {
                this.mLineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }

            Entry entry1 = dataSet.getEntryForIndex(this.mXBounds.min);
            if(entry1 != null) {
                int j = 0;

                for(int x = this.mXBounds.min; x <= this.mXBounds.range + this.mXBounds.min; ++x) {
                    // e1 is the entry before x, or entry 0 itself when x is 0, so the first entry
                    // pairs with itself into a zero-length segment.
                    Entry e1 = dataSet.getEntryForIndex(x == 0?0:x - 1);
                    Entry e2 = dataSet.getEntryForIndex(x);
                    // Inside the range, a valid entry gets a dot only when both neighbours are
                    // invalid, since no segment would reach it. A null neighbour counts as
                    // invalid, a neighbour without StatisticsBean data counts as valid, and the
                    // current entry must carry StatisticsBean data to count as valid.
                    if(x + 1 <= this.mXBounds.range + this.mXBounds.min) {
                        Entry nextEntry = dataSet.getEntryForIndex(x + 1);
                        boolean e1IsInvalid = ((e1 == null) || (e1.getData() instanceof DeviceAmountModel.StatisticsBean) && ((DeviceAmountModel.StatisticsBean)e1.getData()).isInvalid());
                        boolean nextEntryIsInvalid = ((nextEntry == null) || (nextEntry.getData() instanceof DeviceAmountModel.StatisticsBean) && ((DeviceAmountModel.StatisticsBean)nextEntry.getData()).isInvalid());
                        boolean e2IsValid = ((e2 != null) && (e2.getData() instanceof DeviceAmountModel.StatisticsBean) && !((DeviceAmountModel.StatisticsBean)e2.getData()).isInvalid());
                        if((e1IsInvalid && nextEntryIsInvalid && e2IsValid)) {
                            drawCircle(canvas, trans, e2, phaseY, dataSet);
                        }
                    } else {
                        // For the last entry in range only the previous neighbour is checked.
                        boolean e1IsInvalid = ((e1 == null) || (e1.getData() instanceof DeviceAmountModel.StatisticsBean) && ((DeviceAmountModel.StatisticsBean)e1.getData()).isInvalid());
                        boolean e2IsValid = ((e2 != null) && (e2.getData() instanceof DeviceAmountModel.StatisticsBean) && !((DeviceAmountModel.StatisticsBean)e2.getData()).isInvalid());
                        if((e1IsInvalid && e2IsValid)) {
                            drawCircle(canvas, trans, e2, phaseY, dataSet);
                        }
                    }

                    // The first point in range is checked only when at least one more entry
                    // follows it within range.
                    if((x == this.mXBounds.min) && ((e2 != null) && ((x + 1) <= this.mXBounds.range + this.mXBounds.min))) {
                        // 图的第一个点：后一个点无效时单独画圆
                        Entry e3 = dataSet.getEntryForIndex(x + 1);
                        // When x is 0, e1 is e2 itself, so the test above cannot find an invalid
                        // previous neighbour; this check needs only the following entry to be
                        // invalid.
                        boolean nextEntryIsInvalid = ((e3 == null) || (e3.getData() instanceof DeviceAmountModel.StatisticsBean) && ((DeviceAmountModel.StatisticsBean)e3.getData()).isInvalid());
                        boolean e2IsValid = ((e2.getData() instanceof DeviceAmountModel.StatisticsBean) && !((DeviceAmountModel.StatisticsBean)e2.getData()).isInvalid());
                        if(nextEntryIsInvalid && e2IsValid) {
                            drawCircle(canvas, trans, e2, phaseY, dataSet);
                        }
                    }

                    // These flags are looser than the ones above: a null entry, or one without
                    // StatisticsBean data, counts as valid.
                    boolean e1IsValid = ((e1 == null) || !(e1.getData() instanceof DeviceAmountModel.StatisticsBean) || !((DeviceAmountModel.StatisticsBean)e1.getData()).isInvalid());
                    boolean e2IsValid = ((e2 == null) || !(e2.getData() instanceof DeviceAmountModel.StatisticsBean) || !((DeviceAmountModel.StatisticsBean)e2.getData()).isInvalid());

                    // A pair is joined when both entries exist and either both y values are
                    // non-zero or both are valid; an invalid entry at y 5 next to a valid one at y
                    // 3 is still joined, while an invalid one at y 0 leaves a gap.
                    if((e1 != null) && (e2 != null)
                            && ((e1.getY() != 0 && e2.getY() != 0) || (e1IsValid && e2IsValid))) {
                        this.mLineBuffer[j] = e1.getX();
                        this.mLineBuffer[j + 1] = e1.getY() * phaseY;
                        // A stepped pair writes four points, with j advancing by 6 here and by 2
                        // below, eight floats in all.
                        if(isDrawSteppedEnabled) {
                            this.mLineBuffer[j + 2] = e2.getX();
                            this.mLineBuffer[j + 3] = e1.getY() * phaseY;
                            this.mLineBuffer[j + 4] = e2.getX();
                            this.mLineBuffer[j + 5] = e1.getY() * phaseY;
                            j += 6;
                        } else {
                            j += 2;
                        }

                        this.mLineBuffer[j] = e2.getX();
                        this.mLineBuffer[j + 1] = e2.getY() * phaseY;
                        j += 2;

                    }
                }

                // j counts the floats written, so zero means no pair qualified and nothing is
                // drawn.
                if(j > 0) {
                    trans.pointValuesToPixel(this.mLineBuffer);
                    // size caps the drawn floats at what the visible range can fill: a range of 4
                    // with straight lines gives (4 + 1) * 2 * 2 = 20.
                    int size = Math.max((this.mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;
                    this.mRenderPaint.setColor(dataSet.getColor());
                    canvas.drawLines(this.mLineBuffer, 0, Math.min(size, j), this.mRenderPaint);
                }
            }
        }

        this.mRenderPaint.setPathEffect(null);
    }

    private void drawCircle(Canvas canvas, Transformer transformer, Entry entry, float phaseY, ILineDataSet dataSet) {
        // Draws a 6-pixel filled dot in the data set's color at the entry's pixel position, moved
        // inward so the whole circle stays inside the left, right and top content edges.
        float[] psi = new float[]{entry.getX(), entry.getY() * phaseY};

        transformer.pointValuesToPixel(psi);
        this.mRenderPaint.setStyle(Paint.Style.FILL);

        this.mRenderPaint.setColor(dataSet.getColor());
        float leftEdge = this.mViewPortHandler.contentLeft();
        float rightEdge = this.mViewPortHandler.contentRight();
        float topEdgeY = this.mViewPortHandler.contentTop();
        this.mViewPortHandler.contentBottom();
        float x = psi[0];
        float y = psi[1];
        float radis = 6.0F;
        // With the left edge at 40 px, a point at x 42 is moved to 46 so the circle does not cross
        // the edge.
        if (x <= leftEdge + radis) {
            x = leftEdge + radis;
        }

        if (y <= topEdgeY + radis) {
            y = topEdgeY + radis;
        }

        if (x >= rightEdge - radis) {
            x = rightEdge - radis;
        }

        // A point whose y value is 0 is drawn 3 px higher than its pixel position.
        if (entry.getY() == 0) {
            canvas.drawCircle(x, y - 3, radis, this.mRenderPaint);
        } else {
            canvas.drawCircle(x, y, radis, this.mRenderPaint);
        }

        // Restores STROKE, because drawLinear sets the style only once before the loop and draws
        // its lines after these dots.
        this.mRenderPaint.setStyle(Paint.Style.STROKE);
    }
}
