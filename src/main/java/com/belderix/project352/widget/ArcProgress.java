/*
 * Draws a ring gauge: a full circle as the track, a coloured arc on top whose sweep is
 * proportional to progress, and the absolute value as centred text. setProgress and setTextColor
 * only store the value and invalidate. onDraw recomputes the square oval from the current size and
 * padding on every pass, so it does not depend on any earlier layout step.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing a percentage (e.g. remaining filter life). The arc starts at the top and sweeps
 * clockwise for a positive progress and anticlockwise for a negative one; the centre text shows
 * the amount as "n%" in the text colour.
 */
public class ArcProgress extends View {

    /**
     * Maps progress to degrees as sweep = 360 * progress / MAX, so 25 gives 90 degrees and -50
     * gives -180.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int textColor = 0xFF00B2DE;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Track and arc share one stroke width so they overlap exactly; onDraw reads it back from
        // trackPaint to inset the oval.
        float stroke = dp(4);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE6E6E6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    /** The percentage, -100..100; the sign gives the direction of the arc. */
    public void setProgress(int progress) {
        // Clamping keeps the arc within one turn: 150 becomes 100 and -130 becomes -100.
        this.progress = Math.max(-MAX, Math.min(MAX, progress));
        invalidate();
    }

    /** Colour of the centre text and of the arc. */
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        // The ring fits a square of the smaller padded side, centred in the space left over: a
        // 300x200 view with no padding gives size 200, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Insetting by half the stroke keeps the whole line inside the square; without it half the
        // stroke would be clipped at the edges.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        progressPaint.setColor(textColor);
        // Progress 25 sweeps +90 from the top and ends at the right; -25 sweeps -90 and ends at
        // the left.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        textPaint.setColor(textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically on the ring's centre.
        float baseline = oval.centerY() - (fm.ascent + fm.descent) / 2f;
        // The sign is dropped because the arc's direction already shows it.
        canvas.drawText(Math.abs(progress) + "%", oval.centerX(), baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
