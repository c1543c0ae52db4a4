/*
 * Drives the control screen for one air cleaner, picked by the MAC address passed in the launching
 * intent. It shows indoor and outdoor PM2.5, the airflow value and the remaining life of three
 * filter slots, and plays frame animations for power on, power off and steady running. Commands
 * from the bottom panel and live parameter updates go through X83MainPresenter, while filter
 * changes go through the filter-choose presenter. Filter data is fetched over HTTP in two chained
 * requests, categories first and then the device's filters. The scroll position fades in the
 * bottom panel and turns its click handling on or off.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x83;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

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
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.ChartDetailActivity;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.AirCleanerFilterChangeActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChooseTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X83MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X83MainPresenter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomFunctionView;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ScrollViewListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view contracts and registers itself with CommonEventManager, so
 * presenter callbacks and device-connection events all end up updating the same views.
 */
public class X83Activity extends BaseActivity implements X83MainTask.View, AirCleanerFilterChooseTask.View,CommonEventListener {

    /**
     * Each table maps a speed level 0..6 to the displayed airflow number, and the device's filter
     * type picks the table; for example, level 3 on filter type 1 reads SPEED_1[3] = 220.
     */
    public static int[] SPEED_0 = new int[]{0, 140, 240, 360, 500, 610, 760};
    public static int[] SPEED_1 = new int[]{0, 60, 140, 220, 330, 390, 500};
    public static int[] SPEED_2 = new int[]{0, 130, 220, 330, 430, 500, 640};
    /**
     * Held weakly so the activity does not keep a dialog alive; onDestroy dismisses it only if it
     * is still reachable and showing.
     */
    private WeakReference<AlertDialog> mAlertDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pm25_mid_indicator)
    TextView pm25MidIndicator;
    @BindView(R.id.pm25_mid_title)
    TextView pm25MidTitle;
    @BindView(R.id.pm25_mid_value)
    TextView pm25MidValue;
    @BindView(R.id.filter_top_layout)
    FrameLayout filterTopLayout;
    @BindView(R.id.filter_bottom_layout)
    FrameLayout filterBottomLayout;
    @BindView(R.id.tv_filter_top)
    TextView tvFilterTop;
    @BindView(R.id.tv_filter_top_percent)
    TextView tvFilterTopPercent;
    @BindView(R.id.tv_filter_middle)
    TextView tvFilterMiddle;
    @BindView(R.id.tv_filter_middle_percent)
    TextView tvFilterMiddlePercent;
    @BindView(R.id.tv_filter_bottom)
    TextView tvFilterBottom;
    @BindView(R.id.tv_filter_bottom_percent)
    TextView tvFilterBottomPercent;
    @BindView(R.id.filter_middle_layout)
    FrameLayout filterMiddleLayout;
    @BindView(R.id.pm25_title)
    TextView pm25Title;
    @BindView(R.id.pm25_value)
    TextView pm25Value;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.top_layout)
    FrameLayout topLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_arc)
    ImageView ivArc;
    @BindView(R.id.toolbar_hint)
    LinearLayout toolbarHint;
    @BindView(R.id.top_status_view)
    View topStatusView;
    @BindView(R.id.top_status_hint)
    View topStatusHint;
    @BindView(R.id.equipment_anim_image)
    ImageView equipmentAboutAnimImage;
    @BindView(R.id.equipment_speed)
    TextView equipmentSpeed;
    @BindView(R.id.equipment_up_txt)
    TextView equipmentUpTxt;
    @BindView(R.id.equipment_speed_title)
    TextView equipmentSpeedTitle;
    @BindView(R.id.equipment_online_outside_layout)
    View equipmentOnlineOutsideLayout;
    @BindView(R.id.equipment_online_layout)
    LinearLayout equipmentOnlineLayout;
    @BindView(R.id.ns_scroll)
    ObservableScrollView nsScroll;
    @BindView(R.id.bottom_q_equipment_view)
    EquipmentBottomFunctionView bottomQeuipmentView;
    @BindView(R.id.pmChartView)
    PM25ChartView pmChartView;
    @BindView(R.id.equipment_main_button_back3)
    TextView equipmentMainButtonBack3;
    @BindView(R.id.equipment_online_state_view3)
    FrameLayout equipmentOnlineStateView3;
    @BindView(R.id.indoor_num)
    TextView indoorNum;
    @BindView(R.id.outdoor_num)
    TextView outdoorNum;
    @BindView(R.id.top_transparent_view)
    View topTransparentView;
    @BindView(R.id.toolbar_transparent_view)
    View toolbarTransparentView;
    @BindView(R.id.equipment_air_level)
    ImageView equipmentAirLevel;
    @BindView(R.id.iv_update_notice)
    ImageView ivUpdateNotice;
    @BindView(R.id.ll_center_value)
    LinearLayout llCenterValue;
    @BindView(R.id.ll_equipment_bg)
    LinearLayout llEquipmentBg;
    @BindView(R.id.pm25_indicator)
    RoundTextView pm25Indicator;
    @BindView(R.id.home_view)
    LinearLayout homeView;
    @BindView(R.id.filter_top_bg)
    LinearLayout filterTopBg;
    @BindView(R.id.filter_middle_bg)
    LinearLayout filterMiddleBg;
    @BindView(R.id.filter_bottom_bg)
    LinearLayout filterBottomBg;
    @BindView(R.id.buy_filter)
    ImageView buyFilter;
    @BindView(R.id.tv_filter_tips)
    TextView tvFilterTips;
    private X83MainPresenter presenter;
    private AirCleanerFilterChooseTask.Presenter choosePresenter;
    private Device mDevice;
    private long mDeviceMac;
    /**
     * addResult appends category names to these builders only when they are non-null.
     */
    private StringBuilder filters;
    private StringBuilder overs;
    /**
     * 0 at start, 1 when no filter is installed, 2 when the presenter reported expired or expiring
     * filters, and 3 when some filter is at 15% or less; showFilter never lowers a 2 to a 3.
     */
    private int filterState = 0;
    /**
     * Passed to presenter.changeAddress on every resume.
     */
    private int mTempAddress = 1;
    /**
     * Last indoor PM2.5 from updatePm; it is reused by the share screen and the realtime summary.
     */
    private int insideValue;
    private int mScreenWidth;
    private int mScreenHeight;
    private FrameAnimation airLevelAnim;
    private FrameAnimation equipmentPowerOnAnim;
    private FrameAnimation equipmentPowerOffAnim;
    private FrameAnimation equipmentAnim;
    /**
     * Set from a user power tap so the matching animation plays on the next state update, even
     * when the reported power state has not changed.
     */
    private boolean isShowPowerOnAnim = false;
    private boolean isShowPowerOffAnim = false;
    /**
     * Starts false, so if the first update reports the device as on, it counts as a power change
     * and plays the power-on animation.
     */
    private boolean lastPowerOnState = false;
    /**
     * Scroll distance, derived from the top layout height, at which the bottom panel becomes fully
     * opaque; calculatePositionAndSize sets it.
     */
    private float mColorChangeValue = 0;
    /**
     * Upward offset applied to the device body while powered off; it stays 0 until
     * calculatePositionAndSize runs.
     */
    private float mBodyOffTranslationY = 0;
    private static final long BODY_TRANSLATION_ANIM_MS = 320L;
    private static int REAL_IMAGE_WIDTH = 750; // 表盘背景的宽度(单位px)
    private static int REAL_IMAGE_HEIGHT = 1193;// 表盘背景的高度(单位px)
    private static final String TAG = "X83Activity";
    /**
     * Frame delays in milliseconds: the looping run animation steps every 50 ms and the one-shot
     * power animations every 33 ms.
     */
    private static final int CYCLE_ANIM_FRAME_MS = 50;
    private static final int POWER_ANIM_FRAME_MS = 33;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar. The setStatusBarHeight calls in initView then
        // pad the top views by that height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_x83);
        StatusBarUtil.setLightMode(this);
        // Binding must come before initView and every later use of the @BindView fields, which are
        // null until then.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();

        // Uses the value 4 if the intent has no "mac" extra. A saved instance state holding "mac"
        // overrides the intent value.
        mDeviceMac = getIntent().getLongExtra("mac", 4);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mac")) {
                mDeviceMac = savedInstanceState.getLong("mac");
                mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
            }
        }
        // Filter checks run twice here: once through the presenter and once through this class's
        // own delayed HTTP chain.
        presenter = X83MainTask.create(this);
        presenter.checkFilters(this);
        if (mDevice != null && mDevice.getCity() != null) {
            // The outdoor chart is loaded only when the device and its city are known. The
            // auto-select callback is turned off first, so loading does not fire the listener set
            // below.
            pmChartView.setSuppressAutoSelectCallback(true);
            pmChartView.get24HourOutdoorPm(this, mDevice.getCity(), mDeviceMac);
        }
        // Moving the chart selection rewrites the indoor and outdoor summary numbers.
        // syncRealtimePmSummary writes these numbers too, so whichever runs last wins.
        pmChartView.setOnChartSelect(new PM25ChartView.OnChartSelect() {
            @Override
            public void onOutdoorChanged(int outdoor) {
                outdoorNum.setText(outdoor + "");
            }

            @Override
            public void onInsideChanged(int inside) {
                indoorNum.setText(inside + "");
            }
        });

        initListener();
        checkFilters(this);
        // calculatePositionAndSize is handed to runEquipmentLayout rather than called directly,
        // because it reads the top layout height.
        runEquipmentLayout(this::calculatePositionAndSize);
        updateDeviceOnlineState();

        choosePresenter = AirCleanerFilterChooseTask.create(this, this);
        choosePresenter.getFilters(this, mDeviceMac);
        // The dialog is created once here and reused for every filter-change countdown. It cannot
        // be cancelled, so it closes only through dismissAddingDialog or onDestroy.
        addingDialog = new ProgressDialog(this);
        addingDialog.setIndeterminate(true);
        addingDialog.setCancelable(false);

    }

    private void initView() {
        setStatusBarHeight(topStatusView);
        setStatusBarHeight(topStatusHint);
        setStatusBarHeight(topTransparentView);
        mScreenWidth = CommonUtil.getScreenWidth(this);
        mScreenHeight = CommonUtil.getScreenHeight(this);
        // Starts at 146dp. On a device with a navigation bar that is not full-screen, the bar
        // height is subtracted; for example, 438px minus a 126px bar gives 312px.
        int marginTop = CommonUtil.dp2px(146);
        int bottomHeight = CommonUtil.getNavigationBarHeight(this);
        if (CommonUtil.hasNavigationBar(this)) {
            if (!CommonUtil.isAllScreenDevice(this)) {
                marginTop = marginTop - bottomHeight;
                LogUtils.e(TAG, "不是全面屏 有bar: " + marginTop);
            }
        }
        MarginLayoutParams layoutParams = (MarginLayoutParams) llCenterValue.getLayoutParams();
        layoutParams.topMargin = marginTop;
        llCenterValue.setLayoutParams(layoutParams);
    }

    private void initListener() {
        bottomQeuipmentView.setOnActionListener(new EquipmentBottomFunctionView.OnActionListener() {
            @Override
            public void onAction(int type, int value) {
                // type: 1 power, 2 speed, 3 mode, 4 light
                switch (type) {
                    case 1:
                        // Sets both flags from the tapped value, so only the animation for the
                        // requested state plays when the presenter reports back.
                        isShowPowerOffAnim = (value != 1);
                        isShowPowerOnAnim = value == 1;
                        // Each action is reported through TalkingDataUtil before the presenter
                        // command is sent.
                        TalkingDataUtil.switchPower(2, value == 1);
                        presenter.setPower(value == 1);
                        break;
                    case 2:
                        TalkingDataUtil.manualClickAirflowLevel(2, value);
                        presenter.setSpeed(value);
                        break;
                    case 3:
                        TalkingDataUtil.setRunningMode(2, value);
                        presenter.setMode(value);
                        break;
                    case 4:
                        TalkingDataUtil.switchLight(2, value == 1);
                        presenter.setLight(value == 1);
                        // The light is reported twice, once as a switch and once for on/off
                        // timing.
                        TalkingDataUtil.getLightOnOrOffTime(2, value == 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public String getDescription() {
        return "X83设备首页";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading the device, setting the address and starting parameter listening happen on each
        // resume. onPause undoes the listening and the event callback in the same pairing.
        presenter.loadDevice(mDeviceMac);
        presenter.changeAddress(this, mTempAddress);
        presenter.startListeningParameters(this);
        presenter.getWebMcuVersion(this);
        // Registered only while resumed, so connection events received in the background do not
        // touch the views.
        CommonEventManager.getInstance().addTaskCallback(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops live updates while the screen is not visible; onResume starts them again.
        presenter.stopListeningParameters(this);
        CommonEventManager.getInstance().removeTaskCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, balancing the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Every frame animation is released and nulled, so no animation keeps drawing into a
        // destroyed view.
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

        // Showing dialogs are dismissed here, because a dialog still attached when the activity is
        // destroyed leaks its window.
        if (mAlertDialog != null) {
            AlertDialog dialog = mAlertDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        if (addingDialog != null && addingDialog.isShowing()) {
            addingDialog.dismiss();
        }

        presenter.onDestroy();
        stopArcAnimation();
    }

    /**
     * Any FinishActivityEvent posted on EventBus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishActivityEvent event) {
        finish();
    }

    /**
     * One handler serves all listed views and branches on the clicked id; the three filter slots
     * open the change screen for positions 1, 2 and 3.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_more, R.id.pm25_mid_value, R.id.tv_chart_more, R.id.equipment_main_button_back3, R.id.equipment_online_outside_layout, R.id.filter_top_layout, R.id.filter_middle_layout, R.id.filter_bottom_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
            String deviceId = "11111";
            // Shares the latest indoor and outdoor values kept in insideValue and outsideValue.
            ShareActivity.toShare(this, deviceId, 2, false, insideValue, outsideValue);
        } else if (id == R.id.iv_more) {
            EquipmentSettingActivity.jumpToThis(this, mDeviceMac);
        } else if (id == R.id.equipment_main_button_back3) {
            onBackPressed();
        } else if (id == R.id.tv_chart_more) {
            ChartDetailActivity.toThisActivity(this, mDeviceMac, 1);
        } else if (id == R.id.filter_top_layout) {
            chooseFilter(1);
        } else if (id == R.id.filter_middle_layout) {
            chooseFilter(2);
        } else if (id == R.id.filter_bottom_layout) {
            chooseFilter(3);
        }
    }

    @Override
    public void showAirCleanerName(String name) {
        // Names longer than 9 characters keep the first 9 plus an ellipsis; for example, a
        // 12-character name shows 9 characters and "…". A null name is passed through unchanged.
        tvTitle.setText(name != null && name.length() > 9 ? name.substring(0, 9) + "…" : name);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState states, boolean speedChanged, boolean modeChanged) {
        // Mode 2 is passed to updatePm as the sleep flag.
        updatePm(states.isPower(), states.getMode() == 2, states.getPm25(), states.isInDetectorMode(), states.isLight());
        // Clamps the speed level to at most 6, and to at least 1 when powered on or 0 when off, so
        // it always indexes the 7-entry tables. For example, speed 0 while powered on becomes
        // level 1, which shows 140 on filter type 0.
        int realSpeed = Math.min(states.getSpeed(), 6);
        realSpeed = Math.max(states.isPower() ? 1 : 0, realSpeed);
        // An unknown filter type leaves the clamped level itself as the displayed number.
        switch (mDevice.getFilterType()) {
            case 0:
                realSpeed = SPEED_0[realSpeed];
                break;
            case 1:
                realSpeed = SPEED_1[realSpeed];
                break;
            case 2:
                realSpeed = SPEED_2[realSpeed];
                break;
            default:
                break;
        }
        equipmentSpeed.setText(String.valueOf(realSpeed));
        bottomQeuipmentView.updateControlPanel(2, states.isPower(), states.getSpeed(), states.getMode(), states.isLight());
        // While online, the touch listener returns false so the scroll view handles touches. While
        // offline, it returns true, which consumes every touch and locks the page in place.
        if (isDeviceOnline()) {
            nsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    // 如果允许滚动，将这个值改为false
                    return false;
                }
            });
        } else {
            nsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


    private int outsideValue;

    @Override
    public void showOutsidePm25(int value) {
        // Stores the outdoor value first so the summary line shows it together with the last
        // indoor value.
        outsideValue = value;
        syncRealtimePmSummary();
        int strId = R.string.pm_level_0;
        int ivId = R.drawable.aircleaner_pm_level_0;
        int bgId = R.mipmap.equipment_air_bg_50;
        int animId = R.array.level1;
        // Outdoor bands are below 36, 76, 116, 151 and 251, with anything above in the top band.
        // For example, 120 gives level 3 with its own background and level animation. A negative
        // value falls into the first band.
        if (value < 36) {
            strId = R.string.pm_level_0;
            ivId = R.drawable.aircleaner_pm_level_0;
            bgId = R.mipmap.equipment_air_bg_50;
            animId = R.array.level1;
        } else if (value < 76) {
            strId = R.string.pm_level_1;
            ivId = R.drawable.aircleaner_pm_level_1;
            bgId = R.mipmap.equipment_air_bg_51_100;
            animId = R.array.level2;
        } else if (value < 116) {
            strId = R.string.pm_level_2;
            ivId = R.drawable.aircleaner_pm_level_2;
            bgId = R.mipmap.equipment_air_bg_101_150;
            animId = R.array.level3;
        } else if (value < 151) {
            strId = R.string.pm_level_3;
            ivId = R.drawable.aircleaner_pm_level_3;
            bgId = R.mipmap.equipment_air_bg_151_200;
            animId = R.array.level4;
        } else if (value < 251) {
            strId = R.string.pm_level_4;
            ivId = R.drawable.aircleaner_pm_level_4;
            bgId = R.mipmap.equipment_air_bg_201_300;
            animId = R.array.level5;
        } else {
            strId = R.string.pm_level_5;
            ivId = R.drawable.aircleaner_pm_level_5;
            bgId = R.mipmap.equipment_air_bg_301;
            animId = R.array.level6;
        }
        pm25Indicator.setTextColor(Color.WHITE);
        pm25Indicator.setText(strId);
        pm25Indicator.setBackgroundResource(ivId);
        pm25Value.setText(String.format(Locale.getDefault(), "%d", value));

        homeView.setBackground(ContextCompat.getDrawable(this, bgId));
        // The old level animation is paused and released before the new one starts, so only one
        // loop ever drives equipmentAirLevel.
        if (airLevelAnim != null) {
            airLevelAnim.pauseAnimation();
            airLevelAnim.release();
            airLevelAnim = null;
        }
        // Starts a looping level animation at 50 ms per frame.
        airLevelAnim = AnimationUtil.startAnimation(this, equipmentAirLevel, animId, 50, true);
    }

    /**
     * Returns at once for a null context. Otherwise it waits 500 ms, fetches filter categories,
     * then fetches this device's filters and paints each slot.
     */
    public void checkFilters(RxBaseActivity context) {
        if (context == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> categoryParams = new HashMap<>();
                // The signature is computed over the map before the "sign" key is added, so it
                // covers only the other parameters; here there are none.
                categoryParams.put("sign", MySignature.getSign(categoryParams));
                FilterService categoryApi = ServiceGenerator.createService(context, FilterService.class);
                categoryApi.getFilterCategories(categoryParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.<GetFilterCategoryListResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                            @Override
                            public void onNext(GetFilterCategoryListResult categoryListResult) {
                                // Categories are stored before the filter request, because the
                                // per-filter loop looks up category names by brand.
                                FilterCategoryManager.getInstance().update(categoryListResult.getList());
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("token", SpStore.get().getToken());
                                // The MAC is sent as an address string without colons, derived
                                // from the long MAC of this screen.
                                paramsMap.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mDeviceMac)));
                                paramsMap.put("sign", MySignature.getSign(paramsMap));
                                FilterService api = ServiceGenerator.createService(context, FilterService.class);
                                api.getFilters(paramsMap)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.<GetFiltersResult>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {
                                            @Override
                                            public void onNext(GetFiltersResult filtersResult) {
                                                List<Filter> list = filtersResult.getList();
                                                if (list != null && list.size() > 0) {
                                                    StringBuilder soonFilters = new StringBuilder();
                                                    boolean hasTopFilter = false;
                                                    boolean hasMiddleFilter = false;
                                                    boolean hasBottomFilter = false;
                                                    // Marks each reported position as seen, then paints
                                                    // the slot with showFilter. A position the server
                                                    // omits is shown afterwards as a red 0%.
                                                    for (Filter filter : list) {
                                                        if (filter != null) {
                                                            if (filter.getPosition() == 1) {
                                                                hasTopFilter = true;
                                                            } else if (filter.getPosition() == 2) {
                                                                hasMiddleFilter = true;
                                                            } else if (filter.getPosition() == 3) {
                                                                hasBottomFilter = true;
                                                            }
                                                            showFilter(filter);
                                                            FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                            if (category != null) {
                                                                // Builds an expired message at 0% or less and an
                                                                // expiring message at 5% or less.
                                                                if (filter.getPercent() <= 0) {
                                                                    soonFilters.append(category.getName()).append("滤芯寿命已到期，请及时更换！");
                                                                } else if (filter.getPercent() <= 5) {
                                                                    soonFilters.append(category.getName()).append("寿命即将到期，请及时更换！");
                                                                }
                                                            }
                                                        }
                                                        // Runs once per list entry, so with state 3 the
                                                        // low-life tip is set again and a new 3-second hide
                                                        // is scheduled for each filter.
                                                        if (filterState == 3){
                                                            tvFilterTips.setText("滤芯寿命低于15%");
                                                            tvFilterTips.setVisibility(View.VISIBLE);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    tvFilterTips.setVisibility(View.GONE);
                                                                }
                                                            }, 3000);
                                                        }
                                                    }
                                                    if (!hasTopFilter) {
                                                        showMissingFilterAsZero(1);
                                                    }
                                                    if (!hasMiddleFilter) {
                                                        showMissingFilterAsZero(2);
                                                    }
                                                    if (!hasBottomFilter) {
                                                        showMissingFilterAsZero(3);
                                                    }
                                                } else {
                                                    // An empty or null filter list marks the device as
                                                    // having no filter installed and shows the
                                                    // not-installed tip.
                                                    filterState = 1;
                                                    if (filterState == 1){
                                                        tvFilterTips.setText("滤芯未安装");
                                                        tvFilterTips.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }, 500);
    }

    @Override
    public void showFilterChangeDialog(StringBuilder soon, StringBuilder over) {
        StringBuilder soonFilters = new StringBuilder();
        if (over != null && over.length() > 0) {
            soonFilters.append(over).append("寿命已到期，请及时更换！");
            filterState = 2;
        }
        if (soon != null && soon.length() > 0) {
            soonFilters.append(soon).append("寿命即将到期，请及时更换！");
            filterState = 2;
        }

        if (soonFilters.length() > 0 && filterState == 2){
            tvFilterTips.setText(over != null && over.length() > 0 ? "滤芯寿命已用完" : "滤芯寿命即将到期");
            tvFilterTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshFilterDisplay(List<Filter> list) {

    }

    @Override
    public void showDeviceShareIcon(boolean show) {

    }

    @Override
    public void showLinkageIcon(boolean show) {

    }

    @Override
    public void refreshSettingDisplays(boolean hasNewVersion) {
        // INVISIBLE instead of GONE keeps the badge's space in the layout when there is no update.
        ivUpdateNotice.setVisibility(hasNewVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLocate(String locate) {

    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {

    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads store the MAC, so onCreate can reload the same device after
        // recreation.
        outState.putLong("mac", mDeviceMac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mDeviceMac);
    }

    /**
     * 展示PM2.5数据
     *
     * @param isPowerOn
     * @param isSleep
     * @param value
     */
    public void updatePm(boolean isPowerOn, boolean isSleep, int value, boolean isInDetectorMode, boolean openLight) {
        // Runs on every parameter update. It first refreshes the online overlay, then works out
        // whether the power state flipped since the last call.
        Log.d(TAG, "updatePm() called with: isPowerOn = [" + isPowerOn + "], isSleep = [" + isSleep + "], value = [" + value + "], isInDetectorMode = [" + isInDetectorMode + "], openLight = [" + openLight + "]");
        updateDeviceOnlineState();
        boolean powerStateChanged = isPowerOn != lastPowerOnState;
        lastPowerOnState = isPowerOn;
        // The body slides over 320 ms only when power flips; otherwise it snaps to its position
        // without animation.
        updateDeviceBodyPosition(isPowerOn, powerStateChanged);

        if (isPowerOn) {
            pm25MidTitle.setVisibility(View.VISIBLE);
            pm25MidIndicator.setVisibility(View.VISIBLE);
            pm25MidValue.setVisibility(View.VISIBLE);
            equipmentSpeedTitle.setVisibility(View.VISIBLE);
            equipmentSpeed.setVisibility(View.VISIBLE);
            equipmentUpTxt.setVisibility(View.VISIBLE);
            // Re-armed on every powered-on update, so the next switch-off always plays the
            // power-off animation.
            isShowPowerOffAnim = true; //使关机动画在下次可执行

            // Any power-off animation still running is dropped as soon as the device reports power
            // on.
            if (equipmentPowerOffAnim != null) {
                equipmentPowerOffAnim.pauseAnimation();
                equipmentPowerOffAnim.release();
                equipmentPowerOffAnim = null;
            }

            // The power-on animation plays once, and only when the user asked for it or the power
            // state flipped. Its end listener starts the looping run animation, unless one already
            // exists.
            if (isShowPowerOnAnim || powerStateChanged) {
                if (equipmentPowerOnAnim != null) {
                    equipmentPowerOnAnim.pauseAnimation();
                    equipmentPowerOnAnim.release();
                    equipmentPowerOnAnim = null;
                }
                equipmentPowerOnAnim = AnimationUtil.startAnimation(this, equipmentAboutAnimImage, R.array.x83PowerOnAnim, POWER_ANIM_FRAME_MS, false);
                equipmentPowerOnAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        isShowPowerOnAnim = false;
                        if (equipmentAnim == null) {
                            equipmentAnim = AnimationUtil.startAnimation(X83Activity.this, equipmentAboutAnimImage, R.array.x83DeviceCycleAnim, CYCLE_ANIM_FRAME_MS, true);
                        }
                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
            } else {
                // Without a power-on transition, the looping animation starts at once if it is not
                // already running.
                if (equipmentAnim == null) {
                    equipmentAnim = AnimationUtil.startAnimation(X83Activity.this, equipmentAboutAnimImage, R.array.x83DeviceCycleAnim, CYCLE_ANIM_FRAME_MS, true);
                }
            }
        } else {
            pm25MidTitle.setVisibility(View.GONE);
            pm25MidIndicator.setVisibility(View.GONE);
            pm25MidValue.setVisibility(View.GONE);
            equipmentSpeedTitle.setVisibility(View.GONE);
            equipmentSpeed.setVisibility(View.GONE);
            equipmentUpTxt.setVisibility(View.GONE);

            // This runs only on the transition to off, not on every powered-off update.
            if (powerStateChanged) {
                // Switching off scrolls the page back to the top, where the bottom panel is
                // transparent again.
                nsScroll.fullScroll(View.FOCUS_UP);
            }

            // The run loop and any power-on animation are stopped before the power-off animation
            // takes over the same image view.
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

            // The flag is cleared so repeated powered-off updates do not restart the one-shot
            // animation.
            if (isShowPowerOffAnim || powerStateChanged) {
                isShowPowerOffAnim = false;
                if (equipmentPowerOffAnim != null) {
                    equipmentPowerOffAnim.pauseAnimation();
                    equipmentPowerOffAnim.release();
                    equipmentPowerOffAnim = null;
                }
                equipmentPowerOffAnim = AnimationUtil.startAnimation(X83Activity.this, equipmentAboutAnimImage, R.array.x83PowerOffAnim, POWER_ANIM_FRAME_MS, false);
            }
        }

        int strId = R.string.pm_level_0;
        int ivId = R.drawable.aircleaner_pm_level_0;
        // Stores the indoor value before syncing the summary, so the summary uses this update's
        // number.
        insideValue = value;
        syncRealtimePmSummary();
        // Indoor bands match the outdoor ones, but each range also requires value >= 0. A negative
        // value therefore fails every range and lands in the top band.
        if (value >= 0 && value < 36) {
            strId = R.string.pm_level_0;
            ivId = R.drawable.aircleaner_pm_level_0;
        } else if (value >= 36 && value < 76) {
            strId = R.string.pm_level_1;
            ivId = R.drawable.aircleaner_pm_level_1;
        } else if (value >= 76 && value < 116) {
            strId = R.string.pm_level_2;
            ivId = R.drawable.aircleaner_pm_level_2;
        } else if (value >= 116 && value < 151) {
            strId = R.string.pm_level_3;
            ivId = R.drawable.aircleaner_pm_level_3;
        } else if (value >= 151 && value < 251) {
            strId = R.string.pm_level_4;
            ivId = R.drawable.aircleaner_pm_level_4;
        } else {
            strId = R.string.pm_level_5;
            ivId = R.drawable.aircleaner_pm_level_5;
        }
        // Only the 36–75 band uses translucent black text; every other band uses white.
        if (value >= 36 && value < 76) {
            pm25MidIndicator.setTextColor(0xB0000000);
        } else {
            pm25MidIndicator.setTextColor(Color.WHITE);
        }
        pm25MidIndicator.setText(strId);
        pm25MidIndicator.setBackgroundResource(ivId);
        pm25MidValue.setText(String.format(Locale.getDefault(), "%d", value));
    }

    /**
     * Shows the last stored outdoor and indoor values. It is called whenever either value changes.
     */
    private void syncRealtimePmSummary() {
        outdoorNum.setText(String.valueOf(outsideValue));
        indoorNum.setText(String.valueOf(insideValue));
    }

    public static void toX83Activity(Context context, long mac) {
        Intent intent = new Intent(context, X83Activity.class);
        // SINGLE_TOP reuses this activity instead of stacking a second copy when it is already on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @OnClick(R.id.buy_filter)
    public void onViewClicked() {
        String url = "https://item.jd.com/4513140.html";
        WebViewActivity.toWeb(this, "滤芯购买", url, 2);
    }

    private void showFilter(Filter filter) {
        if (filter == null) {
            return;
        }
        // Clamps the percent into 0..100 on the Filter object itself. The range guard in showState
        // always passes on this path.
        if (filter.getPercent() < 0) {
            filter.setPercent(0);
        } else if (filter.getPercent() > 100) {
            filter.setPercent(100);
        }
        // At 15% or less, state 3 is set unless state 2, which carries the stronger expired or
        // expiring message, is already set.
        if (filter.getPercent() <= 15) {
            if (filterState != 2){
               filterState = 3;
            }
        }
        // Positions outside 1..3 are neither painted nor counted.
        switch (filter.getPosition()) {
            case 1:
                showState(tvFilterTop, tvFilterTopPercent, filter);
                break;
            case 2:
                showState(tvFilterMiddle, tvFilterMiddlePercent, filter);
                break;
            case 3:
                showState(tvFilterBottom, tvFilterBottomPercent, filter);
                break;
            default:
                break;
        }
        // Re-applies click handling after each slot update, based on the current panel opacity.
        checkBottomClickable();
    }

    private void checkBottomClickable() {
        float value = bottomView.getAlpha();
        // At exactly zero opacity, the filter slots, panel, toolbar hint and buy button stop
        // taking clicks, so the hidden panel does not catch taps. Any opacity above zero turns
        // them all back on.
        if (value == 0) {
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

    private void showState(TextView number, TextView unit, Filter filter) {
        if (filter.getPercent() < 0 || filter.getPercent() > 100) {
            return;
        }
        // At 5% or less the slot turns red. 0% or less goes to the overs list and 1–5% to the
        // filters list. For example, 3% is red and goes to filters.
        if (filter.getPercent() <= 5) {
            switch (filter.getPosition()) {
                case 1:
                    filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                    filterTopBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                    break;
                case 2:
                    filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                    filterMiddleBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                    break;
                case 3:
                    filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                    filterBottomBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                    break;
                default:

                    break;
            }
            if (filter.getPercent() <= 0) {
                addResult(overs, filter);
            } else {
                addResult(filters, filter);
            }
        } else if (filter.getPercent() <= 15) {
            switch (filter.getPosition()) {
                case 1:
                    filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                    filterTopBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                case 2:
                    filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                    filterMiddleBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                case 3:
                    filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
                    filterBottomBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                default:
                    break;
            }
        } else {
            switch (filter.getPosition()) {
                case 1:
                    filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                    filterTopBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                case 2:
                    filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                    filterMiddleBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                case 3:
                    filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
                    filterBottomBg.setBackgroundResource(R.mipmap.x50_detail_remain_blue);
                    break;
                default:

                    break;
            }
        }
        // The percent is drawn as a separate number and unit, and the number is made visible in
        // case the layout starts it hidden.
        number.setText(filter.getPercent() + "");
        unit.setText("%");
        number.setVisibility(View.VISIBLE);
    }

    /**
     * Paints a slot the server did not report exactly like an expired filter: red backgrounds and
     * 0%.
     */
    private void showMissingFilterAsZero(int position) {
        switch (position) {
            case 1:
                filterTopLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterTopBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                tvFilterTop.setText("0");
                tvFilterTopPercent.setText("%");
                tvFilterTop.setVisibility(View.VISIBLE);
                break;
            case 2:
                filterMiddleLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterMiddleBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                tvFilterMiddle.setText("0");
                tvFilterMiddlePercent.setText("%");
                tvFilterMiddle.setVisibility(View.VISIBLE);
                break;
            case 3:
                filterBottomLayout.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
                filterBottomBg.setBackgroundResource(R.mipmap.ic_gradient_filter_red);
                tvFilterBottom.setText("0");
                tvFilterBottomPercent.setText("%");
                tvFilterBottom.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }

    }

    /**
     * Appends only when a category exists for the filter's brand and the builder is non-null.
     * Names after the first are separated by commas.
     */
    private void addResult(StringBuilder builder, Filter filter) {
        FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
        if (category != null) {
            if (builder != null) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(category.getName());
            }
        }
    }

    private boolean isDeviceEnable() {
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }

    /**
     * A device counts as online when it is either cloud-online or locally connected; a null device
     * counts as offline.
     */
    private boolean isDeviceOnline() {
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }

    private void chooseFilter(int position) {
        AirCleanerFilterChangeActivity.toChangeFilter(this, position, mDeviceMac);
    }

    private void calculatePositionAndSize() {
        // Scrolling at twice the scroll distance, divided by mColorChangeValue and capped at 1,
        // sets the opacity of the panel, toolbar hint and status hint. For example, with
        // mColorChangeValue 575, y = 100 gives an opacity of about 0.35, and y = 288 or more gives
        // 1.
        nsScroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                float value = y * 2;
                LogUtils.e(TAG, "onScrollChanged: y " + y + " oldY: " + oldy);
                float alpha = Math.min(1, (value) / mColorChangeValue);
                bottomView.setAlpha(alpha);
                toolbarHint.setAlpha(alpha);
                topStatusHint.setAlpha(alpha);
                checkBottomClickable();
            }
        });

        // The page starts with the panel fully transparent, and clicks on it are disabled to
        // match.
        bottomView.setAlpha(0);
        toolbarHint.setAlpha(0);
        topStatusHint.setAlpha(0);
        checkBottomClickable();

        int containerWidth = CommonUtil.getScreenWidth(this);
        int containerHeight = getEquipmentTopLayoutHeight();
        ViewGroup.LayoutParams topParams = topLayout.getLayoutParams();
        topParams.width = containerWidth;
        topParams.height = containerHeight;
        topLayout.setLayoutParams(topParams);

        // All sizes scale the 750 × 1193 background's coordinates to the real container. For
        // example, a container 1193 pixels tall gives a fade distance of 575, which is also the
        // body's top margin.
        mColorChangeValue = (containerHeight) * 575.0f / REAL_IMAGE_HEIGHT;
        // For example, a 1080-pixel width gives a body width of 521, and a 2386-pixel height gives
        // a body height of 1456.
        int bgWidth = (int) (containerWidth * 362.0f / REAL_IMAGE_WIDTH);
        int bgHeight = (int) (containerHeight * 728.0f / REAL_IMAGE_HEIGHT);

        MarginLayoutParams bgParams = (MarginLayoutParams) llEquipmentBg.getLayoutParams();
        bgParams.topMargin = (int) mColorChangeValue;
        bgParams.width = bgWidth;
        bgParams.height = bgHeight;
        llEquipmentBg.setLayoutParams(bgParams);
        // The powered-off body rises by 10% of its height, for example -145.6 pixels for a
        // 1456-pixel body.
        mBodyOffTranslationY = -bgHeight * 0.1f;

        MarginLayoutParams top1Params = (MarginLayoutParams) filterTopLayout.getLayoutParams();
        // The top slot starts 200 image units down, and the next two slots each start 20 units
        // below the previous one. All three are 144 units tall, scaled by the container height.
        top1Params.topMargin = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 200);
        top1Params.height = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 144);
        filterTopLayout.setLayoutParams(top1Params);

        MarginLayoutParams top2Params = (MarginLayoutParams) filterMiddleLayout.getLayoutParams();
        top2Params.topMargin = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 20);
        top2Params.height = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 144);
        filterMiddleLayout.setLayoutParams(top2Params);

        MarginLayoutParams top3Params = (MarginLayoutParams) filterBottomLayout.getLayoutParams();
        top3Params.topMargin = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 20);
        top3Params.height = (int) ((containerHeight * 1.0f) / REAL_IMAGE_HEIGHT * 144);
        filterBottomLayout.setLayoutParams(top3Params);
    }

    private void updateDeviceBodyPosition(boolean isPowerOn, boolean animated) {
        // Powered on sits at translation 0; powered off uses the offset from
        // calculatePositionAndSize.
        float targetTranslationY = isPowerOn ? 0 : mBodyOffTranslationY;
        if (animated) {
            llEquipmentBg.animate()
                    .translationY(targetTranslationY)
                    .setDuration(BODY_TRANSLATION_ANIM_MS)
                    .start();
        } else {
            llEquipmentBg.setTranslationY(targetTranslationY);
        }
    }


    private ProgressDialog addingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the filter change screen is handled. The parsed filter is
        // passed to the choose presenter, which drives the adding-dialog callbacks below.
        if (requestCode == AirCleanerFilterChangeActivity.CHANGE && resultCode == RESULT_OK) {
            Filter filter = AirCleanerFilterChangeActivity.parseIntent(data);
            if (filter != null) {
                choosePresenter.addFilter(this, filter);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateDeviceOnlineState() {
        // A null device is treated like an offline one: the offline overlay is shown and sharing
        // is hidden.
        if(mDevice == null){
            // Views are touched only when the overlay's visibility actually differs, so repeated
            // calls on each update cost little.
            if (equipmentOnlineLayout.getVisibility() != View.VISIBLE) {
                equipmentOnlineLayout.setVisibility(View.VISIBLE);
                topTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setClickable(false);
                ivShare.setVisibility(View.GONE);
            }
        }else if (!mDevice.isLocalConnect() && !mDevice.isOnline()) {
            if (equipmentOnlineLayout.getVisibility() != View.VISIBLE) {
                equipmentOnlineLayout.setVisibility(View.VISIBLE);
                topTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setClickable(false);
                ivShare.setVisibility(View.GONE);
            }

        } else {
            if (equipmentOnlineLayout.getVisibility() != View.GONE) {
                equipmentOnlineLayout.setVisibility(View.GONE);
                topTransparentView.setVisibility(View.GONE);
                toolbarTransparentView.setVisibility(View.GONE);
                toolbarTransparentView.setClickable(true);
                ivShare.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAddingDialog(int progress) {
        // The message shows the seconds left in the filter change countdown.
        addingDialog.setMessage(String.format(Locale.getDefault(), "正在更换滤芯，剩余%ds", progress));
        addingDialog.show();
    }

    @Override
    public void updateAddingDialogProgress(int progress) {
        addingDialog.setMessage(String.format(Locale.getDefault(), "正在更换滤芯，剩余%ds", progress));
    }

    @Override
    public void dismissAddingDialog() {
        if (addingDialog.isShowing()) {
            addingDialog.dismiss();
        }
    }

    @Override
    public void showNewFilter(Filter filter) {
        // After a filter is added, the delayed HTTP chain runs again to repaint every slot.
        checkFilters(this);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Only connection events for this screen's MAC are handled, and only once the device is
        // known.
        if (event instanceof DeviceConnectionEvent && mDevice != null) {
            DeviceConnectionEvent connectionEvent = (DeviceConnectionEvent) event;
            long mac = connectionEvent.getMacAddress();
            if (mac == mDeviceMac) {
                // The online-state refresh changes views, so it is posted to the UI thread, where
                // it runs at once if already there.
                runOnUiThread(this::updateDeviceOnlineState);
            }
        }
    }

    private void startArcAnimation() {
        // 创建TranslateAnimation对象
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -50,
                Animation.ABSOLUTE, 50);
        animation.setDuration(2000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        ivArc.startAnimation(animation);
    }

    private void stopArcAnimation() {
        // Clearing the animation leaves the arc at its laid-out position.
        ivArc.clearAnimation();
    }
}
