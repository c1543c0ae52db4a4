/*
 * Receives a host view's touch events through processTouchEvent and turns them into drags, flings,
 * pinches and taps. A ScaleGestureDetector sees each event first and sets the scaling flag through
 * its callbacks. The switch then tracks one gesture from down to up: a drag starts once movement
 * passes the touch slop on an axis the Callback allows, and every step sends whole-pixel deltas.
 * On up, a drag fast enough becomes a fling, run by an OverScroller and a Runnable posted once per
 * frame; a short press with no drag becomes a tap. Each down stops a running fling and clears the
 * flags, and each up or cancel resets them and recycles the velocity tracker.
 */
package com.pelralia.threefivetwoaircleaner.widget.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * Turns the touch events of a host view into drags, flings, pinches and taps for a
 * {@link Callback}, and redraws the host after each change. A fling runs frame by frame on the
 * host until it ends or the callback reports that it hit an edge.
 */
public class ViewTransHelper {

    private final View host;
    private final Callback callback;
    private final OverScroller scroller;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Platform values from ViewConfiguration, already scaled for the screen density.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnTapListener onTapListener;
    /**
     * downX/downY hold where the gesture started and are used for the slop and tap checks;
     * lastX/lastY hold where the last drag step ended.
     */
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private boolean scaling;
    /**
     * Product of all factors applied during the current pinch, kept within 1/level and level.
     */
    private float totalScale;
    private float lastFocusY;
    /**
     * The scroller position at the previous frame; a fling starts at 0,0, so each frame sends only
     * the difference.
     */
    private int lastFlingX, lastFlingY;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the scroller has finished, the runnable returns without posting itself again,
            // which ends the fling.
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = x - lastFlingX;
            int dy = y - lastFlingY;
            lastFlingX = x;
            lastFlingY = y;
            // Frames with no movement skip the callback but keep the loop running; a true result
            // from onFling stops the scroller.
            boolean atEdge = (dx != 0 || dy != 0) && callback.onFling(dx, dy);
            ViewCompat.postInvalidateOnAnimation(host);
            if (atEdge) {
                scroller.forceFinished(true);
            } else {
                ViewCompat.postOnAnimation(host, this);
            }
        }
    };

    public ViewTransHelper(View host, Callback callback) {
        this.host = host;
        this.callback = callback;
        scroller = new OverScroller(host.getContext());
        ViewConfiguration config = ViewConfiguration.get(host.getContext());
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(host.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // When neither axis may scale, the pinch is refused, and the detector sends no
                // onScale calls for it.
                if (!ViewTransHelper.this.callback.canScaleHorizontal() && !ViewTransHelper.this.callback.canScaleVertical()) {
                    return false;
                }
                scaling = true;
                totalScale = 1f;
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // one gesture scales at most by the callback's level, either way
                float level = Math.max(1f, ViewTransHelper.this.callback.getScaleLevel());
                // Example: level 3, totalScale 2.5 and a factor of 1.5 give 3.75, which is clamped
                // to 3, so the callback receives 3 / 2.5 = 1.2.
                float next = Math.max(1f / level, Math.min(level, totalScale * detector.getScaleFactor()));
                float scale = next / totalScale;
                totalScale = next;
                // The callback receives the step factor, not the total, along with the previous
                // focus Y of this pinch.
                ViewTransHelper.this.callback.onScale(scale, detector.getFocusX(), detector.getFocusY(), lastFocusY);
                lastFocusY = detector.getFocusY();
                ViewCompat.postInvalidateOnAnimation(ViewTransHelper.this.host);
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /**
     * Feeds one touch event; returns whether the gesture is taken (every gesture is taken at its
     * down, so that its taps and drags can follow).
     */
    public boolean processTouchEvent(MotionEvent event) {
        // Created on the first event of a gesture and recycled in reset, so each gesture measures
        // its own velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // The detector must see the event before the switch so that scaling is already set when a
        // move is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling still running and removes its pending frame.
                scroller.forceFinished(true);
                host.removeCallbacks(flingRunnable);
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                scaling = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the drag; while more than one pointer is down or a pinch is
                // running, moves only update the last position.
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (scaling || event.getPointerCount() > 1) {
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                if (!dragging) {
                    float mx = Math.abs(x - downX);
                    float my = Math.abs(y - downY);
                    // The larger movement picks the axis, and a tie goes to horizontal. Example:
                    // slop 8 and a move of 12 px in each direction starts a horizontal drag, if
                    // horizontal drags are allowed.
                    boolean horizontal = mx > touchSlop && mx >= my && callback.canDragHorizontal();
                    boolean vertical = my > touchSlop && my > mx && callback.canDragVertical();
                    if (horizontal || vertical) {
                        dragging = true;
                        ViewParent parent = host.getParent();
                        if (parent != null) {
                            // Once a drag starts, the parent is asked not to intercept, so it
                            // cannot take the gesture over.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        lastX = x;
                        lastY = y;
                    }
                }
                if (dragging) {
                    // The cast truncates toward zero: a move of 2.7 px sends 2, and the leftover
                    // 0.7 px is carried into the next step.
                    int dx = callback.canDragHorizontal() ? (int) (x - lastX) : 0;
                    int dy = callback.canDragVertical() ? (int) (y - lastY) : 0;
                    if (dx != 0 || dy != 0) {
                        callback.onDrag(dx, dy);
                        // only the whole pixels moved are consumed
                        lastX += dx;
                        lastY += dy;
                        ViewCompat.postInvalidateOnAnimation(host);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    // Velocity is in pixels per second, capped at the platform maximum, and only
                    // on the axes the callback allows.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int vx = callback.canDragHorizontal() ? (int) velocityTracker.getXVelocity() : 0;
                    int vy = callback.canDragVertical() ? (int) velocityTracker.getYVelocity() : 0;
                    // A fling starts only when an axis passes the minimum velocity. Its bounds are
                    // unlimited, so it ends when the scroller stops or the callback reports an
                    // edge.
                    if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
                        lastFlingX = 0;
                        lastFlingY = 0;
                        scroller.fling(0, 0, vx, vy, Integer.MIN_VALUE, Integer.MAX_VALUE,
                                Integer.MIN_VALUE, Integer.MAX_VALUE);
                        ViewCompat.postOnAnimation(host, flingRunnable);
                    }
                } else if (!scaling && onTapListener != null
                        && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    // A tap needs no drag, no pinch and an up within slop of the down point; the
                    // value onTap returns is ignored.
                    onTapListener.onTap(event.getX(), event.getY());
                }
                reset();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither flings nor taps.
                reset();
                return true;
            default:
                // Other actions, such as a finger lifting while another stays down, are taken
                // without any change.
                return true;
        }
    }

    private void reset() {
        dragging = false;
        scaling = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface OnTapListener {
        boolean onTap(float x, float y);
    }

    /**
     * What the helper may do with the host, and where the changes go.
     */
    public interface Callback {
        boolean canDragHorizontal();

        boolean canDragVertical();

        void onDrag(int dx, int dy);

        /** One fling step; returns true when the content hit an edge and the fling must stop. */
        boolean onFling(int dx, int dy);

        boolean canScaleHorizontal();

        boolean canScaleVertical();

        /** The largest factor one pinch may scale by (and 1/level the smallest). */
        float getScaleLevel();

        /**
         * scale is the step factor, and lastFocusY is the focus Y at the previous step, or at the
         * pinch start for the first step.
         */
        void onScale(float scale, float focusX, float focusY, float lastFocusY);
    }
}
