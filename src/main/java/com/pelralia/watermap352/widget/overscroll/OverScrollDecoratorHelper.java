package com.pelralia.watermap352.widget.overscroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The app's own copy of the over-scroll (bounce) effect: a view that does not scroll by itself
 * follows the finger with resistance when dragged, and springs back to its place on release.
 */
public class OverScrollDecoratorHelper {

    /** The view moves by this share of the finger's way. */
    private static final float DRAG_RATIO = 0.5f;
    private static final long BOUNCE_BACK_MS = 300;

    private OverScrollDecoratorHelper() {
    }

    /**
     * @param orientation 0 for vertical dragging, 1 for horizontal
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setUpStaticOverScroll(final View view, final int orientation) {
        final boolean vertical = orientation == 0;
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mStart;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float position = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().cancel();
                        mStart = position;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float offset = (position - mStart) * DRAG_RATIO;
                        if (vertical) {
                            v.setTranslationY(offset);
                        } else {
                            v.setTranslationX(offset);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().translationX(0).translationY(0).setDuration(BOUNCE_BACK_MS)
                                .setInterpolator(new DecelerateInterpolator()).start();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
