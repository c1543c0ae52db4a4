/*
 * Touch handling decides between list scrolling and row dragging. onInterceptTouchEvent records
 * the down point and the touched row, and startDrag, called from there or from onTouchEvent,
 * claims a move that is mostly sideways. After that, onTouchEvent scrolls the row and, on release,
 * settles it open or shut. MenuAdapter wraps each row of the inner adapter in a SwipeMenuLayout,
 * and mOpenLayout tracks the open row so that a new touch, a rebinding or a button tap can close
 * it.
 */
package com.pelralia.watermap352.widget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows can be swiped to the left to uncover a menu of buttons (made by the
 * SwipeMenuCreator for each row). A tap on a button reports the row, the menu and the button's
 * index to the OnMenuItemClickListener; unless the listener returns true the row closes again.
 * Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    /**
     * position is the row's adapter position; index is the button's place in the menu, counted
     * from 0.
     */
    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Duration of the open and close animation, in milliseconds.
     */
    private static final long SETTLE_MS = 200;

    /**
     * The system's distance in pixels that a finger must move before a drag counts.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The caller's adapter, kept so each row can be checked against BaseSwipListAdapter; ListView
     * itself only ever sees the MenuAdapter wrapper.
     */
    private ListAdapter mInnerAdapter;

    /**
     * When a drag starts this is moved to the drag's start point, so row offsets count from there.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * The row's scrollX when the drag began, so an already open row is dragged from its open
     * offset.
     */
    private int mDragStartOffset;
    /**
     * Null when the down missed every row or landed on a row with swiping disabled; no drag can
     * start then.
     */
    private SwipeMenuLayout mTouchedLayout;
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mInnerAdapter = adapter;
        // A null adapter stays null rather than being wrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private boolean swipeEnabled(int position) {
        // Adapters that are not a BaseSwipListAdapter let every row swipe.
        if (mInnerAdapter instanceof BaseSwipListAdapter) {
            return ((BaseSwipListAdapter) mInnerAdapter).getSwipEnableByPosition(position);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                // The child index is the adapter position minus the first visible one; for
                // example, touching position 12 with 10 first gives child 2.
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mTouchedLayout = child instanceof SwipeMenuLayout && swipeEnabled(((SwipeMenuLayout) child).mPosition) ? (SwipeMenuLayout) child : null;
                // Touching any other row closes the open one.
                if (mOpenLayout != null && mOpenLayout != child) {
                    mOpenLayout.settle(false);
                    mOpenLayout = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise the list's own decision holds, so vertical scrolling still works.
        return super.onInterceptTouchEvent(ev);
    }

    /** A move mostly sideways past the touch slop on a row starts dragging that row. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // For example, with a slop of 16, dx 20 and dy 5 start a drag, while dx 20 and dy 25 do
        // not.
        if (mTouchedLayout != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Resetting the x here means the first drag move starts from offset 0, so the row does
            // not jump by the slop.
            mDownX = ev.getX();
            mDragStartOffset = mTouchedLayout.getScrollX();
            // Keeps any parent from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a child taking the touch, the moves come here without passing the intercept.
        if (!mDragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            // The list drops its own handling of this gesture (no scroll, no item click).
            MotionEvent cancel = MotionEvent.obtain(ev);
            // A copy of the event is used so the event passed on below keeps its own MOVE action.
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // With no drag in progress, the ListView handles the event as usual.
        if (!mDragging || mTouchedLayout == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: with a start offset of 0 and a finger at
                // -80, the offset is 80, then clamped to the menu width by setOffset.
                mTouchedLayout.setOffset(mDragStartOffset - (int) (ev.getX() - mDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half of the menu's width the row opens, else it closes.
                boolean open = mTouchedLayout.getScrollX() > mTouchedLayout.getMenuWidth() / 2;
                // For example, with a menu 300 wide, a scrollX of 160 is past 150, so the row
                // opens.
                mTouchedLayout.settle(open);
                mOpenLayout = open ? mTouchedLayout : null;
                // The next gesture has to start its drag through startDrag again.
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void onMenuItemClick(SwipeMenuLayout layout, int index) {
        // With no listener, keepOpen is false and the row always closes.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(layout.mPosition, layout.mMenu, index);
        if (!keepOpen) {
            layout.settle(false);
            // The tracked row is cleared only when it is the one being closed.
            if (mOpenLayout == layout) {
                mOpenLayout = null;
            }
        }
    }

    /** Wraps each row of the inner adapter in a SwipeMenuLayout holding the row and its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the inner adapter, so its notifyDataSetChanged reaches the
            // ListView directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The inner adapter gets the old content view to reuse; setContent swaps the view
                // only if a different one comes back.
                View content = mAdapter.getView(position, layout.mContent, parent);
                layout.setContent(content);
            } else {
                // A row view built from scratch gets a fresh menu, which it keeps for as long as
                // it is recycled.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(parent.getContext(), menu);
                layout.setContent(mAdapter.getView(position, null, parent));
            }
            // A row view that now shows another position starts closed.
            if (layout.mPosition != position) {
                // setOffset also cancels any settle animation still running on this view.
                layout.setOffset(0);
                if (mOpenLayout == layout) {
                    mOpenLayout = null;
                }
            }
            // Read later by swipeEnabled and by the button click to report the row.
            layout.mPosition = position;
            return layout;
        }
    }

    /**
     * One row: the adapter's view fills the width, and the menu lies right of it; scrolling the
     * layout to the left (scrollX up to the menu's width) uncovers the menu.
     */
    private class SwipeMenuLayout extends ViewGroup {
        final SwipeMenu mMenu;
        final LinearLayout mMenuView;
        View mContent;
        int mPosition;
        /**
         * The running settle animation; each new setOffset or settle cancels it so that two
         * animations never fight over scrollX.
         */
        private ValueAnimator mAnimator;

        SwipeMenuLayout(Context context, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(item.getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                // A size of 0 or less keeps the TextView's default text size.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                final int index = i;
                // index is captured separately for each button, and this is the layout, so a tap
                // reports this row's current position.
                button.setOnClickListener(v -> onMenuItemClick(this, index));
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            // The menu is the first child; setContent later puts the content at index 0 ahead of
            // it.
            addView(mMenuView);
        }

        void setContent(View content) {
            // Reusing the same view skips the remove and re-add.
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content, 0);
        }

        /**
         * The sum of the item widths in pixels; for example, two items of 150 give 300.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Clamped to 0..menu width; for example, -20 gives 0, and 400 with a 300 menu gives
            // 300.
            scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
        }

        void settle(boolean open) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Animates from the current scrollX, which may be part-way through a drag, to fully
            // open or fully closed.
            mAnimator = ValueAnimator.ofInt(getScrollX(), open ? getMenuWidth() : 0);
            mAnimator.setDuration(SETTLE_MS);
            mAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
            mAnimator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContent != null) {
                LayoutParams lp = mContent.getLayoutParams();
                // A positive fixed height is used exactly; otherwise the content measures itself
                // with no height limit.
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                height = mContent.getMeasuredHeight();
            }
            // The menu gets exactly the content's height and its own summed width.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Only the given width is reported; the menu lies outside the row's bounds.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContent != null) {
                mContent.layout(0, 0, width, height);
            }
            // The menu sits just past the right edge, so scrolling by scrollX slides it into view.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }
}
