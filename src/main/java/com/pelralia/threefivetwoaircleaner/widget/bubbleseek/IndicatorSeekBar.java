/*
 * Draws a horizontal seek bar and turns touches into progress values between min and max. Every
 * stored progress goes through adjust, which clamps it to the range and, when there are two or
 * more ticks, snaps it to the nearest tick; the setters call it again whenever the range or the
 * tick count changes. Drawing maps values to x positions on a track inset by the thumb radius. A
 * touch maps x back to a value, and seekTo notifies the listener only when the snapped value
 * changes, while setProgress notifies it on every call. The listener receives getProgress, which
 * is the stored float rounded to an int.
 */
package com.pelralia.threefivetwoaircleaner.widget.bubbleseek;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * Horizontal seek bar from min to max. With a tick count of 2 or more the progress snaps to that
 * many evenly spaced ticks (e.g. min 1, max 5, 5 ticks: 1, 2, 3, 4, 5), which are drawn as dots.
 * Range, progress and ticks come from the isb_* layout attributes or the setters.
 */
public class IndicatorSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    /**
     * Zero or one means no ticks: the progress then moves freely and no dots are drawn.
     */
    private int ticksCount = 0;
    private OnSeekChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts dp to pixels for the stroke widths, thumb radius, dot size and measured height.
     */
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar, defStyleAttr, 0);
            max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, max);
            min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, min);
            ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, ticksCount);
            // When no progress attribute is given, the default is min, which the line above has
            // already read from the layout.
            progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
            a.recycle();
        }
        // A progress from the layout may lie outside the range or between ticks, so it is clamped
        // and snapped here.
        progress = adjust(progress);
        trackPaint.setColor(Color.rgb(221, 221, 221));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(3 * density);
        TypedValue accent = new TypedValue();
        // The theme's accent is used only when it resolves to a plain color int; any other result
        // falls back to the fixed blue.
        boolean resolved = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        progressPaint.setColor(resolved && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : Color.rgb(0, 178, 222));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(3 * density);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMin(float min) {
        // Changing the range or the tick count re-adjusts the progress without notifying the
        // listener.
        this.min = min;
        progress = adjust(progress);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        progress = adjust(progress);
        invalidate();
    }

    public void setTickCount(int ticksCount) {
        this.ticksCount = ticksCount;
        progress = adjust(progress);
        invalidate();
    }

    /** The same as setTickCount; the callers of this copy use this name. */
    public void setTicksCount(int ticksCount) {
        setTickCount(ticksCount);
    }

    /** Sets the progress (kept in range and on a tick) and reports it to onSeeking. */
    public void setProgress(float progress) {
        // Unlike a drag, this notifies the listener even when the adjusted value equals the
        // current one.
        this.progress = adjust(progress);
        invalidate();
        notifySeeking();
    }

    public int getProgress() {
        // Math.round rounds half up: a snapped 2.5 reports 3 and 2.4 reports 2.
        return Math.round(progress);
    }

    /**
     * Clamps to the range, then snaps to the nearest tick. With min 1, max 5 and 5 ticks the step
     * is 1, so 3.6 becomes 1 + round(2.6) × 1 = 4, and 7 is first clamped to 5. Low and high are
     * taken so the clamp also holds when min is greater than max.
     */
    private float adjust(float value) {
        float low = Math.min(min, max);
        float high = Math.max(min, max);
        value = Math.max(low, Math.min(high, value));
        // Requiring high > low keeps step above zero; a zero range with ticks is only clamped.
        if (ticksCount >= 2 && high > low) {
            float step = (high - low) / (ticksCount - 1);
            value = low + Math.round((value - low) / step) * step;
        }
        return value;
    }

    private void notifySeeking() {
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            listener.onSeeking(params);
        }
    }

    /**
     * The track is inset by this radius at both ends, so the thumb drawn at min or max stays
     * inside the padding.
     */
    private float thumbRadius() {
        return 9 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        float range = max - min;
        // A zero range maps every value to the left end of the track. Example: min 0, max 100,
        // track from 20 to 420 px, value 25 gives 20 + 0.25 × 400 = 120.
        float fraction = range == 0 ? 0f : (value - min) / range;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is the thumb diameter plus 4dp plus vertical padding, and
        // resolveSize honours an exact or at-most height from the parent.
        int height = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // 102 of 255 draws a disabled bar at 40 % opacity.
        int alpha = isEnabled() ? 255 : 102;
        trackPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        float thumbX = xOf(progress);
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, trackPaint);
        canvas.drawLine(trackLeft(), centerY, thumbX, centerY, progressPaint);
        if (ticksCount >= 2) {
            float step = (max - min) / (ticksCount - 1);
            for (int i = 0; i < ticksCount; i++) {
                float value = min + i * step;
                // Dots at or below the progress take the progress color, so filled dots mark the
                // ticks already passed.
                canvas.drawCircle(xOf(value), centerY, 3 * density, value <= progress ? progressPaint : trackPaint);
            }
        }
        canvas.drawCircle(thumbX, centerY, thumbRadius(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar takes no touches, which leaves the events to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Once the bar takes a touch, a scrolling parent is asked not to intercept the
                    // following moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // Moving to the touched point on down lets a tap alone set the value.
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                // Only a real lift counts as a click; a cancelled gesture still ends tracking
                // above but sends no click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        // The fraction may fall outside 0..1 when the finger is beyond the track; adjust clamps
        // the result. Example: track from 20, 400 px wide, x 220, min 1, max 5: fraction 0.5,
        // value 3.
        float fraction = width <= 0 ? 0f : (x - trackLeft()) / width;
        float value = adjust(min + fraction * (max - min));
        // Moves that stay on the same snapped value redraw nothing and send no onSeeking.
        if (value != progress) {
            progress = value;
            invalidate();
            notifySeeking();
        }
    }
}
