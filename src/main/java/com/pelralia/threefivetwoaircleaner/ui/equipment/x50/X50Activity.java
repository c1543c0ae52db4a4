/*
 * Shows and controls one air cleaner picked by the MAC in the launching intent, with a saved MAC
 * taking priority when the activity is recreated. onCreate binds the views, looks the device up in
 * DeviceCollection, creates the presenter with X50MainTask.create, and chooses the X50S layout or
 * the X50 layout from the device and filter type. On each resume the presenter is asked to load
 * the device, start listening and check filters and firmware, and it reports back through the
 * X50MainTask.View methods that fill in the views. insideValue and outsideValue feed both the
 * summary numbers and the share screen, filterState links the filter callbacks, and two flags
 * decide which power animation runs. onPause stops listening, and onDestroy releases the
 * animations and the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x50;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.event.FinishActivityEvent;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.ChartDetailActivity;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X50MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X50MainPresenter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.DeviceUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomFunctionView;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ScrollViewListener;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class X50Activity extends BaseActivity implements X50MainTask.View {

    private static final String TAG = "X50Activity";
    /**
     * Key for every DeviceCollection lookup and for the presenter, settings and chart calls. It
     * falls back to 4 when the intent has no "mac" extra, and it is written to saved state so that
     * a recreated activity reloads the same device.
     */
    private long mDeviceMac;
    /**
     * Null when the collection has no entry for the MAC. isDeviceEnable, isDeviceOnline and
     * updateDeviceOnlineState all treat null as not connected.
     */
    private Device mDevice;
    /**
     * The scroll listener set in calculatePositionAndSize or calculatePositionAndSizeX50s fades in
     * the hint bars. updateRunningDisplay replaces the touch listener on every update to allow or
     * block scrolling.
     */
    @BindView(R2.id.ns_scroll)
    ObservableScrollView nsScroll;
    @BindView(R2.id.home_view)
    LinearLayout homeView;
    @BindView(R2.id.top_layout)
    FrameLayout topLayout;
    @BindView(R2.id.top_status_view)
    View topStatusView;

    @BindView(R2.id.ll_equipment_bg)
    FrameLayout llEquipmentBg;
    @BindView(R2.id.ll_center_value)
    LinearLayout llCenterValue;

    /**
     * pm25Indicator shows the outdoor level from showOutsidePm25, while pm25MidIndicator shows the
     * indoor level from updatePm.
     */
    @BindView(R2.id.pm25_indicator)
    TextView pm25Indicator;
    @BindView(R2.id.pm25_mid_indicator)
    TextView pm25MidIndicator;

    @BindView(R2.id.pm25_title)
    TextView pm25Title;
    @BindView(R2.id.pm25_value)
    TextView pm25Value;
    @BindView(R2.id.indoor_num)
    TextView indoorNum;
    @BindView(R2.id.outdoor_num)
    TextView outdoorNum;

    @BindView(R2.id.iv_back_hint)
    ImageView ivBackHint;
    @BindView(R2.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R2.id.toolbar_hint)
    FrameLayout toolbarHint;
    @BindView(R2.id.top_status_hint)
    View topStatusHint;
    @BindView(R2.id.pm25_mid_title)
    TextView pm25MidTitle;
    @BindView(R2.id.pm25_mid_value)
    TextView pm25MidValue;
    @BindView(R2.id.pm_chart_view)
    PM25ChartView pmChartView;

    @BindView(R2.id.equipment_up_txt)
    TextView equipmentUpTxt;

    @BindView(R2.id.equipment_x50_speed)
    TextView equipmentX50Speed;
    @BindView(R2.id.equipment_online_outside_layout)
    View equipmentOnlineOutsideLayout;
    @BindView(R2.id.equipment_speed_title)
    TextView equipmentSpeedTitle;

    @BindView(R2.id.equipment_speed_layout)
    LinearLayout equipmentSpeedLayout;

    @BindView(R2.id.equipment_about_anim_image)
    ImageView equipmentAboutAnimImage;

    @BindView(R2.id.equipment_online_layout)
    LinearLayout equipmentOnlineLayout;
    @BindView(R2.id.equipment_main_button_back3)
    TextView equipmentMainButtonBack3;
    /**
     * The listener set in initView sends this panel's power, speed, mode and light actions to the
     * presenter. updateRunningDisplay pushes the device state back into the panel.
     */
    @BindView(R2.id.bottom_qeuipment_view)
    EquipmentBottomFunctionView bottomQeuipmentView;

    @BindView(R2.id.equipment_air_level)
    ImageView equipmentAirLevel;
    @BindView(R2.id.equipment_online_state_view3)
    FrameLayout equipmentOnlineStateView3;

    @BindView(R2.id.filter_hint)
    LinearLayout filterHint;
    @BindView(R2.id.tv_filter_use_time)
    TextView tvFilterUseTime;
    @BindView(R2.id.tv_filter_use_time_indicator)
    TextView tvFilterUseTimeIndicator;
    @BindView(R2.id.buy_filter)
    ImageView buyFilter;
    @BindView(R2.id.iv_update_notice)
    ImageView ivUpdateNotice;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.toolbar_transparent_view)
    View toolbarTransparentView;
    @BindView(R2.id.top_transparent_view)
    View topTransparentView;
    @BindView(R2.id.ll_filter_user_time)
    RelativeLayout llFilterUserTime;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.toolbar_hint_left_line)
    View toolbarHintLeftLine;
    @BindView(R2.id.toolbar_hint_right_line)
    View toolbarHintRightLine;
    @BindView(R2.id.toolbar_hint_title)
    TextView toolbarHintTitle;
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.tv_chart_more)
    TextView tvChartMore;
    @BindView(R2.id.iv_arc)
    ImageView ivArc;
    @BindView(R2.id.ll_x50s_remain)
    LinearLayout llX50sRemain;
    @BindView(R2.id.tv_filter_extra)
    TextView tvFilterExtra;
    @BindView(R2.id.filter_tips)
    TextView tvFilterTips;
    @BindView(R2.id.tv_x50s_filter_info)
    TextView tvX50sFilterInfo;

    /**
     * 机型型号X50与X60
     */
    public static String[] SPEED_X50 = new String[]{"150", "220", "300", "400", "510", "600"};
    /**
     * Both tables are indexed by speed level minus one, so levels 1 to 6 map to indices 0 to 5.
     * updateRunningDisplay uses SPEED_X50 for filter type 0 and SPEED_X60 for types 1 and 2. For
     * example, speed 3 on type 0 shows SPEED_X50[2], which is "300".
     */
    public static String[] SPEED_X60 = new String[]{"120", "170", "240", "330", "430", "540"};

    public static int[] MODE = {R.string.mode_manual, R.string.mode_auto, R.string.mode_sleep,R.string.mode_speed,R.string.mode_manual};



    private X50MainPresenter mMainPresenter;
    private FrameAnimation airLevelAnim;
    private WeakReference<AlertDialog> activeDialog;
    /**
     * Sent to presenter.changeAddress on every resume, and nothing in this class changes it from
     * 1.
     */
    private int mTempAddress = 1;
    private FrameAnimation equipmentAnim;
    private FrameAnimation equipmentPowerOnAnim;
    private FrameAnimation equipmentPowerOffAnim;
    /**
     * isShowPowerOnAnim is set only when the user turns power on from the panel, so a device that
     * is already running skips the power-on clip and goes straight to the loop. isShowPowerOffAnim
     * is set by a user power-off and also by every powered-on update, so the power-off clip plays
     * once on the next off state.
     */
    private boolean isShowPowerOnAnim = false;
    private boolean isShowPowerOffAnim = false;
    //蓝色背景原始高度 单位px
    private static int REAL_IMAGE_WIDTH = 750;
    /**
     * Reference height in px of the background artwork. The measured top layout height is divided
     * by it to get the scale rate used in the layout calculations.
     */
    private static int REAL_IMAGE_HEIGHT = 1193;
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * showFilter sets 1 for percentages above 100, and sets 3 for 6 to 15 unless the state is
     * already 1 or 2. showFilterChangeDialog sets 2. Nothing in this class sets it back to 0.
     */
    private int filterState = 0;//0正常 1未安装 2更换 3低于15%

    /**
     * Scroll distance in px over which the hint bars fade in. It stays 0 until one of the
     * calculatePositionAndSize methods runs.
     */
    private float mColorChangeValue = 0;

    /**
     * Latest outdoor and indoor PM2.5 readings. syncRealtimePmSummary shows both, and the share
     * button passes both on.
     */
    private int outsideValue;
    private int insideValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lays the content out behind the status bar, which is why initView pads the status and
        // transparent views with setStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_x50);
        // Must come after setContentView and before initView, which reads the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setLightMode(this);
        // Paired with the unregister in onDestroy, so a FinishActivityEvent can close this screen
        // while it exists.
        EventBus.getDefault().register(this);

        initView();
        mDeviceMac = getIntent().getLongExtra("mac", 4L);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);

        // A saved MAC overrides the intent extra and triggers a second lookup.
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mDeviceMac = savedInstanceState.getLong("mac");
            mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        }
        mMainPresenter = X50MainTask.create(this);

        // The 24-hour outdoor data is requested only when there is a device with a city; otherwise
        // the chart is left unloaded.
        if (mDevice != null && mDevice.getCity() != null) {
            pmChartView.setSuppressAutoSelectCallback(true);
            pmChartView.get24HourOutdoorPm(this, mDevice.getCity(), mDeviceMac);
        }
        // A chart selection puts that point's values into the summary numbers. The next
        // syncRealtimePmSummary call from showOutsidePm25 or updatePm replaces them with the live
        // readings.
        pmChartView.setOnChartSelect(new PM25ChartView.OnChartSelect() {
            @Override
            public void onOutdoorChanged(int outdoorPm) {
                outdoorNum.setText(outdoorPm + "");
            }

            @Override
            public void onInsideChanged(int insidePm) {
                indoorNum.setText(insidePm + "");
            }
        });

        // Device type 3 with filter type 2 gets the X50S layout; any other device, including a
        // null one, gets the X50 layout. force=true applies the chosen layout even when the speed
        // layout's visibility already matches.
        if (mDevice!=null && mDevice.getDeviceType()==3 && mDevice.getFilterType()==2) {
            updateX50SView(true);
            runEquipmentLayout(this::calculatePositionAndSizeX50s);
        } else {
            updateX50View(true);
            runEquipmentLayout(this::calculatePositionAndSize);
        }
        // Applies the offline overlay before any presenter callback, so a missing or offline
        // device is covered from the first frame.
        updateDeviceOnlineState();

    }

    private void initView() {
        setStatusBarHeight(topStatusView);
        setStatusBarHeight(topStatusHint);
        setStatusBarHeight(topTransparentView);
        mScreenWidth = CommonUtil.getScreenWidth(this);
        mScreenHeight = CommonUtil.getScreenHeight(this);

        // mBgHeight and realNavHeight only feed the log line below, which runs when there is a
        // navigation bar on a device that is not full-screen; they do not change the layout.
        int mBgHeight = CommonUtil.dp2px(146);

        int realNavHeight = CommonUtil.getNavigationBarHeight(this);
        if(CommonUtil.hasNavigationBar(this)){
            if(!CommonUtil.isAllScreenDevice(this)){
                //如果不是全面屏
                LogUtils.e(TAG,"不是全面屏 有bar: "+(mBgHeight-realNavHeight));
            }
        }

        // Each action sends a command to the presenter and records an analytics event. The
        // listener does not update the display itself; that happens only through later calls such
        // as updateRunningDisplay.
        bottomQeuipmentView.setOnActionListener(new EquipmentBottomFunctionView.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                // 1 电源 2 风速 3 模式 4 灯光
                switch (action) {
                    case 1:
                        // Arms exactly one of the two clips before sending the command, so
                        // updatePm plays the matching clip when the new state arrives. For
                        // example, value 1 sets isShowPowerOnAnim to true and isShowPowerOffAnim
                        // to false.
                        isShowPowerOffAnim = (value != 1);
                        isShowPowerOnAnim = (value == 1);
                        TalkingDataUtil.switchPower(3, value == 1);
                        mMainPresenter.setPower(value == 1);
                        break;
                    case 2:
                        TalkingDataUtil.manualClickAirflowLevel(3, value);
                        mMainPresenter.setSpeed(value);
                        break;
                    case 3:
                        TalkingDataUtil.setRunningMode(3, value);
                        mMainPresenter.setMode(value);
                        break;
                    case 4:
                        mMainPresenter.setLight(value == 1);
                        TalkingDataUtil.switchLight(3, value == 1);
                        TalkingDataUtil.getLightOnOrOffTime(3, value == 1);
                        break;
                }
            }
        });
    }



    @Override
    public String getDescription() {
        return "X50设备首页";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each frame animation is released and nulled, so later checks in updatePm or
        // showOutsidePm25 find no animation left to touch.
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
        mMainPresenter.onDestroy();
        stopArcAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishActivityEvent event) {
        finish();
    }

    @OnClick({R2.id.iv_back, R2.id.iv_back_hint, R2.id.iv_share, R2.id.iv_more, R2.id.buy_filter, R2.id.equipment_main_button_back3, R2.id.tv_chart_more})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back_hint || i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_share) {
            // Passes the current insideValue and outsideValue, so the share screen shows the same
            // numbers as the summary.
            ShareActivity.toShare(X50Activity.this, "11111", 3, false, insideValue, outsideValue);
        } else if (i == R.id.iv_more) {
            EquipmentSettingActivity.jumpToThis(X50Activity.this, mDeviceMac);
        } else if (i == R.id.buy_filter) {
            WebViewActivity.toWeb(this, "滤芯购买", "https://item.jd.com/5919542.html", 2);
        } else if (i == R.id.equipment_main_button_back3) {
            onBackPressed();
        } else if (i == R.id.tv_chart_more) {
            ChartDetailActivity.toThisActivity(this, mDeviceMac, 1);
        }
    }

    private void updateX50SView(boolean force) {
        // Lets repeated state updates return early: without force, an INVISIBLE speed layout means
        // the X50S layout is already applied.
        if (equipmentSpeedLayout.getVisibility() == View.INVISIBLE && !force) {
            return;
        }
        equipmentSpeedLayout.setVisibility(View.INVISIBLE);
        llFilterUserTime.setVisibility(View.VISIBLE);
        buyFilter.setVisibility(View.GONE);
        filterHint.setVisibility(View.VISIBLE);
        tvFilterUseTimeIndicator.setVisibility(View.VISIBLE);
        pm25Title.setText("室外参考值");
        pm25Indicator.setVisibility(View.GONE);
        pm25MidTitle.setVisibility(View.INVISIBLE);
        pm25MidIndicator.setVisibility(View.INVISIBLE);
        ivBackHint.setVisibility(View.VISIBLE);
        equipmentUpTxt.setText("");
        llEquipmentBg.setVisibility(View.GONE);
        toolbarHintLeftLine.setVisibility(View.GONE);
        toolbarHintRightLine.setVisibility(View.GONE);
        toolbarHintTitle.setVisibility(View.GONE);
        // The chart height is half the screen minus the status and navigation bars. For example, a
        // 2000px screen with a 80px status bar and a 120px navigation bar gives 1000 - 80 - 120 =
        // 800px.
        pmChartView.resetHeight(CommonUtil.getScreenHeight() / 2 - CommonUtil.getStatusBarHeight(this)
                - CommonUtil.getNavigationBarHeight(this));
    }

    private void updateX50View(boolean force) {
        // Mirror of the X50S guard: without force, a VISIBLE speed layout means the X50 layout is
        // already applied.
        if (equipmentSpeedLayout.getVisibility() == View.VISIBLE && !force) {
            return;
        }
        equipmentSpeedLayout.setVisibility(View.VISIBLE);
        llFilterUserTime.setVisibility(View.GONE);
        buyFilter.setVisibility(View.VISIBLE);
        pm25Indicator.setVisibility(View.VISIBLE);
        pm25MidTitle.setVisibility(View.VISIBLE);
        pm25MidIndicator.setVisibility(View.VISIBLE);
        ivBackHint.setVisibility(View.GONE);
        llEquipmentBg.setVisibility(View.VISIBLE);
        toolbarHintLeftLine.setVisibility(View.VISIBLE);
        toolbarHintRightLine.setVisibility(View.VISIBLE);
        toolbarHintTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAirCleanerName(String name) {
        // Names longer than 9 characters are cut to 9 plus an ellipsis, so "LivingRoomCleaner" (17
        // characters) becomes "LivingRoo…". Null and short names are shown unchanged.
        final int maxLength = 9;
        String shortName = name;
        if (name != null && name.length() > maxLength) {
            shortName = name.substring(0, maxLength) + "…";
        }
        tvTitle.setText(shortName);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState runningState, boolean speedChanged, boolean modeChanged) {
        // Mode 2 is passed as the sleep flag. updatePm also refreshes the offline overlay and the
        // indoor reading.
        updatePm(runningState.isPower(), runningState.getMode() == 2, runningState.getPm25(), runningState.isInDetectorMode(), runningState.isLight());
        int speedNum = runningState.getSpeed();
        // Speeds above 6 are clamped to 6 so the lookup stays inside the six-entry tables, while 0
        // or below shows "0". For example, speed 7 on filter type 1 shows SPEED_X60[5]. A filter
        // type other than 0, 1 or 2 leaves the speed text unchanged.
        if (speedNum > 0) {
            speedNum = speedNum > 6 ? 6 : speedNum;
            switch (runningState.getFilterType()) {
                case 0: {
                    equipmentX50Speed.setText(SPEED_X50[speedNum - 1]);
                    updateX50View(false);
                    break;
                }
                case 1:
                    equipmentX50Speed.setText(SPEED_X60[speedNum - 1]);
                    updateX50View(false);
                    break;
                case 2:
                    equipmentX50Speed.setText(SPEED_X60[speedNum - 1]);
                    // The filter type reported at runtime can switch the layout. The non-forced
                    // calls return early when the matching layout is already in place.
                    updateX50SView(false);
                    break;
            }
        } else {
            equipmentX50Speed.setText("0");
        }
        // Panel type 3 is used for filter type 2 on the stored device, and 1 otherwise. The raw
        // speed is passed here, not the clamped one.
        if (mDevice.getFilterType()==2){
            bottomQeuipmentView.updateControlPanel(3, runningState.isPower(), runningState.getSpeed(), runningState.getMode(), runningState.isLight());
        }else {
            bottomQeuipmentView.updateControlPanel(1, runningState.isPower(), runningState.getSpeed(), runningState.getMode(), runningState.isLight());
        }

        // Unless the device is connected with switch state 1, the new touch listener consumes
        // every event so the page cannot scroll. Otherwise the listener returns false and events
        // pass through.
        if (isDeviceOnline()) {
            nsScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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

    @Override
    public void showOutsidePm25(final int outsidePm25) {
        outsideValue = outsidePm25;
        // Synced before the level mapping, so the summary shows the new outdoor value even if a
        // chart selection had replaced it.
        syncRealtimePmSummary();
        int pmLevelStringRes;
        int pmLevelDrawableRes;
        int bgRes;
        final int arrayRes;
        // Each bound is exclusive: 35 is level 0, 36 and 75 are level 1, 76 is level 2, and 251 or
        // more is level 5. Negative values fall into level 0.
        if (outsidePm25 < 36) {
            pmLevelStringRes = R.string.pm_level_0;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_0;
            bgRes = R.mipmap.equipment_air_bg_50;
            arrayRes = R.array.level1;
        } else if (outsidePm25 < 76) {
            pmLevelStringRes = R.string.pm_level_1;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_1;
            bgRes = R.mipmap.equipment_air_bg_51_100;
            arrayRes = R.array.level2;
        } else if (outsidePm25 < 116) {
            pmLevelStringRes = R.string.pm_level_2;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_2;
            bgRes = R.mipmap.equipment_air_bg_101_150;
            arrayRes = R.array.level3;
        } else if (outsidePm25 < 151) {
            pmLevelStringRes = R.string.pm_level_3;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_3;
            bgRes = R.mipmap.equipment_air_bg_151_200;
            arrayRes = R.array.level4;
        } else if (outsidePm25 < 251) {
            pmLevelStringRes = R.string.pm_level_4;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_4;
            bgRes = R.mipmap.equipment_air_bg_201_300;
            arrayRes = R.array.level5;
        } else {
            pmLevelStringRes = R.string.pm_level_5;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_5;
            bgRes = R.mipmap.equipment_air_bg_301;
            arrayRes = R.array.level6;
        }
        pm25Indicator.setTextColor(Color.WHITE);
        pm25Indicator.setText(pmLevelStringRes);
        pm25Indicator.setBackgroundResource(pmLevelDrawableRes);
        pm25Value.setText(String.format(Locale.getDefault(), "%d", outsidePm25));
        homeView.setBackground(ContextCompat.getDrawable(this, bgRes));
        //设置动画
        if (airLevelAnim != null) {
            airLevelAnim.pauseAnimation();
            airLevelAnim.release();
            airLevelAnim = null;
        }
        airLevelAnim = AnimationUtil.startAnimation(this, equipmentAirLevel, arrayRes, 50, true);
    }

    @Override
    public void updateFilters(int minNumber) {
        // showFilter may change filterState first. The tip is then set only for states 1 and 3, so
        // states 0 and 2 keep whatever tip text is already shown.
        showFilter(minNumber);
        if (filterState == 1) {
            tvFilterTips.setText("滤芯未安装");
        } else if (filterState == 3) {
            tvFilterTips.setText("滤芯寿命低于15%");
        }
    }

    @Override
    public void showFilterChangeDialog(String showName, final boolean needReplace) {
        // Shows no dialog. Only needReplace=true marks state 2 and sets the tip, and showFilter
        // can later replace that 2 only with 1.
        if (needReplace) {
            filterState = 2;
            tvFilterTips.setText("滤芯寿命已用完");
        }
    }

    @Override
    public void showX50sFilterWarning(int mCurrentFilterHour, int showType) {
        LogUtils.e(TAG, "showX50sFilterWarning: " + mCurrentFilterHour + "->" + showType);
        // showType 0 shows only the counter and 1 adds the extra line. Types 2 and 3 switch to the
        // direct info at the threshold, and below it type 3 also shows the extra line. Any other
        // showType leaves all views as they are.
        if (showType == 0) {
            tvFilterExtra.setVisibility(View.GONE);
            tvX50sFilterInfo.setVisibility(View.GONE);
            filterHint.setVisibility(View.VISIBLE);
            llFilterUserTime.setVisibility(View.VISIBLE);
            tvFilterUseTime.setVisibility(View.VISIBLE);
            // Integer division, so for example a value of 100 shows 12.
            tvFilterUseTime.setText(String.valueOf(mCurrentFilterHour / 8));
            tvFilterUseTimeIndicator.setVisibility(View.VISIBLE);
        } else if (showType == 1) {
            tvFilterExtra.setVisibility(View.VISIBLE);
            tvX50sFilterInfo.setVisibility(View.GONE);
            filterHint.setVisibility(View.VISIBLE);
            llFilterUserTime.setVisibility(View.VISIBLE);
            tvFilterUseTime.setVisibility(View.VISIBLE);
            tvFilterUseTime.setText(String.valueOf(mCurrentFilterHour / 8));
            tvFilterUseTimeIndicator.setVisibility(View.VISIBLE);
        } else if (showType == 2) {
            // The direct message appears once hours × 3 reach 13800, that is from 4600 hours on
            // (4600 × 3 = 13800). Below that the usual counter is shown.
            if (mCurrentFilterHour * 3 >= 13800) {
                //更加直接的提示
                tvFilterExtra.setVisibility(View.GONE);
                tvX50sFilterInfo.setVisibility(View.VISIBLE);
                filterHint.setVisibility(View.GONE);
                llFilterUserTime.setVisibility(View.GONE);
                tvFilterUseTime.setVisibility(View.GONE);
                tvFilterUseTimeIndicator.setVisibility(View.GONE);
            } else {
                tvFilterExtra.setVisibility(View.GONE);
                tvX50sFilterInfo.setVisibility(View.GONE);
                filterHint.setVisibility(View.VISIBLE);
                llFilterUserTime.setVisibility(View.VISIBLE);
                tvFilterUseTime.setVisibility(View.VISIBLE);
                tvFilterUseTime.setText(String.valueOf(mCurrentFilterHour / 8));
                tvFilterUseTimeIndicator.setVisibility(View.VISIBLE);
            }
        } else if (showType == 3) {
            //附加显示滤芯寿命低于15%
            if (mCurrentFilterHour * 3 >= 13800) {
                //更加直接的提示
                tvFilterExtra.setVisibility(View.GONE);
                tvX50sFilterInfo.setVisibility(View.VISIBLE);
                filterHint.setVisibility(View.GONE);
                llFilterUserTime.setVisibility(View.GONE);
                tvFilterUseTime.setVisibility(View.GONE);
                tvFilterUseTimeIndicator.setVisibility(View.GONE);
            } else {
                tvFilterExtra.setVisibility(View.VISIBLE);
                tvX50sFilterInfo.setVisibility(View.GONE);
                filterHint.setVisibility(View.VISIBLE);
                llFilterUserTime.setVisibility(View.VISIBLE);
                tvFilterUseTime.setVisibility(View.VISIBLE);
                tvFilterUseTime.setText(String.valueOf(mCurrentFilterHour / 8));
                tvFilterUseTimeIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void filterWarningChanged() {
        // Runs the same filter check that every resume performs, so the filter views pick up the
        // changed warning.
        mMainPresenter.checkFilters(this);
    }

    @Override
    public void refreshSettingDisplays(boolean hasMcuNewVersion) {
        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift.
        ivUpdateNotice.setVisibility(hasMcuNewVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    public void updatePm(boolean isPowerOn, boolean isSleep, int value, boolean isInDetectorMode, boolean openLight) {
        Log.d("miaojx", "updatePm() called with: isPowerOn = [" + isPowerOn + "], isSleep = [" + isSleep + "], value = [" + value + "], isInDetectorMode = [" + isInDetectorMode + "], openLight = [" + openLight + "]");
        // Refreshes the overlay on every state update, so a connectivity change shows even when
        // power has not changed.
        updateDeviceOnlineState();
        if (isPowerOn) {
            // updateX50SView hides the middle title and indicator for the X50S, so power-on shows
            // them again only for other models.
            if (!DeviceUtil.isX50s(mDevice)) {
                pm25MidTitle.setVisibility(View.VISIBLE);
                pm25MidIndicator.setVisibility(View.VISIBLE);
            }
            pm25MidValue.setVisibility(View.VISIBLE);
            equipmentSpeedTitle.setVisibility(View.VISIBLE);
            equipmentX50Speed.setVisibility(View.VISIBLE);
            equipmentUpTxt.setVisibility(View.VISIBLE);
            isShowPowerOffAnim = true;
            // Any running power-off clip is dropped so it cannot keep drawing over the power-on
            // animations.
            if (equipmentPowerOffAnim != null) {
                equipmentPowerOffAnim.pauseAnimation();
                equipmentPowerOffAnim.release();
                equipmentPowerOffAnim = null;
            }
            if (isShowPowerOnAnim) {
                // The power-on clip is created only once. The listener set below replaces any
                // earlier one, and when the clip ends it clears the flag and starts the cycle loop
                // if none exists.
                if (equipmentPowerOnAnim == null) {
                    equipmentPowerOnAnim = AnimationUtil.startAnimation(X50Activity.this, equipmentAboutAnimImage, R.array.x50PowerOnAnim, 10, false);
                }
                equipmentPowerOnAnim.setAnimationListener(new FrameAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        isShowPowerOnAnim = false;
                        if (equipmentAnim == null) {
                            equipmentAnim = AnimationUtil.startAnimation(X50Activity.this, equipmentAboutAnimImage, R.array.x50DeviceCycleAnim, 20, true);
                        }
                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
            } else if (equipmentAnim == null && !isShowPowerOnAnim) {
                equipmentAnim = AnimationUtil.startAnimation(X50Activity.this, equipmentAboutAnimImage, R.array.x50DeviceCycleAnim, 20, true);
            }
        } else {

            pm25MidTitle.setVisibility(View.GONE);
            pm25MidIndicator.setVisibility(View.GONE);
            pm25MidValue.setVisibility(View.GONE);
            equipmentSpeedTitle.setVisibility(View.GONE);
            equipmentX50Speed.setVisibility(View.GONE);
            equipmentUpTxt.setVisibility(View.GONE);

            LogUtils.e(TAG, "isInDetectorMode: " + isInDetectorMode);
            LogUtils.e(TAG, "openLight: " + openLight);
            // Scrolls back to the top whenever the state reports power off.
            nsScroll.fullScroll(View.FOCUS_UP);
            // Both power-on animations are released so that only the power-off clip can run on the
            // image.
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
            if (isShowPowerOffAnim) {
                isShowPowerOffAnim = false;
                equipmentPowerOffAnim = AnimationUtil.startAnimation(X50Activity.this, equipmentAboutAnimImage, R.array.x50PowerOffAnim, 10, false);
            }
        }
        insideValue = value;
        syncRealtimePmSummary();
        int pmLevelStringResId;
        int pmLevelDrawableRes;
        // Same bands as the outdoor mapping, except that a negative value fails every range and
        // falls to level 5. For example, -1 is shown as level 5.
        if (value >= 0 && value < 36) {
            pmLevelStringResId = R.string.pm_level_0;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_0;

        } else if (value >= 36 && value < 76) {
            pmLevelStringResId = R.string.pm_level_1;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_1;
        } else if (value >= 76 && value < 116) {
            pmLevelStringResId = R.string.pm_level_2;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_2;
        } else if (value >= 116 && value < 151) {
            pmLevelStringResId = R.string.pm_level_3;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_3;
        } else if (value >= 151 && value < 251) {
            pmLevelStringResId = R.string.pm_level_4;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_4;
        } else {
            pmLevelStringResId = R.string.pm_level_5;
            pmLevelDrawableRes = R.drawable.aircleaner_pm_level_5;
        }
        // Level 1 gets black text at alpha 0xB0 (176 of 255, about 69%), and every other level
        // gets white text.
        if (value >= 36 && value < 76) {
            pm25MidIndicator.setTextColor(0xB0000000);
        } else {
            pm25MidIndicator.setTextColor(Color.WHITE);
        }
        pm25MidIndicator.setText(pmLevelStringResId);
        pm25MidIndicator.setBackgroundResource(pmLevelDrawableRes);
        pm25MidValue.setText(String.format(Locale.getDefault(), "%d", value));
    }

    /**
     * Writes both stored values, so each caller also resets the other number to its last live
     * reading and undoes any chart selection.
     */
    private void syncRealtimePmSummary() {
        outdoorNum.setText(String.valueOf(outsideValue));
        indoorNum.setText(String.valueOf(insideValue));
    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {

    }

    @Override
    public void showLocate(String home) {

    }

    private void showFilter(int percent) {
        // Negative values are clamped to 0. Values above 100 mark the filter as not installed and
        // return before tvFilter or clickability change. The bands are 0–5 red, 6–15 yellow and
        // 16–100 blue, so for example 12 shows "12%" on the yellow background.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            filterState = 1;
            return;
        }
        tvFilter.setVisibility(View.VISIBLE);
        tvFilter.setText(percent + "%");
        if (percent <= 5) {
            tvFilter.setTextColor(Color.parseColor("#FF6060"));
            tvFilter.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
        } else if (percent <= 15) {
            tvFilter.setTextColor(Color.parseColor("#EDAB0A"));
            tvFilter.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
            if (filterState != 2 && filterState != 1) {
                //查询到滤芯能用，又低
                filterState = 3;
            }
        } else {
            tvFilter.setTextColor(Color.parseColor("#00B2DE"));
            tvFilter.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
        }
        // Re-applies clickability from the bottom bar's current alpha, so tvFilter accepts taps
        // only while the bar has faded in.
        checkBottomClickable();
    }

    @Override
    public void showLinkageIcon(boolean isShowLinkageIcon) {

    }

    @Override
    public void showDeviceShareIcon(boolean isShareDevice) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Everything on the screen is requested again on each resume. startListeningParameters
        // here is paired with stopListeningParameters in onPause.
        mMainPresenter.loadDevice(mDeviceMac);
        mMainPresenter.changeAddress(X50Activity.this, mTempAddress);
        mMainPresenter.startListeningParameters(X50Activity.this);
        mMainPresenter.getWebMcuVersion(X50Activity.this);
        mMainPresenter.queryDetectorMode();
        mMainPresenter.checkFilters(X50Activity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMainPresenter != null) {
            mMainPresenter.stopListeningParameters(X50Activity.this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both save overloads store the same key that onCreate checks when it is restored.
        outState.putLong("mac", mDeviceMac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac", mDeviceMac);
    }

    public static void toX50Activity(Context context, long mac) {
        Intent intent = new Intent(context, X50Activity.class);
        // With SINGLE_TOP, an instance already at the top of the task is reused instead of a new
        // one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    private boolean isDeviceEnable() {
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }

    /**
     * Stricter than a connection check: the device must also report switch state 1.
     * updateRunningDisplay uses this to allow or block scrolling.
     */
    private boolean isDeviceOnline() {
        if (mDevice == null) {
            return false;
        }
        boolean online = mDevice.isOnline() || mDevice.isLocalConnect();
        if (!online) {
            return false;
        }
        return mDevice.getAcSwitchState() == 1;
    }

    private void calculatePositionAndSize() {
        llX50sRemain.setVisibility(View.GONE);
        LogUtils.e(TAG, "calculatePositionAndSize: ");
        nsScroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha reaches 1 at half the fade distance. For example, with mColorChangeValue
                // 695, y = 347.5 gives full opacity.
                float mAlpha = Math.min(1, (float) y * 2 / mColorChangeValue);
                bottomView.setAlpha(mAlpha);
                toolbarHint.setAlpha(mAlpha);
                topStatusHint.setAlpha(mAlpha);
                checkBottomClickable();
            }
        });
        // The hint bars start fully transparent, and checkBottomClickable keeps them untappable
        // until the user scrolls.
        bottomView.setAlpha(0);
        toolbarHint.setAlpha(0);
        topStatusHint.setAlpha(0);
        checkBottomClickable();
        // Worked example for the values below: a top layout 1193px high gives a rate of 1, a top
        // margin of 695px and an image height of 774px. On a 1080px-wide screen the image width is
        // 1080 × 366 / 750 = 527px.
        int equipmentTopLayoutHeight = getEquipmentTopLayoutHeight();
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        //获取当前控件的布局对象
        layoutParams.width = mScreenWidth;//设置当前控件布局的宽度
        layoutParams.height = equipmentTopLayoutHeight;//设置当前控件布局的高度
        this.topLayout.setLayoutParams(layoutParams);

        //需要缩放比例
        float rate = (equipmentTopLayoutHeight * 1.0f / REAL_IMAGE_HEIGHT);
        //改变颜色时 到同色位置距离
        float colorChangeValue = rate * 695;
        float mSuitWidth = (float) mScreenWidth * (366) / (750);
        mColorChangeValue = colorChangeValue;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llEquipmentBg.getLayoutParams();
        marginLayoutParams.topMargin = (int) colorChangeValue;
        marginLayoutParams.width = (int) (mSuitWidth);
        marginLayoutParams.height = (int) (rate * 774);
        llEquipmentBg.setLayoutParams(marginLayoutParams);
    }

    private void calculatePositionAndSizeX50s() {
        llX50sRemain.setVisibility(View.VISIBLE);
        LogUtils.e(TAG, "calculatePositionAndSizeX50s: ");
        nsScroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils.e(TAG, "onScrollChanged: y " + y + " oldY: " + oldy);
                // Factor 3 reaches full opacity at a third of the distance, so with 695 that
                // happens at about y = 232.
                float mAlpha = Math.min(1, (float) y * 3 / mColorChangeValue);
                bottomView.setAlpha(mAlpha);
                toolbarHint.setAlpha(mAlpha);
                topStatusHint.setAlpha(mAlpha);
                checkBottomClickable();
            }
        });
        bottomView.setAlpha(0);
        toolbarHint.setAlpha(0);
        topStatusHint.setAlpha(0);
        checkBottomClickable();
        int equipmentTopLayoutHeight = getEquipmentTopLayoutHeight();
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        //获取当前控件的布局对象
        layoutParams.width = mScreenWidth;//设置当前控件布局的宽度
        layoutParams.height = equipmentTopLayoutHeight;//设置当前控件布局的高度
        topLayout.setLayoutParams(layoutParams);

        //需要缩放比例
        float rate = (equipmentTopLayoutHeight * 1.0f / REAL_IMAGE_HEIGHT);
        //改变颜色时 到同色位置距离
        mColorChangeValue = rate * 695;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llX50sRemain.getLayoutParams();
        int top = (int) mColorChangeValue;
        marginLayoutParams.topMargin = top;
        // Uses the same top offset as the X50 image, with half the top layout height. For example,
        // 1193 gives a 695px margin and a height of 596px after integer division.
        marginLayoutParams.height = equipmentTopLayoutHeight / 2;
        llX50sRemain.setLayoutParams(marginLayoutParams);
    }

    private void checkBottomClickable() {
        // Exact zero check: any alpha above zero, however small, makes the bottom bar, hint
        // toolbar, buy button and filter label clickable.
        if (bottomView.getAlpha() == 0) {
            bottomView.setClickable(false);
            toolbarHint.setClickable(false);
            buyFilter.setClickable(false);
            tvFilter.setClickable(false);
        } else {
            bottomView.setClickable(true);
            toolbarHint.setClickable(true);
            buyFilter.setClickable(true);
            tvFilter.setClickable(true);
        }
    }

    private void updateDeviceOnlineState() {
        // The overlay appears when the device is null, or when it is neither online nor locally
        // connected, and the share icon is hidden whenever the overlay shows. Views change only
        // when the overlay's visibility differs, so repeated calls in the same state write
        // nothing.
        if (mDevice == null) {
            if (equipmentOnlineLayout.getVisibility() != View.VISIBLE) {
                equipmentOnlineLayout.setVisibility(View.VISIBLE);
                topTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setClickable(false);
                ivShare.setVisibility(View.GONE);
            }
        } else {
            boolean jumpToLan =
                    mDevice.isLocalConnect();
            boolean canControl = mDevice.isOnline();
            if (jumpToLan || canControl) {
                if (equipmentOnlineLayout.getVisibility() != View.GONE) {
                    equipmentOnlineLayout.setVisibility(View.GONE);
                    topTransparentView.setVisibility(View.GONE);
                    toolbarTransparentView.setVisibility(View.GONE);
                    toolbarTransparentView.setClickable(true);
                    ivShare.setVisibility(View.VISIBLE);
                }
            } else {
                if (equipmentOnlineLayout.getVisibility() != View.VISIBLE) {
                    equipmentOnlineLayout.setVisibility(View.VISIBLE);
                    topTransparentView.setVisibility(View.VISIBLE);
                    toolbarTransparentView.setVisibility(View.VISIBLE);
                    toolbarTransparentView.setClickable(false);
                    ivShare.setVisibility(View.GONE);
                }
            }
        }
    }

    private void startArcAnimation() {
        // Moves ivArc vertically from -50 to +50 px over 2 seconds, reversing direction and
        // repeating until stopArcAnimation clears it.
        TranslateAnimation arcAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -50,
                TranslateAnimation.ABSOLUTE, 50);
        arcAnim.setDuration(2000);
        arcAnim.setRepeatMode(TranslateAnimation.REVERSE);
        arcAnim.setRepeatCount(TranslateAnimation.INFINITE);
        ivArc.startAnimation(arcAnim);
    }

    private void stopArcAnimation() {
        // Called from onDestroy; clearing has no effect when no animation is running.
        ivArc.clearAnimation();
    }
}
