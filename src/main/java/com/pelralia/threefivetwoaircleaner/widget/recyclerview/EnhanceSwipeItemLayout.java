/*
 * Lays out a list row with three children: a centre view that fills the content area and two side
 * views placed just outside its left and right edges. It slides all three sideways by one shared
 * offset to show a side view. OnSwipeItemTouchListener, attached to a RecyclerView, decides for
 * each gesture whether it is a tap, a horizontal drag of one row, or a vertical scroll left to the
 * parent. It drives the captured row through trackMotionScroll, fling and close. ScrollRunnable
 * animates the offset frame by frame with a Scroller and snaps it to closed or fully open. The
 * row's Mode is the state that both the listener and the animation read and change, and leaving
 * FLING cancels any running animation.
 */
package com.pelralia.threefivetwoaircleaner.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.FlexibleLayout;

/**
 * 简单SwipeItem实现
 */

public class EnhanceSwipeItemLayout extends ViewGroup {
	private boolean inLayout;//是否在布局
	private boolean isLaidOut;//是否已布局完成
	private boolean isScrollToLeft;//是否滚动至左边(在滚动，未布局完成之前)
	private Mode touchMode;//包含：RESET, DRAG, FLING, TAP
	/**
	 * Shared horizontal shift of all three children from their laid-out places: 0 is closed,
	 * negative values show the right side view down to -scrollOffsetRight, and scrollToLeft sets
	 * it to the positive scrollOffsetLeft.
	 */
	private int scrollOffset;//滚动偏移
	/**
	 * Distance that fully shows the left side view, equal to its measured width plus both
	 * horizontal margins, recomputed on each layout pass.
	 */
	private int scrollOffsetLeft;//滚动偏移
	/**
	 * Distance that fully shows the right side view, equal to its measured width plus both
	 * horizontal margins; it is the bound for drags, flings and snaps.
	 */
	private int scrollOffsetRight;//滚动偏移
	private View mainView;
	private View leftSideView;
	private View rightSideView;
	/**
	 * One animator per row; startScroll restarts it in place for close, fling and snap.
	 */
	private EnhanceSwipeItemLayout.ScrollRunnable scrollRunnable;

	public EnhanceSwipeItemLayout(Context context) {
		this(context, null);
	}

	public EnhanceSwipeItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inLayout = false;
		isLaidOut = false;
		isScrollToLeft = false;
		touchMode = Mode.RESET;
		scrollOffset = 0;
		scrollRunnable = new ScrollRunnable(context);
	}

	Mode getTouchMode() {
		return touchMode;
	}

	/**
	 * Leaving FLING aborts the running animation before the new mode is stored, so a drag that
	 * starts during a fling takes over at the current offset. Setting FLING while already in FLING
	 * also aborts first, which is how startScroll cancels the previous animation.
	 */
	void setTouchMode(Mode mode) {
		switch (touchMode) {
			case FLING://离开惯性滚动状态时，先中止正在进行的滚动
				scrollRunnable.abort();
				break;
		}
		touchMode = mode;
	}

	/**
	 * Only a left shift, with the right side view showing, counts as open; the positive offset set
	 * by scrollToLeft reads as closed.
	 */
	boolean isOpen() {
		return scrollOffset < 0;
	}

	/**
	 * Jumps without animation. Before the first layout, or after a detach, the offsets are not
	 * known yet, so the request is stored and applied in onLayout.
	 */
	public void scrollToLeft() {
		if (isLaidOut) {
			int dx = scrollOffsetLeft - scrollOffset;
			scrollOffset += dx;
			offsetChildrenLeftAndRight(dx);
		} else {
			isScrollToLeft = true;
		}
	}

	/**
	 * Jumps straight back to offset 0 without animation, whichever side was showing.
	 */
	public void scrollToReset() {
		int dx = -scrollOffset;
		scrollOffset += dx;
		offsetChildrenLeftAndRight(dx);
	}

	/**
	 * Assigns the three roles by layout gravity: LEFT, RIGHT and CENTER. Returns false for any
	 * child count other than three or for a child without params; otherwise it returns true when
	 * all three role fields are set.
	 */
	private boolean ensureChildren() {
		if (getChildCount() != 3) {
			return false;
		}
		for (int i = 0, N = 3; i < N; i++) {
			View v = getChildAt(i);
			LayoutParams lp = (LayoutParams) v.getLayoutParams();

			if (lp == null) {
				return false;
			}
			if (lp.gravity == Gravity.LEFT) {
				//leftSideView在主视图的左边
				leftSideView = v;
			} else if (lp.gravity == Gravity.RIGHT) {
				//rightSideView在主视图的右边
				rightSideView = v;
			} else if (lp.gravity == Gravity.CENTER) {
				//mainView在主视图的区域
				mainView = v;
			}
		}
		if (leftSideView != null && mainView != null && rightSideView != null) {
			return true;
		}
		return false;

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the flag makes any scrollToLeft call made before the next layout wait for
		// onLayout, where the offsets are computed again.
		isLaidOut = false;
	}

	@Override
	public void requestLayout() {
		// Requests raised while onLayout is placing and shifting children are dropped, so that
		// pass does not schedule another one.
		if (!inLayout) {
			super.requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A child setup that fails ensureChildren throws here, at the first measure.
		if (!ensureChildren()) {
			throw new RuntimeException("EnhanceSwipeItemLayout的子视图不符合规定");
		}

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// The row takes the spec sizes whatever the mode; the superclass call runs only for
		// non-EXACTLY specs, and setMeasuredDimension below replaces its result.
		if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension(widthSize, heightSize);
		// The centre view is measured against the row's own specs, minus padding and its margins.
		measureChildWithMargins(mainView, widthMeasureSpec, 0, heightMeasureSpec, 0);

		// Side views get their natural width and exactly the row's inner height minus their own
		// vertical margins. For example, a 120 px row with 10 px padding top and bottom and 5 px
		// margins gives 90 px.
		LayoutParams lp_side0 = (LayoutParams) leftSideView.getLayoutParams();
		//不包括上下外边距，EnhanceSwipeItemLayout上下内边距
		int height = getMeasuredHeight() - lp_side0.topMargin - lp_side0.bottomMargin - getPaddingTop()
				- getPaddingBottom();
		leftSideView.measure(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				//leftSideView需匹配父布局的高度，减去主视图的上下内边距，includeMargin=true
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
		);

		LayoutParams lp_side1 = (LayoutParams) rightSideView.getLayoutParams();
		//不包括上下外边距，EnhanceSwipeItemLayout上下内边距
		int height1 = getMeasuredHeight() - lp_side1.topMargin - lp_side1.bottomMargin - getPaddingTop()
				- getPaddingBottom();
		rightSideView.measure(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				//rightSideView需匹配父布局的高度，减去主视图的上下内边距，includeMargin=true
				MeasureSpec.makeMeasureSpec(height1, MeasureSpec.EXACTLY)
		);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!ensureChildren()) {
			throw new RuntimeException("EnhanceSwipeItemLayout的子视图不符合规定");
		}
		// Guards requestLayout for the rest of this pass; it is reset before the method returns.
		inLayout = true;
		//避开蛋疼的getChildCount()与getChildAt(i)
		//mainView
		LayoutParams lp_main = (LayoutParams) mainView.getLayoutParams();
		// Children are first placed at their unshifted positions, and the current scrollOffset is
		// applied again at the end, so an open row stays open after a relayout.
		final int main_left = getPaddingLeft() + lp_main.leftMargin;
		final int main_right = getWidth() - getPaddingRight() - lp_main.rightMargin;
		final int main_top = getPaddingTop() + lp_main.topMargin;
		final int main_bottom = getHeight() - getPaddingBottom() - lp_main.bottomMargin;
		mainView.layout(main_left, main_top, main_right, main_bottom);

		//leftSideView
		LayoutParams lp_side0 = (LayoutParams) leftSideView.getLayoutParams();
		// The left side view ends at the left padding edge minus its right margin, so it stays
		// hidden until the row shifts right.
		final int side0_right = getPaddingLeft() - lp_side0.rightMargin;
		final int side0_left = side0_right - leftSideView.getMeasuredWidth();
		final int side0_top = getPaddingTop() + lp_side0.topMargin;
		final int side0_bottom = getHeight() - getPaddingBottom() - lp_side0.bottomMargin;
		leftSideView.layout(side0_left, side0_top, side0_right, side0_bottom);
		// Works out to leftMargin + width + rightMargin of the left side view; a 150 px view with
		// 8 px margins gives 166.
		scrollOffsetLeft = getPaddingLeft() - (leftSideView.getLeft() - lp_side0.leftMargin);

		//rightSideView
		LayoutParams lp_side1 = (LayoutParams) rightSideView.getLayoutParams();
		// The right side view starts at the inner right edge plus its left margin, just past the
		// visible content.
		final int side1_left = getWidth() - getPaddingRight() + lp_side1.leftMargin;
		final int side1_right = side1_left + rightSideView.getMeasuredWidth();
		final int side1_top = getPaddingTop() + lp_side1.topMargin;
		final int side1_bottom = getHeight() - getPaddingBottom() - lp_side1.bottomMargin;
		rightSideView.layout(side1_left, side1_top, side1_right, side1_bottom);
		// Works out to leftMargin + width + rightMargin of the right side view; a 200 px view
		// without margins gives 200, so drags stop at -200.
		scrollOffsetRight = rightSideView.getRight() + lp_side1.rightMargin -
				(getWidth() - getPaddingRight());

		//由于可能在布局过程中调用scrollToLeft，但由于此时视图未布局，需要放在这里
		if (isScrollToLeft && !isLaidOut) {
			// A scrollToLeft call made before layout is applied here once, and then the flag is
			// cleared.
			scrollOffset = scrollOffsetLeft;
			isScrollToLeft = false;
		}
		// Layout just put every child back at offset 0, so the whole offset is applied again.
		offsetChildrenLeftAndRight(scrollOffset);
		inLayout = false;
		isLaidOut = true;
	}

	/**
	 * Shifts every child, side views included, by the same amount. Callers that change the offset
	 * add the same dx to scrollOffset, so the two stay in step.
	 */
	private void offsetChildrenLeftAndRight(int dx) {
		for (int i = 0, N = getChildCount(); i < N; i++) {
			View v = getChildAt(i);
			ViewCompat.offsetLeftAndRight(v, dx);
		}
	}

	void close() {
		// Animates back to 0 only when the right side view shows; a positive offset is left as it
		// is.
		if (scrollOffset < 0) {
			scrollRunnable.startScroll(scrollOffset, 0);
		}
	}

	/**
	 * @param dx 水平滚动距离
	 * @return 是否到底（最左/最右）
	 */
	boolean trackMotionScroll(int dx) {
		// Moves the row by dx and clamps to the range from 0 to -scrollOffsetRight when the move
		// crosses the bound it heads toward. For example, with scrollOffsetRight 200, an offset of
		// -150 and dx -80 give a target of -230, which is clamped to -200; the row moves by -50
		// and the method returns true.
		boolean isTrackBounds = false;
		if (dx == 0) {
			return false;
		}
		int scrollOffset_cur = scrollOffset + dx;
		if ((dx > 0 && scrollOffset_cur > 0) //到最左
				|| (dx < 0 && scrollOffset_cur < -scrollOffsetRight)) {//到最右
			scrollOffset_cur = Math.max(Math.min(scrollOffset_cur, 0), -scrollOffsetRight);
			isTrackBounds = true;
		}
		// dx is recomputed from the clamped target so that the children and scrollOffset move by
		// the same amount.
		dx = scrollOffset_cur - scrollOffset;
		offsetChildrenLeftAndRight(dx);
		scrollOffset += dx;
		return isTrackBounds;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();
		// While the row is shifted, a press or a still tap on the centre view is taken here, so
		// the centre view's own click handling never sees it and onTouchEvent handles it instead.
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				View touchChild = EnhanceSwipeItemLayout.findTopChildUnder(this, (int) ev.getX(), (int) ev.getY());
				if (touchChild != null && touchChild == mainView && scrollOffset != 0) {
					return true;
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				View touchChild = EnhanceSwipeItemLayout.findTopChildUnder(this, (int) ev.getX(), (int) ev.getY());
				if (touchChild != null && touchChild == mainView && touchMode == Mode.TAP && scrollOffset != 0) {
					//为了保证手指在屏幕上不滑动时，自动滚回
					return true;
				}
				break;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				View touchChild = EnhanceSwipeItemLayout.findTopChildUnder(this, (int) ev.getX(), (int) ev.getY());
				// Claiming the press keeps the gesture here, so the matching release also arrives
				// here.
				if (touchChild != null && touchChild == mainView && scrollOffset != 0) {
					return true;
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				View touchChild = EnhanceSwipeItemLayout.findTopChildUnder(this, (int) ev.getX(), (int) ev.getY());
				// A tap that stayed in TAP mode closes an open row and is consumed. With a
				// positive offset nothing closes, but the release is still consumed.
				if (touchChild != null && touchChild == mainView && touchMode == Mode.TAP) {
					if (scrollOffset < 0)
						close();
					//为了保证手指在屏幕上不滑动时，自动滚回
					return true;
				}
				break;
			}
		}

		return false;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children without explicit params get MATCH_PARENT with NO_GRAVITY, which ensureChildren
		// does not accept for any of the three roles.
		return new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		// Params of this class are reused as they are. Any other type goes through the
		// ViewGroup.LayoutParams constructor, which keeps width and height and sets NO_GRAVITY.
		return p instanceof LayoutParams
				? (LayoutParams) p
				: new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Reads android:layout_gravity from XML, which is how the three roles are assigned in
		// layout files.
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * Velocity is in pixels per second; a positive value means the finger moved right, which
	 * closes the row.
	 */
	void fling(int velocityX) {
		scrollRunnable.startFling(scrollOffset, velocityX);
	}


	/**
	 * Settles with zero velocity, so the row snaps to whichever end is nearer.
	 */
	void revise() {
		scrollRunnable.startFling(scrollOffset, 0);
	}

	/**
	 * Find the topmost child under the given point within the parent view's coordinate system.
	 * Children are checked from the last index to the first.
	 *
	 * @param x X position to test in the parent's coordinate system
	 * @param y Y position to test in the parent's coordinate system
	 * @return The topmost child view under (x, y) or null if none found.
	 */
	static View findTopChildUnder(ViewGroup parent, int x, int y) {
		final int childCount = parent.getChildCount();
		// Bounds come from each child's current left and right, so views moved with
		// offsetLeftAndRight are hit where they are drawn.
		for (int i = childCount - 1; i >= 0; i--) {
			final View child = parent.getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 带gravity的布局参数，gravity决定子视图是左侧、主体还是右侧面板。
	 */
	public static class LayoutParams extends MarginLayoutParams {
		/**
		 * Must be exactly Gravity.LEFT, RIGHT or CENTER for the child to take a role in
		 * ensureChildren.
		 */
		public int gravity;

		public LayoutParams(int width, int height) {
			super(width, height);
			gravity = Gravity.NO_GRAVITY;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			gravity = Gravity.NO_GRAVITY;
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.EnhanceSwipeItemLayout_Layout);
			this.gravity = a.getInt(R.styleable.EnhanceSwipeItemLayout_Layout_android_layout_gravity,
					Gravity.NO_GRAVITY);
			a.recycle();
		}

		public LayoutParams(android.view.ViewGroup.LayoutParams source) {
			super(source);
			gravity = Gravity.NO_GRAVITY;
		}

		/**
		 * Keeps the gravity of FlexibleLayout params.
		 */
		public LayoutParams(FlexibleLayout.LayoutParams source) {
			super(source);
			gravity = Gravity.NO_GRAVITY;
			this.gravity = source.gravity;
		}

		public LayoutParams(int width, int height, int gravity) {
			super(width, height);
			this.gravity = gravity;
		}

	}

	/**
	 * Turns RecyclerView touches into swipes of one captured row at a time. Intercepting returns
	 * true once a drag starts or when a press closes another row; after that, the RecyclerView
	 * sends the rest of the gesture to onTouchEvent here.
	 */
	public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
		private boolean mTouchDisabled;
		/**
		 * Set once a vertical move passes the slop. For the rest of the gesture, moves close the
		 * row and are left to the RecyclerView; cancel clears it.
		 */
		private boolean mDealByParent;
		/**
		 * Base for dx. In TAP mode it stays at the press point, so small moves add up until one of
		 * them passes the slop.
		 */
		private float mLastMotionX;
		private float mLastMotionY;
		private int mTouchSlop;
		private int mMaximumVelocity;
		private int mActivePointerId;
		/**
		 * The row that last got a press. It is kept across gestures so that the next press
		 * elsewhere can close it.
		 */
		private EnhanceSwipeItemLayout mCaptureItem;
		private VelocityTracker mVelocityTracker;

		public OnSwipeItemTouchListener(Context context) {
			//getScaledTouchSlop：触摸滑动为TOUCH模式的距离的阈值,当手指滑动的距离小于此值时，触发长按，而滑动的距离大于此值则系统处于拖动状态。
			//意思是区分是Touch还是Drag的最小滚动间距
			ViewConfiguration config = ViewConfiguration.get(context);
			mTouchSlop = config.getScaledTouchSlop();
			mMaximumVelocity = config.getScaledMaximumFlingVelocity();
			mActivePointerId = -1;
			mDealByParent = false;
			mTouchDisabled = false;
		}

		public void setTouchEnabled(boolean enable) {
			mTouchDisabled = !enable;
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			boolean isIntercept = false;
			if (mTouchDisabled) {
				return isIntercept;
			}
			final int action = e.getActionMasked();
			// Created lazily, fed every event, and recycled in cancel, so there is one tracker per
			// gesture.
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(e);
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					mActivePointerId = e.getPointerId(0);
					final float x = e.getX();
					final float y = e.getY();
					mLastMotionX = x;
					mLastMotionY = y;
					// Hit-tests the RecyclerView's direct children, which are the item views.
					final View child = findTopChildUnder(rv, (int) mLastMotionX, (int) mLastMotionY);
					EnhanceSwipeItemLayout eBossLayout = null;
					boolean isOtherItem = true;
					if (child != null && child instanceof EnhanceSwipeItemLayout) {
						eBossLayout = (EnhanceSwipeItemLayout) child;
						isOtherItem = false;
					}
					// A press on another row, or on a view that is not a swipe row, closes the
					// captured row and is consumed, so that press does nothing but close it.
					if (isOtherItem || mCaptureItem != eBossLayout) {
						if (mCaptureItem != null) {//闭合已打开的条目布局
							mCaptureItem.close();
							mCaptureItem = null;
							isIntercept = true;
						}
						//赋予新拦截对象
						if (eBossLayout != null) {
							mCaptureItem = eBossLayout;
							mCaptureItem.setTouchMode(Mode.TAP);
						} else {
							mCaptureItem = null;
						}
					} else {
						boolean disallowParent = false;
						Mode mode = mCaptureItem.getTouchMode();
						// Pressing a row during its animation stops it where it is and goes on as
						// a drag.
						if (mode == Mode.FLING) {
							//停止惯性滚动，转为拖动
							mCaptureItem.setTouchMode(Mode.DRAG);
							isIntercept = true;
							disallowParent = true;
						} else {
							mCaptureItem.setTouchMode(Mode.TAP);
							if (mCaptureItem.isOpen()) {
								//已打开时不拦截，但禁止父视图拦截
								disallowParent = true;
							}
						}
						if (disallowParent) {
							ViewParent parent = rv.getParent();
							if (parent != null) {
								parent.requestDisallowInterceptTouchEvent(true);
							}
						}
					}
					break;
				}
				case MotionEvent.ACTION_POINTER_DOWN: {
					final int index = e.getActionIndex();
					mActivePointerId = e.getPointerId(index);
					mLastMotionX = e.getX(index);
					mLastMotionY = e.getY(index);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					// Find the index of the active pointer and fetch its position
					final int pointerIndex =
							e.findPointerIndex(mActivePointerId);
					if (pointerIndex == -1) {
						break;
					}
					if (mDealByParent) {
						if (mCaptureItem != null) {
							mCaptureItem.close();
						}
						break;
					}
					final int x = (int) (e.getX(pointerIndex) + 0.5f);
					final int y = (int) (((int) e.getY(pointerIndex)) + 0.5f);
					// Measured from the stored position, which in TAP mode is still the press
					// point.
					int dx = (int) (x - mLastMotionX);
					int dy = (int) (y - mLastMotionY);

					int absDX = Math.abs(dx);
					int absDY = Math.abs(dy);
					if (mCaptureItem == null || mDealByParent) {
						break;
					}
					Mode mode = mCaptureItem.getTouchMode();
					// A horizontal move past the slop that is larger than the vertical move starts
					// a drag; a vertical move past the slop hands the gesture to the RecyclerView
					// and closes the row.
					if (mode == Mode.TAP) {
						if (absDX > mTouchSlop && absDX > absDY) {
							mCaptureItem.setTouchMode(Mode.DRAG);
							rv.getParent().requestDisallowInterceptTouchEvent(true);
							//扣除触发拖动的阈值
							if (dx > 0) {
								// For example, with a slop of 16 a dx of -40 moves the row by -24,
								// so it does not jump by the slop distance.
								dx -= mTouchSlop;
							} else {
								dx += mTouchSlop;
							}
						} else if (absDY > mTouchSlop) {
							mDealByParent = true;
							mCaptureItem.close();
							break;
						}
					}
					if (mCaptureItem.getTouchMode() == Mode.DRAG) {//有可能是DRAG的时候值是已经改变的
						mLastMotionX = x;
						mLastMotionY = y;
						// Returning true makes the RecyclerView cancel its child's touch and route
						// later events to onTouchEvent.
						mCaptureItem.trackMotionScroll(dx);
						isIntercept = true;
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (mCaptureItem != null) {
						if (mCaptureItem.getTouchMode() == Mode.DRAG) {
							isIntercept = true;
							// In pixels per second, capped at the system's maximum fling velocity.
							mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
							final int initialVelocity = (int) mVelocityTracker.getXVelocity(mActivePointerId);
							mCaptureItem.fling(initialVelocity);
						}
					}
					cancel();
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					if (mCaptureItem != null) {
						// A cancelled gesture settles by position, as with zero velocity.
						mCaptureItem.revise();
					}
					cancel();
					break;
				}
				case MotionEvent.ACTION_POINTER_UP: {
					final int pointerIndex = e.getActionIndex();
					final int pointerId = e.getPointerId(pointerIndex);

					if (pointerId == mActivePointerId) {
						// This was our active pointer going up. Choose a new
						// active pointer and adjust accordingly.
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						mActivePointerId = e.getPointerId(newPointerIndex);
						mLastMotionX = e.getX(newPointerIndex);
						mLastMotionY = e.getY(newPointerIndex);
					}
					break;
				}
			}
			return isIntercept;
		}

		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {
			final int action = e.getActionMasked();
			final int actionIndex = e.getActionIndex();
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(e);
			// Events arrive here only after onInterceptTouchEvent returned true; a move drags only
			// a row already in DRAG mode, without slop checks.
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					//按下事件已在onInterceptTouchEvent中处理
					break;
				}
				case MotionEvent.ACTION_POINTER_DOWN: {
					final int index = e.getActionIndex();
					mActivePointerId = e.getPointerId(index);
					mLastMotionX = e.getX(index);
					mLastMotionY = e.getY(index);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					// Find the index of the active pointer and fetch its position
					final int pointerIndex =
							e.findPointerIndex(mActivePointerId);
					if (pointerIndex == -1) {
						break;
					}

					final float x = e.getX(pointerIndex);
					final float y = ((int) e.getY(pointerIndex));

					// Raw change since the last stored x, because the slop was taken out when the
					// drag began.
					final int dx = (int) (x - mLastMotionX);
					if (mCaptureItem != null) {
						if (mCaptureItem.getTouchMode() == Mode.DRAG) {
							mLastMotionX = x;
							mLastMotionY = y;
							mCaptureItem.trackMotionScroll(dx);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					if (mCaptureItem != null) {
						if (mCaptureItem.getTouchMode() == Mode.DRAG) {
							mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
							final int initialVelocity = (int) mVelocityTracker.getXVelocity(mActivePointerId);
							//根据初速度开始惯性
							mCaptureItem.fling(initialVelocity);
						}
					}
					cancel();
					break;
				}


				case MotionEvent.ACTION_CANCEL: {
					if (mCaptureItem != null) {
						mCaptureItem.revise();
					}
					cancel();
					break;
				}

				case MotionEvent.ACTION_POINTER_UP: {
					final int pointerIndex = e.getActionIndex();
					final int pointerId = e.getPointerId(pointerIndex);
					if (pointerId == mActivePointerId) {
						// This was our active pointer going up. Choose a new
						// active pointer and adjust accordingly.
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						mActivePointerId = e.getPointerId(newPointerIndex);
						mLastMotionX = e.getX(newPointerIndex);
						mLastMotionY = e.getY(newPointerIndex);
					}
					break;
				}
			}
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}

		/**
		 * Ends a gesture. The captured row stays captured, but the pointer, the parent flag and
		 * the velocity tracker are reset.
		 */
		void cancel() {
			mDealByParent = false;
			mActivePointerId = -1;//手指多时，需要改变重置位置，否则传入e.findPointerIndex(mActivePointerId)会出错
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
		}
	}

	/**
	 * Simple Runnable that allows EnhanceSwipeItemLayout to perform fling scrolls within the layout.
	 */
	class ScrollRunnable implements Runnable {
		/**
		 * Length in milliseconds of each animated scroll, whatever its distance.
		 */
		private static final int FLING_DURATION = 200;
		/**
		 * Quintic ease-out that starts fast and slows to a stop; t = 0.5 gives 0.96875.
		 */
		private final Interpolator sInterpolator = new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				// o(t) = (t - 1)^5 + 1
				t -= 1.0f;
				return t * t * t * t * t + 1.0f;
			}
		};
		private Scroller mScroller;
		private boolean mAbort;
		/**
		 * Flings slower than this are treated as no fling and settle by position.
		 */
		private int mMinVelocity;

		ScrollRunnable(Context context) {
			mScroller = new Scroller(context, sInterpolator);
			mAbort = false;
			final ViewConfiguration configuration = ViewConfiguration.get(context);
			mMinVelocity = configuration.getScaledMinimumFlingVelocity();
		}

		/**
		 * Does nothing when already at the target. setTouchMode(FLING) runs before mAbort is
		 * cleared, because leaving an earlier FLING calls abort, which sets mAbort.
		 */
		void startScroll(int from, int to) {
			if (from != to) {
				setTouchMode(Mode.FLING);
				mAbort = false;
				mScroller.startScroll(from, 0, to - from, 0, FLING_DURATION);
				// The first frame runs on the next animation tick, and run posts each further
				// frame.
				ViewCompat.postOnAnimation(EnhanceSwipeItemLayout.this, this);
			}
		}

		/**
		 * A positive velocity past the minimum closes the row and a negative one opens it fully.
		 * If the row is already at that end, or the velocity is small, it settles to the nearer
		 * end: with scrollOffsetRight 200, an offset of -120 opens to -200 and -80 closes to 0.
		 */
		void startFling(int from, int velocityX) {
			if (velocityX > mMinVelocity && from != 0) {
				startScroll(from, 0);
			} else if (velocityX < -mMinVelocity && from != -scrollOffsetRight) {
				startScroll(from, -scrollOffsetRight);
			} else {//根据惯性滚动左边距离判断
				startScroll(from, (from <= -scrollOffsetRight / 2)
						? -scrollOffsetRight : 0);
			}
		}

		/**
		 * Takes effect at most once per animation, since mAbort stays set until the next
		 * startScroll.
		 */
		void abort() {
			if (!mAbort) {
				mAbort = true;
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
					removeCallbacks(this);
				}
			}
		}

		@Override
		public void run() {
			Log.e("abort", Boolean.toString(mAbort));
			if (!mAbort) {
				// Each frame moves the row by the gap between the Scroller position and
				// scrollOffset, so the row follows the Scroller's values.
				boolean more = mScroller.computeScrollOffset();
				int curX = mScroller.getCurrX();
				Log.e("curX", curX + "");

				boolean inTrackBounds = trackMotionScroll(curX - scrollOffset);
				// Stops when the Scroller is done or trackMotionScroll reached a bound.
				if (more && !inTrackBounds) {
					ViewCompat.postOnAnimation(EnhanceSwipeItemLayout.this, this);
				} else {
					if (inTrackBounds) {
						// 抵达边界，结束
						removeCallbacks(this);
						if (!mScroller.isFinished()) {
							mScroller.abortAnimation();
						}
						// Leaving FLING runs abort, which marks this animation as finished.
						setTouchMode(Mode.RESET);
					}
					if (!more) {
						setTouchMode(Mode.RESET);
						// A finished scroll away from 0 snaps to the nearer end. With
						// scrollOffsetRight 200, an offset of -130 gives 130 > 100 and animates to
						// -200, while -200 itself starts nothing because from equals to.
						if (scrollOffset != 0) {
							int a = Math.abs(scrollOffset), b = scrollOffsetRight / 2;
							if (a > b) {
								startScroll(scrollOffset, -scrollOffsetRight);
							} else {
								startScroll(scrollOffset, 0);
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Gesture states of a row: RESET is idle, TAP is pressed but not yet moved, DRAG follows the
	 * finger, and FLING is animating.
	 */
	enum Mode {
		RESET, DRAG, FLING, TAP
	}

}
