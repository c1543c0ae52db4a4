/*
 * Turns a horizontal drag on a row into a horizontal scroll of the row itself, so scrollX holds
 * the state: 0 is shut and menuWidth() is fully open. onInterceptTouchEvent decides whether a
 * gesture is a drag or a tap that closes the row. onTouchEvent follows the drag and, on release,
 * picks open() or close(). Both go through smoothScrollTo, whose Scroller computeScroll advances
 * frame by frame. The fields downX, downY, lastX, dragging and closeOnUp carry one gesture from
 * its down to endTouch.
 */
package com.pelralia.threefivetwoaircleaner.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * List row that slides left to uncover a menu. The first child is the row's content and fills the
 * row; the second child is the menu, laid out at its own width just right of the content. A
 * horizontal drag moves both; on release the row opens fully or closes, by position and speed. A
 * tap on the content of an open row closes it.
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    private View content() {
        return getChildAt(0);
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        // A missing or GONE menu gives 0, which stops drags from starting and turns open() into a
        // slide to shut.
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Slides the row shut. */
    public void close() {
        smoothScrollTo(0);
    }

    /** Shuts the row at once, without animation. */
    public void closeNow() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    public void open() {
        smoothScrollTo(menuWidth());
    }

    private void smoothScrollTo(int x) {
        // Stops a running slide so the new one starts from the current scrollX. With no distance
        // to go, nothing is posted.
        scroller.abortAnimation();
        int dx = x - getScrollX();
        if (dx != 0) {
            scroller.startScroll(getScrollX(), 0, dx, 0, 250);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves the row to the Scroller's position and asks for another frame until
            // the Scroller reports it is done.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Under EXACTLY or AT_MOST the row takes the full given width; only an unspecified width
        // falls back to the content's own width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        setMeasuredDimension(width, height);
        View menu = menu();
        if (menu != null) {
            LayoutParams lp = menu.getLayoutParams();
            // A fixed layout width is used as is; otherwise the menu measures to its own width.
            // Its height is forced to the content's height, so a 72 px content row gives a 72 px
            // tall menu.
            int menuWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content == null) {
            return;
        }
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        View menu = menu();
        if (menu != null) {
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
        // If the menu became narrower, scrollX is pulled back so the row is never open wider than
        // the menu.
        if (getScrollX() > menuWidth()) {
            scrollTo(menuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                // a down on the content of an open row only closes it
                closeOnUp = isOpen() && ev.getX() < getWidth() - getScrollX();
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mostly horizontal move past the slop starts a drag, and only when there
                // is a menu. A vertical move is left to the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && menuWidth() > 0) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        closeOnUp = false;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops the list from taking the gesture back for vertical scrolling while the row is
            // being dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && menuWidth() > 0) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    // Moving left raises scrollX, clamped to 0..menuWidth(). With lastX 300, x 280
                    // and scrollX 50, the target is 70.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    // Velocity is in pixels per second. A fast leftward fling opens and a fast
                    // rightward one closes, whatever the position. Otherwise the row opens if it
                    // is past half the menu, e.g. scrollX 120 with a 200 px menu.
                    if (vx < -minFlingVelocity) {
                        open();
                    } else if (vx > minFlingVelocity) {
                        close();
                    } else if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (closeOnUp) {
                    // A tap on the content of an open row that never became a drag slides the row
                    // shut.
                    close();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancel has no release speed, so only the position decides.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        closeOnUp = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
