// Stand-in for the contrarywind WheelView (com.contrarywind.view, not served by any registry): a
// vertical wheel of the adapter's items with the current item in the middle between two lines
// (followed by the label). Dragging or flinging turns it, a tap on a row turns to that row; when it
// settles the listener gets the current index. Cyclic wheels wrap around.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Turns a wheel of adapter items by drag, fling or tap and reports the index it settles on, with
 * two departures from the contrarywind library, noted where the item text is made and where the
 * listener is called.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private String mLabel;

    /** Position in items; the item at round(mPosition) is the current one. */
    private float mPosition;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final int mTouchSlop;

    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private float mDownY, mLastY;
    private boolean mMoved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mTextSize = 18f * scaled;
        mCenterPaint.setTextSize(mTextSize);
        mCenterPaint.setColor(Color.rgb(42, 42, 42));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(mTextSize * 0.9f);
        mOuterPaint.setColor(Color.rgb(168, 168, 168));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.rgb(213, 213, 213));
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        mPosition = normalize(Math.round(mPosition));
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    /** Text drawn after the current item, e.g. a unit. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Turns the wheel to the item without telling the listener. */
    public void setCurrentItem(int index) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPosition = normalize(index);
        invalidate();
    }

    public int getCurrentItem() {
        return (int) normalize(Math.round(mPosition));
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** Wraps a position into the items for cyclic wheels, clamps it otherwise. */
    private float normalize(float position) {
        int count = count();
        if (count == 0) {
            return Math.max(0f, position);
        }
        if (mCyclic) {
            position %= count;
            return position < 0 ? position + count : position;
        }
        return Math.max(0f, Math.min(count - 1, position));
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : mTextSize * 2.2f;
    }

    /**
     * Item text here comes only from toString, or is empty for null; the library also shows the
     * picker text of IPickerViewData items and writes Integer items with two digits.
     */
    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mTextSize * 2.2f * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0f, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mDividerPaint);
        canvas.drawLine(0f, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mDividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(mPosition) - VISIBLE_ITEMS / 2 - 1;
        int current = Math.round(mPosition);
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float rowCenter = centerY + (i - mPosition) * itemHeight;
            boolean isCurrent = i == current;
            Paint paint = isCurrent ? mCenterPaint : mOuterPaint;
            String text = textAt(index);
            if (isCurrent && mLabel != null) {
                text = text + mLabel;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(text, centerX, rowCenter - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDownY = event.getY();
                mLastY = mDownY;
                mMoved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    mPosition -= (event.getY() - mLastY) / itemHeight;
                    if (!mCyclic) {
                        mPosition = Math.max(-0.5f, Math.min(count() - 0.5f, mPosition));
                    }
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (mMoved) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    target = Math.round(mPosition - velocity / itemHeight * 0.25f);
                } else {
                    target = Math.round(mPosition + (event.getY() - getHeight() / 2f) / itemHeight);
                    performClick();
                }
                if (!mCyclic) {
                    target = Math.max(0, Math.min(count() - 1, target));
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                settleTo(target);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settleTo(float target) {
        float start = mPosition;
        mAnimator = ValueAnimator.ofFloat(start, target);
        mAnimator.setDuration((long) Math.min(600, 150 + Math.abs(target - start) * 40));
        mAnimator.addUpdateListener(animation -> {
            mPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mCanceled) {
                    return;
                }
                mPosition = normalize(Math.round(target));
                invalidate();
                // The listener runs on the main thread as soon as the settle animation ends; the
                // library posts it with a delay of about 200 ms.
                if (mListener != null) {
                    mListener.onItemSelected(getCurrentItem());
                }
            }
        });
        mAnimator.start();
    }
}
