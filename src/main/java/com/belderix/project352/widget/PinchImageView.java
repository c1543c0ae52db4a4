/*
 * Keeps all placement in imageMatrix. resetMatrix builds a fit or cover scale centred on
 * getBoundsRect, gestures add scale or translation on top, and applyMatrix corrects the
 * translation and pushes the matrix to the view after each change. Subclasses change behaviour
 * only through getBoundsRect and coverBounds, and resetMatrix reruns on a new drawable or size.
 * While a scale gesture is in progress, the gesture detector is not fed, so pinch takes priority
 * over drag. zoomBy limits zoom to baseScale up to 4x baseScale.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for looking at a picture: it starts fitted to the view, can be zoomed with two
 * fingers (up to 4x) or a double tap, and moved while zoomed. A single tap counts as a click.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Must hold only scale and translation, because currentScale reads MSCALE_X as the zoom.
     * Subclasses invert it to map the view back to the picture.
     */
    protected final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /** Scale that fits (or, for subclasses, covers) the bounds; zoom is relative to it. */
    private float baseScale = 1f;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is required for setImageMatrix to have any effect; calling super
        // bypasses any override.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector follow the rest of the gesture, so
                // scrolls and taps are reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is previous position minus current, so negating it moves the
                // picture with the finger. applyMatrix then removes any part that would open a
                // gap.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float zoom = currentScale() / baseScale;
                // Above 1.01 counts as zoomed, which allows for float drift. The factor baseScale
                // / current returns exactly to the fit, for example 1/3 at three times the base.
                if (zoom > 1.01f) {
                    zoomBy(baseScale / currentScale(), e.getX(), e.getY());
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // During construction the view has zero width, so resetMatrix returns early; onSizeChanged
        // does the fitting once the view is laid out.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** The area the picture is fitted into and kept over: the whole view here. */
    protected RectF getBoundsRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** True if the picture must cover the bounds rect; false to fit inside it. */
    protected boolean coverBounds() {
        return false;
    }

    /** Back to the starting position: fitted (or covering) and centred on the bounds. */
    protected void resetMatrix() {
        Drawable d = getDrawable();
        RectF bounds = getBoundsRect();
        // Drawables without an intrinsic size and views without width leave the matrix unchanged.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || bounds.width() <= 0) {
            return;
        }
        float sx = bounds.width() / d.getIntrinsicWidth();
        float sy = bounds.height() / d.getIntrinsicHeight();
        // Example: a 1000x500 drawable in 500x500 bounds gives sx 0.5 and sy 1; fitting uses 0.5
        // and covering uses 1.
        baseScale = coverBounds() ? Math.max(sx, sy) : Math.min(sx, sy);
        imageMatrix.reset();
        imageMatrix.postScale(baseScale, baseScale);
        // Translates so the scaled drawable's centre lands on the bounds' centre.
        imageMatrix.postTranslate(bounds.centerX() - d.getIntrinsicWidth() * baseScale / 2f,
                bounds.centerY() - d.getIntrinsicHeight() * baseScale / 2f);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Feeding the gesture detector during a pinch would turn the two-finger motion into drags
        // and taps as well.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event while a picture is shown keeps the whole touch stream coming to
        // this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // MSCALE_X equals the zoom only because nothing here rotates or skews the matrix.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float px, float py) {
        float target = currentScale() * factor;
        float min = baseScale;
        float max = baseScale * MAX_ZOOM;
        // Example: with base 0.5, current 1.8 and factor 1.5, the target 2.7 exceeds the max of
        // 2.0, so the factor becomes 2/1.8, landing exactly on the max.
        if (target < min) factor = min / currentScale();
        if (target > max) factor = max / currentScale();
        imageMatrix.postScale(factor, factor, px, py);
        applyMatrix();
    }

    /** Keeps the picture over the bounds (no gaps when it is larger, centred when smaller). */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF bounds = getBoundsRect();
            imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(imageRect);
            float dx = 0, dy = 0;
            // On each axis, a picture no larger than the bounds is centred. A larger one has any
            // edge that sits inside the bounds pulled back out: with bounds left at 50 and picture
            // left at 70, dx is -20.
            if (imageRect.width() <= bounds.width()) {
                dx = bounds.centerX() - imageRect.centerX();
            } else if (imageRect.left > bounds.left) {
                dx = bounds.left - imageRect.left;
            } else if (imageRect.right < bounds.right) {
                dx = bounds.right - imageRect.right;
            }
            if (imageRect.height() <= bounds.height()) {
                dy = bounds.centerY() - imageRect.centerY();
            } else if (imageRect.top > bounds.top) {
                dy = bounds.top - imageRect.top;
            } else if (imageRect.bottom < bounds.bottom) {
                dy = bounds.bottom - imageRect.bottom;
            }
            imageMatrix.postTranslate(dx, dy);
        }
        // The matrix is pushed even without a drawable.
        setImageMatrix(imageMatrix);
    }
}
