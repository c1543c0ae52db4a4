/*
 * Builds a three-tab chart pager from views already in the activity layout and runs four property
 * selectors. The constructor creates one G30ChartFragment per tab (types 0, 1, 2), all with the
 * same mode id and time. It hands them to a TabPageAdapter and links the tab strip to the pager.
 * The four property views act as a single-choice group: a click selects one, clears the others and
 * posts the matching PROPERTY_* int on RxBus, which is how a property change leaves this class.
 * PM2.5 is selected and posted once at construction.
 */
package com.pelralia.threefivetwoaircleaner.widget.newfan;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.control.g30fan.G30ChartFragment;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.pelralia.threefivetwoaircleaner.widget.TabLayout;

/**
 * 自定义的实时，小时，日数据图
 */
public class G30ChartPager implements View.OnClickListener {

    /**
     * These values are posted on RxBus when a property is chosen. They are plain ints, so
     * subscribers tell them apart by value only.
     */
    public static final int PROPERTY_PM25 = 0;
    public static final int PROPERTY_CO2 = 1;
    public static final int PROPERTY_HUMIDITY = 2;
    public static final int PROPERTY_TEMPERATURE = 3;

    private final View pm25;
    private final View co2;
    private final View humidity;
    private final View temperature;

    private final String[] titles = {"实时", "小时", "日"};
    /**
     * Filled once in the constructor and reused by the adapter, so the pager returns these same
     * instances rather than new ones.
     */
    private Fragment[] chartFragments = new Fragment[3];

    public G30ChartPager(FragmentActivity activity, int modeId, long time) {
        ViewPager viewPager = activity.findViewById(R.id.pager);
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        // With only three pages, a limit of 3 keeps every chart page alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        int[] types = { 0, 1, 2 };
        int index = 0;
        for (int type : types){
            // The loop index matches the tab position, so position 0 ("实时") gets type 0, position
            // 1 gets type 1, and so on.
            chartFragments[index++] = G30ChartFragment.newInstance(type, modeId, time, 0);
        }
        viewPager.setAdapter(new TabLayout.TabPageAdapter(activity.getSupportFragmentManager()) {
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
        tabLayout.setupWithViewPager(viewPager, chartFragments);
        tabLayout.setCurrentItem(0);

        pm25 = activity.findViewById(R.id.tv_property_pm25);
        co2 = activity.findViewById(R.id.tv_property_co2);
        humidity = activity.findViewById(R.id.tv_property_humidity);
        temperature = activity.findViewById(R.id.tv_property_temperature);

        pm25.setOnClickListener(this);
        co2.setOnClickListener(this);
        humidity.setOnClickListener(this);
        temperature.setOnClickListener(this);
        changProperty(pm25, PROPERTY_PM25);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_property_pm25) {
            changProperty(v, PROPERTY_PM25);
        }else if (id == R.id.tv_property_co2) {
            changProperty(v, PROPERTY_CO2);
        }else if (id == R.id.tv_property_humidity) {
            changProperty(v, PROPERTY_HUMIDITY);
        }else if (id == R.id.tv_property_temperature) {
            changProperty(v, PROPERTY_TEMPERATURE);
        }
    }

    /** 切换属性查看 */
    private void changProperty(View setSelectedView, int property){
        // Clicking the already-selected view returns here, so no duplicate property is posted. It
        // also means nothing is posted at construction if the PM2.5 view starts out selected.
        if(setSelectedView.isSelected()){
            return;
        }
        pm25.setSelected(false);
        co2.setSelected(false);
        humidity.setSelected(false);
        temperature.setSelected(false);
        setSelectedView.setSelected(true);
        RxBus.get().postNext(property);
    }
}
