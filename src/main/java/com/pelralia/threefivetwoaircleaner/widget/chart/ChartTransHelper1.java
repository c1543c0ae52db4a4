package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * ChartTransHelper for LineChartView: the chart is given by its content width and height, and
 * every horizontal drag or fling step is also reported, with its speed, to an
 * {@link OnTempDragListener}.
 */
public class ChartTransHelper1 extends ChartTransHelper {

    private final Rect originShape = new Rect();
    private OnTempDragListener tempDragListener;
    private long lastMoveTime;

    public ChartTransHelper1(View host) {
        super(host);
    }

    /**
     * The content is {@code originWidth} wide and {@code tiltWidth} high, right-aligned to the
     * viewport so the newest values show first.
     */
    public void setup(Rect viewport, int originWidth, int tiltWidth) {
        originShape.set(viewport.right - originWidth, viewport.top, viewport.right, viewport.top + tiltWidth);
        setup(viewport, originShape);
    }

    public void setTranslate(OnTempDragListener listener) {
        this.tempDragListener = listener;
    }

    @Override
    public void onDrag(int dx, int dy) {
        report(dx);
        super.onDrag(dx, dy);
    }

    @Override
    public boolean onFling(int dx, int dy) {
        report(dx);
        return super.onFling(dx, dy);
    }

    private void report(int dx) {
        long now = SystemClock.uptimeMillis();
        long elapsed = Math.max(1, now - lastMoveTime);
        lastMoveTime = now;
        if (tempDragListener != null) {
            // pixels per second since the previous step
            tempDragListener.onTempDrag(dx, dx * 1000f / elapsed);
        }
    }

    public interface OnTempDragListener {
        void onTempDrag(int dx, float speedX);
    }
}
