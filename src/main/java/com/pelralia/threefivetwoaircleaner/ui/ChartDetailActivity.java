/*
 * Shows chart pages for one device in a pager whose page is chosen in code from a pollutant and a
 * day, week or month period. initData reads the device key and starting pollutant from the
 * launching intent and looks the device up in DeviceCollection. It then builds either three PM
 * pages or nine pages: PM, CO₂ and temperature/humidity, three periods each. The pollutant is kept
 * in mCurrentPollutant. The period radio group and the popup pollutant menu both read it to pick a
 * page index. onCreate must bind the views before calling initData and initListener, because both
 * use the bound fields.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30InfoFragment;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30PMFragment;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ChartDetailActivity extends BaseActivity {

    private static final String TAG = "ChartDetailActivity";

    /**
     * Intent extra keys read by initData; toThisActivity writes the mac and pollutant ones.
     */
    public static final String INTENT_MAC = "mac";
    public static final String INTENT_POLLUTANT = "pollutant";
    public static final String INTENT_TYPE = "type";
    /**
     * Pollutant codes stored in mCurrentPollutant. Each selects a group of three pages starting at
     * index (code − 1) × 3, so PM starts at 0, CO₂ at 3 and temperature at 6.
     */
    public static final int POLLUTANT_PM = 1;
    public static final int POLLUTANT_CO = 2;
    public static final int POLLUTANT_TEMP = 3;
    /**
     * Titles for the three-page pager; the array's length sets that adapter's page count and its
     * offscreen limit.
     */
    private final String[] mTitleList = new String[]{"PM2.5", "CO\u2082", "温湿度"};
    /**
     * Titles for the nine-page pager in page order, three periods (day, week, month) per pollutant
     * in turn. A page index is the group start plus the period offset, e.g. CO₂ week is 3 + 1 = 4.
     */
    private final String[] mTitleListAll = new String[]{"PM2.51", "PM2.52", "PM2.53", "CO\u20821", "CO\u20822", "CO\u20823", "温湿度1", "温湿度2", "温湿度3"};

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.rb_day)
    RadioButton rbDay;

    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.tv_pollutant)
    TextView tvPollutant; // 污染物
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Device key from the intent, 0 when the extra is absent; it is passed to every page fragment.
     */
    private long mDeviceMac;
    /**
     * Prebuilt page fragments whose list position equals pager position; the adapters hand them
     * out by index instead of creating new ones.
     */
    private List<Fragment> mFragments;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;

    /**
     * Currently shown pollutant, one of the POLLUTANT_* codes; set in initData and changed
     * afterwards only by the popup rows.
     */
    private int mCurrentPollutant;
    /**
     * Built on the first showPopupWindow call and reused afterwards, together with the three row
     * views below, which stay null until then.
     */
    private PopupWindow popupWindow;
    private TextView tv_pm;
    private TextView tv_co;

    private TextView tv_temp;

    /**
     * Starts this screen for the device with the given key, opening on the given pollutant's day
     * page.
     */
    public static void toThisActivity(Activity activity, long mac, int pollutant) {
        Intent intent = new Intent(activity, ChartDetailActivity.class);
        intent.putExtra(INTENT_MAC, mac);
        intent.putExtra(INTENT_POLLUTANT, pollutant);
        activity.startActivity(intent);
    }

    @Override
    public String getDescription() {
        return "访问设备设置页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_detail);
        // Binding must follow setContentView, since it looks the fields up in the inflated layout.
        // It must also precede initData and initListener, which use those fields.
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        initData();

        initListener();

        // Runs after initListener so that, if this changes the checked button, the listener moves
        // the pager to the day page. A RadioGroup reports only changes, so the switch below sets
        // the day page directly in case day was already checked.
        rbDay.setChecked(true);

        //默认状态是日 左到右页面
        switch (mCurrentPollutant) {
            case POLLUTANT_TEMP:
                viewPager.setCurrentItem(6, false);
                break;
            case POLLUTANT_CO:
                viewPager.setCurrentItem(3, false);
                break;
            case POLLUTANT_PM:
                viewPager.setCurrentItem(0, false);
                break;
            default:
                break;
        }

    }

    /**
     * Reads the intent, chooses the pager shape from the device type and selects the starting
     * page. The pager is built before the pollutant switch so that setCurrentItem has an adapter
     * to act on.
     */
    protected void initData() {
        mDeviceMac = getIntent().getLongExtra(INTENT_MAC, 0);
        // The result is dereferenced on the next line, so the device must already be in
        // DeviceCollection under this key.
        Device device = DeviceCollection.getInstance().getDevice(mDeviceMac);

        LogUtils.e(TAG, "initData: " + device.getDeviceType());

        // Device type 4 gets the pollutant selector made visible and all nine pages. Any other
        // type gets the three PM pages, and the selector keeps whatever visibility the layout
        // gives it.
        if (device.getDeviceType() == 4) {
            //如果是二氧化碳的设备，则显示污染物选择
            tvPollutant.setVisibility(View.VISIBLE);
            initCoViewPager();
        } else {
            initPmViewPager();
        }

        // Defaults to PM when the extra is missing; an unknown code matches no case and leaves the
        // label text and page unchanged.
        mCurrentPollutant = getIntent().getIntExtra(INTENT_POLLUTANT, POLLUTANT_PM);
        switch (mCurrentPollutant) {
            case POLLUTANT_TEMP:
                tvPollutant.setText("温湿度");
                viewPager.setCurrentItem(6, false);
                break;
            case POLLUTANT_CO:
                tvPollutant.setText("CO\u2082");
                viewPager.setCurrentItem(3, false);
                break;
            case POLLUTANT_PM:
                tvPollutant.setText("PM2.5");
                viewPager.setCurrentItem(0, false);
                break;
            default:
                break;
        }
    }

    /**
     * Wires the pollutant label to the popup menu, the back icon to normal back handling, and the
     * period buttons to page changes.
     */
    protected void initListener() {
        tvPollutant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch adds the period offset to the current pollutant's group start: day
                // +0, week +1, month +2. For example, temperature month is 6 + 2 = 8.
                if (checkedId == R.id.rb_day) {
                    //日
                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(6, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(3, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(0, false);
                            break;
                        default:
                            break;
                    }
                } else if (checkedId == R.id.rb_week) {
                    //周
                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(7, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(4, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(1, false);
                            break;
                        default:
                            break;
                    }
                } else if (checkedId == R.id.rb_month) {
                    //月
                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(8, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(5, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(2, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });


    }

    /**
     * Shows the pollutant menu under the label, building it on first use. The current pollutant's
     * row is drawn in default_text_dark and the other two in ff66_color. This highlighting is
     * redone on every call, since the pollutant may have changed since the last show.
     */
    private void showPopupWindow() {

        if (popupWindow == null) {
            View mainView = LayoutInflater.from(this).inflate(R.layout.pop_pollutant_select, null);
            tv_pm = mainView.findViewById(R.id.tv_pm);
            tv_co = mainView.findViewById(R.id.tv_co);
            tv_temp = mainView.findViewById(R.id.tv_temp);

            // 100 by 180 dp and focusable, so the popup receives key input; with outside touch
            // enabled, a tap outside closes it.
            popupWindow = new PopupWindow(mainView, CommonUtil.dp2px(100), CommonUtil.dp2px(180), true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.air_map_more_area_bg));
            popupWindow.setOutsideTouchable(true);

            switch (mCurrentPollutant) {
                case POLLUTANT_PM:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    break;
                case POLLUTANT_CO:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    break;
                case POLLUTANT_TEMP:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    break;
                default:
                    break;
            }

            // Row handlers are attached once, at build time, and read mCurrentPollutant only when
            // clicked, so they stay correct across reuse of the popup.
            tv_pm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking the pollutant already shown returns before dismissing, so the menu
                    // stays open and the current period page is kept.
                    if (mCurrentPollutant == POLLUTANT_PM) {
                        return;
                    }
                    mCurrentPollutant = POLLUTANT_PM;
                    tvPollutant.setText("PM2.5");
                    // If another period was checked, resetting to day fires the period listener,
                    // which moves to the new pollutant's day page. The switch below covers the
                    // case where day was already checked.
                    rbDay.setChecked(true);

                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(6, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(3, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(0, false);
                            break;
                        default:
                            break;
                    }
                    // Dismissed last, after the label, period button and page are all updated.
                    popupWindow.dismiss();
                }
            });

            tv_co.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentPollutant == POLLUTANT_CO) {
                        return;
                    }
                    mCurrentPollutant = POLLUTANT_CO;
                    tvPollutant.setText("CO\u2082");
                    rbDay.setChecked(true);
                    // With mCurrentPollutant just set to CO₂, this lands on index 3, the CO₂ day
                    // page.
                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(6, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(3, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(0, false);
                            break;
                        default:
                            break;
                    }
                    popupWindow.dismiss();
                }
            });

            tv_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentPollutant == POLLUTANT_TEMP) {
                        return;
                    }
                    mCurrentPollutant = POLLUTANT_TEMP;
                    tvPollutant.setText("温湿度");
                    rbDay.setChecked(true);

                    // With mCurrentPollutant just set to temperature, this lands on index 6, the
                    // temperature day page.
                    switch (mCurrentPollutant) {
                        case POLLUTANT_TEMP:
                            viewPager.setCurrentItem(6, false);
                            break;
                        case POLLUTANT_CO:
                            viewPager.setCurrentItem(3, false);
                            break;
                        case POLLUTANT_PM:
                            viewPager.setCurrentItem(0, false);
                            break;
                        default:
                            break;
                    }
                    popupWindow.dismiss();
                }
            });

        } else {
            switch (mCurrentPollutant) {
                case POLLUTANT_PM:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    break;
                case POLLUTANT_CO:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    break;
                case POLLUTANT_TEMP:
                    tv_pm.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_co.setTextColor(ContextCompat.getColor(this, R.color.ff66_color));
                    tv_temp.setTextColor(ContextCompat.getColor(this, R.color.default_text_dark));
                    break;
                default:
                    break;
            }
        }

        // The negative offsets shift the popup 8 dp left and 10 dp up from its default spot below
        // the label's lower-left corner.
        popupWindow.showAsDropDown(tvPollutant, -CommonUtil.dp2px(8), -CommonUtil.dp2px(10));
    }

    /**
     * Builds the three PM pages; the second factory argument runs 1, 2, 3 in the same order as the
     * day, week and month offsets.
     */
    private void initPmViewPager() {
        mFragments = new ArrayList<>(mTitleList.length);
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 1, true));
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 2, true));
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 3, true));

        // Pages come from mFragments while the count and titles come from mTitleList, so the two
        // must keep the same length.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList[position];
            }
        };
        // A limit equal to the page count keeps every page attached once created, so period
        // switches do not recreate fragments; it is set before the adapter.
        viewPager.setOffscreenPageLimit(mTitleList.length);
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds nine pages in mTitleListAll order: three PM pages, three G30InfoFragment pages with
     * first argument 1, then three with first argument 2. Within each group the period argument
     * runs 1, 2, 3.
     */
    private void initCoViewPager() {
        mFragments = new ArrayList<>(mTitleListAll.length);
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 1, true));
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 2, true));
        mFragments.add(G30PMFragment.newInstance(mDeviceMac, 3, true));

        mFragments.add(G30InfoFragment.newInstance(1, mDeviceMac, 1, true));
        mFragments.add(G30InfoFragment.newInstance(1, mDeviceMac, 2, true));
        mFragments.add(G30InfoFragment.newInstance(1, mDeviceMac, 3, true));

        mFragments.add(G30InfoFragment.newInstance(2, mDeviceMac, 1, true));
        mFragments.add(G30InfoFragment.newInstance(2, mDeviceMac, 2, true));
        mFragments.add(G30InfoFragment.newInstance(2, mDeviceMac, 3, true));

        // Count and titles come from mTitleListAll, which must stay the same length as mFragments.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitleListAll.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleListAll[position];
            }
        };
        // Every one of the nine pages stays attached once created.
        viewPager.setOffscreenPageLimit(mTitleListAll.length);
        viewPager.setAdapter(adapter);
    }


}
