/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): a row of titles from a CommonNavigatorAdapter with an indicator that follows the selection
 * and the pager's scrolling.
 */
package com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelralia.watermap352.widget.magicindicator.abs.IPagerNavigator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the adapter's indicator and a horizontal row of its titles as children of this
 * FrameLayout. The indicator is added first, so the title row is drawn over it. The pager
 * callbacks update mSelectedIndex and mScrollState, and these two values decide whether a layout
 * or a new selection snaps the indicator straight onto the selected title.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    /**
     * The value ViewPager uses for an idle pager; any other state means the pager itself is moving
     * the indicator.
     */
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * The indicator receives this same list object, so each clear and refill in onLayout changes
     * what the indicator holds.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * True gives every title an equal share of the width (width 0 with weight 1); false lets each
     * title wrap its content.
     */
    private boolean mAdjustMode;
    private int mLeftPadding;
    private int mRightPadding;
    /**
     * The selected title's index; init resets it to 0 when the new count is at or below it.
     */
    private int mSelectedIndex;
    private int mScrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Read only by init, so a change shows at the next setAdapter, notifyDataSetChanged or attach,
     * like the two paddings.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    /**
     * Rebuilds at once; a null adapter leaves the navigator with no children.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    private int count() {
        // A null adapter counts as zero titles, so the loops below do not run.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Drops every child and all position data, then builds the indicator, the title row and the
     * selection state from the adapter, and finally asks for a layout so that onLayout measures
     * the new titles and hands them to the new indicator.
     */
    private void init() {
        removeAllViews();
        // Cleared before the null check so that, with no adapter, the callbacks find no views left
        // over from an earlier adapter.
        mTitleContainer = null;
        mIndicator = null;
        mPositionDataList.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mIndicator = mAdapter.getIndicator(context);
        // An indicator that is not a View still gets callbacks but is never added or drawn here.
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        int total = count();
        // For example, index 4 with only 3 titles falls back to 0; with no titles it also stays 0.
        if (mSelectedIndex >= total) {
            mSelectedIndex = 0;
        }
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            // A title that is not a View is not added to the row.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs before the first layout, so every title already has its selected or normal state
        // when it is first drawn.
        applySelection();
        requestLayout();
    }

    /**
     * Returns null for a missing index, such as position + 1 past the last title during a scroll.
     */
    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /**
     * Marks the title at mSelectedIndex as selected and every other title as deselected, passing
     * the total count to each of them.
     */
    private void applySelection() {
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
    }

    /**
     * Records where each title lies in this navigator, adding the row's left to each child's left.
     * For a TextView it centres a text box of the measured text width and the font height (descent
     * minus ascent) on the title; for example, a title spanning 100..200 with text 40 wide gets
     * content 130..170.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = mTitleContainer.getLeft() + v.getLeft();
            data.mTop = v.getTop();
            data.mRight = mTitleContainer.getLeft() + v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                Paint paint = tv.getPaint();
                int contentWidth = (int) paint.measureText(tv.getText().toString());
                int contentHeight = (int) (paint.descent() - paint.ascent());
                int centerX = data.horizontalCenter();
                int centerY = data.mTop + (data.mBottom - data.mTop) / 2;
                data.mContentLeft = centerX - contentWidth / 2;
                data.mContentRight = centerX + contentWidth / 2;
                data.mContentTop = centerY - contentHeight / 2;
                data.mContentBottom = centerY + contentHeight / 2;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
                data.mContentTop = data.mTop;
                data.mContentBottom = data.mBottom;
            }
            // The list order matches the child order of the row.
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // When idle, the indicator is set on the selected title with no offset, so it appears
            // right after a rebuild or resize; during a scroll the pager's next onPageScrolled
            // places it.
            if (mScrollState == SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(mSelectedIndex, 0f, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without an adapter there are no titles, so the event is ignored.
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = count();
        // Only a positive offset blends titles: the title at position leaves and the next one
        // enters, both by the same fraction. For example, at 0.3 the leaving title is 30% toward
        // its normal colour and the entering one 30% toward its selected colour. At offset 0 no
        // title is touched, and the colours come from onPageSelected.
        if (positionOffset > 0f) {
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, total, positionOffset);
            }
            if (entering != null) {
                entering.onEnter(position + 1, total, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mSelectedIndex = position;
        // Snaps every title to its final colour, whatever blend the scroll left behind.
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            // Without a pager scrolling, the indicator jumps to the new title at once.
            if (mScrollState == SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(position, 0f, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before it is forwarded; onLayout and onPageSelected read it to decide whether to
        // snap the indicator.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Any change in the data rebuilds everything from the adapter.
        init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Building waits until attachment, so an adapter set earlier is built a second time here.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
