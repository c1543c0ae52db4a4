/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): where one title sits in the navigator, and where its text sits inside it.
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
