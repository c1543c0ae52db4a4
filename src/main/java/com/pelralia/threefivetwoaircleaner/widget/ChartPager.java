/*
 * Builds a three-page chart view inside the given activity: one Pm25ChartFragment for each type 0,
 * 1 and 2, all bound to the same deviceId and mac, shown in the activity's pager and linked to its
 * tab strip. The constructor must run after the activity's layout holding R.id.pager and
 * R.id.tab_layout has been set, since both views are looked up there.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.control.Pm25ChartFragment;

public class ChartPager {

    private final String[] titles = {"实时", "小时", "日"};
    /**
     * Filled once in the constructor; index i holds the fragment for titles[i], so both arrays and
     * the loop bound of 3 must keep the same length.
     */
    private Fragment[] chartFragments = new Fragment[3];

    public ChartPager(FragmentActivity activity, int deviceId, long mac) {
        ViewPager pager = activity.findViewById(R.id.pager);
        TabLayout tab = activity.findViewById(R.id.tab_layout);
        // With only three pages, a limit of 3 keeps every chart fragment alive when switching
        // tabs, so none is rebuilt.
        pager.setOffscreenPageLimit(3);
        int[] fragmentType = {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            chartFragments[i] = Pm25ChartFragment.newInstance(fragmentType[i], deviceId, mac);
        }
        pager.setAdapter(new TabLayout.TabPageAdapter(activity.getSupportFragmentManager()) {
            @Override
            public String getTabTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return chartFragments[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        tab.setupWithViewPager(pager, chartFragments);
        tab.setCurrentItem(0);
    }

}
