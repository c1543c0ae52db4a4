/*
 * Cycles through a list of texts in a TextSwitcher, one line at a time. A Runnable on a
 * main-thread Handler moves currentIndex on, modulo the list size, and sets that text, which plays
 * the slide-up in and out animations. It posts itself again every stillTime + animTime ms while
 * scrolling is true and there is more than one text. startAutoScroll and stopAutoScroll add and
 * remove that Runnable, and detaching the view stops it. Style and timing live in fields, so lines
 * the factory made earlier and lines it makes later share them.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the texts of a list one after the other, each sliding up into view,
 * staying for the still time and then making room for the next.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private long animTime = 300;
    /**
     * -1 means nothing is shown yet, so the first run shows index 0.
     */
    private int currentIndex = -1;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returns without posting again, which ends the cycle, when scrolling was stopped or
            // the list is empty.
            if (!scrolling || textList.isEmpty()) {
                return;
            }
            // Wraps around: with 3 texts the indices go 0, 1, 2, 0 and so on.
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            // A single text is shown once and stays. The delay covers the slide plus the still
            // time, so with the defaults each text rests for 3000 ms after a 300 ms slide.
            if (textList.size() > 1) {
                handler.postDelayed(this, stillTime + animTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text is set, so the switcher has its TextViews. The
        // slides are then built with the default 300 ms.
        setFactory(this);
        applyAnimations();
    }

    /** TextSwitcher takes no default style; defStyleAttr is not used. */
    public VerticalTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Text size (sp), padding (px) and colour of the lines; call before startAutoScroll.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyles the TextViews already made; makeView styles later ones from the same fields.
        for (int i = 0; i < getChildCount(); i++) {
            styleLine((TextView) getChildAt(i));
        }
    }

    public void setTextList(List<String> texts) {
        textList.clear();
        if (texts != null) {
            for (String text : texts) {
                // Null and empty strings are dropped, so they never take a turn in the cycle.
                if (!TextUtils.isEmpty(text)) {
                    textList.add(text);
                }
            }
        }
        // Restarting at -1 makes the next run show the first text. If the list is now empty, the
        // next run ends the cycle and the blank text set below stays.
        currentIndex = -1;
        if (textList.isEmpty()) {
            setCurrentText("");
        }
    }

    /** How long each text stays, in milliseconds. */
    public void setTextStillTime(long time) {
        // The delay is read each time the Runnable posts itself again, so a change applies from
        // the next text on.
        this.stillTime = time;
    }

    /** How long the slide between two texts takes, in milliseconds. */
    public void setAnimTime(long time) {
        this.animTime = time;
        // Rebuilds both slides with the new duration; the delay between texts also uses it.
        applyAnimations();
    }

    public void startAutoScroll() {
        // Removing first keeps a single Runnable queued when this is called twice; two queued
        // copies would double the pace.
        handler.removeCallbacks(next);
        scrolling = true;
        handler.post(next);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        styleLine(textView);
        return textView;
    }

    private void styleLine(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }

    private void applyAnimations() {
        // Measured in the line's own height, the incoming text starts one height below (1f) and
        // rises to its place (0).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        // The outgoing text rises from its place by one height (-1f), so both lines move up
        // together.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted Runnable so the main-looper Handler stops calling into a detached
        // view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
