/*
 * Stacks three children vertically, top, center and bottom, and lets a vertical drag or fling
 * slide the top view up out of sight while the center grows and the bottom view rises into place.
 * currentScrollOffset holds that state: onLayout derives the bounds from measured sizes and places
 * the children, then each drag step or animation frame goes through trackMotionScroll, which
 * clamps the offset and calls relayout to move children without a full layout pass. Touch handling
 * tells child taps from a vertical drag, and on release ScrollRunnable animates the top view to
 * fully shown or fully hidden. takeShot draws the whole expanded stack into a canvas.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;

public class FlexibleLayout extends ViewGroup {
	
	/**
	 * Values of touchMode: RESET idle, CLICK after a down that has not yet moved past the slop,
	 * SCROLL while a finger drags the layout, FLING while ScrollRunnable animates; a down during
	 * FLING stops the animation and goes straight to SCROLL.
	 */
	public static final int MODE_RESET = 0;
	public static final int MODE_CLICK = 1;
	public static final int MODE_SCROLL = 2;
	public static final int MODE_FLING = 3;
	
	private static final int INVALID_POINTER = -1;
    private static final int FLING_ANIM_TIME = 300;
	
	//子视图 layout_gravity 的取值
	private static final int GRAVITY_TOP = 1;
	private static final int GRAVITY_CENTER = 2;
	private static final int GRAVITY_BOTTOM = 4;
	
	private int touchMode;
	
	private int maxVelocity;
	
	private int minVelocity;
	
	private int touchSlop;
	
	private ScrollRunnable scrollRunnable;
	
	/**
	 * Id of the pointer whose movement drives the scroll; INVALID_POINTER between gestures, so
	 * intercepted move events are ignored until a new down.
	 */
	private int activePointerId = INVALID_POINTER;
	
	private VelocityTracker velocityTracker;
	
	private int lastMotionX;
	
	private int lastMotionY;
	
	/**
	 * True while onLayout or relayout place children by hand; requestLayout drops requests made in
	 * that window.
	 */
	private boolean inLayoutOrScroll;
	
	private View topView;
	
	private View centerView;
	
	private View bottomView;
	
	/**
	 * Shift of the top view from the top padding: 0 shows it fully, -topViewHeight hides it.
	 * trackMotionScroll clamps it to that range, but the value read from the scrollOffset
	 * attribute is used unclamped until the first scroll.
	 */
	private int currentScrollOffset;
	
	//顶部的高度
	private int topViewHeight;
	
	//底部的高度
	private int bottomViewHeight;
	
	//滚动距离的最大值
	private int topMaxY;
	
	//滚动距离的最小值
	private int topMinY;
	
	//中间控件高度的最大值，这时对应顶部的位置最小值
	private int centerHeightMax;
	
	//中间控件高度的最小值，这时对应顶部的位置最大值
	private int centerHeightMin;
	
	//中间控件位置的最大值，这时对应中间控件高度的最小值
	private int centerTopMax;
	
	//中间控件位置的最小值，这时对应中间控件高度的最大值
	private int centerTopMin;

	public FlexibleLayout(Context context){
		this(context, null);
	}
	
	public FlexibleLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexibleLayout);
		currentScrollOffset = (int) typedArray.getDimension(R.styleable.FlexibleLayout_scrollOffset, 0);
		typedArray.recycle();
		
		touchMode = MODE_RESET;
		
		ViewConfiguration configuration=ViewConfiguration.get(context);
        touchSlop=configuration.getScaledTouchSlop();
        minVelocity=configuration.getScaledMinimumFlingVelocity();
        maxVelocity=configuration.getScaledMaximumFlingVelocity();
        scrollRunnable = new ScrollRunnable(context);
	}
	
	/**
	 * 只能有三个子视图，并且分别通过 layout_gravity 指定为上、中、下
	 */
	private boolean checkChildren(){
		// Zero children returns false so layout is skipped, and any count other than 0 or 3
		// throws. With three, each child is slotted by its gravity, a later child overwriting an
		// earlier one with the same gravity, and gravities other than 1, 2 or 4 (including the
		// default -1) are skipped; the second throw fires if a slot is still empty.
		int childCount = getChildCount();
		if(childCount > 0 && childCount != 3){
			throw new IllegalArgumentException("只允许子视图必须为三个");
		}
		if(childCount == 3){
			for(int index=0;index<childCount;index++){
	            View childView = getChildAt(index);
				LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
				switch(layoutParams.gravity){
				case GRAVITY_TOP:
					topView = childView;
					break;
				case GRAVITY_CENTER:
					centerView = childView;
					break;
				case GRAVITY_BOTTOM:
					bottomView = childView;
					break;
				default:
					break;
				}
			}
			
			if(null == topView || null == centerView || null == bottomView){
				throw new IllegalArgumentException("子视图必须有三个，位置为上中下");
			}
			return true;
		}else{
			return false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// Both branches record the spec sizes unchanged, so under AT_MOST or UNSPECIFIED the
		// layout still takes the full offered size.
		if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
			setMeasuredDimension(widthSize, heightSize);
		}else{
			super.setMeasuredDimension(widthSize, heightSize);
		}
		
        // Top and bottom get the exact parent width and at most the parent height; their measured
        // heights plus margins become topViewHeight and bottomViewHeight in onLayout.
        if(getChildCount() == 3){
        	int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        	int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
    		for(int index=0;index<getChildCount();index++){
    			//中间控件在布局时按滚动位置单独测量
    			if(index == 1){
    				continue;
    			}
                View childView = getChildAt(index);
                measureChildWithMargins(childView, widthSpec, 0, heightSpec, 0);
            }
        }
	}
	
	/**
	 * Repositions children for the current offset without a full layout pass: top and bottom are
	 * only shifted, while the center is re-measured and laid out at its interpolated height. It
	 * reads the bounds computed by onLayout, so it depends on a completed layout.
	 */
	private void relayout(){
		inLayoutOrScroll = true;
		int left = getPaddingLeft(); 
        int right = getWidth() - getPaddingRight();
        //顶部做偏移量处理，顶部只处理上下移动
		int currentTop = getPaddingTop() + currentScrollOffset;
		topView.offsetTopAndBottom(currentTop - topView.getTop());
		
		// Since currentTop + topViewHeight - centerTopMax equals currentScrollOffset and
		// centerTopMin - centerTopMax equals -topViewHeight, the height moves linearly from
		// centerHeightMin at offset 0 to centerHeightMax at offset -topViewHeight. Example with no
		// padding, height 1000, top 200, bottom 100: min 800, max 900, and offset -100 gives 800 +
		// 100 / -200 * -100 = 850.
		int currentCenterHeight = (int) (centerHeightMin + 1.0f * (centerHeightMax - centerHeightMin) / (centerTopMin - centerTopMax) * (currentTop + topViewHeight - centerTopMax));
		
		LayoutParams centerLayoutParams = (LayoutParams) centerView.getLayoutParams();
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - centerLayoutParams.leftMargin - centerLayoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
    	int heightSpec = MeasureSpec.makeMeasureSpec(currentCenterHeight - centerLayoutParams.topMargin - centerLayoutParams.bottomMargin, MeasureSpec.EXACTLY);
        centerView.measure(widthSpec, heightSpec);
		centerView.layout(left, currentTop + topViewHeight, right, currentTop + topViewHeight + currentCenterHeight);
		
		//底部做偏移量处理
		int currentBottom = currentTop + topViewHeight + currentCenterHeight;
		// With the example numbers the bottom view starts at 950; at offset -200 it starts at 900
		// and ends flush with the 1000 px view.
		bottomView.offsetTopAndBottom(currentBottom - bottomView.getTop());
		
		inLayoutOrScroll = false;
	}
	
	/**
	 * Computes the scroll bounds and center-height range from measured sizes, then places all
	 * three children for the current offset; relayout repeats the same placement during scrolling.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b){
		if(!checkChildren()){
			return;
		}

		inLayoutOrScroll = true;
		
		LayoutParams topLayoutParams = (LayoutParams) topView.getLayoutParams();
		topViewHeight = topView.getMeasuredHeight() + topLayoutParams.topMargin + topLayoutParams.bottomMargin;
		// The top view's top edge ranges from topMaxY (the top padding, fully shown) down to
		// topMinY (pushed fully above it).
		topMaxY = getPaddingTop();
		topMinY = topMaxY - topViewHeight;
		
		LayoutParams bottomLayoutParams = (LayoutParams) bottomView.getLayoutParams();
		bottomViewHeight = bottomView.getMeasuredHeight() + bottomLayoutParams.topMargin + bottomLayoutParams.bottomMargin;
		
		// At offset 0 the center starts below the top view and fills to the bottom padding,
		// leaving the bottom view outside the visible area; at full scroll the center starts at
		// the top padding and leaves exactly bottomViewHeight for the bottom view.
		centerTopMax = topViewHeight + getPaddingTop();
		centerHeightMin = getHeight() - centerTopMax - getPaddingBottom();
		
		centerTopMin = getPaddingTop();
		centerHeightMax = getHeight() - getPaddingTop() - getPaddingBottom() - bottomViewHeight;
		
		int left = getPaddingLeft(); 
        int right = getWidth() - getPaddingRight();
        //顶部做偏移量处理，顶部只处理上下移动
		int currentTop = currentScrollOffset + getPaddingTop();
		topView.layout(left, currentTop, right, currentTop + topViewHeight);
		
		int currentCenterHeight = (int) (centerHeightMin + 1.0f * (centerHeightMax - centerHeightMin) / (centerTopMin - centerTopMax) * (currentTop + topViewHeight - centerTopMax));
		LayoutParams centerLayoutParams = (LayoutParams) centerView.getLayoutParams();
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - centerLayoutParams.leftMargin - centerLayoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
    	int heightSpec = MeasureSpec.makeMeasureSpec(currentCenterHeight - centerLayoutParams.topMargin - centerLayoutParams.bottomMargin, MeasureSpec.EXACTLY);
        centerView.measure(widthSpec, heightSpec);
		centerView.layout(left, currentTop + topViewHeight, right, currentTop + topViewHeight + currentCenterHeight);
		
		//底部紧贴中间控件布局
		int currentBottom = currentTop + topViewHeight + currentCenterHeight;
		bottomView.layout(left, currentBottom, right, currentBottom + bottomViewHeight);
		
		inLayoutOrScroll = false;
	}
	
	/**
	 * A child's requestLayout also reaches this parent; dropping requests while inLayoutOrScroll
	 * keeps the center's manual measure and layout during a scroll from scheduling another full
	 * layout pass.
	 */
	@Override
	public void requestLayout(){
		if(!inLayoutOrScroll){
			super.requestLayout();
		}
	}
	
	private void initVelocityTrackerIfNotExists() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}
	
	private void recycleVelocityTracker(){
		if(velocityTracker!=null){
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once scrolling, every move is taken at once without running the switch below.
		if((action == MotionEvent.ACTION_MOVE) && (touchMode == MODE_SCROLL)){
			return true;
		}

		switch(action & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_POINTER_DOWN:
			final int pointerIndex = ev.getActionIndex();
			final int x = (int) ev.getX(pointerIndex);
			final int y = (int) ev.getY(pointerIndex);
			lastMotionX = x;
			lastMotionY = y;
			activePointerId = ev.getPointerId(pointerIndex);
			break;
		case MotionEvent.ACTION_DOWN:
			final int downX = (int) ev.getX();
			final int downY = (int) ev.getY();
			lastMotionX = downX;
			lastMotionY = downY;
			activePointerId = ev.getPointerId(0);
			initVelocityTrackerIfNotExists();
			velocityTracker.addMovement(ev);
			// A down during a fling stops it and continues as a drag, claiming the gesture from
			// ancestors immediately.
			if(touchMode==MODE_FLING){
				scrollRunnable.reset();
				touchMode=MODE_SCROLL;
				if(getParent()!=null){
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}else{
				touchMode=MODE_CLICK;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (activePointerId == INVALID_POINTER) {
				break;
			}
			int index = ev.findPointerIndex(activePointerId);
			if (index == -1) {
				break;
			}
			final int newX = (int) ev.getX(index);
			final int newY = (int) ev.getY(index);
			int disX = Math.abs(newX - lastMotionX);
			int disY = Math.abs(newY - lastMotionY);
			// Takes over only when vertical travel exceeds the slop and outweighs horizontal
			// travel: with slop 8, dy 12 and dx 5 start a scroll, while dx 15 leaves the events to
			// the children.
			if (disY > touchSlop && disY > disX) {
				touchMode = MODE_SCROLL;
				lastMotionX = newX;
				lastMotionY = newY;
				initVelocityTrackerIfNotExists();
				velocityTracker.addMovement(ev);
				if(getParent() != null){
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = INVALID_POINTER;
			recycleVelocityTracker();
			if(touchMode == MODE_SCROLL){
            	// Velocity 0 makes startScroll snap to whichever bound is nearer.
            	scrollRunnable.startScroll(topView.getTop(), 0);
            }
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			final int pointerIndexUp = ev.findPointerIndex(activePointerId);
			lastMotionX = (int) ev.getX(pointerIndexUp);
			lastMotionY = (int) ev.getY(pointerIndexUp);
			break;
		}
		return  touchMode==MODE_SCROLL;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every event is fed to the velocity tracker; the method claims all events except a down
		// when there are no children.
		initVelocityTrackerIfNotExists();
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		switch(action & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			if(getChildCount() == 0){
				return false;
			}
			if(touchMode == MODE_FLING || touchMode == MODE_SCROLL){
				scrollRunnable.reset();
				touchMode = MODE_SCROLL;
				if(getParent() != null){
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}else{
				touchMode = MODE_CLICK;
			}
			lastMotionX = (int) ev.getX();
			lastMotionY = (int) ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE:
			int index = ev.findPointerIndex(activePointerId);
            if (index != -1) {
            	final int newX = (int) ev.getX(index);
                final int newY = (int) ev.getY(index);
                int deltaY = newY - lastMotionY;
                int absDiff = Math.abs(deltaY);
                int deltaX = newX - lastMotionX;
                // On first crossing the slop, the slop is taken off this delta so the layout does
                // not jump by the distance travelled before dragging began: a 20 px move with slop
                // 8 scrolls 12.
                if (touchMode != MODE_SCROLL && absDiff > touchSlop && absDiff > Math.abs(deltaX)) {
                	if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                	touchMode = MODE_SCROLL;
                    final int slop = touchSlop;
                    if (deltaY > 0) {
                    	deltaY -= slop;
                    } else {
                    	deltaY += slop;
                    }
                }
                if (touchMode == MODE_SCROLL) {
                	lastMotionX = newX;
                    lastMotionY = newY;
                    // A positive delta (finger moving down) raises the offset toward 0 and reveals
                    // the top view.
                    trackMotionScroll(deltaY);
                }
            }
            break;
		case MotionEvent.ACTION_CANCEL:
			if (touchMode == MODE_SCROLL) {
                scrollRunnable.startScroll(topView.getTop(), 0);
            }
			activePointerId = INVALID_POINTER;
            recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		case MotionEvent.ACTION_UP:
			if(touchMode == MODE_SCROLL){
				// Pixels per second, capped at maxVelocity; positive means the finger moved down.
				velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int velocityY = (int) velocityTracker.getYVelocity(activePointerId);
                scrollRunnable.startScroll(topView.getTop(), velocityY);
			}
			activePointerId = INVALID_POINTER;
            recycleVelocityTracker();
			break;
		}
		return true;
	}
	
	/**
	 * When the active pointer lifts, tracking moves to pointer 0, or to pointer 1 if 0 lifted; the
	 * last position is reset so the next delta starts from that finger, and velocity history from
	 * the old one is cleared.
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex;
            if (pointerIndex == 0) {
                newPointerIndex = 1;
            } else {
                newPointerIndex = 0;
            }
            lastMotionX = (int) ev.getX(newPointerIndex);
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
				velocityTracker.clear();
            }
        }
    }

	//返回是否已滚动到边界
	private boolean trackMotionScroll(int incrementalDeltaY){
		// The offset is clamped to [topMinY - topMaxY, 0], that is [-topViewHeight, 0], and
		// landing exactly on either end also reports the bound, which ScrollRunnable uses to stop.
		// With top 200 and offset -190, a delta of -30 yields -200 and true.
		currentScrollOffset += incrementalDeltaY;
		boolean toInternalScroll = false;
		if(currentScrollOffset <= topMinY - topMaxY){
			currentScrollOffset = topMinY - topMaxY;
			toInternalScroll = true;
		}else if(currentScrollOffset >= 0){
        	currentScrollOffset = 0;
        	toInternalScroll = true;
		}
		
		relayout();
		
		return toInternalScroll;
	}
	
	public int getShotWidth(){
		return getWidth();
	}
	
	public int getShotHeight(){
		// Height with the center at full height and all three children stacked: with the earlier
		// numbers 0 + 200 + 900 + 100 + 0 = 1200, taller than the 1000 px view.
		return getPaddingTop() + topViewHeight + centerHeightMax + bottomViewHeight + getPaddingBottom();
	}
	
	/**
	 * Draws the whole stack into a canvas meant to be getShotWidth by getShotHeight. View.draw
	 * paints a view from its own origin, so the canvas translations alone place each child, and
	 * the top view appears in full whatever the current scroll.
	 */
	public void takeShot(Canvas canvas){
		if(getChildCount() != 3){
			return;
		}
		Drawable background = getBackground();
		if(background != null){
			background.draw(canvas);
		}
		
		int saveX = getPaddingLeft();
		int saveY = getPaddingTop();
		canvas.translate(saveX, saveY);
		topView.draw(canvas);
		
		// The center's current bounds are saved because it is temporarily measured at
		// centerHeightMax for drawing and must be restored afterwards.
		int oldTop = centerView.getTop();
		int oldLeft = centerView.getLeft();
		int oldRight = centerView.getRight();
		int oldBottom = centerView.getBottom();
		saveY += topViewHeight;
		canvas.translate(0, topViewHeight);
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
    	int heightSpec = MeasureSpec.makeMeasureSpec(centerHeightMax, MeasureSpec.EXACTLY);
        centerView.measure(widthSpec, heightSpec);
		centerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + centerView.getMeasuredWidth(), getPaddingTop() + centerView.getMeasuredHeight());
		centerView.draw(canvas);
		saveY += centerView.getHeight();
		canvas.translate(0, centerView.getHeight());
		bottomView.draw(canvas);
		
		// saveY now equals the total vertical translation, so this returns the canvas origin to
		// where it started.
		canvas.translate(-saveX, -saveY);
		// Restoring the center's size and bounds leaves the on-screen layout as it was before the
		// shot.
		widthSpec = MeasureSpec.makeMeasureSpec(oldRight - oldLeft, MeasureSpec.EXACTLY);
    	heightSpec = MeasureSpec.makeMeasureSpec(oldBottom - oldTop, MeasureSpec.EXACTLY);
		centerView.measure(widthSpec, heightSpec);
		centerView.layout(oldLeft, oldTop, oldRight, oldBottom);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Params of another type keep their width and height, but gravity stays -1, so
		// checkChildren would not slot such a child.
		return p instanceof LayoutParams ? p : new LayoutParams(p);
	}
	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}
	
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)  {
		return new LayoutParams(getContext(), attrs);
	}

	public static class LayoutParams extends MarginLayoutParams {
		/**
		 * -1 means no gravity was given; only 1, 2 and 4 place a child.
		 */
		public int gravity = -1;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexibleLayout_Layout);
			gravity = typedArray.getInt(R.styleable.FlexibleLayout_Layout_layout_gravity, -1);
			typedArray.recycle();
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(LayoutParams source) {
			super(source);
			this.gravity = source.gravity;
		}

		public LayoutParams(int width, int height, int gravity) {
			super(width, height);
			this.gravity = gravity;
		}
	}

	/**
	 * Animates the top view's top edge to one bound, one frame per run, passing each step's change
	 * to trackMotionScroll; touchMode stays FLING until the run ends or reset stops it.
	 */
	class ScrollRunnable implements Runnable{
		private Scroller scroller;
		private boolean abort;
		//保存最后滚动到的位置
		private int lastTopY;
		private Interpolator sInterpolator = new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				float inverse = 1.0f - t;
				return inverse * inverse * inverse * inverse * inverse + 1.0f;
			}
		};
		
		ScrollRunnable(Context context){
            scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
		}
		
		void startScroll(int startY, int velocity) {
            //速度超过阈值
            if(velocity > minVelocity && startY < topMaxY){
                startScrollInternal(startY, topMaxY, FLING_ANIM_TIME);
            }else if(velocity < -minVelocity && startY != topMinY){
                startScrollInternal(startY, topMinY, FLING_ANIM_TIME);
            }else{
                // Example with top 200 and no padding: middle is -100, so -80 goes to 0 and -150
                // to -200, while exactly -100 collapses.
                int middle = (topMinY + topMaxY)/2;
                final int endY = startY>middle ? topMaxY : topMinY;
                startScrollInternal(startY, endY, FLING_ANIM_TIME);
            }
		}
		
		void startScrollInternal(int startY, int endY, int duration){
            touchMode = MODE_FLING;
            lastTopY = startY;
            abort = false;
            // The scroller only interpolates Y over the duration; run reads it on each animation
            // frame.
            scroller.startScroll(0, startY, 0, endY - startY, duration);
            ViewCompat.postOnAnimation(FlexibleLayout.this, this);
        }
		
		//中断
		void reset(){
			// Setting abort makes a run that still fires do nothing; the scroller is stopped and
			// pending callbacks are removed.
			touchMode = MODE_RESET;
			abort = true;
            if(!scroller.isFinished()){
                scroller.abortAnimation();
            }
            removeCallbacks(this);
		}
		
		@Override
		public void run() {
			if(abort){
                return;
            }
			boolean more = scroller.computeScrollOffset();
			int newTop = scroller.getCurrY();
            // Only the change since the last frame is applied, because trackMotionScroll adds to
            // the offset rather than setting it.
            int delta = newTop - lastTopY;
            boolean atToInternalScroll = trackMotionScroll(delta);
            lastTopY = newTop;
            
            // 动画还没结束，且还没滑到边界，继续执行
            if (more && !atToInternalScroll) {
                ViewCompat.postOnAnimation(FlexibleLayout.this, this);
                return;
            }
            
            // Hitting a bound ends the animation early; both targets are bounds, so this also ends
            // an ordinary run.
            if(atToInternalScroll){
            	touchMode = MODE_RESET;
            	removeCallbacks(this);
                // 如果动画还在执行，将它中断
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            }
            
            // 动画结束的话，不再执行此Runnable
            if (!more) {
            	touchMode = MODE_RESET;
            	removeCallbacks(this);
            }
		}
		
	}

}
