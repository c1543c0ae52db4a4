/*
 * A plain holder that a SwipeMenuCreator fills through the public setters. The row layout of
 * SwipeMenuListView reads it through the package-private getters when it builds each button. Its
 * width also counts toward the menu width that decides how far a row can open.
 */
package com.pelralia.watermap352.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: its background, width in pixels, and title with its size (sp) and
 * colour.
 */
public class SwipeMenuItem {

    /**
     * The context that creates this button's TextView.
     */
    private final Context mContext;
    private Drawable mBackground;
    /**
     * Zero leaves the button no room, and it adds nothing to the row's menu width.
     */
    private int mWidth;
    private String mTitle;
    /**
     * Zero or less keeps the TextView's default text size.
     */
    private int mTitleSize;
    private int mTitleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    Context getContext() {
        return mContext;
    }

    Drawable getBackground() {
        return mBackground;
    }

    int getWidth() {
        return mWidth;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }
}
