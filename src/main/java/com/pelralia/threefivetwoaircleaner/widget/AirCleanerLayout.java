/*
 * Lays out a sliding panel above a fixed bottom bar and animates it open and closed. It depends on
 * child order: the second-to-last child must be a ViewGroup panel and the last child the bar, and
 * onLayout positions only these two. When closed, the panel shows just the height of its own first
 * child. open() slides it up to show its full measured height and dims the background, and a touch
 * on the layout then calls close(). hideBottom and showBottom play enter and exit animations and
 * set visibility when each one ends.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.pelralia.threefivetwoaircleaner.R;

public class AirCleanerLayout extends RelativeLayout {

    public AirCleanerLayout(Context context) {
        this(context, null);
    }

    public AirCleanerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isOpen decides whether onLayout may reposition the panel and whether touches close it.
     */
    private boolean isOpen = false;//不是展开状态
    private boolean isIn = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Closed layout example: with height 1000, a bar of 100 and a panel first child of 200,
        // the panel is laid out from 700 to 900 and the bar from 900 to 1000, which clips the
        // panel to its first child.
        ViewGroup vp = (ViewGroup) getChildAt(getChildCount() - 2);
        int vpHeight = vp.getChildAt(0).getMeasuredHeight();
        View view = getChildAt(getChildCount() - 1);
        int helper = view.getMeasuredHeight();
        // While open, the panel keeps the position set by the animator, so a relayout does not
        // snap it back.
        if (!isOpen) {
            vp.layout(0, getHeight() - vpHeight - helper, getWidth(), getHeight() - helper);
        }
        view.layout(0, getHeight() - helper, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is still called, but the result is decided here. While open, any touch that
        // reaches this layout closes the panel and is consumed; while closed it returns false so
        // the touch passes on.
        super.onTouchEvent(event);
        if (isOpen) {
            close();
            return true;
        }
        return false;
    }

    private float downY, lastY, upY;

    public void open() {
        isOpen = true;
        // Adds a translucent dark background behind the open panel.
        setBackgroundColor(Color.parseColor("#88323232"));
        final ViewGroup vp = (ViewGroup) getChildAt(getChildCount() - 2);
        // Animates the panel's top from where it is now to the point where its full measured
        // height ends at the bar's top. With height 1000, a bar of 100 and a panel of 500, it goes
        // from 700 to 400. The height stays the measured height throughout, so the panel slides
        // rather than stretches.
        final ValueAnimator va = ValueAnimator.ofFloat(vp.getTop(), getHeight() - vp.getMeasuredHeight() - getChildAt(getChildCount() - 1).getHeight());
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int l = 0;
                int t = (int) ((float) va.getAnimatedValue());
                int r = getWidth();
                int b = (int) ((float) va.getAnimatedValue()) + vp.getMeasuredHeight();
                vp.layout(l, t, r, b);
            }
        });
        va.start();
    }

    private void move(MotionEvent event) {
        float factor = event.getRawY() - lastY;
        ViewGroup vp = (ViewGroup) getChildAt(getChildCount() - 2);
        View view = getChildAt(getChildCount() - 2);
        int l = 0;
        int t = (int) (vp.getTop() + factor);
        int r = vp.getWidth();
        int b = (int) (vp.getTop() + factor + vp.getMeasuredHeight());
        view.layout(l, t, r, b);
        lastY = event.getRawY();
    }

    private boolean checkIsIn(MotionEvent event) {
        View view = getChildAt(getChildCount() - 2);
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return event.getRawY() >= loc[1] && event.getRawY() <= loc[1] + view.getHeight();
    }

    public void close() {
        isOpen = false;
        setBackgroundColor(Color.TRANSPARENT);
        final ViewGroup vp = (ViewGroup) getChildAt(getChildCount() - 2);
        // Slides back to the closed top, which is height minus first-child height minus bar
        // height: 700 in the example above. The bottom is still top plus the full measured height,
        // so during the slide the lower part runs past the view's edge; a later onLayout, allowed
        // again once isOpen is false, trims the panel to its first child.
        final ValueAnimator va = ValueAnimator.ofFloat(vp.getTop(), getHeight() - vp.getChildAt(0).getHeight() - getChildAt(getChildCount() - 1).getHeight());
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int l = 0;
                int t = (int) ((float) va.getAnimatedValue());
                int r = getWidth();
                int b = (int) ((float) va.getAnimatedValue()) + vp.getMeasuredHeight();
                vp.layout(l, t, r, b);
            }
        });
        va.start();
    }

    public void hideBottom() {
        // GONE is set only when the exit animation ends, so the layout stays visible while the
        // animation plays.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.disappear_newaircleaner_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    public void showBottom() {
        // VISIBLE is set only when the enter animation ends.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.appear_newaircleaner_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(anim);
    }
}
