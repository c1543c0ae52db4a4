/*
 * Runs the home screen for one air-cleaner device, identified by a MAC address held as a long. The
 * G30MainPresenter and G30CheckLinkPresenter report back through the view methods
 * updateRunningDisplay, showOutsidePm25, checkLink and the others. Those methods refresh the PM2.5
 * readouts, the bottom control panel, the sensor values and the frame animations. A separate
 * network call fetches the installed filters and paints three filter slots, positions 1 to 3. Each
 * slot gets a percentage and a colour, and the pass adds to the shared overs/filters name lists
 * and the filterState code. A scroll listener fades the lower panel in as the page scrolls, and
 * each panel view is clickable only while its alpha is above zero. The setup order matters:
 * mDevice must be looked up before initView, the presenters are created before checkFilters, and
 * onDestroy releases every animation that updatePm and showOutsidePm25 may have started.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.event.FinishActivityEvent;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.ChartDetailActivity;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30CheckLinkTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30CheckLinkPresenter;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30MainPresenter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.DeviceUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomG30FunctionView;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ScrollViewListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.pelralia.watermap352.widget.magicindicator.FragmentContainerHelper;
import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;
import com.pelralia.watermap352.widget.magicindicator.ViewPagerHelper;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the main-control presenter and the link-check presenter, which receive
 * this activity in their create calls. Most fields are bound by ButterKnife in onCreate, so they
 * can be used only after ButterKnife.bind has run.
 */
public class G30Activity extends BaseActivity implements G30MainTask.View, G30CheckLinkTask.View {

    private static final String TAG = "G30Activity";

    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.iv_arc)
    ImageView ivArc;
    @BindView(R.id.home_view)
    LinearLayout homeView;
    @BindView(R.id.ll_center_value)
    LinearLayout llCenterValue;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pm25_title)
    TextView pm25Title;
    @BindView(R.id.pm25_value)
    TextView pm25Value;
    @BindView(R.id.pm25_indicator)
    TextView pm25Indicator;
    @BindView(R.id.ll_equipment_bg)
    LinearLayout llEquipmentBg;
    @BindView(R.id.equipment_air_level)
    ImageView equipmentAirLevel;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.data_title)
    TextView dataTitle;
    @BindView(R.id.pm25_mid_title)
    TextView pm25MidTitle;
    @BindView(R.id.pm25_mid_value)
    TextView pm25MidValue;

    @BindView(R.id.pm25_mid_indicator)
    TextView pm25MidIndicator;
    @BindView(R.id.equipment_up_txt)
    TextView equipmentUpTxt;
    @BindView(R.id.equipment_about_anim_image)
    ImageView equipmentAboutAnimImage;
    /**
     * The helper and navigator are built in initMagicIndicator, not by ButterKnife. The title
     * click listener uses commonNavigator to re-select the page.
     */
    FragmentContainerHelper mFragmentContainerHelper;
    CommonNavigator commonNavigator;
    @BindView(R.id.bottomQeuipmentView)
    EquipmentBottomG30FunctionView bottomQeuipmentView;

    @BindView(R.id.equipment_online_outside_layout)
    View equipmentOnlineOutsideLayout;
    @BindView(R.id.equipment_online_state_view3)
    FrameLayout equipmentOnlineStateView3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_filter_top)
    TextView tvFilterTop;
    @BindView(R.id.iv_update_notice)
    ImageView ivUpdateNotice;
    @BindView(R.id.equipment_main_button_back3)
    TextView equipmentMainButtonBack3;
    @BindView(R.id.equipment_online_layout)
    LinearLayout equipmentOnlineLayout;
    @BindView(R.id.ns_scroll)
    ObservableScrollView nsScroll;
    @BindView(R.id.top_status_hint)
    View topStatusHint;
    @BindView(R.id.top_status_view)
    View topStatusView;
    @BindView(R.id.top_transparent_view)
    View topTransparentView;
    @BindView(R.id.toolbar_hint)
    LinearLayout toolbarHint;
    @BindView(R.id.buy_filter)
    TextView buyFilter;
    @BindView(R.id.top_layout)
    FrameLayout topLayout;
    @BindView(R.id.filter_top_layout)
    RelativeLayout filterTopLayout;
    @BindView(R.id.tv_filter_middle)
    TextView tvFilterMiddle;
    @BindView(R.id.filter_middle_layout)
    RelativeLayout filterMiddleLayout;
    @BindView(R.id.tv_filter_bottom)
    TextView tvFilterBottom;
    @BindView(R.id.filter_bottom_layout)
    RelativeLayout filterBottomLayout;
    @BindView(R.id.toolbar_transparent_view)
    View toolbarTransparentView;
    @BindView(R.id.tv_filter_tips)
    TextView tvFilterTips;


    /**
     * These are the design reference sizes of the top background image. calculatePositionAndSize
     * scales every design-pixel offset by bgHeight / REAL_IMAGE_HEIGHT. Horizontal widths are
     * scaled by screenWidth / REAL_IMAGE_WIDTH.
     */
    private static int REAL_IMAGE_WIDTH = 750;
    private static int REAL_IMAGE_HEIGHT = 1193;

    private int mScreenHeight, mScreenWidth;
    /**
     * This is the scroll distance, in pixels, over which the lower panel fades from alpha 0 to 1.
     * It is set once in calculatePositionAndSize to 615 design pixels times the height ratio. The
     * scroll listener divides by it.
     */
    private float mColorChangeValue;

    /**
     * These hold at most one instance per animation kind. Each one is paused and released before
     * it is replaced, and all are released in onDestroy.
     */
    private FrameAnimation equipmentAnim;
    private FrameAnimation equipmentPowerOnAnim;
    private FrameAnimation equipmentPowerOffAnim;
    private FrameAnimation airLevelAnim;

    /**
     * isShowPowerOnAnim is set by a power tap, so the next powered-on update plays the one-shot
     * start-up sequence. isShowPowerOffAnim is re-armed by every powered-on update, so the next
     * powered-off update plays the shutdown sequence exactly once.
     */
    private boolean isShowPowerOnAnim = false;
    private boolean isShowPowerOffAnim = false;

    private G30MainPresenter mMainPresenter;
    private G30CheckLinkPresenter mCheckLinkPresenter;
    private long mDeviceMac;
    private Device mDevice;
    /**
     * This caches the last checkLink result. Choosing mode 5 while it is false opens the linkage
     * prompt instead of sending the mode.
     */
    private boolean mIsLink = false;

    /**
     * This value is passed to the presenter's changeAddress on every onResume.
     */
    private int mTempAddress = 1;

    private int mOldPtc = -1;


    /**
     * filterState codes: 0 is the initial value. 1 means the filter fetch failed. 2 means a filter
     * is at 0% or missing, or a name was collected for the change notice. 3 means at least one
     * filter is at or below 15% while none is at state 2. Once 2 is set, showFilter never lowers
     * it to 3.
     */
    private int filterState = 0;

    /**
     * Each flag is set to true at the start of showAllFilter. It is cleared when a filter with the
     * matching position (1 upper, 2 middle, 3 bottom) appears in the fetched list.
     */
    private boolean isUpperMissing, isMiddleMissing, isBottomMissing;

    /**
     * The length of this array drives the page count of both the pager adapter and the indicator
     * navigator. It must stay equal to the three fragments added in initViewPager, or getItem will
     * index past the list.
     */
    private final String[] mTitleList = new String[]{"PM2.5", "CO₂", "温湿度"};

    private ObjectAnimator mObjectAnimator;
    private List<Fragment> mFragments;
    /**
     * This keeps a direct reference to the first page so that syncRealtimePmSummary can push the
     * indoor and outdoor readings into it.
     */
    private G30PMFragment mPmFragment;
    private WeakReference<AlertDialog> mAlertDialog;
    private WeakReference<AlertDialog> activeDialog;
    private int mCurrentQuality = 0;

    private AlertDialog mAlarmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is drawn under the status bar. For that reason initView sizes the three
        // spacer views with setStatusBarHeight instead of relying on system insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_g30);
        ButterKnife.bind(this);

        // Registering with EventBus here is paired with the unregister call in onDestroy. Without
        // it, a FinishActivityEvent would not close this screen.
        StatusBarUtil.setLightMode(this);//设置黑色字体
        EventBus.getDefault().register(this);
        // The MAC is read from the launch intent first. A saved instance state that carries "mac"
        // then overrides it, so the device survives a recreation of the activity.
        mDeviceMac = getIntent().getLongExtra("mac", 4L);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);

        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mDeviceMac = savedInstanceState.getLong("mac");
            mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        }

        // initView reads mDevice to pick the control panel type, so it must run after the device
        // lookup. It also builds the pager that mPmFragment comes from.
        initView();
        // The presenters are created only after the views exist, because their callbacks write
        // straight into bound views.
        mMainPresenter = G30MainTask.create(this);
        mCheckLinkPresenter = G30CheckLinkTask.create(this);
        mMainPresenter.checkFilters(this);
        // overs and filters must exist before the filter request returns. That is where
        // showTopState, showMidState and showState add expired or low filter names to them.
        overs = new StringBuilder();
        filters = new StringBuilder();

        // This starts the asynchronous filter fetch. Its result arrives on the main thread and is
        // delivered into showAllFilter.
        syncDeviceFilter(mDeviceMac);

        // The layout pass receives calculatePositionAndSize as a method reference.
        // updateDeviceOnlineState then shows or hides the offline overlay from the cached device
        // state.
        runEquipmentLayout(this::calculatePositionAndSize);
        updateDeviceOnlineState();

    }


    /**
     * Makes the fade-in panel and its filter slots clickable only while the panel is at least
     * partly visible. Without this, fully transparent views at alpha 0 would still catch taps
     * meant for the content below. Any alpha above zero, even 0.01, turns clicks back on for all
     * six views together.
     */
    private void checkBottomClickable() {
        if (bottomView.getAlpha() == 0) {
            filterTopLayout.setClickable(false);
            filterMiddleLayout.setClickable(false);
            filterBottomLayout.setClickable(false);
            bottomView.setClickable(false);
            toolbarHint.setClickable(false);
            buyFilter.setClickable(false);
        } else {
            filterTopLayout.setClickable(true);
            filterMiddleLayout.setClickable(true);
            filterBottomLayout.setClickable(true);
            bottomView.setClickable(true);
            toolbarHint.setClickable(true);
            buyFilter.setClickable(true);
        }
    }

    /**
     * Reads the screen size, sizes the status bar spacers, places the centre PM block, and wires
     * the control panel actions to the presenter. It then builds the pager and its indicator.
     */
    private void initView() {
        mScreenWidth = CommonUtil.getScreenWidth(this);
        mScreenHeight = CommonUtil.getScreenHeight(this);

        setStatusBarHeight(topStatusView);
        setStatusBarHeight(topStatusHint);
        setStatusBarHeight(topTransparentView);

        // The centre value block sits 146 dp from the top. On a device with a visible navigation
        // bar that is not full-screen, the bar height is subtracted. Example: 146 dp at density 3
        // is 438 px, and with a 48 px bar the margin becomes 390 px.
        int pmHeight = CommonUtil.dp2px(146);
        int nav = CommonUtil.getNavigationBarHeight(this);
        if (CommonUtil.hasNavigationBar(this) && !CommonUtil.isAllScreenDevice(this)) {
            //不是全面屏 有bar
            pmHeight = pmHeight - nav;
            LogUtils.e(TAG, "不是全面屏 有bar: " + pmHeight);
        }
        ViewGroup.MarginLayoutParams pmParams = (ViewGroup.MarginLayoutParams) llCenterValue.getLayoutParams();
        pmParams.topMargin = pmHeight;
        llCenterValue.setLayoutParams(pmParams);
        // Device type 3 is used for a device that DeviceUtil classes as G45, and 0 for any other
        // device. updateMcuVersion repeats the same choice when the firmware version arrives.
        if (DeviceUtil.isG45(mDevice)) {
            bottomQeuipmentView.setDeviceType(3);
        } else {
            bottomQeuipmentView.setDeviceType(0);
        }
        bottomQeuipmentView.setOnActionListener(new EquipmentBottomG30FunctionView.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                Log.i(TAG, "action = " + action + ",value = " + value);
                // 1:电源 2:风速 3:模式 4:灯光 5:PTC
                switch (action) {
                    case 1:
                        // The animation flags are set before the power command is sent. This way
                        // the updatePm call that follows the state change knows which transition
                        // sequence to play.
                        isShowPowerOffAnim = value != 1;
                        isShowPowerOnAnim = value == 1;
                        TalkingDataUtil.switchPower(4, value == 1);
                        mMainPresenter.setPower(value == 1 ? true : false);
                        break;
                    case 2:
                        TalkingDataUtil.g30ManualkAirflowLevel(4, value);
                        mMainPresenter.setSpeed(value);
                        break;
                    case 3:
                        // Mode 5 needs an existing linkage. When none is cached, the user gets the
                        // linkage prompt and the method returns before the analytics event and the
                        // mode command are sent.
                        if (value == 5 && !mIsLink) {
                            toLink();
                            return;
                        }
                        TalkingDataUtil.setG30RunningMode(4, value);
                        mMainPresenter.setMode(value);
                        break;
                    case 4:
                        TalkingDataUtil.switchLight(4, value == 1);
                        TalkingDataUtil.switchG30Light(4, value == 1);
                        mMainPresenter.setLight(value == 1 ? true : false);
                        break;
                    case 5:
                        TalkingDataUtil.setPTC(value);
                        mMainPresenter.setPTC(value);
                        break;
                }
            }
        });

        initViewPager();
        initMagicIndicator();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Any FinishActivityEvent posted while
     * this activity is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishActivityEvent event) {
        this.finish();
    }

    /**
     * Starts an endlessly repeating vertical bounce on the arc image. updateRunningDisplay starts
     * it only when the arc has no animation yet, so repeated state updates do not restart it from
     * the beginning.
     */
    private void startArcAnimation() {
        LogUtils.e(TAG, "startArcAnimation: ");
        // Moves from -50 to 50 px vertically over 2000 ms and bounces until cleared.
        Animation verticalAnimation = new TranslateAnimation(0, 0, -50, 50);
        verticalAnimation.setDuration(2000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        ivArc.startAnimation(verticalAnimation);
    }

    /**
     * Clearing the animation also makes ivArc.getAnimation() return null again.
     * updateRunningDisplay relies on that to decide whether to restart the bounce.
     */
    private void stopArcAnimation() {
        ivArc.clearAnimation();
    }


    /**
     * Builds a tab strip whose titles come from mTitleList and whose underline follows the pager.
     * Adjust mode with zero padding makes the titles share the width evenly.
     */
    private void initMagicIndicator() {
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setRightPadding(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(G30Activity.this, R.color.password_hint));
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(G30Activity.this, R.color.password));
                simplePagerTitleView.setText(mTitleList[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager and also tells the navigator directly.
                        // The navigator then redraws the selected colour without waiting for the
                        // pager's page-change callback.
                        viewPager.setCurrentItem(index);
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline width follows the title text rather than the
                // full tab width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(ContextCompat.getColor(G30Activity.this, R.color.default_blue));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Creates three pages in a fixed order: the PM page, then two info pages built with type
     * arguments 1 and 2. All three are bound to the same MAC. The adapter serves them by list
     * index.
     */
    private void initViewPager() {

        mFragments = new ArrayList<>(3);
        G30PMFragment mG30PMFragment = G30PMFragment.newInstance(mDeviceMac, 1, false);
        mG30PMFragment.setSuppressAutoSelectCallback(true);
        G30InfoFragment mG30TempHumiMoreFragment = G30InfoFragment.newInstance(1, mDeviceMac, 1, false);
        G30InfoFragment mG30CO2MoreFragment = G30InfoFragment.newInstance(2, mDeviceMac, 1, false);

        // This field holds the same instance that goes into the list, so pushes from
        // syncRealtimePmSummary reach the fragment the pager shows.
        mPmFragment = mG30PMFragment;
        mFragments.add(mG30PMFragment);
        mFragments.add(mG30TempHumiMoreFragment);
        mFragments.add(mG30CO2MoreFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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

        // Page scroll, selection and state events are forwarded to the indicator, so the underline
        // and title colours track swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * All presenter work is restarted on every resume: the device reload, the address, the
     * parameter listener, the MCU version query and the link check. mOldPtc is reset to -1 at the
     * same time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMainPresenter.loadDevice(mDeviceMac);
        mMainPresenter.changeAddress(this, mTempAddress);
        mMainPresenter.startListeningParameters(this);
        mMainPresenter.getWebMcuVersion(this);
        mCheckLinkPresenter.checkLink(this, mDeviceMac);
        mOldPtc = -1;
    }

    @Override
    public String getDescription() {
        return "G30设备首页";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The EventBus unregister and the presenter teardown come first. Each frame animation is then
     * released and set to null so its frames are not held after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMainPresenter.onDestroy();
        if (airLevelAnim != null) {
            airLevelAnim.release();
            airLevelAnim = null;
        }
        if (equipmentAnim != null) {
            equipmentAnim.release();
            equipmentAnim = null;
        }
        if (equipmentPowerOnAnim != null) {
            equipmentPowerOnAnim.release();
            equipmentPowerOnAnim = null;
        }
        if (equipmentPowerOffAnim != null) {
            equipmentPowerOffAnim.release();
            equipmentPowerOffAnim = null;
        }

        stopArcAnimation();
    }

    /**
     * A single handler serves all the bound click targets and branches on the view id. Back and
     * the offline back button both just finish the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_more, R.id.buy_filter,
            R.id.pm25_mid_value, R.id.equipment_online_outside_layout,
            R.id.equipment_main_button_back3, R.id.tv_chart_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_share) {
            String auuid = "11111";
            // The share screen receives the latest indoor and outdoor PM2.5 values held in
            // insideValue and outsideValue.
            ShareActivity.toShare(G30Activity.this, auuid, 3, false, insideValue, outsideValue);
        } else if (view.getId() == R.id.iv_more) {
            EquipmentSettingActivity.jumpToThis(this, mDeviceMac);
        } else if (view.getId() == R.id.buy_filter) {
            // Opens an in-app web page for buying filters.
            WebViewActivity.toWeb(this, "滤芯购买", "https://item.jd.com/25698133455.html", 2);
        } else if (view.getId() == R.id.equipment_main_button_back3) {
            finish();
        } else if (view.getId() == R.id.tv_chart_more) {
            // The chart type is the current page index plus one. For example, page 0 opens chart
            // type 1 and page 2 opens chart type 3.
            int current = viewPager.getCurrentItem();
            switch (current) {
                case 0:
                    ChartDetailActivity.toThisActivity(this, mDeviceMac, 1);
                    break;
                case 1:
                    ChartDetailActivity.toThisActivity(this, mDeviceMac, 2);
                    break;
                case 2:
                    ChartDetailActivity.toThisActivity(this, mDeviceMac, 3);
                    break;
            }
        }
    }

    /*
     * 室内/室外Pm2.5
     * */
    private int insideValue;
    /**
     * insideValue is written by updatePm and outsideValue by showOutsidePm25. Both are pushed to
     * the PM page and reused by the share button.
     */
    private int outsideValue;

    @Override
    public void updateMcuVersion() {
        if (DeviceUtil.isG45(mDevice)) {
            bottomQeuipmentView.setDeviceType(3);
        } else {
            bottomQeuipmentView.setDeviceType(0);
        }
    }

    @Override
    public void showAirCleanerName(String name) {
        tvTitle.setText(name);
    }

    /**
     * Fans one running-state snapshot out to the PM block, the control panel and the parameter
     * row. Sleep is derived as mode == 2. The same snapshot also decides whether scrolling is
     * allowed and whether the arc bounces.
     */
    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean ptcChanged, boolean modeChanged) {
        boolean power = state.isPower();
        boolean isSleep = state.getMode() == 2;
        int insidePm25 = state.getPm25();
        boolean isNormal = state.isInDetectorMode();
        boolean isLightOn = state.isLight();
        int speed = state.getSpeed();
        int mode = state.getMode();
        boolean light = state.isLight();
        int ptc = state.getPtc();

        updatePm(power, isSleep, insidePm25, isNormal, isLightOn);
        bottomQeuipmentView.updateControlPanel(0, power, speed, mode, light, ptc);
        updateParameters(state, ptcChanged, modeChanged);
        // A touch listener that returns true consumes every touch, so the scroll view cannot
        // scroll while the device is unreachable or switched off. Returning false hands touches
        // back to normal scrolling.
        if (isDeviceOnline()) {
            this.nsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        } else {
            // 设备离线或关机时禁止滑动
            this.nsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        // isDeviceOnline also requires the switch state to be 1. A reachable device that is turned
        // off therefore stops the arc as well.
        boolean isOnline = isDeviceOnline();
        if (isOnline) {
            if (ivArc.getAnimation() == null) {
                startArcAnimation();
            }
        } else {
            if (ivArc.getAnimation() != null) {
                stopArcAnimation();
            }
        }

    }


    /**
     * Maps the outdoor reading to one of six bands, each with its own label, badge, home
     * background and looping level animation. Example: value 80 is not below 76 but is below 116,
     * so the third band (pm_level_2, level3 frames) is chosen. Any value of 251 or more, or one
     * above every threshold, falls to the last band.
     */
    @Override
    public void showOutsidePm25(int value) {

        outsideValue = value;
        syncRealtimePmSummary();
        int level, leve0Background, airBackground, airLevelImageView;
        if (value < 36) {
            level = R.string.pm_level_0;
            leve0Background = R.drawable.aircleaner_pm_level_0;
            airBackground = R.mipmap.equipment_air_bg_50;
            airLevelImageView = R.array.level1;
        } else if (value < 76) {
            level = R.string.pm_level_1;
            leve0Background = R.drawable.aircleaner_pm_level_1;
            airBackground = R.mipmap.equipment_air_bg_51_100;
            airLevelImageView = R.array.level2;
        } else if (value < 116) {
            level = R.string.pm_level_2;
            leve0Background = R.drawable.aircleaner_pm_level_2;
            airBackground = R.mipmap.equipment_air_bg_101_150;
            airLevelImageView = R.array.level3;
        } else if (value < 151) {
            level = R.string.pm_level_3;
            leve0Background = R.drawable.aircleaner_pm_level_3;
            airBackground = R.mipmap.equipment_air_bg_151_200;
            airLevelImageView = R.array.level4;
        } else if (value < 251) {
            level = R.string.pm_level_4;
            leve0Background = R.drawable.aircleaner_pm_level_4;
            airBackground = R.mipmap.equipment_air_bg_201_300;
            airLevelImageView = R.array.level5;
        } else {
            level = R.string.pm_level_5;
            leve0Background = R.drawable.aircleaner_pm_level_5;
            airBackground = R.mipmap.equipment_air_bg_301;
            airLevelImageView = R.array.level6;
        }

        pm25Indicator.setTextColor(0xffffffff);
        pm25Indicator.setText(level);
        pm25Indicator.setBackgroundResource(leve0Background);
        pm25Value.setText(String.format(Locale.getDefault(), "%d", value));
        homeView.setBackground(ContextCompat.getDrawable(this, airBackground));

        // The previous level animation is paused and released before a new one starts. This way
        // only one loop drives equipmentAirLevel at a time.
        if (airLevelAnim != null) {
            airLevelAnim.pauseAnimation();
            airLevelAnim.release();
            airLevelAnim = null;
        }
        airLevelAnim = AnimationUtil.startAnimation(this, equipmentAirLevel,
                airLevelImageView, 50, true);
    }


    @Override
    public void showLocate(String city) {
    }

    /**
     * Builds a message from the expired names first and the warning names second. Each group gets
     * its own notice and is skipped when its builder is null or empty.
     */
    @Override
    public void showFilterChangeDialog(StringBuilder warningFilters, StringBuilder expiredFilters) {
        LogUtils.e(TAG, "showFilterChangeDialog: ");
        StringBuilder message = new StringBuilder();
        if (expiredFilters != null && expiredFilters.length() > 0) {
            message.append(expiredFilters);
            message.append("寿命已到期，请及时更换！");
        }
        if (warningFilters != null && warningFilters.length() > 0) {
            message.append(warningFilters);
            message.append("寿命即将到期，请及时更换！");
        }
    }
    //************************************ 滤芯 **************************************//

    private StringBuilder overs;
    private StringBuilder filters;

    @Override
    public void refreshSettingDisplays(boolean hasNewVersion) {
        // INVISIBLE keeps the badge's space in the layout, so the toolbar does not shift when an
        // update appears.
        ivUpdateNotice.setVisibility(hasNewVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showDeviceShareIcon(boolean isShowShareIcon) {
    }

    @Override
    public void exit() {
        this.onBackPressed();
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes a launch reuse this activity when it is already on top of the
     * task instead of stacking a second copy. The "mac" extra is the key onCreate reads.
     */
    public static void toG30Activity(Context context, long mac) {
        Intent intent = new Intent(context, G30Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * The MAC is stored under the same "mac" key that onCreate checks, so a recreated activity
     * reloads the same device.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mDeviceMac);
    }


    @Override
    public void checkLink(boolean isLink) {
        mIsLink = isLink;
    }


    /**
     * Asks the user to confirm before leaving for the linkage setup screen for this MAC.
     * Cancelling leaves mIsLink unchanged, so choosing mode 5 again shows the prompt again.
     */
    private void toLink() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setEquipmenTitle("温馨提示");
        dialog.setEquipmentName("去设置与新风机进行极净联动的净化器设备?");
        dialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
            @Override
            public void clickOk() {
                G30LinkageActivity.toLinkage(G30Activity.this, mDeviceMac);
            }
        });
        dialog.show();
    }


    /**
     * Refreshes the offline overlay, stores the indoor reading, and switches the secondary values
     * and animations by power state. It then labels the indoor value by band. Example: value 120
     * falls in 116..150, so it gets pm_level_3 with white text.
     */
    public void updatePm(final boolean isPowerOn, boolean isSleep, int value, boolean isInDetectorMode, boolean openLight) {
        Log.d(TAG, "updatePm() called with: isPowerOn = [" + isPowerOn + "], isSleep = [" + isSleep + "], value = [" + value + "], isInDetectorMode = [" + isInDetectorMode + "], openLight = [" + openLight + "]");
        updateDeviceOnlineState();
        insideValue = value;
        syncRealtimePmSummary();
        int resId = -1;
        int pmBackgroundId = -1;
        if (isPowerOn) {
            pm25MidTitle.setVisibility(View.VISIBLE);
            pm25MidIndicator.setVisibility(View.VISIBLE);
            pm25MidValue.setVisibility(View.VISIBLE);
            equipmentUpTxt.setVisibility(View.VISIBLE);
            tvCo2Title.setVisibility(View.VISIBLE);
            tvCo2Value.setVisibility(View.VISIBLE);
            tvHumidityTitle.setVisibility(View.VISIBLE);
            tvHumidityValue.setVisibility(View.VISIBLE);
            tvTempTitle.setVisibility(View.VISIBLE);
            tvTempValue.setVisibility(View.VISIBLE);
            tvWindTitle.setVisibility(View.VISIBLE);
            tvWindValue.setVisibility(View.VISIBLE);

            // Arming the power-off flag on every powered-on update means the next switch-off plays
            // the shutdown frames exactly once. The powered-off branch clears the flag again.
            isShowPowerOffAnim = true;
            if (equipmentPowerOffAnim != null) {
                equipmentPowerOffAnim.pauseAnimation();
                equipmentPowerOffAnim.release();
                equipmentPowerOffAnim = null;
            }
            // After a user power-on, the one-shot start-up frames play first. The looping device
            // animation is created only in onAnimationEnd, so the two never run at the same time.
            // Later updates with the flag still set reuse the same start-up animation and replace
            // its listener.
            if (isShowPowerOnAnim) {
                if (equipmentPowerOnAnim == null) {
                    equipmentPowerOnAnim = AnimationUtil.startAnimation(this, equipmentAboutAnimImage,
                            R.array.g30PowerOnAnim, 5, false);
                }
                equipmentPowerOnAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        isShowPowerOnAnim = false;
                        if (equipmentAnim == null) {
                            equipmentAnim = AnimationUtil.startAnimation(G30Activity.this, equipmentAboutAnimImage,
                                    R.array.g30DeviceCycleAnim, 50, true);
                        }
                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
            } else {
                // When no start-up sequence is pending, the loop starts immediately, but only if
                // it is not already running.
                if (equipmentAnim == null && !isShowPowerOnAnim) {
                    equipmentAnim = AnimationUtil.startAnimation(G30Activity.this, equipmentAboutAnimImage,
                            R.array.g30DeviceCycleAnim, 50, true);
                }
            }


        } else {
            pm25MidTitle.setVisibility(View.GONE);
            pm25MidIndicator.setVisibility(View.GONE);
            pm25MidValue.setVisibility(View.GONE);
            equipmentUpTxt.setVisibility(View.GONE);
            tvCo2Title.setVisibility(View.GONE);
            tvCo2Value.setVisibility(View.GONE);
            tvHumidityTitle.setVisibility(View.GONE);
            tvHumidityValue.setVisibility(View.GONE);
            tvTempTitle.setVisibility(View.GONE);
            tvTempValue.setVisibility(View.GONE);
            tvWindTitle.setVisibility(View.GONE);
            tvWindValue.setVisibility(View.GONE);
            // Jumping to the top goes together with the touch blocking in updateRunningDisplay. A
            // switched-off device cannot be left scrolled into the hidden panel.
            nsScroll.fullScroll(View.FOCUS_UP);

            if (equipmentAnim != null) {
                equipmentAnim.pauseAnimation();
                equipmentAnim.release();
                equipmentAnim = null;
            }
            if (equipmentPowerOnAnim != null) {
                equipmentPowerOnAnim.pauseAnimation();
                equipmentPowerOnAnim.release();
                equipmentPowerOnAnim = null;
            }
            // The shutdown frames replace both the loop and the start-up frames, which were
            // released just above. This way only one animation draws into equipmentAboutAnimImage.
            if (isShowPowerOffAnim) {
                isShowPowerOffAnim = false;
                equipmentPowerOffAnim = AnimationUtil.startAnimation(this, equipmentAboutAnimImage,
                        R.array.g30PowerOffAnim, 5, false);
            }
        }
        // The indoor bands match the outdoor ones, but negative values are excluded by the lower
        // bounds. A value such as -1 therefore falls to the else branch and shows pm_level_5.
        if (value >= 0 && value < 36) {
            resId = R.string.pm_level_0;
            pmBackgroundId = R.drawable.aircleaner_pm_level_0;
        } else if (value >= 36 && value < 76) {
            resId = R.string.pm_level_1;
            pmBackgroundId = R.drawable.aircleaner_pm_level_1;
        } else if (value >= 76 && value < 116) {
            resId = R.string.pm_level_2;
            pmBackgroundId = R.drawable.aircleaner_pm_level_2;
        } else if (value >= 116 && value < 151) {
            resId = R.string.pm_level_3;
            pmBackgroundId = R.drawable.aircleaner_pm_level_3;
        } else if (value >= 151 && value < 251) {
            resId = R.string.pm_level_4;
            pmBackgroundId = R.drawable.aircleaner_pm_level_4;
        } else {
            resId = R.string.pm_level_5;
            pmBackgroundId = R.drawable.aircleaner_pm_level_5;
        }
        // Only the 36..75 band uses dark, semi-transparent text. Every other band, including the
        // negative fallback, uses white.
        if (value >= 36 && value < 76) {
            pm25MidIndicator.setTextColor(0xb0000000);
        } else {
            pm25MidIndicator.setTextColor(0xffffffff);
        }

        String level = pm25MidIndicator.getContext().getResources().getString(resId);
        pm25MidIndicator.setText(level);
        pm25MidIndicator.setBackgroundResource(pmBackgroundId);
        pm25MidValue.setText(String.format(Locale.getDefault(), "%d", value));
    }

    @BindView(R.id.tv_co2_title)
    TextView tvCo2Title;
    @BindView(R.id.tv_co2_value)
    TextView tvCo2Value;
    @BindView(R.id.tv_temp_title)
    TextView tvTempTitle;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;
    @BindView(R.id.tv_humidity_title)
    TextView tvHumidityTitle;
    @BindView(R.id.tv_humidity_value)
    TextView tvHumidityValue;
    @BindView(R.id.tv_wind_title)
    TextView tvWindTitle;
    @BindView(R.id.tv_wind_value)
    TextView tvWindValue;

    /**
     * Does nothing for a null state. When powered on, it writes speed, CO2, temperature and
     * humidity as plain integers. When powered off, all four show the power_off_parameter string
     * instead of stale readings.
     */
    public void updateParameters(AirCleanerRunningState state, boolean ptcChanged, boolean modeChanged) {
        if (state == null) {
            return;
        }
        boolean power = state.isPower();
        if (power) {
            int windLevel, co2, temp, humidity;
            windLevel = state.getSpeed();
            co2 = state.getCo2();
            temp = state.getTemp();
            humidity = state.getHumidity();
            tvWindValue.setText(windLevel + "");
            tvCo2Value.setText(co2 + "");
            tvTempValue.setText(temp + "");
            tvHumidityValue.setText(humidity + "");
        } else {
            tvWindValue.setText(R.string.power_off_parameter);
            tvCo2Value.setText(R.string.power_off_parameter);
            tvTempValue.setText(R.string.power_off_parameter);
            tvHumidityValue.setText(R.string.power_off_parameter);
        }

    }

    /**
     * Requests the filter list for this MAC. The MAC is converted to bytes and then to a hex
     * string without colons. The sign is computed after token and macAddress are in the map, so it
     * covers exactly those two entries. Work runs on the io scheduler, results arrive on the main
     * thread, and the subscription is dropped at DESTROY.
     */
    private void syncDeviceFilter(Long macAddress) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress)));
        params.put("sign", MySignature.getSign(params));
        FilterService service = ServiceGenerator.createService(this, FilterService.class);
        service.getFilters(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFiltersResult>() {
                    @Override
                    public void onNext(GetFiltersResult value) {
                        showAllFilter(value.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled like an empty response: showAllFilter(null)
                        // shows the failure toast and marks filterState 1.
                        showAllFilter(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles the fetched list. First it finds which of the three positions are absent and warns
     * about them. Then it paints each returned filter, paints absent slots as 0%, and finally sets
     * the tip text from filterState and the collected names. A null list stops after the failure
     * toast and tip.
     */
    private void showAllFilter(List<Filter> list) {
        if (list == null) {
            Toast.makeText(this, "获取滤芯失败，请退出当前页面重试", Toast.LENGTH_SHORT).show();
            filterState = 1;
            tvFilterTips.setText("滤芯未安装");
            return;
        }
        // All slots start as missing. Each filter's position clears one flag, and positions other
        // than 1, 2 or 3 are ignored. An empty list therefore leaves all three missing.
        isUpperMissing = isMiddleMissing = isBottomMissing = true;
        for (Filter filter : list) {
            int position = filter.getPosition();
            switch (position) {
                case 1:
                    isUpperMissing = false;
                    break;
                case 2:
                    isMiddleMissing = false;
                    break;
                case 3:
                    isBottomMissing = false;
                    break;
            }
        }
        // The missing-slot warning is shown before any slot is painted.
        StringBuilder stringBuilder = checkEmpty();
        showEmpty(stringBuilder);

        for (Filter filter : list) {
            showFilter(filter);
        }
        if (isUpperMissing) {
            showMissingFilterAsZero(1);
        }
        if (isMiddleMissing) {
            showMissingFilterAsZero(2);
        }
        if (isBottomMissing) {
            showMissingFilterAsZero(3);
        }
        // This runs after every slot is painted, so overs and filters hold all the expired and low
        // names from this pass.
        showFilterChangeDialog();
        // The low-life tip is shown only for state 3 and hides itself 3000 ms later. The Handler
        // is created on the main thread, where the observer delivers this call.
        if (filterState == 3) {
            tvFilterTips.setText("滤芯寿命低于15%");
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    tvFilterTips.setVisibility(View.GONE);
                }
            };
            handler.postDelayed(runnable, 3000);
        }

    }

    /**
     * Joins the absent slots in the fixed order middle, upper, bottom, with an enumeration comma
     * between them. The sentence prefix and suffix are added only when at least one is absent.
     * Example: upper and bottom absent gives prefix + "高、底" + suffix. With no slot absent the
     * builder stays empty.
     */
    private StringBuilder checkEmpty() {
        StringBuilder result = new StringBuilder();
        if (isMiddleMissing) {
            result.append("初中");
        }
        if (isUpperMissing) {
            if (result.length() > 0) {
                result.append("、");
            }
            result.append("高");
        }
        if (isBottomMissing) {
            if (result.length() > 0) {
                result.append("、");
            }
            result.append("底");
        }
        if (result.length() > 0) {
            result.append("效过滤器状态。");
            result.insert(0, "请检查");
        }
        return result;
    }

    /**
     * An empty or null builder shows nothing. Otherwise a simple confirm dialog opens, and only a
     * weak reference to it is kept in activeDialog.
     */
    private void showEmpty(StringBuilder stringBuilder) {
        if (stringBuilder != null && stringBuilder.length() > 0) {
            AlertDialog newDialog = new AlertDialog.Builder(this)
                    .setMessage(stringBuilder.toString())
                    .setPositiveButton(R.string.air_confirm, null)
                    .create();
            activeDialog = new WeakReference<>(newDialog);
            newDialog.show();
        }
    }

    /**
     * Clamps the percentage into 0..100 on the filter object itself, so the range checks in the
     * three show methods always pass. It then updates filterState: 0% forces 2, and 1..15% sets 3
     * unless 2 is already set. Example: 12% after an earlier 0% filter leaves state 2.
     */
    private void showFilter(Filter filter) {
        if (filter == null) {
            return;
        }
        if (filter.getPercent() < 0) {
            filter.setPercent(0);
        } else if (filter.getPercent() > 100) {
            filter.setPercent(100);
        }
        if (filter.getPercent() <= 0) {
            filterState = 2;
        } else if (filterState != 2) {
            if (filter.getPercent() <= 15) {
                filterState = 3;
            }
        }
        int position = filter.getPosition();
        switch (position) {
            case 1:
                showTopState(filter);
                break;
            case 2:
                showMidState((TextView) findViewById(R.id.tv_filter_middle), filter);
                break;
            case 3:
                showState((TextView) findViewById(R.id.tv_filter_bottom), filter);
                break;
        }
        // Every painted slot re-applies the clickability rule. Clickability is set whenever slots
        // change, not only while scrolling.
        checkBottomClickable();
    }

    /**
     * Paints an absent slot exactly like an empty filter, with red text, a red background and
     * "0%". It always forces filterState to 2. No name is added to overs, because there is no
     * filter object to look up.
     */
    private void showMissingFilterAsZero(int position) {
        filterState = 2;
        TextView percent = null;
        switch (position) {
            case 1:
                percent = findViewById(R.id.tv_filter_top);
                percent.setTextColor(Color.parseColor("#FF6060"));
                filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                percent.setText("0%");
                percent.setVisibility(View.VISIBLE);
                break;
            case 2:
                percent = findViewById(R.id.tv_filter_middle);
                percent.setTextColor(Color.parseColor("#FF6060"));
                filterMiddleLayout.setBackgroundResource(R.drawable.gradient_filter_remain_red);
                percent.setText("0%");
                percent.setVisibility(View.VISIBLE);
                break;
            case 3:
                percent = findViewById(R.id.tv_filter_bottom);
                percent.setTextColor(Color.parseColor("#FF6060"));
                filterBottomLayout.setBackgroundResource(R.drawable.gradient_filter_remain_red);
                percent.setText("0%");
                percent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Colours the middle slot in three bands: up to 5% red, 6..15% yellow, above 15% blue. Only
     * the red band records a name, in overs at 0% and in filters at 1..5%. Example: 12% turns
     * yellow and adds no name, while 3% turns red and is added to filters.
     */
    private void showMidState(TextView percent, Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }
        if (filter.getPercent() <= 5) {

            percent.setTextColor(Color.parseColor("#FF6060"));
            filterMiddleLayout.setBackgroundResource(R.drawable.gradient_filter_remain_red);
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            percent.setTextColor(Color.parseColor("#EDAB0A"));
            filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
        } else {

            percent.setTextColor(Color.parseColor("#00B2DE"));
            filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);

        }
        percent.setText(filter.getPercent() + "%");
        percent.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the bottom slot with the same bands and name collection as the middle slot, using
     * filterBottomLayout as the background.
     */
    private void showState(TextView percent, Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }
        if (filter.getPercent() <= 5) {

            percent.setTextColor(Color.parseColor("#FF6060"));
            filterBottomLayout.setBackgroundResource(R.drawable.gradient_filter_remain_red);
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            percent.setTextColor(Color.parseColor("#EDAB0A"));
            filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
        } else {
            percent.setTextColor(Color.parseColor("#00B2DE"));
            filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
        }
        percent.setText(filter.getPercent() + "%");
        percent.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the top slot with the same bands, but its red and yellow backgrounds come from the
     * mipmap gradients rather than the drawable used by the other slots.
     */
    private void showTopState(Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }
        TextView topPercent = findViewById(R.id.tv_filter_top);
        if (filter.getPercent() <= 5) {
            topPercent.setTextColor(Color.parseColor("#FF6060"));
            filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            topPercent.setTextColor(Color.parseColor("#EDAB0A"));
            filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
        } else {
            topPercent.setTextColor(Color.parseColor("#00B2DE"));
            filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
        }
        topPercent.setText(filter.getPercent() + "%");
        topPercent.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the display name of the filter's brand category and appends it with a comma
     * separator. Nothing is added when the category is unknown or the target builder is null, so
     * one filter can add at most one name per call.
     */
    private void addResult(StringBuilder result, Filter filter) {
        FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
        if (category != null && result != null) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(category.getName());
        }
    }

    /**
     * Any collected name, expired or low, forces filterState to 2. The tip text then prefers the
     * "used up" wording whenever overs is non-empty and falls back to the "expiring soon" wording
     * otherwise.
     */
    public void showFilterChangeDialog() {
        StringBuilder message = new StringBuilder();
        if (overs != null && overs.length() > 0) {
            message.append(overs);
            message.append("寿命已到期，请及时更换！");
            filterState = 2;
        }
        if (filters != null && filters.length() > 0) {
            message.append(filters);
            message.append("寿命即将到期，请及时更换！");
            filterState = 2;
        }
        if (message.length() > 0 && filterState == 2) {
            tvFilterTips.setText(overs != null && overs.length() > 0 ? "滤芯寿命已用完" : "滤芯寿命即将到期");
        }
    }

    /**
     * The PM page may not exist yet during early callbacks. The null check skips the push until
     * initViewPager has assigned it.
     */
    private void syncRealtimePmSummary() {
        if (mPmFragment != null) {
            mPmFragment.updateRealtimePmSummary(insideValue, outsideValue);
        }
    }

    /**
     * Returns true when the device is reachable through the cloud or the local network, whatever
     * its power state. A null device counts as unreachable.
     */
    private boolean isDeviceEnable() {
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }

    // 设备在线(云端或局域网)且处于开机状态
    private boolean isDeviceOnline() {
        if (mDevice == null) {
            return false;
        }
        if (!mDevice.isOnline() && !mDevice.isLocalConnect()) {
            return false;
        }
        // A reachable device counts as online here only when its switch state equals 1. Any other
        // value makes the screen treat it as off.
        return mDevice.getAcSwitchState() == 1;
    }

    /**
     * Sizes the top area to the screen width and the height from getEquipmentTopLayoutHeight. It
     * then places the device background and the three filter slots by scaling design pixels.
     * Example: bgHeight 2386 gives a ratio of 2, so the fade distance and background top margin
     * become 1230, and the background height becomes 1404. The top slot gets margin 188 and height
     * 500, and the other two get margin 48 and height 284. On a 1080 px wide screen, the
     * background width is 1080 * 362 / 750 ≈ 521.
     */
    private void calculatePositionAndSize() {
        //滑动距离和颜色变化距离的比值
        nsScroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Alpha grows twice as fast as the scroll and is capped at 1. Example: with a fade
                // distance of 1230, y = 300 gives 600 / 1230 ≈ 0.49, and any y of 615 or more
                // gives 1.
                float ratio = Math.min(1.0f, (y * 2) / mColorChangeValue);
                bottomView.setAlpha(ratio);
                toolbarHint.setAlpha(ratio);
                topStatusHint.setAlpha(ratio);
                checkBottomClickable();
            }
        });
        // The panel starts fully transparent, and checkBottomClickable then makes it unclickable
        // until the user scrolls.
        bottomView.setAlpha(0.0f);
        toolbarHint.setAlpha(0.0f);
        topStatusHint.setAlpha(0.0f);
        checkBottomClickable();
        int bgHeight = getEquipmentTopLayoutHeight();

        ViewGroup.LayoutParams topParams = topLayout.getLayoutParams();
        topParams.width = mScreenWidth;

        topParams.height = bgHeight;
        topLayout.setLayoutParams(topParams);

        float realHeight = (float) bgHeight;
        float ratio = realHeight / (float) REAL_IMAGE_HEIGHT;

        float changeValue = 615f * ratio;
        float bgLayoutWidth = (float) mScreenWidth * (float) 362 / (float) REAL_IMAGE_WIDTH;

        mColorChangeValue = changeValue;

        ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) llEquipmentBg.getLayoutParams();
        bgParams.topMargin = (int) changeValue;
        bgParams.width = (int) bgLayoutWidth;
        bgParams.height = (int) (702 * ratio);
        llEquipmentBg.setLayoutParams(bgParams);

        ViewGroup.MarginLayoutParams topFilterParams = (ViewGroup.MarginLayoutParams) filterTopLayout.getLayoutParams();
        topFilterParams.topMargin = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 94);
        topFilterParams.height = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 250);
        filterTopLayout.setLayoutParams(topFilterParams);

        ViewGroup.MarginLayoutParams midFilterParams = (ViewGroup.MarginLayoutParams) filterMiddleLayout.getLayoutParams();
        midFilterParams.topMargin = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 24);
        midFilterParams.height = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 142);
        filterMiddleLayout.setLayoutParams(midFilterParams);

        ViewGroup.MarginLayoutParams bottomFilterParams = (ViewGroup.MarginLayoutParams) filterBottomLayout.getLayoutParams();
        bottomFilterParams.topMargin = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 24);
        bottomFilterParams.height = (int) ((realHeight / (float) REAL_IMAGE_HEIGHT) * (float) 142);
        filterBottomLayout.setLayoutParams(bottomFilterParams);
    }

    /**
     * Shows the offline overlay, hides the share icon and makes the toolbar shield non-clickable
     * when the device is null or reachable through neither path. The visibility checks mean each
     * branch changes the views only when the state actually flips.
     */
    private void updateDeviceOnlineState() {
        if (mDevice == null || (!mDevice.isLocalConnect() && !mDevice.isOnline())) {
            if (equipmentOnlineLayout.getVisibility() != View.VISIBLE) {
                equipmentOnlineLayout.setVisibility(View.VISIBLE);
                topTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setClickable(false);
                ivShare.setVisibility(View.GONE);
            }
        } else if (equipmentOnlineLayout.getVisibility() != View.GONE) {
            equipmentOnlineLayout.setVisibility(View.GONE);
            topTransparentView.setVisibility(View.GONE);
            toolbarTransparentView.setVisibility(View.GONE);
            toolbarTransparentView.setClickable(true);
            ivShare.setVisibility(View.VISIBLE);
        }
    }

}
