/*
 * Shows the home screen for one air-quality detector, chosen by a MAC number from the launching
 * intent. It displays the indoor and outdoor PM2.5 readings, a 24-hour chart and whether the
 * device is online. The presenter built in initPresenter pushes data back through the
 * M25MainTask.View callbacks, mainly updateRunningDisplay (indoor, through updatePm) and
 * showOutsidePm25. Each of these maps its value onto one of six level bands and refreshes labels,
 * backgrounds and frame animations. Parameter listening runs only between onResume and onPause,
 * and scrolling fades in a toolbar and bottom bar whose opacity scale comes from the header
 * height.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.m25;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.M25MainPresenter;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.M25MainTask;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.widget.DetectorSharePopup;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the M25 presenter contract. The inside and outside readings it keeps in
 * fields are shared by the level display, the indoor/outdoor counters and the share action.
 */
public class M25Activity extends BaseActivity implements M25MainTask.View {

    private static final String TAG = "M25Activity";

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.equipment_about_anim_image)
    ImageView equipmentAboutAnimImage;
    @BindView(R2.id.ns_scroll)
    ObservableScrollView nsScroll;
    @BindView(R2.id.home_view)
    LinearLayout homeView;
    @BindView(R2.id.top_layout)
    FrameLayout topLayout;
    @BindView(R2.id.ll_equipment_bg)
    LinearLayout llEquipmentBg;
    @BindView(R2.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R2.id.ll_center_value)
    LinearLayout llCenterValue;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.pm25_title)
    TextView pm25Title;
    @BindView(R2.id.pm25_indicator)
    TextView pm25Indicator;
    @BindView(R2.id.pm25_value)
    TextView pm25Value;
    @BindView(R2.id.pm25_mid_title)
    TextView pm25MidTitle;
    @BindView(R2.id.iv_update_notice)
    ImageView ivUpdateNotice;
    @BindView(R2.id.pm25_mid_value)
    TextView pm25MidValue;
    @BindView(R2.id.pm25_mid_indicator)
    TextView pm25MidIndicator;
    @BindView(R2.id.pm25_mid_tips)
    TextView pm25MidTips;
    @BindView(R2.id.equipment_up_txt)
    TextView equipmentUpTxt;
    @BindView(R2.id.outdoor_num)
    TextView outdoorNum;
    @BindView(R2.id.indoor_num)
    TextView indoorNum;
    @BindView(R2.id.pm_chart_view)
    PM25ChartView pmChartView;
    @BindView(R2.id.toolbar_hint)
    FrameLayout toolbarHint;
    @BindView(R2.id.top_status_view)
    View topStatusView;
    @BindView(R2.id.top_status_hint)
    View topStatusHint;
    @BindView(R2.id.top_transparent_view)
    View topTransparentView;
    @BindView(R2.id.toolbar_transparent_view)
    View toolbarTransparentView;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.equipment_online_outside_layout)
    View equipmentOnlineOutsideLayout;
    @BindView(R2.id.equipment_online_layout)
    LinearLayout equipmentOnlineLayout;
    @BindView(R2.id.equipment_online_state_view)
    FrameLayout equipmentOnlineStateView;
    @BindView(R2.id.equipment_online_state_view3)
    FrameLayout equipmentOnlineStateView3;
    @BindView(R2.id.equipment_main_button_back)
    TextView equipmentMainButtonBack;
    @BindView(R2.id.equipment_main_button_back3)
    TextView equipmentMainButtonBack3;
    @BindView(R2.id.equipment_air_level)
    ImageView equipmentAirLevel;
    @BindView(R2.id.iv_arc)
    ImageView ivArc;

    private int mScreenWidth;
    private int mScreenHeight;
    //设备mac
    private long mDeviceMac;
    /**
     * Created in initPresenter during onCreate, so the later lifecycle callbacks use it without a
     * null check.
     */
    private M25MainPresenter mM25MainPresenter;
    private DetectorSharePopup mSharePopup;
    /**
     * Frame animation on equipmentAirLevel that is replaced on every outdoor reading and released
     * in onDestroy.
     */
    private FrameAnimation airLevelAnim;
    /**
     * Looping device animation that exists only while the device is shown as online; it is null
     * otherwise.
     */
    private FrameAnimation equipmentAnim;
    private Device mDevice;

    /**
     * Reference size of the header artwork; calculatePositionAndSize divides its pixel offsets by
     * these to get ratios that scale to any screen.
     */
    private static int REAL_IMAGE_HEIGHT = 1224;
    private static int REAL_IMAGE_WIDTH = 750;
    //地址
    private int mTempAddress = 1;
    /**
     * Scroll scale for the fading bars: opacity reaches 1 once the scroll offset equals half of
     * this value.
     */
    private float mColorChangeValue = 0.0f;
    /**
     * Latest outdoor and indoor readings, also handed to ShareActivity when sharing.
     */
    private int outsideValue;
    private int insideValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout run under the status bar; initView sizes the spacer views to the status
        // bar height so content still clears it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //set status bar mode
        setContentView(R.layout.activity_m25);
        ButterKnife.bind(this);
        StatusBarUtil.setLightMode(this);
        EventBus.getDefault().register(this);
        // If the intent carries no "mac" extra, the literal default is used; the lookup below may
        // then return null, which is why every later device check guards against a null mDevice.
        mDeviceMac = getIntent().getLongExtra("mac",4);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        if(mDevice != null){
            // Sets the initial online/offline look before the presenter delivers any data.
            updateDeviceOnlineStateUI(mDevice.isOnline() || mDevice.isLocalConnect());
        }
        initView();
        initPresenter();
        runEquipmentLayout(this::calculatePositionAndSize);
        if(mDevice != null && mDevice.getCity() != null){
            // The suppress flag is set before the 24-hour outdoor request starts, and the request
            // is only made when the device has a city.
            pmChartView.setSuppressAutoSelectCallback(true);
            pmChartView.get24HourOutdoorPm(this,mDevice.getCity(),mDeviceMac);
        }
        // Selecting a chart point overwrites the same counters that syncRealtimePmSummary writes,
        // so whichever runs last is shown until the next reading.
        pmChartView.setOnChartSelect(new PM25ChartView.OnChartSelect() {
            @Override
            public void onOutdoorChanged(int value) {
                outdoorNum.setText(""+value);
            }

            @Override
            public void onInsideChanged(int value) {
                indoorNum.setText(""+value);
            }
        });
    }

    private void initView() {
        // Each spacer gets the status bar height, making up for the full-screen layout flag set in
        // onCreate.
        setStatusBarHeight(topStatusView);
        setStatusBarHeight(topStatusHint);
        setStatusBarHeight(topTransparentView);
        mScreenWidth = CommonUtil.getScreenWidth(this);
        mScreenHeight = CommonUtil.getScreenHeight(this);
        CommonUtil.dp2px(140);
    }

    private void initPresenter() {
        // The factory binds a presenter to this view, then loadDevice starts loading data for the
        // MAC read in onCreate.
        mM25MainPresenter = M25MainTask.creat(this);
        mM25MainPresenter.loadDevice(mDeviceMac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the device key under the same "mac" key the launching intent uses.
        outState.putLong("mac",mDeviceMac);
    }

    @Override
    public String getDescription() {
        return "M25设备首页";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts here and stops in onPause, so running parameters arrive only while the
        // screen is in the foreground; the address and firmware version are requested again on
        // each resume.
        mM25MainPresenter.startListenRunningParameters(this);
        mM25MainPresenter.changeAddress(this, mTempAddress);
        mM25MainPresenter.getWebMcuVersion(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mM25MainPresenter.stopListenRunningParameters();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
        if(airLevelAnim != null){
            airLevelAnim.release();
            airLevelAnim = null;
        }
        if(equipmentAnim != null){
            equipmentAnim.release();
            equipmentAnim = null;
        }
        mM25MainPresenter.onDestroy();
        stopArcAnimation();
    }

    /**
     * Any FinishActivityEvent closes this screen; it is delivered on the main thread so finish
     * runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishActivityEvent event) {
        finish();
    }

    @OnClick({R2.id.iv_back, R2.id.iv_share, R2.id.iv_more, R2.id.equipment_main_button_back3, R2.id.tv_chart_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            // Shares the indoor and outdoor readings currently held in the fields.
            ShareActivity.toShare(this, "11111", 1, false, insideValue, outsideValue);
        } else if (id == R.id.iv_more) {
            EquipmentSettingActivity.jumpToThis(this, mDeviceMac);
        }else if (id == R.id.equipment_main_button_back3) {
            onBackPressed();
        }else if(id == R.id.tv_chart_more){
           ChartDetailActivity.toThisActivity(this,mDeviceMac,1);
        }
    }

    @Override
    public void showDetectorName(String name) {
        // Longer names are cut to nine characters plus an ellipsis, e.g. "LivingRoom1" (11)
        // becomes "LivingRoo…"; a null name is passed through unchanged.
        if (name != null && name.length() > 9) {
            name = name.substring(0, 9) + "\u2026";
        }
        tvTitle.setText(name);
    }

    @Override
    public void showLocate(String adress) {

    }

    @Override
    public void showDeviceShareIcon(boolean isShareDev) {

    }

    @Override
    public void showLinkageIcon(boolean isOpen) {

    }

    @Override
    public void updateRunningDisplay(DetectorRunningState state) {
        updatePm(state.getPm25());
        if (isDeviceOnline()) {
            // Returning false lets the scroll view handle touches as usual. Returning true, in the
            // offline branch below, consumes every touch so the page cannot be scrolled, while
            // updatePm has already scrolled it to the top.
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
    public void exit() {

    }

    @Override
    public void showOutsidePm25(int value) {
        outsideValue = value;
        syncRealtimePmSummary();
        int title;
        int bg;
        int airLevel;
        int animType;
        // Picks the band from the outdoor value: e.g. 80 fails < 76 but passes < 116, giving
        // pm_level_2, the 101–150 background and the level3 frame array.
        if (value < 36) {
            title = R.string.pm_level_0;
            bg = R.drawable.aircleaner_pm_level_0;
            airLevel = R.mipmap.equipment_air_bg_50;
            animType = R.array.level1;
        } else if (value < 76) {
            title = R.string.pm_level_1;
            bg = R.drawable.aircleaner_pm_level_1;
            airLevel = R.mipmap.equipment_air_bg_51_100;
            animType = R.array.level2;
        } else if (value < 116) {
            title = R.string.pm_level_2;
            bg = R.drawable.aircleaner_pm_level_2;
            airLevel = R.mipmap.equipment_air_bg_101_150;
            animType = R.array.level3;
        } else if (value < 151) {
            title = R.string.pm_level_3;
            bg = R.drawable.aircleaner_pm_level_3;
            airLevel = R.mipmap.equipment_air_bg_151_200;
            animType = R.array.level4;
        } else if (value < 251) {
            title = R.string.pm_level_4;
            bg = R.drawable.aircleaner_pm_level_4;
            airLevel = R.mipmap.equipment_air_bg_201_300;
            animType = R.array.level5;
        } else {
            title = R.string.pm_level_5;
            bg = R.drawable.aircleaner_pm_level_5;
            airLevel = R.mipmap.equipment_air_bg_301;
            animType = R.array.level6;
        }
        // The outdoor indicator text is always opaque white, unlike the indoor indicator, which
        // changes colour by band.
        pm25Indicator.setTextColor(0xffffffff);
        pm25Indicator.setText(title);
        pm25Indicator.setBackgroundResource(bg);
        pm25Value.setText(String.format(Locale.getDefault(), "%d", value));

        homeView.setBackground(ContextCompat.getDrawable(this, airLevel));
        // The previous animation is paused and released before a new one starts, so only one
        // animation drives equipmentAirLevel at a time.
        if (airLevelAnim != null) {
            airLevelAnim.pauseAnimation();
            airLevelAnim.release();
            airLevelAnim = null;
        }
        airLevelAnim = AnimationUtil.startAnimation(this, equipmentAirLevel, animType, 50, true);
    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {

    }

    @Override
    public void refreshSettingDisplays(boolean isHaveNewFirmware) {
        ivUpdateNotice.setVisibility(isHaveNewFirmware ? View.VISIBLE : View.INVISIBLE);
    }

    public void updatePm(int value) {
        Device device = mDevice;
        if (device != null) {
            updateDeviceOnlineStateUI(device.isOnline() || device.isLocalConnect());
        }
        // While the device is not usable, the indoor details are hidden and the page jumps to the
        // top, matching the touch blocking set in updateRunningDisplay.
        if(isDeviceEnable()){
            pm25MidTitle.setVisibility(View.VISIBLE);
            pm25MidIndicator.setVisibility(View.VISIBLE);
            pm25MidValue.setVisibility(View.VISIBLE);
            pm25MidTips.setVisibility(View.VISIBLE);
            equipmentUpTxt.setVisibility(View.VISIBLE);
        }else{
            pm25MidTitle.setVisibility(View.GONE);
            pm25MidIndicator.setVisibility(View.GONE);
            pm25MidValue.setVisibility(View.GONE);
            pm25MidTips.setVisibility(View.GONE);
            equipmentUpTxt.setVisibility(View.GONE);
            nsScroll.fullScroll(View.FOCUS_UP);
        }
        int title;
        int bg;
        // insideValue is stored before the sync so the indoor counter shows this reading rather
        // than the previous one.
        insideValue = value;
        syncRealtimePmSummary();
        // Same band edges as showOutsidePm25: e.g. 120 falls in 116–150 and gets pm_level_3 with
        // its background.
        if (value >= 0 && value < 36) {
            title = R.string.pm_level_0;
            bg = R.drawable.aircleaner_pm_level_0;
        } else if (value >= 36 && value < 76) {
            title = R.string.pm_level_1;
            bg = R.drawable.aircleaner_pm_level_1;
        } else if (value >= 76 && value < 116) {
            title = R.string.pm_level_2;
            bg = R.drawable.aircleaner_pm_level_2;
        } else if (value >= 116 && value < 151) {
            title = R.string.pm_level_3;
            bg = R.drawable.aircleaner_pm_level_3;
        } else if (value >= 151 && value < 251) {
            title = R.string.pm_level_4;
            bg = R.drawable.aircleaner_pm_level_4;
        } else {
            title = R.string.pm_level_5;
            bg = R.drawable.aircleaner_pm_level_5;
        }
        // Only the 36–75 band uses translucent dark text on its background; every other band uses
        // white.
        if(value >= 36 && value < 76){
            pm25MidIndicator.setTextColor(0xb0000000);
        }else{
            pm25MidIndicator.setTextColor(0xffffffff);
        }
        pm25MidIndicator.setText(title);
        pm25MidIndicator.setBackgroundResource(bg);
        pm25MidValue.setText(String.format(Locale.getDefault(), "%d", value));

        // Tip thresholds differ from the band edges. For example, 40 sits in the pm_level_1 band
        // but is not above 50, so it gets a pmBetter tip, while 60 gets a pmGood tip.
        if (value > 300) {
            pm25MidTips.setText("空气很差！别担心，352还你安全空气");
        } else if (value > 200) {
            pm25MidTips.setText("深呼吸有危险！你的净化器正在“吃霾”，请稍后");
        } else if (value > 150) {
            pm25MidTips.setText("关紧窗户，把PM2.5挡在外面，剩下的交给空净器");
        } else if (value > 100) {
            pm25MidTips.setText("注意，可吸入颗粒物正在入侵你的呼吸防线");
        } else if (value > 50) {
            // (int)(Math.random() * 2) yields 0 or 1, so either pmGood entry can be shown; below,
            // the factor 3 yields 0 to 2, covering all three pmBetter entries.
            int index = (int) (Math.random() * 2);
            if (index >= 1) {
                pm25MidTips.setText(pmGood[index]);
            } else {
                pm25MidTips.setText(pmGood[0]);
            }
        } else {
            int index = (int) (Math.random() * 3);
            if (index >= 1) {
                pm25MidTips.setText(pmBetter[index]);
            } else {
                pm25MidTips.setText(pmBetter[0]);
            }
        }
    }

    /**
     * Writes both counters from the fields, so each caller only needs to update its own value
     * first.
     */
    private void syncRealtimePmSummary() {
        outdoorNum.setText(String.valueOf(outsideValue));
        indoorNum.setText(String.valueOf(insideValue));
    }

    /**
     * Tip pools chosen at random by updatePm for readings of 51–100 (pmGood) and 50 or less
     * (pmBetter).
     */
    String[] pmGood = new String[]{
            "如果这样的空气让你打喷嚏，那你的敏感度可能是百里挑一",
            "M25已经感应到PM2.5的气息"
    };
    String[] pmBetter = new String[]{
            "凉风渐起，清气荡浊",
            "闭眼深呼吸，感受清新空气",
            "听，这是清新空气的声音"};



    /**
     * Starts this screen for one device; FLAG_ACTIVITY_SINGLE_TOP reuses the instance already at
     * the top of the task instead of stacking a second copy.
     */
    public static void toM25Activity(Context context, long mac) {
        Intent intent = new Intent(context, M25Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * True only when a device was found and is online or locally connected.
     */
    private boolean isDeviceEnable(){
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }

    private boolean isDeviceOnline(){
        if (mDevice == null) {
            return false;
        }
        return mDevice.isOnline() || mDevice.isLocalConnect();
    }


    private void calculatePositionAndSize() {
        // The listener reads mColorChangeValue at scroll time, so it uses the value assigned at
        // the end of this method. Example: with a scale of 664, scrolling to y = 166 gives 332 /
        // 664 = 0.5 alpha, and from y = 332 on the alpha stays capped at 1.
        nsScroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            //改变titleBar的渐变色
            float alpha = Math.min(1, (float) y * 2 / mColorChangeValue);
            bottomView.setAlpha(alpha);
            toolbarHint.setAlpha(alpha);
            topStatusHint.setAlpha(alpha);
            checkBottomClickable();
        });

        // The bars start fully transparent and are then marked unclickable by
        // checkBottomClickable.
        bottomView.setAlpha(0);
        toolbarHint.setAlpha(0);
        topStatusHint.setAlpha(0);
        checkBottomClickable();

        // The header is stretched to the full screen width, with the height supplied by the base
        // class.
        int topHeight = getEquipmentTopLayoutHeight();
        ViewGroup.LayoutParams topLayoutParams = topLayout.getLayoutParams();
        topLayoutParams.width = mScreenWidth;
        topLayoutParams.height = topHeight;
        topLayout.setLayoutParams(topLayoutParams);

        float realImageHeight = REAL_IMAGE_HEIGHT;
        // Example: with a header height of 1836 (1.5× the reference), lightOffset = 1836 × 664 /
        // 1224 = 996 and centerOffset = 897. On a 1080-pixel-wide screen, centerWidth = 1080 × 362
        // / 750 ≈ 521.
        float lightOffsetRate = 664f / realImageHeight;
        float centerOffsetRate = 598f / realImageHeight;
        float centerWidthRate = 362f / REAL_IMAGE_WIDTH;

        float lightHeight = topHeight;
        float lightOffset = lightHeight * lightOffsetRate;
        float centerWidth = mScreenWidth * centerWidthRate;
        float centerOffset = lightHeight * centerOffsetRate;
        mColorChangeValue = lightOffset;

        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) llEquipmentBg.getLayoutParams();
        params1.topMargin = (int) lightOffset;
        params1.width = (int) centerWidth;
        params1.height = (int) centerOffset;
        llEquipmentBg.setLayoutParams(params1);
    }

    private void checkBottomClickable() {
        // Only an alpha of exactly 0 disables clicks, so the faded bars accept taps as soon as any
        // opacity shows.
        if (bottomView.getAlpha() == 0) {
            bottomView.setClickable(false);
            toolbarHint.setClickable(false);
        } else {
            bottomView.setClickable(true);
            toolbarHint.setClickable(true);
        }
    }

    /**
     * Online: the overlay views stay hidden, the looping device animation runs and the share icon
     * is shown. Offline: the animation is released, a static "off" image is set and the offline
     * overlay with its transparent views is shown.
     */
    public void updateDeviceOnlineStateUI(boolean isOnline) {
        LogUtils.e(TAG,"updateDeviceOnlineStateUI: "+isOnline);
        equipmentOnlineLayout.setVisibility(View.GONE);
        topTransparentView.setVisibility(View.GONE);
        toolbarTransparentView.setVisibility(View.GONE);
        if (isOnline) {
            // Reuses a running animation so repeated online updates do not restart it.
            if (equipmentAnim == null) {
                equipmentAnim = AnimationUtil.startAnimation(this, equipmentAboutAnimImage, R.array.m25DeviceRecycleAnim, 20, true);
            }
            if(equipmentOnlineLayout.getVisibility() != View.GONE){
                LogUtils.e(TAG,"updateDeviceOnlineStateUI: gone");
                equipmentOnlineLayout.setVisibility(View.GONE);
                topTransparentView.setVisibility(View.GONE);
                toolbarTransparentView.setVisibility(View.GONE);
            }
            if(ivShare.getVisibility() != View.VISIBLE){
                ivShare.setVisibility(View.VISIBLE);
                toolbarTransparentView.setClickable(true);
            }
        } else {
            // The animation is paused and released before the static image is set, so the released
            // animation does not draw over it.
            if (equipmentAnim != null) {
                equipmentAnim.pauseAnimation();
                equipmentAnim.release();
                equipmentAnim = null;
            }
            if(ivMore.getVisibility() != View.GONE){
                ivShare.setVisibility(View.GONE);
                toolbarTransparentView.setClickable(false);
            }
            equipmentAboutAnimImage.setBackgroundResource(R.mipmap.equipment_m25_main_off);
            if(equipmentOnlineLayout.getVisibility() != View.VISIBLE){
                LogUtils.e(TAG,"updateDeviceOnlineStateUI: visiable");
                equipmentOnlineLayout.setVisibility(View.VISIBLE);
                topTransparentView.setVisibility(View.VISIBLE);
                toolbarTransparentView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startArcAnimation(){
        // Moves the arc image from −50 to +50 pixels vertically over two seconds and reverses
        // forever, until stopArcAnimation clears it in onDestroy.
        TranslateAnimation animation = new TranslateAnimation(0,0,-50,50);
        animation.setDuration(2000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        ivArc.startAnimation(animation);
    }

    private void stopArcAnimation(){
        ivArc.clearAnimation();
    }
}
