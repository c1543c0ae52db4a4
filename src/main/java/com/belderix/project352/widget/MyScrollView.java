/*
 * Passes every scroll change to the listener and detects the end of scrolling by polling. When the
 * finger lifts, it records scrollY and posts finishCheck, which reposts itself every 50 ms until
 * two readings match. A new touch cancels any pending check, so finish is reported only after the
 * fling from the last lift has stopped.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position and, once the finger is up and the content has
 * come to rest, that scrolling has finished.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollViewListener {
        /** x, y: the new scroll position; oldX, oldY: the previous one. */
        void onScrollChanged(int x, int y, int oldX, int oldY);

        void onScrollFinish();
    }

    private static final int CHECK_DELAY = 50;

    private ScrollViewListener scrollListener;
    private int lastCheckedY;
    private boolean touching;

    /**
     * Example: after a lift at y=400, a check sees 520 and records it, the next sees 560, and the
     * next also sees 560, so finish fires.
     */
    private final Runnable finishCheck = new Runnable() {
        @Override
        public void run() {
            // A touch that started after this check was posted suppresses it.
            if (touching) {
                return;
            }
            if (getScrollY() == lastCheckedY) {
                if (scrollListener != null) {
                    scrollListener.onScrollFinish();
                }
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // Down and move drop any pending check, so a finger held still never triggers
                // finish.
                removeCallbacks(finishCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The first check compares against the position at lift, so without a fling,
                // finish fires after 50 ms.
                lastCheckedY = getScrollY();
                removeCallbacks(finishCheck);
                postDelayed(finishCheck, CHECK_DELAY);
                break;
        }
        // The superclass still does the actual scrolling and flinging.
        return super.onTouchEvent(ev);
    }
}
