/*
 * Swaps a view's background between a running look and an idle gradient, crossfading from the
 * previous drawable to the new one. The public animate picks the drawable id from the running
 * state and the mode, and acts only when that id differs from the last one applied. The private
 * overload does the swap and keeps the new drawable for the next crossfade.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;

public class AirCleanerBackgroundTransition {

    private View view;
    private Drawable prevDrawable;
    private int prevDrawableId;

    public AirCleanerBackgroundTransition(View view) {
        this.view = view;
        prevDrawable = null;
        prevDrawableId = -1;
    }

    public void animate(boolean isRunning, int mode) {
        int drawableId;
        if (isRunning) {
            // mode 2 uses the sleep background, every other mode the normal one
            if (mode == 2) {
                drawableId = R.color.home_sleep_bg;
            } else {
                drawableId = R.color.home_normal_bg;
            }
        } else {
            drawableId = R.drawable.gradient_aircleaner_await;
        }

        // Calling again with the same state does nothing, so an unchanged state never restarts the
        // fade.
        if (prevDrawableId != drawableId && drawableId != -1) {
            animate(drawableId);
        }
    }

    private void animate(int drawableId) {
        TransitionDrawable transition = null;
        Drawable nextDrawable = ContextCompat.getDrawable(view.getContext(), drawableId);
        // On the first call there is nothing to fade from, so the drawable is set directly without
        // a transition.
        if (prevDrawable == null) {
            prevDrawable = nextDrawable;
            prevDrawableId = drawableId;
        } else {
            transition = new TransitionDrawable(new Drawable[]{prevDrawable, nextDrawable});
            prevDrawable = nextDrawable;
            prevDrawableId = drawableId;
        }

        // setBackground can replace the view's padding with the new drawable's padding, so the
        // current values are saved here and put back after.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        view.setBackground(transition != null ? transition : nextDrawable);

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        if (transition != null) {
            transition.startTransition(800);
        }
    }
}
