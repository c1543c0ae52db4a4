/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): a line under the selected title that slides with the pager.
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pelralia.watermap352.widget.magicindicator.buildins.UIUtil;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws one rounded bar. Its left and right edges are interpolated by the pager offset between the
 * current title's box and the next title's box, and its colour is blended the same way along the
 * colour list. The bar is 3dp tall and sits mYOffset pixels above the bottom of this view.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * ArgbEvaluator keeps no state, so one static instance is shared by every indicator.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * While this list is empty, the paint keeps whatever colour it already has.
     */
    private final List<Integer> mColors = new ArrayList<>();
    /**
     * Replaced by reference with the navigator's list, which the navigator refills on each layout.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private final float mLineHeight;
    private final float mRoundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        // dip2px rounds to whole pixels; a radius of half the height gives the bar fully round
        // ends.
        mLineHeight = UIUtil.dip2px(context, 3);
        mRoundRadius = mLineHeight / 2;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        mColors.clear();
        mColors.addAll(Arrays.asList(colors));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first onPageScrolled with position data the rect is empty, so nothing is
        // drawn.
        if (mLineRect.width() > 0) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }

    private float left(PositionData d) {
        return mMode == MODE_WRAP_CONTENT ? d.mContentLeft : d.mLeft;
    }

    private float right(PositionData d) {
        return mMode == MODE_WRAP_CONTENT ? d.mContentRight : d.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Both indexes are clamped to the list, so on the last title next equals current and the
        // bar stays put; for example, with 3 titles at position 2 the next index is also clamped
        // to 2.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        if (!mColors.isEmpty()) {
            // Colours cycle by position; with 2 colours, position 3 takes colour 1 and blends
            // toward colour 0.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }
        // Linear blend; for example, a current left of 0, a next left of 100 and an offset of 0.25
        // give 25.
        mLineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        // Measured from this view's own bottom, which CommonNavigator stretches to its full
        // height.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
