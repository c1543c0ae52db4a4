/*
 * Draws an on/off switch whose track colour and thumb place both follow one float, position, from
 * 0 to 1. setChecked stores the new state. Before the first layout it jumps position to the end
 * value. Otherwise it runs a 200 ms ValueAnimator from the current position and redraws on each
 * frame. onDraw reads position to blend the track colour and to place the thumb. A tap only
 * reports a click, because nothing here calls toggle on click, so the state changes only through
 * setChecked or toggle.
 */
package com.belderix.project352.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a track with a round thumb. A tap only reports a click: the screen
 * decides (usually after the device or server answers) and sets the state with setChecked, which
 * slides the thumb.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = 0xFF00B2DE;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /** 0 = thumb at the start (off) .. 1 = thumb at the end (on). */
    private float position;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.WHITE);
        // The thumb's shadow needs the software layer set below, because hardware-accelerated
        // drawing on older Android versions does not render paint shadows for shapes.
        thumbPaint.setShadowLayer(dp(1), 0, dp(0.5f), 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives 44×24 dp when the parent leaves the size open, caps it by an AT_MOST
        // limit, and takes an EXACTLY size as it is.
        int w = resolveSize((int) dp(44), widthMeasureSpec);
        int h = resolveSize((int) dp(24), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state does nothing, so a running slide keeps going and is not
        // restarted.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Cancelling first keeps the old animation's listener from overwriting position. The new
        // slide starts wherever the thumb stopped, for example from 0.6 back to 1 when the switch
        // is turned on again mid-slide.
        if (animator != null) {
            animator.cancel();
        }
        // Before the first layout there is nothing on screen to slide, so the thumb is put at its
        // end at once.
        if (!isLaidOut()) {
            position = checked ? 1f : 0f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is drawn at half opacity, and View does not report its clicks.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = dp(2);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A radius of half the height makes the track ends semicircles. For a 132×72 px track with
        // no padding, the radius is 36 and the thumb centre runs from x=36 to x=96, so at position
        // 0.5 it sits at 66.
        float radius = track.height() / 2f;
        trackPaint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        float thumbRadius = radius - inset;
        float startX = track.left + radius;
        float endX = track.right - radius;
        canvas.drawCircle(startX + (endX - startX) * position, track.centerY(), thumbRadius, thumbPaint);
    }

    /**
     * Interpolates each ARGB channel in a straight line. With f=0.5, the red channel from 0xDD
     * (221) towards 0x00 gives 221 − 110.5 = 110.5, which the cast truncates to 110.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    /**
     * Converts dp to px with the screen density; at density 3, dp(44) is 132 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
