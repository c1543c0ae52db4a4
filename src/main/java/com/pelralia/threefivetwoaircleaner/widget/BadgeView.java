/*
 * A round badge that shows a count: zero draws nothing, other values draw a filled circle and, if
 * enabled, the number or "99+". onMeasure makes the view square, onLayout stores the padded
 * content rectangle and a circle path centred on the origin, and onDraw moves the canvas to the
 * content centre so that path and the circle line up. Text size is derived from the content height
 * and the ratio attribute, then shrunk if the text is wider than the circle.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * Description: 圆点提示控件
 */
public class BadgeView extends View{

    private Paint mPaint;
    private Rect mContentRect;
    private Path mCirclePath;
    private int mBackgroundColor;
    private int mTextColor;
    private float mRatio;
    private int mValue;
    private boolean drawValue;


    public BadgeView(Context context) {
        this(context,null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        mBackgroundColor = typedArray.getColor(R.styleable.BadgeView_bvBackgroundColor, Color.RED);
        mTextColor = typedArray.getColor(R.styleable.BadgeView_bvTextColor, Color.WHITE);
        // Fraction of the content height that the text's font height should fill.
        mRatio = typedArray.getFloat(R.styleable.BadgeView_bvRatio, 0.9f);
        mValue = typedArray.getInteger(R.styleable.BadgeView_bvValue, 0);
        drawValue = typedArray.getBoolean(R.styleable.BadgeView_drawValue,true);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mContentRect = new Rect();
        mCirclePath = new Path();
    }

    public void setValue(int value){
        mValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mValue == 0){
            return;
        }
        // Drawing happens around the origin so the circle path built in onLayout matches the
        // filled circle.
        canvas.translate(mContentRect.centerX(),mContentRect.centerY());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        mPaint.setTextSize(0);
        canvas.drawCircle(0,0,mContentRect.width()/2,mPaint);

        if(drawValue){
            // Gives the text size whose font height equals the content height times mRatio.
            float b = height2sp(mContentRect.height() * mRatio);
            mPaint.setTextSize(b);
            mPaint.setColor(mTextColor);
            String text = (mValue > 99) ? "99+" : Integer.toString(mValue);
            float textWidth = mPaint.measureText(text);
            float factor = 1f;
            // Wide text is scaled down to the circle width: width 40 and text width 50 give 0.8
            // times the size.
            if (Float.compare(mContentRect.width() / textWidth, factor) < 0) {
                // 文字比圆宽时按比例缩小字号
                b = b * mContentRect.width() / textWidth;
            }
            mPaint.setTextSize(b);
            // Clipping to the circle hides any glyph parts outside the badge.
            canvas.clipPath(mCirclePath);
            // x centres the text horizontally; the baseline puts the middle of the font box on y
            // 0.
            canvas.drawText( text, -mPaint.measureText(text) / 2, getTextBaseline(mPaint, 0), mPaint);
            // Undoes the earlier translate.
            canvas.translate(-mContentRect.centerX(),-mContentRect.centerY());
        }
    }

    private float getTextBaseline(Paint paint, float centerY) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Subtracting the midpoint of top and bottom from centerY centres the font box vertically
        // on centerY.
        return centerY - (fontMetrics.bottom + fontMetrics.top) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mContentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight()- getPaddingBottom());
        mCirclePath.reset();
        mCirclePath.addCircle(0,0, mContentRect.width()/2,Path.Direction.CCW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact width gives a square of that width, else an exact height gives a square of that
        // height, else 20dp plus padding on each axis.
        if (widthMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, widthSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(heightSize, heightSize);
        } else {
            setMeasuredDimension(dip2px(getContext(), 20) + getPaddingLeft() + getPaddingRight(), dip2px(getContext(), 20) + getPaddingTop() + getPaddingBottom());
        }
    }

    /**
     * Font height scales linearly with size: if size 12 measures 14 px high, a 28 px target gives
     * size 24.
     */
    private float height2sp(float height) {
        float originTextSize = 12f;
        mPaint.setTextSize(originTextSize);
        return height * originTextSize / measurePaintHeight(mPaint);
    }

    private float measurePaintHeight(Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest unit, as in the two methods below.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

}
