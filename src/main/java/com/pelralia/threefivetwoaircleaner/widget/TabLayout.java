/*
 * Builds a row of equally wide text tabs from a ViewPager's adapter and keeps the highlighted tab
 * and the pager's page in step both ways. A tap calls setCurrentItem, which turns the pager and
 * selects the tab; a page change the pager reports selects the tab too. select() recolours the
 * titles, tells a BaseChartFragment page it was chosen and triggers onDraw, which paints a thin
 * bar under the chosen title. The selected index is the state these paths share, and
 * setupWithViewPager must run first, since before it there are no tabs to select.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelralia.threefivetwoaircleaner.ui.control.BaseChartFragment;

/**
 * Row of tab titles over a ViewPager of chart pages. The titles come from the pager's
 * {@link TabPageAdapter}; tapping a title turns the pager, and each page that gets selected is told
 * so when it is a {@link BaseChartFragment}.
 */
public class TabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * Unselected titles use white at alpha 0x99, about 60% opaque.
     */
    private static final int NORMAL_COLOR = 0x99FFFFFF;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp converted to pixels once in the constructor, e.g. 6px at density 3.
     */
    private final float indicatorHeight;
    private ViewPager viewPager;
    private Fragment[] fragments;
    /**
     * Index of the highlighted tab, -1 while none is; onDraw draws no bar then.
     */
    private int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw when it has no background; this lets the indicator bar be
        // painted.
        setWillNotDraw(false);
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Builds one tab per page of the pager's adapter, which must already be set and be a
     * TabPageAdapter. {@code fragments} are the pages in order.
     */
    public void setupWithViewPager(ViewPager pager, Fragment[] fragments) {
        this.viewPager = pager;
        this.fragments = fragments;
        removeAllViews();
        // Reset so a repeat call rebuilds the tabs and the next select() is not dropped as a
        // repeat.
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is 0, so the loop below never touches adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(NORMAL_COLOR);
            tab.setText(adapter instanceof TabPageAdapter
                    ? ((TabPageAdapter) adapter).getTabTitle(i) : adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. three tabs in 300px get 100px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // No tab is highlighted until the pager reports a selection or setCurrentItem runs.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Selecting here as well covers a position the pager already shows, where no page change
        // is reported; when the pager does report one, select() drops the repeat because position
        // equals selected.
        select(position);
    }

    private void select(int position) {
        // Out-of-range positions and the tab already selected are ignored, so a page's
        // onChartSelected runs once per change.
        if (position < 0 || position >= getChildCount() || position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (fragments != null && position < fragments.length
                && fragments[position] instanceof BaseChartFragment) {
            ((BaseChartFragment) fragments[position]).onChartSelected();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < 0 || selected >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(selected);
        // The bar spans the title text, not the whole tab: a tab at left 100 and width 120 with
        // text 48px wide gets a bar from 136 to 184 along the bottom edge.
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - textWidth / 2f, getHeight() - indicatorHeight,
                center + textWidth / 2f, getHeight(), indicatorPaint);
    }

    /**
     * Pager adapter whose pages carry a tab title.
     */
    public abstract static class TabPageAdapter extends FragmentPagerAdapter {

        public TabPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public abstract String getTabTitle(int position);

        @Override
        public CharSequence getPageTitle(int position) {
            // Pager code asking for a page title gets the same string the tab shows.
            return getTabTitle(position);
        }
    }
}
