/*
 * Pans a chart's content in response to touch gestures, acting as the ViewTransHelper callback.
 * The host view forwards touch events to onTouchEvent, which passes them on only for gestures that
 * began inside the viewport. ViewTransHelper then reports drags and flings back through onDrag and
 * onFling. Each move is clamped so the content rectangle keeps covering the viewport, then applied
 * to both mMatrix and mCurrentShape, which keeps the two in step. setup has to run before any
 * touches, since it sets the viewport and the starting position.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.pelralia.threefivetwoaircleaner.widget.gesture.ViewTransHelper;

/**
 * 对图表平移和缩放的支持
 */
public class ChartTransHelper implements ViewTransHelper.Callback {
    /**
     * Holds only translations, mapping content to view coordinates. mTempMatrix is reused for the
     * inverse.
     */
    private Matrix mMatrix = new Matrix();
    private Matrix mTempMatrix = new Matrix();

    private ViewTransHelper mTransHelper;
    private Rect mViewport = new Rect();
    private Rect mCurrentShape = new Rect();    //图表当前view尺寸
    /**
     * Latched on ACTION_DOWN and cleared on UP or CANCEL, so every event of one gesture is routed
     * the same way.
     */
    private boolean mHandleTouch;
    private RectF mTempRectF = new RectF();
    private float[] mTempDelta = new float[2];
    private float[] mTempValues = new float[9];

    public ChartTransHelper(View host) {
        mTransHelper = new ViewTransHelper(host, this);
    }

    public void setOnTapListener(ViewTransHelper.OnTapListener tapListener) {
        mTransHelper.setOnTapListener(tapListener);
    }

    public void setup(Rect viewport, Rect originShape) {
        mViewport.set(viewport);
        // Resets to a pure translation to the shape's top-left, discarding any earlier pan.
        mMatrix.reset();
        mMatrix.postTranslate(originShape.left, originShape.top);
        mCurrentShape.set(originShape);
    }

    public void setCurrentShape(Rect rect) {
        // Same reset as setup, but keeps the current viewport.
        mCurrentShape.set(rect);
        mMatrix.reset();
        mMatrix.postTranslate(rect.left, rect.top);
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // only start handling touches that begin inside the viewport
                if (x >= mViewport.left && x <= mViewport.right && y >= mViewport.top && y <= mViewport.bottom) {
                    // The helper's answer on DOWN decides whether the rest of this gesture is
                    // handled. Points on the viewport edge count as inside.
                    mHandleTouch = mTransHelper.processTouchEvent(event);
                    return mHandleTouch;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mHandleTouch) {
                    mTransHelper.processTouchEvent(event);
                }
                return mHandleTouch;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (mHandleTouch) {
                    mTransHelper.processTouchEvent(event);
                }
                // Extra fingers are passed on but reported as unhandled.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before the reset so the final event still reports this gesture's state.
                boolean handled = mHandleTouch;
                if (handled) {
                    mTransHelper.processTouchEvent(event);
                }
                mHandleTouch = false;
                return handled;
            default:
                return false;
        }

    }

    public Matrix getTransformMatrix() {
        return mMatrix;
    }

    public Matrix getInvertTransformMatrix() {
        // Returns the shared mTempMatrix, which the next call overwrites. Because mMatrix only
        // translates, the inverse exists; for example, a shift of (20, 0) gives (-20, 0).
        mTempMatrix.reset();
        mMatrix.invert(mTempMatrix);
        return mTempMatrix;
    }

    public Rect getCurrentShape() {
        return mCurrentShape;
    }

    /**
     * Changes dt in place so the moved origin still covers vp. With w and h equal to origin's own
     * size, the right and bottom checks restate the left and top ones. Example: viewport 0..300,
     * shape 0..600 and dx -400 gives a left of -400, below -300, so dx becomes -300 and the shape
     * ends at -300..300. Returns true only when both axes needed correction.
     */
    private boolean adjustTranslate(Rect vp, Rect origin, float[] dt, int w, int h) {
        boolean xOut = false;
        boolean yOut = false;
        if (origin.left + dt[0] < vp.right - w) {
            dt[0] = vp.right - w - origin.left;
            xOut = true;
        }

        if (origin.left + dt[0] > vp.left) {
            dt[0] = vp.left - origin.left;
            xOut = true;
        }

        if (origin.top + dt[1] < vp.bottom - h) {
            dt[1] = vp.bottom - h - origin.top;
            yOut = true;
        }

        if (origin.top + dt[1] > vp.top) {
            dt[1] = vp.top - origin.top;
            yOut = true;
        }

        if (origin.right + dt[0] > vp.left + w) {
            dt[0] = vp.left + w - origin.right;
            xOut = true;
        }

        if (origin.right + dt[0] < vp.right) {
            dt[0] = vp.right - origin.right;
            xOut = true;
        }

        if (origin.bottom + dt[1] > vp.top + h) {
            dt[1] = vp.top + h - origin.bottom;
            yOut = true;
        }

        if (origin.bottom + dt[1] < vp.bottom) {
            dt[1] = vp.bottom - origin.bottom;
            yOut = true;
        }

        return xOut && yOut;
    }

    @Override
    public boolean canDragHorizontal() {
        // Horizontal drag is allowed only while the content is wider than the viewport.
        return mCurrentShape.width() > mViewport.width();
    }

    @Override
    public boolean canDragVertical() {
        return false;
    }

    @Override
    public void onDrag(int dx, int dy) {
        postTranslate(dx, dy);
    }

    @Override
    public boolean onFling(int dx, int dy) {
        return postTranslate(dx, dy);
    }

    private boolean postTranslate(int dx, int dy) {
        mTempDelta[0] = dx;
        mTempDelta[1] = dy;

        boolean adjusted = adjustTranslate(mViewport, mCurrentShape, mTempDelta,
                mCurrentShape.width(), mCurrentShape.height());

        // The clamped deltas are cast back to int, and the matrix and shape are offset by the same
        // amounts so they stay in step.
        dx = (int) mTempDelta[0];
        dy = (int) mTempDelta[1];
        mMatrix.postTranslate(dx, dy);
        mCurrentShape.offset(dx, dy);

        return adjusted;
    }

    @Override
    public boolean canScaleHorizontal() {
        return true;
    }

    @Override
    public boolean canScaleVertical() {
        return false;
    }

    @Override
    public float getScaleLevel() {
        // A fixed level; nothing here changes it.
        return 1.2f;
    }

    @Override
    public void onScale(float scale, float focusX, float focusY, float lastFocusY) {

    }
}
