/*
 * Animates ripple rings that spread outward from a translucent filled disc centered near the
 * bottom of the view. While running, mWaveRunable starts a new radius animator every
 * mWaveCreatedSpeed ms and invalidates. onDraw samples each live animator, draws it as a ring into
 * an offscreen ARGB_4444 bitmap along with the disc, copies the bitmap to the screen and keeps
 * redrawing every 10 ms while animators remain. onSizeChanged must run first, since it sets the
 * maximum radius and creates the bitmap that onDraw needs. start, stop, pause and resume drive
 * mIsRuning, which the runnable checks before each new wave.
 */
package com.belderix.project352.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.belderix.project352.utils.log.LogPet;

import java.util.ArrayList;
import java.util.List;

public class DeviceWaterView extends View {

    private final String TAG = "DeviceWaterView";

    private Paint mPaint;

    /**
     * Radius of the central disc, 35 dp, and the starting radius of each wave.
     */
    private float mWaveRadiusMin;

    /**
     * End radius of each wave; 0 until onSizeChanged sets it.
     */
    private float mWaveRadiusMax;

    private int mWaveColor;

    private boolean stroke = false;

    private Interpolator mInterpolator = new AccelerateInterpolator();

    /**
     * Live wave animators, oldest first because newWaveAnimator appends; onDraw removes the
     * finished ones.
     */
    private List<ValueAnimator> mAnimatorList = new ArrayList<>();

    private boolean mIsRuning = false;

    /**
     * Reschedules itself with postDelayed, so one call keeps producing waves until mIsRuning is
     * cleared.
     */
    private Runnable mWaveRunable = new Runnable() {
        @Override
        public void run() {
            if (mIsRuning) {
                newWaveAnimator();
                invalidate();
                postDelayed(mWaveRunable, mWaveCreatedSpeed);
            }
        }
    };

    public DeviceWaterView(Context context) {
        this(context, null);
    }

    public DeviceWaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceWaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stroke = false;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(3.0f);
        // mWaveColor is still 0 here, so the paint stays transparent until setColor is called.
        mPaint.setColor(mWaveColor);
        mPaint.setDither(true);
        if (stroke) {
            mPaint.setStyle(Paint.Style.STROKE);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
        mWaveRadiusMin = CommonUtil.dip2px(context, 35.0f);
    }


    public void start() {
        if (!mIsRuning) {
            mIsRuning = true;
            // stop() recycles the bitmap, so a restart draws into a new one of the same size.
            if (bitmap != null && bitmap.isRecycled()) {
                onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            }
            mWaveRunable.run();
        }
    }

    public boolean isStart() {
        return mIsRuning;
    }
    public void stop() {
        // Stops new waves and recycles the offscreen bitmap; animators already in the list are
        // left in place.
        mIsRuning = false;
        clearAnimation();
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void pause() {
        mIsRuning = false;
        // Animators are paused, not removed, so resume continues them from where they stopped.
        for (int i = 0; i < mAnimatorList.size(); i++) {
            mAnimatorList.get(i).pause();
        }
    }

    public void resume() {
        mIsRuning = true;
        for (int i = 0; i < mAnimatorList.size(); i++) {
            mAnimatorList.get(i).resume();
        }
        // Restarts the wave loop at once, creating a new wave on this call.
        mWaveRunable.run();
    }

    public void setColor(int color) {
        mWaveColor = color;
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        // Interpolator, duration and creation speed apply only to animators created afterwards;
        // existing waves keep their settings.
        mInterpolator = interpolator;
        postInvalidate();
    }

    public void setDuration(long duration) {
        mWaveDuration = duration;
        postInvalidate();
    }

    public void setWaveCreatedSpeed(long speed) {
        mWaveCreatedSpeed = speed;
        postInvalidate();
    }

    public float getWaveRadiusMin() {
        return mWaveRadiusMin;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
        postInvalidate();
    }

    public boolean isStroke() {
        return stroke;
    }

    private long mWaveDuration = 4500;

    /**
     * With 4500 ms waves started every 1000 ms, about four or five waves are alive at once.
     */
    private long mWaveCreatedSpeed = 1000;

    private ValueAnimator newWaveAnimator() {
        final ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(mWaveRadiusMin, mWaveRadiusMax);
        animator.setDuration(mWaveDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(mInterpolator);
        // The listener does nothing; radius values are read only in onDraw.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        mAnimatorList.add(animator);
        animator.start();
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a 300 x 400 view the waves grow to 320 px.
        mWaveRadiusMax = (float) (Math.max(w, h) * 0.80);
        try {
            // The bitmap is sized from the measured dimensions; if creation throws, the error is
            // logged and the previous bitmap reference is kept.
            bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }catch (Exception e) {
            LogPet.Companion.e(e.getMessage());
        }
    }

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (bitmap != null && bitmapCanvas != null) {
                // The bitmap is cleared every frame, so only this frame's rings and disc remain.
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                List<ValueAnimator> finishedAnimators = new ArrayList<>();
                for (int i = 0, size = mAnimatorList.size(); i < size; i++) {
                    ValueAnimator animator = mAnimatorList.get(i);
                    // Finished animators, or ones that reached the maximum radius, are collected
                    // and removed after the loop so indices stay valid while iterating.
                    if (!animator.isRunning() || animator.getAnimatedValue().equals(mWaveRadiusMax)) {
                        animator.cancel();
                        finishedAnimators.add(animator);
                        continue;
                    }
                    // 绘制 外圈的线
                    float previousRadius = i == mAnimatorList.size() - 1 ? mWaveRadiusMin : (float)mAnimatorList.get(i + 1).getAnimatedValue();
                    if ((float)animator.getAnimatedValue() > mWaveRadiusMin) {
                        mPaint.setAlpha(getAlpha((float) animator.getAnimatedValue()));
                        mPaint.setStyle(Paint.Style.STROKE);
                        // Stroke width is the band width and the circle radius its middle: radius
                        // 100 over 60 gives width 40 at radius 80, covering 60 to 100.
                        mPaint.setStrokeWidth((float) animator.getAnimatedValue() - previousRadius);
                        // The center is horizontally centered and mWaveRadiusMin + 20 px above the
                        // bottom edge.
                        bitmapCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - mWaveRadiusMin - 20, (float)animator.getAnimatedValue() / 2 + previousRadius / 2, mPaint);
                    }

                }
                mAnimatorList.removeAll(finishedAnimators);
                // The disc is drawn last, over the rings, at a fixed alpha of 35.
                mPaint.setAlpha(35);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(3.0f);
                bitmapCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - mWaveRadiusMin - 20, mWaveRadiusMin, mPaint);
                canvas.drawBitmap(bitmap, 0, 0 , new Paint());
                // With no animators left, redrawing stops until the runnable invalidates again.
                if (mAnimatorList.size() > 0) {
                    postInvalidateDelayed(10);
                }
            }
        }catch (Exception e){
            LogPet.Companion.e(TAG, e.getMessage());
        }

    }

    private int getAlpha(float realRadius) {
        // With min 100 and max 320, radius 210 gives (1 - 0.5) * 0.1 * 255 = 12, a wave at the
        // minimum gets 25 and one at the maximum gets 0.
        if (mWaveRadiusMax > 0) {
            // 透明度随半径从最小到最大线性递减，整体乘以 0.1
            return (int) ((1 - (realRadius - mWaveRadiusMin) / (mWaveRadiusMax - mWaveRadiusMin))* 0.1  * 255);
        } else {
            // Before onSizeChanged sets the maximum radius, an alpha of 1 is returned.
            return 1;
        }
    }
}
