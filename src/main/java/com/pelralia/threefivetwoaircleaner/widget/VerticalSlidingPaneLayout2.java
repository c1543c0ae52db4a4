/*
 * Stacks two ViewGroup children vertically and lets the user drag them up and down together
 * through a ViewDragHelper. onMeasure sizes the top child to the content area and the bottom child
 * from its height parameter, and onLayout places them one under the other, records their drag
 * bounds and reapplies the drag offset accumulated so far. Touch events pass from
 * onInterceptTouchEvent and onTouchEvent into the helper, whose callback clamps positions, moves
 * the other child by the same dy and snaps or flings on release, while computeScroll drives the
 * settle animation. mInLayoutOrScroll drops requestLayout calls during layout and while the helper
 * is not idle.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class VerticalSlidingPaneLayout2 extends ViewGroup {
    private ViewDragHelper mDragHelper;

    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * In dp per second; the constructor multiplies it by density, so density 3 gives a minimum
     * fling of 1200 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 400;
    /**
     * A sensitivity of 1.0 leaves the helper's default touch slop unscaled.
     */
    private static final float TOUCH_SLOP_SENSITIVITY = 1.f;
    /**
     * The four bounds are written by onLayout in un-offset layout coordinates and read by the
     * clamp and release callbacks.
     */
    private int mTopLayoutMin;
    private int mTopLayoutMax;
    private int mBottomLayoutMin;
    private int mBottomLayoutMax;
    /**
     * Sum of every dy applied during drags and settles; onLayout adds it back so a relayout does
     * not snap the children to their initial places.
     */
    private int mVerticalOffset;
    private ViewGroup mTopLayout;
    private ViewGroup mBottomLayout;
    /**
     * Total child height plus margins minus content height, e.g. 1920 + 3000 - 1920 = 3000; the
     * callback reports it as the drag range for either child.
     */
    private int mVerticalRange;

    private boolean mInLayoutOrScroll;
    private Rect mChangeImageBackgroundRect =  null;

    public VerticalSlidingPaneLayout2(Context context) {
        this(context, null);
    }

    public VerticalSlidingPaneLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);

        final float density = getResources().getDisplayMetrics().density;

        final float minVel = MIN_FLING_VELOCITY * density;
        mDragHelper = ViewDragHelper.create(this, TOUCH_SLOP_SENSITIVITY, new ViewDragCallback());
        mDragHelper.setMinVelocity(minVel);
        mVerticalOffset = 0;
    }

    // 获得子视图
    private boolean ensureChildren() {
        // Succeeds only with exactly two ViewGroup children, the first becoming the top layout and
        // the second the bottom layout; a failed second check still leaves mTopLayout assigned.
        final int childCount = getChildCount();
        if (childCount != 2) {
            return false;
        }
        View tempView = getChildAt(0);
        if (tempView instanceof ViewGroup) {
            mTopLayout = (ViewGroup) tempView;
        } else {
            return false;
        }
        tempView = getChildAt(1);
        if (tempView instanceof ViewGroup) {
            mBottomLayout = (ViewGroup) tempView;
        } else {
            return false;
        }
        return true;
    }

    public void scrollToTop() {
        if (mTopLayout != null) {
            // mTopLayoutMax is the top child's un-dragged top; the bottom child follows through
            // onViewPositionChanged, and the posted invalidate lets computeScroll run the
            // animation.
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
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // super.onMeasure runs only for non-EXACTLY specs, and its result is then overwritten by
        // the raw spec sizes below.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
        MarginLayoutParams layoutParams = ((MarginLayoutParams) mTopLayout.getLayoutParams());
        // The top child gets exactly the content area minus its margins, e.g. 1920 high with no
        // padding or margins, so it fills one screen.
        final int topWidthSize = MeasureSpec.makeMeasureSpec(
                widthSize - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        final int topHeightSize = MeasureSpec.makeMeasureSpec(
                heightSize - layoutParams.topMargin - layoutParams.bottomMargin - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        mTopLayout.measure(topWidthSize, topHeightSize);

        layoutParams = ((MarginLayoutParams) mBottomLayout.getLayoutParams());
        final int bottomWidthSize = MeasureSpec.makeMeasureSpec(
                widthSize - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);

        // A height of 0 keeps the top child's spec; MATCH_PARENT uses the full spec height,
        // WRAP_CONTENT lets the child choose a height that may exceed the screen, and a fixed
        // positive height is used as given.
        int bottomHeightSize = topHeightSize;
        if (layoutParams.height == -1) {
            bottomHeightSize = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else if (layoutParams.height == -2) {
            bottomHeightSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (layoutParams.height > 0) {
            bottomHeightSize = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        }
        mBottomLayout.measure(bottomWidthSize, bottomHeightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!ensureChildren()) {
            throw new RuntimeException("VerticalSlidingPaneLayout的子视图不符合规定");
        }
        mInLayoutOrScroll = true;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        MarginLayoutParams topParams = (MarginLayoutParams) mTopLayout.getLayoutParams();
        MarginLayoutParams bottomParams = (MarginLayoutParams) mBottomLayout.getLayoutParams();

        int totalHeight = topParams.topMargin + topParams.bottomMargin + mTopLayout.getMeasuredHeight() +
                bottomParams.topMargin + bottomParams.bottomMargin + mBottomLayout.getMeasuredHeight();

        int contentHeight = getHeight() - paddingTop - paddingBottom;
        int childTop = paddingTop + topParams.topMargin;
        int childBottom = childTop + mTopLayout.getMeasuredHeight();
        mTopLayout.layout(paddingLeft + topParams.leftMargin,
                childTop, getWidth() - paddingRight - topParams.rightMargin, childBottom);
        // The top child may rise by one content height, e.g. with no padding or margins and
        // content 1920 its top ranges from -1920 to 0.
        mTopLayoutMin = childTop - contentHeight;
        mTopLayoutMax = childTop;

        childTop = childBottom + topParams.bottomMargin + bottomParams.topMargin;
        childBottom = childTop + mBottomLayout.getMeasuredHeight();
        mBottomLayout.layout(paddingLeft + bottomParams.leftMargin,
                childTop, getWidth() - paddingRight - bottomParams.rightMargin, childBottom);
        // The bottom child's lowest allowed top puts its bottom edge on the content bottom, e.g. 0
        // + 1920 - 3000 = -1080, while its highest is its laid-out top just under the top child.
        mBottomLayoutMin = mTopLayoutMax + contentHeight - mBottomLayout.getMeasuredHeight();
        mBottomLayoutMax = childTop;

        mVerticalRange = totalHeight - contentHeight;

        // The flag is cleared before the offsets, which move the children without going through
        // layout again.
        mInLayoutOrScroll = false;
        ViewCompat.offsetTopAndBottom(mTopLayout, mVerticalOffset);
        ViewCompat.offsetTopAndBottom(mBottomLayout, mVerticalOffset);
    }

    @Override
    public void requestLayout() {
        // Requests made while the flag is set are dropped, not deferred.
        if (!mInLayoutOrScroll) {
            super.requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mInitialMotionX = x;
                mInitialMotionY = y;
                break;
            }
            // A move that passes the slop vertically yet is more horizontal, e.g. dx 50, dy 20
            // with slop 16, cancels the helper and is left to the children.
            case MotionEvent.ACTION_MOVE:
                final float adx = Math.abs(x - mInitialMotionX);
                final float ady = Math.abs(y - mInitialMotionY);
                final int slop = mDragHelper.getTouchSlop();
                if (ady > slop && adx > ady) {
                    mDragHelper.cancel();
                    return false;
                }
        }
        // When the helper starts a drag, the parent is asked to stop intercepting for the rest of
        // the gesture.
        final boolean interceptTap = mDragHelper.shouldInterceptTouchEvent(event);
        if (interceptTap && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return interceptTap;
    }

    /** 自行处理触摸事件 */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true keeps the rest of the gesture coming to the helper.
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    /**
     * Turns the view's drawing rect into screen coordinates, e.g. rect (0,0,200,100) at screen
     * position (50,300) becomes (50,300,250,400), then tests the point; the rect is created once
     * and reused.
     */
    private boolean isInChangeImageZone(View view, int x, int y) {
        if (null == mChangeImageBackgroundRect){
            mChangeImageBackgroundRect = new Rect();
        }
        view.getDrawingRect(mChangeImageBackgroundRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mChangeImageBackgroundRect.left = location[0];
        mChangeImageBackgroundRect.top = location[1];
        mChangeImageBackgroundRect.right += location[0];
        mChangeImageBackgroundRect.bottom += location[1];
        return mChangeImageBackgroundRect.contains(x, y);
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int i) {
            // Either child can be grabbed; onViewPositionChanged moves the other one along.
            return view == mTopLayout || view == mBottomLayout;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left locks dragging to the vertical axis.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int rTop = 0;
            if (child == mTopLayout) {
                rTop = Math.min(Math.max(top, mTopLayoutMin), mTopLayoutMax);
            }
            if (child == mBottomLayout) {
                // The lower bound depends on the proposed top: with topMax 0, bottomMin -1080 and
                // bottomMax 1920, a top of -300 stays -300, -2000 becomes -1080 and 500 stays 500.
                rTop = Math.min(Math.max(top, top < mTopLayoutMax ? mBottomLayoutMin : mTopLayoutMax), mBottomLayoutMax);
            }
            return rTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range is what lets the helper treat vertical movement over the children as
            // a drag.
            return mVerticalRange;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The flag stays true for both dragging and settling, so requestLayout is ignored for
            // the whole gesture.
            if (state != ViewDragHelper.STATE_IDLE) {
                mInLayoutOrScroll = true;
            } else {
                mInLayoutOrScroll = false;
            }
        }

        /** 当View位置改变时的回调 */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Shifting the other child by the same dy keeps the pair joined, and the total is kept
            // for onLayout.
            if (changedView == mTopLayout) {
                ViewCompat.offsetTopAndBottom(mBottomLayout, dy);
            } else if (changedView == mBottomLayout) {
                ViewCompat.offsetTopAndBottom(mTopLayout, dy);
            }
            mVerticalOffset += dy;
            invalidate();
        }

        /** 松开时把View放到指定的位置 */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The top child goes fully up on an upward fling or when released still above half the
            // view height, e.g. height 1920 and top -1000 with no velocity settles at -1920; any
            // other release returns it to mTopLayoutMax.
            final int top = releasedChild.getTop();
            if (releasedChild == mTopLayout) {
                int dstOffset = mTopLayoutMax;
                //顶部布局上划,需要滚动到布局的Top
                if (yvel < 0 || yvel == 0 && top < (mTopLayoutMax - getHeight() / 2)) {
                    dstOffset = mTopLayoutMax - mTopLayout.getHeight();
                    hideOrShowBottom(true);
                }
                mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), dstOffset);
            } else if (releasedChild == mBottomLayout) {
                // Exactly one of the six bottom-child branches applies: upward motion at or above
                // the padding top flings only further up to mBottomLayoutMin, while from below the
                // padding top it settles there.
                if (yvel < 0 && top <= getPaddingTop()) {
                    mDragHelper.flingCapturedView(releasedChild.getLeft(), mBottomLayoutMin, releasedChild.getLeft(), top);
                }
                if (yvel < 0 && top > getPaddingTop()) {
                    int dstOffset = getPaddingTop();
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), dstOffset);
                }
                // Downward motion above the padding top flings no lower than the padding top, and
                // from at or below it settles at mBottomLayoutMax and shows the bottom.
                if (yvel > 0 && top < getPaddingTop()) {
                    mDragHelper.flingCapturedView(releasedChild.getLeft(), top, releasedChild.getLeft(), getPaddingTop());
                }
                if (yvel > 0 && top >= getPaddingTop()) {
                    int dstOffset = mBottomLayoutMax;
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), dstOffset);
                    hideOrShowBottom(false);
                }
                // With no velocity the bottom child settles at mBottomLayoutMax if more than half
                // the view height below the padding top, otherwise at the padding top.
                if (yvel == 0 && top > getPaddingTop() + getHeight() / 2) {
                    int dstOffset = mBottomLayoutMax;
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), dstOffset);
                }
                if (yvel == 0 && top <= getPaddingTop() + getHeight() / 2) {
                    int dstOffset = getPaddingTop();
                    mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), dstOffset);
                }
            }
            // Invalidating starts computeScroll, which runs the settle or fling just set up.
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the animation one frame, and re-posting repeats until it
        // finishes.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // onMeasure and onLayout cast child params to MarginLayoutParams, so defaults must be that
        // type.
        return new MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params of another type are wrapped, keeping their width and height.
        return p instanceof MarginLayoutParams
                ? p
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margins declared in XML are read into the child's params here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void hideOrShowBottom(boolean hide) {
        // Walks this layout's siblings and calls hideBottom or showBottom, as the flag says, on
        // each AirCleanerLayout among them; the parent is cast to ViewGroup on each step.
        for (int i = 0; i < ((ViewGroup) getParent()).getChildCount(); i++) {
            if (((ViewGroup) getParent()).getChildAt(i) instanceof AirCleanerLayout) {
                if (hide)
                    ((AirCleanerLayout) ((ViewGroup) getParent()).getChildAt(i)).hideBottom();
                else
                    ((AirCleanerLayout) ((ViewGroup) getParent()).getChildAt(i)).showBottom();
            }
        }
    }
}
