/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): a text title whose colour moves between the normal and the selected colour as pages scroll.
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import android.widget.TextView;

import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred, single-line text title. Colour changes only through the four callbacks, and both
 * colours stay 0, which is fully transparent, until their setters are called.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // One line keeps the title's text matching the one-line width CommonNavigator measures for
        // the indicator.
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // leavePercent 0 gives the selected colour and 1 gives the normal colour; 0.5 blends each
        // ARGB channel halfway.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // The reverse of onLeave: 0 gives the normal colour and 1 the selected colour.
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
