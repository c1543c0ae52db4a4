// Stand-in for MPAndroidChart's Transformer (not served by any registry): maps values of the
// visible window (x from xMin over xRange, y from yMin over yRange) to pixels of the content
// rectangle, y growing upwards, and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mYMin;
    private float mScaleX = 1f, mScaleY = 1f;
    private final Matrix mMatrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mYMin = yMin;
        mScaleX = xRange == 0f ? 1f : mViewPortHandler.contentWidth() / xRange;
        mScaleY = yRange == 0f ? 1f : mViewPortHandler.contentHeight() / yRange;
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        mMatrix.postScale(mScaleX, -mScaleY);
        mMatrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    /** Replaces the value pairs (x, y, x, y, ...) in the array by their pixels. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) * mScaleX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) * mScaleY;
        }
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrix);
    }

    /** The values at a pixel: {x, y}. */
    public float[] pixelToValues(float x, float y) {
        return new float[]{
                mXMin + (x - mViewPortHandler.contentLeft()) / mScaleX,
                mYMin + (mViewPortHandler.contentBottom() - y) / mScaleY};
    }
}
