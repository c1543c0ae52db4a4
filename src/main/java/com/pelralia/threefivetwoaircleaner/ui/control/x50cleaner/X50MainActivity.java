/*
 * Shows one air cleaner's live state, controls and seven-day PM chart. onCreate resolves the
 * Device from a long id taken from saved state or the launching intent, then creates an
 * X50MainPresenter and asks it for filter checks and the PM series. The presenter answers through
 * the X50MainTask.View methods, such as updateRunningDisplay, showSevenDaysPm and
 * showFilterChangeDialog, which draw into the panels, the chart and a dialog. User input goes the
 * other way: control-panel actions and the locate label call presenter setters. Parameter
 * listening runs from onResume to onPause, and mDeviceMac is the only value put into the saved
 * state, so the same device is reopened after recreation.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
import com.pelralia.threefivetwoaircleaner.model.CleanerDeviceType;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.AirCleanerSettingActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X50MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X50MainPresenter;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerBackgroundTransition;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerParameterPanel;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;
import com.pelralia.threefivetwoaircleaner.widget.chart.BarCurveView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class X50MainActivity extends BaseActivity implements X50MainTask.View {

    /**
     * Key used both for the launching intent extra and for the saved-instance bundle, so onCreate
     * can read the id from either.
     */
    private static final String BUNDLE_KEY_MAC = "mac";
    /**
     * Device id used for the DeviceCollection lookup, for the presenter calls and for opening the
     * settings screen.
     */
    private long mDeviceMac;
    /**
     * Looked up in onCreate. takeShot and showLinkageIcon return early when it is null, and
     * updateRunningDisplay checks it before reading getLink.
     */
    private Device mDevice;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_mcu_notice)
    View mVMcuNotice;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_pm25)
    TextView mTvPm25;
    @BindView(R.id.iv_device_share)
    ImageView mIvDeviceShare;
    @BindView(R.id.iv_linkage)
    ImageView mIvLinkage;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.bc_view)
    BarCurveView mBcView;
    @BindView(R.id.rl_x50_main)
    RelativeLayout mRlX50Main;
    @BindView(R.id.parameter_panel)
    AirCleanerParameterPanel mParameterPanel;
    @BindView(R.id.control_panel)
    AirCleanerControlPanel mControlPanel;
    @BindView(R.id.pl_vertical_sliding)
    VerticalSlidingPaneLayout mPlVerticalSliding;
    @BindView(R.id.circle_panel)
    AirCleanerCirclePanel mCirclePanel;
    @BindView(R.id.tv_locate)
    TextView mTvLocate;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Built in initView over the root layout and driven by updateRunningDisplay with the current
     * power flag and mode.
     */
    private AirCleanerBackgroundTransition mBkgTransition;
    private X50MainPresenter mMainPresenter;
    // toggled between 1 and 2 by the locate label
    private int mTempAddress = 1;

    /**
     * Spins mIvRotate. startAnimation only configures it; updateRunningDisplay starts, restarts or
     * ends it from the power flag and the mode.
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * Held weakly so the activity can still dismiss the last filter dialog in onDestroy without
     * this field keeping the dialog alive.
     */
    private WeakReference<AlertDialog> mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x50_main);
        ButterKnife.bind(this);

        SystemBarCompat.tint(this,findViewById(R.id.rl_x50_main));
        mDeviceMac = getIntent().getLongExtra(BUNDLE_KEY_MAC, 4);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        // A saved id overrides the intent extra, so a recreated activity keeps the device stored
        // by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_MAC)) {
            mDeviceMac = savedInstanceState.getLong(BUNDLE_KEY_MAC);
            mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        }

        // initView runs before the presenter exists, so mBkgTransition and the panel setup are
        // ready before any presenter callback can reach updateRunningDisplay.
        initView();

        mMainPresenter = X50MainTask.create(this);
        mMainPresenter.checkFilters(this);
        // Reads city, longitude and latitude from mDevice, so the id must resolve to a device at
        // this point.
        mMainPresenter.getSevenDaysPm(this, mDevice.getCity(), mDeviceMac, mDevice.getLng(), mDevice.getLat());
        initListener();
        // Must come before the first updateRunningDisplay, which calls methods on mObjectAnimator.
        startAnimation();
    }

    /**
     * Builds a 0 to 359 degree rotation with a linear interpolator that restarts forever, giving a
     * constant spin. The duration is set per mode in updateRunningDisplay.
     */
    private void startAnimation() {
        mObjectAnimator = ObjectAnimator.ofFloat(mIvRotate, "rotation", 0F, 359F);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Maps panel commands to presenter calls: 1 power, 2 fan speed, 3 mode, 4 light. For power and
     * light, action 1 means on. For speed and mode the action value is passed through unchanged.
     * Each known command is also reported to TalkingDataUtil with 3 as its first argument.
     */
    private void initListener() {
        mControlPanel.setOnActionListener(new AirCleanerControlPanel.OnActionListener() {
            @Override
            public void onAction(int command, int action) {
                switch (command) {
                    case 1:
                        TalkingDataUtil.switchPower(3, action == 1);
                        mMainPresenter.setPower(action == 1);
                        break;
                    case 2:
                        TalkingDataUtil.setAirFlowLevel(3, action);
                        mMainPresenter.setSpeed(action);
                        break;
                    case 3:
                        TalkingDataUtil.setRunningMode(3, action);
                        mMainPresenter.setMode(action);
                        break;
                    case 4:
                        mMainPresenter.setLight(action == 1);
                        TalkingDataUtil.switchLight(3, action == 1);
                        break;
                }
                // Runs after every command, unknown ones included, so any panel action scrolls the
                // sliding pane back to the top.
                mPlVerticalSliding.scrollToTop();
            }
        });
        mControlPanel.setParameterView(mParameterPanel);
    }

    private void initView() {
        mControlPanel.setX50Type(true);
        mBkgTransition = new AirCleanerBackgroundTransition(mRlX50Main);
        mParameterPanel.startArrowAnimation(true);
        mParameterPanel.setTimerLayoutGone();
    }

    /**
     * The device is reloaded on every resume and mTempAddress is sent again, so the locate choice
     * made before a pause is applied again. Listening started here is stopped in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMainPresenter.loadDevice(mDeviceMac);
        mMainPresenter.changeAddress(X50MainActivity.this, mTempAddress);
        mMainPresenter.startListeningParameters(X50MainActivity.this);
        mMainPresenter.queryDetectorMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMainPresenter != null) {
            mMainPresenter.stopListeningParameters(X50MainActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The weak reference may already be cleared, and only a dialog that is still showing is
        // dismissed.
        if (mAlertDialog != null) {
            AlertDialog loading = mAlertDialog.get();
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    /**
     * 进入X50专属首页
     *
     * @param context  上下文
     * @param deviceId 设备ID
     */
    public static void toX50MainActivity(Context context, long deviceId) {
        // SINGLE_TOP reuses an instance that is already at the top of the task instead of stacking
        // a second one. The id goes under BUNDLE_KEY_MAC, which onCreate reads.
        Intent intent = new Intent(context, X50MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BUNDLE_KEY_MAC, deviceId);
        context.startActivity(intent);
    }

    /**
     * Both overloads store the same id, so whichever one the framework calls, onCreate finds it in
     * savedInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong(BUNDLE_KEY_MAC, mDeviceMac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(BUNDLE_KEY_MAC, mDeviceMac);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_setting, R.id.tv_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The screenshot is taken first and its file path is passed to ShareActivity along
                // with 3 and false.
                ShareActivity.toShare(X50MainActivity.this, takeShot(), 3, false);
                break;
            case R.id.iv_setting:
                AirCleanerSettingActivity.toSetting(X50MainActivity.this, mDeviceMac);
                break;
            case R.id.tv_locate:
                // Flips between 1 and 2. Any other value is left as it is but is still sent to the
                // presenter below.
                if (mTempAddress == 1) {
                    mTempAddress = 2;
                } else if (mTempAddress == 2) {
                    mTempAddress = 1;
                }
                mMainPresenter.changeAddress(X50MainActivity.this, mTempAddress);
                break;
        }
    }

    /**
     * Stacks the toolbar, mRlContent and mLlContent into one bitmap as wide as the toolbar, saves
     * it and returns the path, or "" when there is no device. Example: heights 150, 900 and 600
     * give a 1650-pixel-high bitmap, with mRlContent drawn from y 150 and mLlContent from y 1050.
     */
    private String takeShot() {
        if(mDevice == null) return "";
        int width = mToolbar.getWidth();
        int toolbarHeight = mToolbar.getHeight();
        int controlPanelHeight = mRlContent.getHeight();
        int parameterPanelHeight = mLlContent.getHeight();
        int totalHeight = toolbarHeight + controlPanelHeight + parameterPanelHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Holds a resource id that is either a color or a drawable; ContextCompat.getDrawable
        // resolves both. A powered device in mode 2 gets the sleep color, other powered modes get
        // the normal color, and a device that is off gets the gradient.
        int color = R.color.home_normal_bg;
        if (mDevice.getAcSwitchState() == 1) {
            int acModelState = mDevice.getAcMode();
            switch (acModelState) {
                case 0:
                case 1:
                    color = R.color.home_normal_bg;
                    break;
                case 2:
                    color = R.color.home_sleep_bg;
                    break;
                case 3:
                case 4:
                    color = R.color.home_normal_bg;
                    break;
            }
        } else {
            color = R.drawable.gradient_aircleaner_await;
        }
        Drawable drawable = ContextCompat.getDrawable(X50MainActivity.this, color);
        drawable.setBounds(0, 0, width, totalHeight);
        drawable.draw(canvas);


        mToolbar.draw(canvas);

        // The parameter panel's arrow is hidden only while mRlContent is drawn into the bitmap,
        // then shown again.
        mParameterPanel.setArrowVisibility(false);
        canvas.translate(0, toolbarHeight);
        mRlContent.draw(canvas);
        mParameterPanel.setArrowVisibility(true);
        canvas.translate(0, controlPanelHeight);
        mLlContent.draw(canvas);
        // Moves the canvas origin back to the top by undoing both earlier translations.
        canvas.translate(0, -toolbarHeight - controlPanelHeight);

        String path = TakePhoto.save(bitmap);
        // Only the saved path is returned, so the bitmap memory is freed right after saving.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return path;
    }

    @Override
    public String getDescription() {
        return "访问X50主页";
    }

    @Override
    public void showAirCleanerName(String name) {
        // Names longer than 9 characters keep their first 9 plus an ellipsis, e.g.
        // "LivingRoomCleaner" becomes "LivingRoo…". A null name is passed to setText unchanged.
        if (name != null && name.length() > 9) {
            name = name.substring(0, 9) + "…";
        }
        mTvTitle.setText(name);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged) {
        mBkgTransition.animate(state.isPower(), state.getMode());

        mCirclePanel.updatePm(state.isPower(), state.getMode() == 2, state.getPm25(), state.isInDetectorMode(), state.isLight());
        // Modes 1 to 3 index MODE directly. Any other mode, 0 included, uses MODE[0].
        String mode = getString(state.getMode() > 0 &&
                state.getMode() < 4 ? AirCleanerParameterPanel.MODE[state.getMode()] : AirCleanerParameterPanel.MODE[0]);
        if (state.isPower()) {
            // Compares against the panel's current label before updateParameters runs below. A
            // changed label restarts the spin at 10000 ms per turn for mode 2 and 5000 ms
            // otherwise. An unchanged label starts it only if it is not already running.
            if (!TextUtils.equals(mParameterPanel.getModeString(), mode)) {
                mObjectAnimator.end();
                mObjectAnimator.setDuration(state.getMode() == 2 ? 10000 : 5000);
                mObjectAnimator.start();
            } else {
                if (TextUtils.equals(mParameterPanel.getModeString(), mode) && !mObjectAnimator.isRunning()) {
                    mObjectAnimator.end();
                    mObjectAnimator.setDuration(state.getMode() == 2 ? 10000 : 5000);
                    mObjectAnimator.start();
                }
            }
        } else {
            mObjectAnimator.end();
        }

        mParameterPanel.updateParameters(state.getFilterType(), state.isPower(), state.getSpeed(), state.getMode(), state.getTime(), state.isLock(), speedChanged, modeChanged);

        mControlPanel.updateControlPanel(state.isPower(), state.getSpeed(), state.getMode(), state.isLight());

        showLinkageIcon(mDevice != null && mDevice.getLink());
    }

    @Override
    public void showLinkageIcon(boolean show) {
        if (mDevice == null) {
            return;
        }
        // Full opacity when acMode is 1, otherwise 127 (255 × 0.5 = 127.5, truncated). Whether the
        // icon shows is decided by CleanerDeviceType.showLink.
        mIvLinkage.setImageAlpha(mDevice.getAcMode() == 1 ? 255 : (int) (255 * 0.5));
        mIvLinkage.setVisibility(CleanerDeviceType.showLink(mDevice, show) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceShareIcon(boolean isShared) {
        mIvDeviceShare.setVisibility(isShared ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocate(String locate) {
        mTvLocate.setText(locate);
    }

    @Override
    public void showOutsidePm25(int weatherPmVal) {
        // -1 means there is no outdoor reading and shows "--". Any other value is printed as an
        // integer in the default locale.
        mTvPm25.setText(weatherPmVal != -1 ? String.format(Locale.getDefault(), "%d", weatherPmVal) : "--");
    }

    @Override
    public void showX50sFilterWarning(int filterLife, int showFilterWarning) {

    }

    @Override
    public void showFilterChangeDialog(String filterName, boolean isRemainZero) {
        // The message is the filter name followed by one of two fixed texts chosen by
        // isRemainZero. The positive button has no listener, so it only closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(X50MainActivity.this)
                .setMessage(filterName + (isRemainZero ? "寿命已到期，请及时更换！" : "寿命即将到期，请及时更换！"))
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        // Only the most recent dialog is tracked. Opening a new one replaces the reference to the
        // previous one.
        mAlertDialog = new WeakReference<>(alertDialog);
        alertDialog.show();
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {
        mBcView.setType(0);
        List<SevenDaysPmResult.OutDatasBean> outDatas = result.getOutDatas();
        List<SevenDaysPmResult.InDatasBean> inDatas = result.getInDatas();
        List<String> xList = null;
        int[] outList = null;
        int[] inList = null;
        if (outDatas != null && !outDatas.isEmpty()) {
            int size = outDatas.size();
            xList = new ArrayList<>(size);
            outList = new int[size];
            inList = new int[size];

            for (int i = 0; i < size; i++) {
                SevenDaysPmResult.OutDatasBean outDatasBean = outDatas.get(i);
                String day = outDatasBean.getReportTime();
                if (TextUtils.isEmpty(day)) continue;
                // k is the next free slot, so skipped entries leave no gaps in outList or inList.
                int k = xList.size();
                xList.add(day);
                outList[k] = (int) outDatasBean.getPmValue();
                inList[k] = 0;

                if (inDatas != null && !inDatas.isEmpty()) {
                    for (int j = 0, len = inDatas.size(); j < len; j++) {
                        SevenDaysPmResult.InDatasBean inDatasBean = inDatas.get(j);

                        // Matches by string equality, so an outdoor date counts only if it is
                        // written exactly as the MM/dd form, e.g. "03/07".
                        if (inDatasBean != null && day.equals(transformDay(inDatasBean.getReportTime()))) {
                            inList[k] = (int) (inDatasBean.getPmValue());
                            break;
                        }
                    }
                }
            }
            outList = Arrays.copyOf(outList, xList.size());
            inList = Arrays.copyOf(inList, xList.size());
        }
        mBcView.setLabelBitmap(R.mipmap.line_bar);
        mBcView.setXAxisScaleValues(xList);
        mBcView.setValueList(inList, outList);
        mBcView.invalidate();
    }

    /**
     * Formats epoch milliseconds as MM/dd in the default locale and time zone.
     */
    private String transformDay(long reportTime) {
        return new SimpleDateFormat("MM/dd").format(reportTime);
    }

    @Override
    public void refreshSettingDisplays(boolean hasNewVersion) {
        // Shown when hasNewVersion is true. INVISIBLE keeps its layout space otherwise.
        mVMcuNotice.setVisibility(hasNewVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateFilters(int i) {

    }

    @Override
    public void filterWarningChanged() {

    }
}
