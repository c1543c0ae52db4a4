/*
 * Stacks exactly two ViewGroup children vertically, the first filling the padded area and the
 * second laid out just below it, and lets a ViewDragHelper drag either one vertically. When one
 * child moves, the drag callback shifts the other by the same dy so both move as a block, and the
 * running total in mVerticalOffset lets onLayout restore the dragged positions. Layout computes
 * the bounds the callback clamps to, and a release settles or flings the child to a resting point
 * animated through computeScroll. mInLayoutOrScroll blocks requestLayout during layout and while
 * the helper is dragging or settling.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class VerticalSlidingPaneLayout extends ViewGroup {

    /**
     * A sensitivity of 1 leaves ViewDragHelper's touch slop at its default.
     */
    private static final float TOUCH_SLOP_SENSITIVITY = 1.f;
    /**
     * Given in dp per second; the constructor multiplies it by screen density, so at density 3 the
     * helper's minimum fling velocity is 1200 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 400;

    private ViewDragHelper mDragHelper;
    /**
     * Combined height of both children with their vertical margins, minus the padded client
     * height; for example a 1920 px top child, a 1200 px bottom child and a 1920 px client area
     * give 1200.
     */
    private int mVerticalRange;
    /**
     * True during onLayout and whenever the drag helper is not idle; requestLayout is ignored
     * while it is set.
     */
    private boolean mInLayoutOrScroll;
    private ViewGroup mTopLayout;
    private ViewGroup mBottomLayout;
    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * Sum of every dy applied by drags and settles; onLayout places the children at their base
     * positions and then offsets both by this value, so a relayout keeps the dragged position
     * instead of snapping back.
     */
    private int mVerticalOffset;//偏移量

    /**
     * Top-edge bounds in base, unoffset coordinates, all recomputed by onLayout and read by the
     * drag callback's clamping and release logic.
     */
    private int mTopLayoutMin;
    private int mTopLayoutMax;
    private int mBottomLayoutMin;
    private int mBottomLayoutMax;
    private SlideCallback callback;

    public void setOnSlideCallback(SlideCallback callback) {
        this.callback = callback;
    }

    public interface SlideCallback {
        void onSlideOver(boolean isOpen);
    }

    public VerticalSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public VerticalSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        final float minVel = MIN_FLING_VELOCITY * density;
        final ViewDragCallback dragCallback = new ViewDragCallback();
        mDragHelper = ViewDragHelper.create(this, TOUCH_SLOP_SENSITIVITY, dragCallback);
        mDragHelper.setMinVelocity(minVel);
        mVerticalOffset = 0;
    }

    /**
     * Returns false unless there are exactly two children and both are ViewGroups, caching them
     * and tagging them with the names printed in the drag logs; it runs on every measure and
     * layout pass.
     */
    private boolean ensureChildren() {
        if (getChildCount() != 2) return false;
        final View topView = getChildAt(0);
        if (!(topView instanceof ViewGroup)) return false;
        mTopLayout = (ViewGroup) topView;
        mTopLayout.setTag("topLayout");
        final View bottomView = getChildAt(1);
        if (!(bottomView instanceof ViewGroup)) return false;
        mBottomLayout = (ViewGroup) bottomView;
        mBottomLayout.setTag("bottomLayout");
        return true;
    }

    /**
     * Animates only the top child back to mTopLayoutMax, where it fully covers the padded area;
     * the posted frame drives computeScroll, and the resulting position callbacks carry the bottom
     * child along.
     */
    public void scrollToTop() {
        //上层顶部到最底部
        if (mTopLayout != null) {
            if (mDragHelper.smoothSlideViewTo(mTopLayout, mTopLayout.getLeft(), mTopLayoutMax)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!ensureChildren()) {
            throw new RuntimeException("VerticalSlidingPaneLayout的子视图不符合规定");
        }

        int parentWidthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        // Whatever the modes, the measured size ends up as the two spec sizes, because
        // setMeasuredDimension always runs after the optional super call.
        if (parentWidthMeasureMode != MeasureSpec.EXACTLY || parentHeightMeasureMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(parentWidthMeasureSize, parentHeightMeasureSize);


        // The cast holds because the layout-params overrides below give every child
        // MarginLayoutParams.
        MarginLayoutParams topLayoutLp = (MarginLayoutParams) mTopLayout.getLayoutParams();
        // The top child is measured exactly to the padded size minus its margins; for example
        // 1080x1920 with 24 px padding on every side and no margins gives 1032x1872.
        int topMeasureWidth = parentWidthMeasureSize - topLayoutLp.leftMargin - topLayoutLp.rightMargin - getPaddingLeft() - getPaddingRight();
        int topWidthMeasureSpec = MeasureSpec.makeMeasureSpec(topMeasureWidth, MeasureSpec.EXACTLY);
        int topMeasureHeight = parentHeightMeasureSize - topLayoutLp.topMargin - topLayoutLp.bottomMargin - getPaddingTop() - getPaddingBottom();
        int topHeightMeasureSpec = MeasureSpec.makeMeasureSpec(topMeasureHeight, MeasureSpec.EXACTLY);
        mTopLayout.measure(topWidthMeasureSpec, topHeightMeasureSpec);

        MarginLayoutParams bottomLayoutLp = (MarginLayoutParams) mBottomLayout.getLayoutParams();
        int bottomMeasureWidth = parentWidthMeasureSize - bottomLayoutLp.leftMargin - bottomLayoutLp.rightMargin - getPaddingLeft() - getPaddingRight();
        int bottomWidthMeasureSpec = MeasureSpec.makeMeasureSpec(bottomMeasureWidth, MeasureSpec.EXACTLY);
        int bottomHeightMeasureSpec;
        // MATCH_PARENT takes the full parent height without subtracting padding, WRAP_CONTENT lets
        // the child choose, a positive size is used exactly, and any other value, such as 0,
        // copies the top child's height.
        if (bottomLayoutLp.height == LayoutParams.MATCH_PARENT) {
            bottomHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeightMeasureSize, MeasureSpec.EXACTLY);
        } else if (bottomLayoutLp.height == LayoutParams.WRAP_CONTENT) {
            bottomHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (bottomLayoutLp.height > 0) {
            bottomHeightMeasureSpec = MeasureSpec.makeMeasureSpec(bottomLayoutLp.height, MeasureSpec.EXACTLY);
        } else {
            bottomHeightMeasureSpec = MeasureSpec.makeMeasureSpec(topMeasureHeight, MeasureSpec.EXACTLY);
        }
        mBottomLayout.measure(bottomWidthMeasureSpec, bottomHeightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!ensureChildren()) {
            throw new RuntimeException("VerticalSlidingPaneLayout的子视图不符合规定");
        }
        // Set so requestLayout calls from children while they are laid out are dropped rather than
        // starting another pass.
        mInLayoutOrScroll = true;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        MarginLayoutParams topLayoutLp = (MarginLayoutParams) mTopLayout.getLayoutParams();
        MarginLayoutParams bottomLayoutLp = (MarginLayoutParams) mBottomLayout.getLayoutParams();

        int mVerticalRangeTop = topLayoutLp.topMargin + topLayoutLp.bottomMargin + mTopLayout.getMeasuredHeight();
        int mVerticalRangeBottom = bottomLayoutLp.topMargin + bottomLayoutLp.bottomMargin + mBottomLayout.getMeasuredHeight();
        int mClientVerticalRange = mVerticalRangeTop + mVerticalRangeBottom;
        int mClientHeight = getHeight() - paddingTop - paddingBottom;

        //保证mTopLayout的上边缘与ViewGroup的paddingTop+marginTop对齐
        int topLayoutTop = paddingTop + topLayoutLp.topMargin;
        int topLayoutBottom = topLayoutTop + mTopLayout.getMeasuredHeight();
        mTopLayout.layout(paddingLeft + topLayoutLp.leftMargin, topLayoutTop, getWidth() - paddingRight - topLayoutLp.rightMargin, topLayoutBottom);
        // With paddingTop 0 and a 1920 px client area, the top child's top may range from -1920 to
        // 0, so it can leave the padded area entirely.
        mTopLayoutMin = topLayoutTop - mClientHeight;
        mTopLayoutMax = topLayoutTop;

        int bottomLayoutTop = topLayoutBottom + topLayoutLp.bottomMargin + bottomLayoutLp.topMargin;
        int bottomLayoutBottom = bottomLayoutTop + mBottomLayout.getMeasuredHeight();
        mBottomLayout.layout(paddingLeft + bottomLayoutLp.leftMargin, bottomLayoutTop, getWidth() - paddingRight - bottomLayoutLp.rightMargin, bottomLayoutBottom);
        //保证mTopLayout可以全部滑出显示范围
        mBottomLayoutMin = mTopLayoutMax + mClientHeight - mBottomLayout.getMeasuredHeight();
        mBottomLayoutMax = bottomLayoutTop;

        // For example 3120 - 1920 = 1200; when both children fit in the client area the range is
        // zero or negative.
        mVerticalRange = mClientVerticalRange - mClientHeight;

        mInLayoutOrScroll = false;
        // The children were just placed at base positions, so re-applying the accumulated offset
        // keeps the block where the last drag or settle left it.
        ViewCompat.offsetTopAndBottom(mTopLayout, mVerticalOffset);
        ViewCompat.offsetTopAndBottom(mBottomLayout, mVerticalOffset);
    }

    @Override
    public void requestLayout() {
        // The request is dropped, not deferred, so a child that changes size mid-drag waits for
        // some later request.
        if (!mInLayoutOrScroll) {
            super.requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the direction test on later MOVE events.
                mInitialMotionX = x;
                mInitialMotionY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Up or cancel ends the gesture, so the helper's drag state is reset and the event
                // is left to the children.
                mDragHelper.cancel();
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                final float adx = Math.abs(x - mInitialMotionX);
                final float ady = Math.abs(y - mInitialMotionY);
                final int slop = mDragHelper.getTouchSlop();
                // A move past the slop vertically but still more horizontal than vertical is given
                // up; for example dx 40, dy 20 with slop 16 is not intercepted, while dx 10, dy 20
                // falls through to the helper.
                if (ady > slop && adx > ady) {
                    mDragHelper.cancel();
                    return false;
                }
                break;
            }
        }
        // The helper decides from its own slop checks whether to capture a child; once it does,
        // ancestors are told not to take the rest of the gesture.
        final boolean interceptTap = mDragHelper.shouldInterceptTouchEvent(ev);
        if (interceptTap && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return interceptTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this view and its helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle or fling by one frame and schedules another frame until the helper
        // reports it has finished.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? p : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Plain params fail this check, so added children get them converted through
        // generateLayoutParams(p).
        return p instanceof MarginLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be captured; the other follows through onViewPositionChanged.
            return child == mTopLayout || child == mBottomLayout;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left locks horizontal movement.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topLayoutTop = 0;
            if (child == mTopLayout) {
                final int topLayoutTopBound = mTopLayoutMin;
                final int topLayoutTopBoundMax = mTopLayoutMax;
                // For example, a proposed top of -2500 with bounds -1920 to 0 becomes -1920.
                topLayoutTop = Math.min(Math.max(top, topLayoutTopBound), topLayoutTopBoundMax);
            }
            if (child == mBottomLayout) {
                // The lower bound is mTopLayoutMax when the proposed top is at or below it, and
                // mBottomLayoutMin otherwise; with max 0 and upper bound 1920, a proposed 300
                // stays 300.
                final int bottomLayoutTopBound = top >= mTopLayoutMax ? mTopLayoutMax : mBottomLayoutMin;
                return Math.min(Math.max(top, bottomLayoutTopBound), mBottomLayoutMax);
            }
            return topLayoutTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // The helper treats a range of zero or less as not vertically draggable when testing
            // slop, and uses the range to scale settle durations.
            return mVerticalRange;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Dragging and settling both count, so layout requests stay blocked from capture until
            // the helper is idle again.
            if (state != ViewDragHelper.STATE_IDLE) {
                mInLayoutOrScroll = true;
            } else {
                mInLayoutOrScroll = false;
            }
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {

        }


        @Override
        public void onViewPositionChanged(View changedChild, int left, int top, int dx, int dy) {
            Log.i("ViewDragCallback", "onViewPositionChanged child = " + changedChild.getTag() + "left = " + left + ", top = " + top + ",dx = " + dx + ",dy = " + dy);
            // Moving the other child by the same dy keeps the two stacked with a constant gap.
            if (changedChild == mTopLayout) {
                ViewCompat.offsetTopAndBottom(mBottomLayout, dy);
            } else if (changedChild == mBottomLayout) {
                ViewCompat.offsetTopAndBottom(mTopLayout, dy);
            }
            mVerticalOffset += dy;
            //invalidate重绘整个视图
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int childTop = releasedChild.getTop();

            Log.i("ViewDragCallback", "onViewReleased releasedChild = " + releasedChild.getTag() + ",xVel = " + xvel + ",yVel = " + yvel + ", childTop = " + childTop);

            if (releasedChild == mTopLayout) {
                int newTop = mTopLayoutMax;
                // For example, with max 0 and a 1920 px top child and view, releasing at -1000
                // with no velocity gives -1000 < -960, so it settles at -1920, fully above; any
                // downward velocity returns it to the max.
                if ((yvel < 0) || (yvel == 0 && childTop < mTopLayoutMax - getHeight() / 2)) {
                    newTop -= mTopLayout.getHeight();
                }
                mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), newTop);
            } else if (releasedChild == mBottomLayout) {
                // The sign of yvel and whether childTop is above paddingTop select exactly one of
                // the six branches: upward motion flings or settles toward the top, and downward
                // motion flings toward paddingTop or settles at mBottomLayoutMax.
                if (yvel < 0 && childTop <= getPaddingTop()) {//fling头部动作到达
                    mDragHelper.flingCapturedView(releasedChild.getLeft(), mBottomLayoutMin, releasedChild.getLeft(), childTop);
                }
                if (yvel < 0 && childTop > getPaddingTop()) {
                    final int top = getPaddingTop();
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
                }
                if (yvel > 0 && childTop < getPaddingTop()) {//fling头部动作到达
                    mDragHelper.flingCapturedView(releasedChild.getLeft(), childTop, releasedChild.getLeft(), getPaddingTop());
                }
                if (yvel > 0 && childTop >= getPaddingTop()) {
                    int topBound = mBottomLayoutMax;
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), topBound);
                }
                // With no velocity the halfway mark decides; for example, with paddingTop 0 and a
                // 1920 px view, a release at 1000 exceeds 960 and returns to mBottomLayoutMax.
                if (yvel == 0 && childTop > getPaddingTop() + getHeight() / 2) {//拖曳头部动作到达范围
                    int topBound = mBottomLayoutMax;
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), topBound);
                }
                if (yvel == 0 && childTop <= getPaddingTop() + getHeight() / 2) {
                    int topBound = getPaddingTop();
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), topBound);
                }
            }
            // This redraw starts the frames through which computeScroll carries the settle or
            // fling forward.
            invalidate();
        }
    }
}
