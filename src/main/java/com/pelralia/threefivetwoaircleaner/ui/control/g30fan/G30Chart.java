/*
 * Builds a four-page tabbed chart for one device from views already in the activity: a PMFragment
 * page first, then G30BarFragment pages for CO2, temperature and humidity. The constructor looks
 * up the TabLayout and ViewPager, so the activity's layout must be set before it runs. init then
 * creates tabs and fragments in matching order, attaches an adapter to the pager and links the
 * tabs to it.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelralia.threefivetwoaircleaner.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class G30Chart {
    private String[] mTabs;
    private List<Fragment> mFragments;
    private FragmentActivity mFragmentActivity;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private long mDeviceMac;

    public G30Chart(FragmentActivity fragmentActivity, long deviceMac) {
        mTabLayout = fragmentActivity.findViewById(R.id.tab_layout);
        mViewPager = fragmentActivity.findViewById(R.id.view_pager);
        mFragmentActivity = fragmentActivity;
        mDeviceMac = deviceMac;
        init();
    }

    private void init() {
        mTabs = new String[]{mFragmentActivity.getString(R.string.pm25),
                mFragmentActivity.getString(R.string.carbon_dioxide),
                mFragmentActivity.getString(R.string.temperature),
                mFragmentActivity.getString(R.string.humidity)};
        mFragments = new ArrayList<>(4);
        // types[i] is the G30BarFragment type for tab i. Index 0 is skipped because the PM page is
        // added before the loop, which keeps mFragments index i aligned with mTabs index i.
        int[] types = {0, 1, 2, 3};
        Fragment pmFragment = PMFragment.newInstance(mDeviceMac);
        mFragments.add(pmFragment);
        for (int i = 0; i < mTabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabs[i]));
            if (i != 0) {
                mFragments.add(G30BarFragment.newInstance(types[i], mDeviceMac));
            }
        }
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(mFragmentActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs[position];
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager replaces the tabs added in the loop with tabs built from the
        // adapter's page titles, which are the same strings.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
