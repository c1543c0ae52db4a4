/*
 * Closes swipe rows that are open when a new touch lands elsewhere, and then holds back the rest
 * of that gesture. On each down, dispatchTouchEvent uses childAt to find the row under the finger
 * and closes every other open SwipeItemLayout. If it closed one, it sets swallowGesture, and each
 * later event of the gesture is consumed here without reaching the list or its rows.
 */
package com.pelralia.threefivetwoaircleaner.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose rows may be {@link SwipeItemLayout}s: at most one row stays open; a
 * touch anywhere else closes it first (that touch does nothing more).
 */
public class SwipeExpandableListView extends ExpandableListView {

    /**
     * Set on a down that closed a row. It is cleared by that gesture's up or cancel, or reset by
     * the next down.
     */
    private boolean swallowGesture;

    public SwipeExpandableListView(Context context) {
        super(context);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Slides every open row shut. */
    public void closeAllItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                ((SwipeItemLayout) child).close();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swallowGesture = false;
            // An open row under the finger is skipped here and stays open; its own touch handling
            // decides what the tap does.
            View touched = childAt((int) ev.getX(), (int) ev.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                    ((SwipeItemLayout) child).close();
                    swallowGesture = true;
                }
            }
        }
        if (swallowGesture) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View childAt(int x, int y) {
        // Walks from the last child, so the one drawn on top wins. It returns null over a gap such
        // as a divider, and then every open row is closed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
