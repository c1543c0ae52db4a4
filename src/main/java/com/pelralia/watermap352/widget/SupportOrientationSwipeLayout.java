package com.pelralia.watermap352.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout (pull down to refresh) that also reports the other swipe directions: a
 * horizontal swipe ends in onLeftScroll or onRightScroll once the finger lifts, and an upward drag
 * reports onUpScroll while it goes on (so one gesture may report it several times).
 */
public class SupportOrientationSwipeLayout extends SwipeRefreshLayout {

    public interface OnOrientationSwipeListener {
        /** The finger went from right to left. */
        void onLeftScroll();

        /** The finger went from left to right. */
        void onRightScroll();

        /** The finger went up. */
        void onUpScroll();
    }

    private final int mTouchSlop;
    /** A swipe must cover this many pixels in its direction before it is reported. */
    private final int mSwipeDistance;
    private OnOrientationSwipeListener mListener;
    private float mDownX;
    private float mDownY;
    private boolean mHorizontal;
    private boolean mVertical;

    public SupportOrientationSwipeLayout(Context context) {
        this(context, null);
    }

    public SupportOrientationSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSwipeDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnOrientationSwipeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHorizontal = false;
                mVertical = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mHorizontal && !mVertical) {
                    // The first move past the slop fixes the direction of the whole gesture.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mHorizontal = true;
                    } else if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
                        mVertical = true;
                    }
                }
                if (mVertical && dy < -mSwipeDistance && mListener != null) {
                    mListener.onUpScroll();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float dx = ev.getX() - mDownX;
                if (mHorizontal && Math.abs(dx) > mSwipeDistance && mListener != null) {
                    if (dx < 0) {
                        mListener.onLeftScroll();
                    } else {
                        mListener.onRightScroll();
                    }
                }
                mHorizontal = false;
                mVertical = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                mHorizontal = false;
                mVertical = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal swipe belongs to this layout, not to a refresh or to the children.
        if (mHorizontal) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHorizontal) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
