/*
 * The app's circle navigator for its own copy of MagicIndicator (net.lucode.hackware.magicindicator, not
 * served): a row of dots, one per page, the current one drawn in the circle colour and the others in the
 * normal colour.
 */
package com.pelralia.watermap352.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pelralia.watermap352.widget.magicindicator.abs.IPagerNavigator;
import com.pelralia.watermap352.widget.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    /**
     * ArgbEvaluator keeps no state, so one shared instance serves every navigator. It returns a
     * boxed Integer, hence the casts in colorOf.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleCount;
    private int mRadius;
    private final int mSpacing;
    private int mCircleColor;
    private int mNormalColor;
    /**
     * Stays -1 until onPageSelected, so outside a swipe no dot takes the circle colour before a
     * page is selected.
     */
    private int mCurrentIndex = -1;
    /**
     * A value of -1 with offset 0 means no swipe is in progress; onPageSelected puts both back
     * there.
     */
    private int mScrollPosition = -1;
    private float mScrollOffset;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float diameter = mRadius * 2f;
        float totalWidth = mCircleCount * diameter + (mCircleCount - 1) * mSpacing;
        // Centres the row of dots. For example, radius 6, spacing 16 and three dots give
        // 3*12+2*16=68 px; in a 100 px wide view startX is 16+6=22, so the centres fall at 22, 50
        // and 78.
        float startX = (getWidth() - totalWidth) / 2f + mRadius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(colorOf(i));
            canvas.drawCircle(startX + i * (diameter + mSpacing), centerY, mRadius, mPaint);
        }
    }

    private int colorOf(int index) {
        // While a page swipe is between position p and p+1 at fraction f, dot p fades from the
        // circle colour to the normal one and dot p+1 fades the other way. At f 0.25, dot p is a
        // quarter of the way to normal. Every other dot, the selected one included, is normal
        // meanwhile.
        if (mScrollPosition >= 0 && mScrollOffset > 0f) {
            if (index == mScrollPosition) {
                return (Integer) EVALUATOR.evaluate(mScrollOffset, mCircleColor, mNormalColor);
            }
            if (index == mScrollPosition + 1) {
                return (Integer) EVALUATOR.evaluate(mScrollOffset, mNormalColor, mCircleColor);
            }
            return mNormalColor;
        }
        return index == mCurrentIndex ? mCircleColor : mNormalColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width matches what onDraw spaces out, plus padding. resolveSize then honours
        // an exact or at-most size from the parent.
        int wantedWidth = mCircleCount <= 0 ? 0 : mCircleCount * mRadius * 2 + (mCircleCount - 1) * mSpacing;
        setMeasuredDimension(resolveSize(wantedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mRadius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mScrollPosition = -1;
        mScrollOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        // A new page count changes the wanted width, so layout is redone as well as drawing.
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
