/*
 * A single repeating ValueAnimator moves fraction from 0 to 1 every 3 s, invalidating on each
 * update. dispatchDraw draws three circles a third of a cycle apart before the children, so the
 * children stay on top. Stopping cancels and drops the animator, and since dispatchDraw checks
 * that it is running, the circles stop being drawn. Detaching from the window stops the animation
 * too.
 */
package com.belderix.project352.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that draws circles growing out of its centre and fading, behind its children, while the
 * ripple animation runs (e.g. "searching for the device").
 */
public class RippleLayout extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RippleLayout(Context context) {
        super(context);
        init();
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF00B2DE);
    }

    public void startRippleAnimation() {
        // A repeat call while running is ignored, so a second animator is never created alongside
        // the first.
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing gives constant growth speed, which keeps the three circles evenly spaced.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws at once so the circles vanish without waiting for another update.
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isRippleAnimationRunning()) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Example at fraction 0.5: the phases are 0.5, 0.833 and 0.167, giving radii of
                // those fractions of maxRadius and alphas of 45, 15 and 75.
                float f = (fraction + (float) i / RIPPLE_COUNT) % 1f;
                // Setting the alpha after setColor overrides the colour's own alpha, so each
                // circle fades as it grows.
                paint.setAlpha((int) (90 * (1f - f)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
            }
        }
        // Drawing the circles before super puts the children above them.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator when the view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
