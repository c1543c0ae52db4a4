/*
 * Draws a horizontal row of dotNumber circles, centered inside the padding, and while running
 * highlights one dot at a time, stepping to the next every switchDuration ms and wrapping to the
 * first. onMeasure computes the content size into dotsContent. onLayout moves that rect to the
 * view's center and derives the first dot center and the per-dot step that onDraw uses. start
 * posts dotRunnable, which advances currentIndex and reposts itself while isOn. stop and detaching
 * clear the flag and the callbacks, after which every dot is drawn unselected.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;

public class ConnectDotView extends View {

    //var
    private float dotSize, dotGap;//点大小,间隔
    private int dotNumber;//点个数
    private int switchDuration;//切换间隔

    private Paint selectPaint, unSelectPaint;//选中画笔

    private Rect dotsContent;//原点区域

    //draw
    private float startDotOffsetX;
    private float dotOffsetY;
    private float gapOffsetHorizontal;

    //temp value
    private int currentIndex;//当前激活index
    private boolean isOn = false;//是否点亮

    public ConnectDotView(Context context) {
        this(context, null);
    }

    public ConnectDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConnectDotView);
        // getDimension returns pixels, so the fallbacks 16 and 24 are raw pixels, not dp.
        dotSize = typedArray.getDimension(R.styleable.ConnectDotView_dotSize, 16);
        dotGap = typedArray.getDimension(R.styleable.ConnectDotView_dotGap, 24);
        dotNumber = typedArray.getInteger(R.styleable.ConnectDotView_dotNumber, 6);
        switchDuration = typedArray.getInteger(R.styleable.ConnectDotView_switchDuration, 1000);
        int selectColor = typedArray.getColor(R.styleable.ConnectDotView_selectColor, Color.GREEN);
        int unSelectColor = typedArray.getColor(R.styleable.ConnectDotView_unSelectColor, Color.GRAY);
        typedArray.recycle();//回收

        dotRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraps the highlight, e.g. with 6 dots index 5 steps to 0.
                currentIndex = (currentIndex + 1) % dotNumber;

                // It reposts only while running; the invalidate below still runs, so the last step
                // is redrawn.
                if (isOn) {
                    postDelayed(this, switchDuration);
                }
                ViewCompat.postInvalidateOnAnimation(ConnectDotView.this);
            }
        };

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(selectColor);

        unSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unSelectPaint.setColor(unSelectColor);

        dotsContent = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //Content原点区域 宽度是点的间距所有宽度
        int contentWidth = getPaddingLeft() + getPaddingRight();
        int contentHeight;
        // Adds a size per dot and a gap between neighbours, e.g. 6 dots of 16 with gap 24 and no
        // padding give 6*16 + 5*24 = 216.
        for (int i = 0; i < dotNumber; i++) {
            contentWidth += dotSize;
            if (i != 0) contentWidth += dotGap;
        }
        // Adding 0.5 rounds rather than truncates the float height.
        contentHeight = (int) (dotSize + getPaddingTop() + getPaddingBottom() + 0.5f);
        dotsContent.set(0, 0, contentWidth, contentHeight);

        //获取我们想要的宽高, EXACTLY 时保留给定的尺寸
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {//wrap_content
                // AT_MOST takes the smaller of content and limit; UNSPECIFIED falls to the else
                // branch and uses the content size.
                widthSize = Math.min(contentWidth, widthSize);
            } else {
                widthSize = contentWidth;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {//wrap_content
                heightSize = Math.min(contentHeight, heightSize);
            } else {
                heightSize = contentHeight;
            }
        }

        setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //让content区域水平上下居中显示
        int leftInset = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int topInset = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // The offset is computed from the rect's current center, so a repeated layout without a
        // new measure leaves the rect where it is.
        int xOffset = leftInset - dotsContent.centerX();
        int yOffset = topInset - dotsContent.centerY();
        dotsContent.offset(xOffset, yOffset);
        startDotOffsetX = dotsContent.left + dotSize / 2;
        gapOffsetHorizontal = dotSize + dotGap;
        dotOffsetY = dotsContent.top + dotSize / 2;
    }

    public void start() {
        isOn = true;
        currentIndex = 0;
        ViewCompat.postInvalidateOnAnimation(this);
        // Removing first keeps repeated start calls from stacking runnables that would step the
        // highlight faster.
        removeCallbacks(dotRunnable);
        postDelayed(dotRunnable, switchDuration);
    }

    private Runnable dotRunnable;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting loop so no callbacks run on a detached view.
        isOn = false;
        removeCallbacks(dotRunnable);
    }

    public void stop() {
        isOn = false;
        removeCallbacks(dotRunnable);
        // Redraws at once so all dots show unselected.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shifting by the scroll offset keeps the dots fixed in the visible area; the matching
        // translate below restores the canvas.
        canvas.translate(getScrollX(), getScrollY());
        if (!isOn) {
            // An index of -1 matches no dot, so every dot uses the unselected paint.
            drawDots(canvas, -1);
        } else {
            drawDots(canvas, currentIndex);
        }
        canvas.translate(-getScrollX(), -getScrollY());
    }

    private void drawDots(Canvas canvas, int selectIndex) {
        float startX = startDotOffsetX;
        float centerY = dotOffsetY;
        float radius = dotSize / 2;

        for (int i = 0; i < dotNumber; i++) {
            if (i == selectIndex) {
                canvas.drawCircle(startX, centerY, radius, selectPaint);
            } else {
                canvas.drawCircle(startX, centerY, radius, unSelectPaint);
            }
            // Step is dotSize + dotGap, so centers sit one dot plus one gap apart.
            startX += gapOffsetHorizontal;
        }
    }


}
