/*
 * Shows and controls one air cleaner through an X83MainPresenter. The device is identified by the
 * long mac from the intent, or from saved state when there is one, and this screen forwards
 * lifecycle events and user actions to the presenter. The presenter answers through the
 * X83MainTask.View methods, which fill the title, running-state panels, outdoor PM2.5, location,
 * linkage and share icons, filter dialogs and the seven-day chart. onResume starts parameter
 * listening and onPause stops it, so parameter updates are requested only while the screen is in
 * front. mDevice, read from DeviceCollection, is shared by the screenshot, the linkage icon and
 * the seven-day request, and a null device makes the linkage update leave the screen.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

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
import android.widget.Toast;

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
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X83MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.X83MainPresenter;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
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
import java.util.List;
import java.util.Locale;

public class X83MainActivity extends BaseActivity implements X83MainTask.View {
    //主控标识
    private static final int DEVICE_X83 = 2;

    /**
     * Key for both the intent extra and the saved-instance entry that hold the device mac.
     */
    private static final String MAC = "mac";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_mcu_notice)
    View mVMcuNotice;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_locate)
    TextView mTvLocate;
    @BindView(R.id.tv_pm25)
    TextView mTvPm25;
    @BindView(R.id.iv_device_share)
    ImageView mIvDeviceShare;
    @BindView(R.id.iv_linkage)
    ImageView mIvLinkage;
    @BindView(R.id.circle_panel)
    AirCleanerCirclePanel mCirclePanel;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.parameter_panel)
    AirCleanerParameterPanel mParameterPanel;
    @BindView(R.id.bc_view)
    BarCurveView mBcView;
    @BindView(R.id.control_panel)
    AirCleanerControlPanel mControlPanel;
    @BindView(R.id.pl_vertical_sliding)
    VerticalSlidingPaneLayout mPlVerticalSliding;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Identifies the device for every presenter call; taken from the intent and replaced by the
     * saved-state value when one exists.
     */
    private long mDeviceMac;
    /**
     * May be null when DeviceCollection has no entry for the mac; takeShot then returns an empty
     * path and showLinkageIcon leaves the screen.
     */
    private Device mDevice;

    /**
     * Held weakly so this screen keeps no strong hold on the filter dialog; onDestroy dismisses it
     * if it is still showing.
     */
    private WeakReference<AlertDialog> mAlertDialog;

    /**
     * Selected address slot, toggled between 1 and 2 by the locate button and sent to the
     * presenter again on each resume.
     */
    private int mTempAddress = 1;

    private X83MainPresenter mMainPresenter;

    /**
     * Spins mIvRotate; startAnimation only configures it, and updateRunningDisplay starts it while
     * power is on.
     */
    private ObjectAnimator mObjectAnimator;

    private AirCleanerBackgroundTransition mBkgTransition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x83_main);
        ButterKnife.bind(this);

        SystemBarCompat.tint(this, findViewById(R.id.toolbar_parent));

        // The saved-state check below runs after this, so a restored mac wins over the intent
        // extra.
        mDeviceMac = getIntent().getLongExtra(MAC, 4L);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);

        if (savedInstanceState != null && savedInstanceState.containsKey(MAC)) {
            mDeviceMac = savedInstanceState.getLong(MAC);
            mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        }

        // initView runs before the presenter is created and before any request is sent.
        initView();

        mMainPresenter = X83MainTask.create(this);
        // The seven-day request is sent once per creation, and only when the device and its city
        // are known.
        if (mDevice != null && mDevice.getCity() != null) {
            mMainPresenter.getSevenDaysPm(this, mDevice.getCity(), mDeviceMac, mDevice.getLng(), mDevice.getLat());
        }

        initListener();

        // Only builds the rotation animator; nothing starts it here.
        startAnimation();
    }

    private void initView() {
        mBkgTransition = new AirCleanerBackgroundTransition(findViewById(R.id.rl_main));

        mControlPanel.setParameterView(mParameterPanel);

        mParameterPanel.startArrowAnimation(true);

        //设置主控的类型
        mControlPanel.setX50Type(false);

        mBcView.setType(0);
        mBcView.setLabelBitmap(R.mipmap.line_bar);
    }

    private void startAnimation() {
        // Linear interpolation with RESTART and INFINITE repeat gives a constant-speed endless
        // spin; the duration is set later per mode.
        mObjectAnimator = ObjectAnimator.ofFloat(mIvRotate, "rotation", 0f, 359f);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device and re-applies the current address each time the screen returns, then
        // resumes the parameter updates that onPause stops.
        mMainPresenter.loadDevice(mDeviceMac);
        mMainPresenter.changeAddress(this, mTempAddress);
        mMainPresenter.startListeningParameters(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMainPresenter.stopListeningParameters(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing filter dialog before the window goes away.
        if (mAlertDialog != null) {
            AlertDialog dialog = mAlertDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        super.onDestroy();
        mMainPresenter.onDestroy();
    }

    private void initListener() {
        mControlPanel.setOnActionListener(new AirCleanerControlPanel.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                // 1:开关 2:风速 3:模式 4:灯光
                switch (action) {
                    case 1:
                        // A value of 1 means on and any other value off; the light case below
                        // reads it the same way.
                        TalkingDataUtil.switchPower(DEVICE_X83, value == 1);
                        mMainPresenter.setPower(value == 1);
                        break;

                    case 2:
                        TalkingDataUtil.setAirFlowLevel(DEVICE_X83, value);
                        mMainPresenter.setSpeed(value);
                        break;

                    case 3:
                        TalkingDataUtil.setRunningMode(DEVICE_X83, value);
                        mMainPresenter.setMode(value);
                        break;

                    case 4:
                        TalkingDataUtil.switchLight(DEVICE_X83, value == 1);
                        mMainPresenter.setLight(value == 1);
                        break;
                }

                // Runs after every action, including unknown codes, so the sliding pane returns to
                // its top.
                mPlVerticalSliding.scrollToTop();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.iv_locate, R.id.iv_share})
    public void onViewClicked(View v) {
        // Clicks that AppUtil.isFastClick(1000) flags are dropped before any branch runs.
        if (AppUtil.isFastClick(1000)) {
            return;
        }

        int vid = v.getId();
        if (vid == R.id.iv_back) {
            finish();
        } else if (vid == R.id.iv_setting) {
            AirCleanerSettingActivity.toSetting(this, mDeviceMac);
        } else if (vid == R.id.iv_share) {
            // An empty or null path, such as the empty string takeShot returns with no device,
            // shows a toast instead of opening ShareActivity.
            String path = takeShot();
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "无法进行分享，请退出重试", Toast.LENGTH_SHORT).show();
            } else {
                ShareActivity.toShare(this, path, DEVICE_X83, false);
            }
        } else if (vid == R.id.iv_locate) {
            // 在地址1和地址2之间切换
            if (mTempAddress == 1) {
                mTempAddress = 2;
            } else if (mTempAddress == 2) {
                mTempAddress = 1;
            }
            // The presenter gets the new slot at once, and onResume sends it again later.
            mMainPresenter.changeAddress(this, mTempAddress);
        }
    }

    /**
     * Draws the toolbar, mRlContent and mLlContent stacked top to bottom into one ARGB_8888
     * bitmap, over a background chosen from power and mode. It saves the bitmap with TakePhoto and
     * returns the saved path, or an empty string when there is no device.
     */
    private String takeShot() {
        if (mDevice == null) {
            return "";
        }

        int width = mToolbar.getWidth();
        int marginHeight = mToolbar.getHeight();
        int rlHeight = mRlContent.getHeight();
        int llHeight = mLlContent.getHeight();

        // Example: a toolbar of 100, mRlContent of 800 and mLlContent of 600 pixels give a bitmap
        // 1500 pixels tall and as wide as the toolbar.
        int height = marginHeight + rlHeight + llHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bkgRes = R.color.home_normal_bg;
        // When powered on, mode 2 picks the sleep color and all other modes keep the normal color;
        // when powered off, the waiting gradient is used.
        if (mDevice.getAcSwitchState() == 1) {
            switch (mDevice.getAcMode()) {
                case 0:
                case 1:
                    bkgRes = R.color.home_normal_bg;
                    break;
                case 2:
                    bkgRes = R.color.home_sleep_bg;
                    break;
                case 3:
                case 4:
                    bkgRes = R.color.home_normal_bg;
                    break;
                default:
                    break;
            }
        } else {
            bkgRes = R.drawable.gradient_aircleaner_await;
        }
        Drawable drawable = ContextCompat.getDrawable(this, bkgRes);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        mToolbar.draw(canvas);

        //截图时先隐藏arrow，截图结束后，再把arrow进行显示
        mParameterPanel.setArrowVisibility(false);

        // Each translate moves the origin to just below the view drawn last, so the three views
        // stack without overlapping.
        canvas.translate(0, marginHeight);
        mRlContent.draw(canvas);

        mParameterPanel.setArrowVisibility(true);

        canvas.translate(0, rlHeight);
        mLlContent.draw(canvas);

        // Undoes both earlier translations, returning the origin to the top of the canvas.
        canvas.translate(0, -marginHeight - rlHeight);
        String res = TakePhoto.save(bitmap);
        // The bitmap is recycled once it is saved, since only the returned path is used
        // afterwards.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return res;
    }

    @Override
    public String getDescription() {
        return "访问X83主页";
    }

    @Override
    public void showAirCleanerName(String name) {
        // Names longer than 9 characters are cut to their first 9 plus an ellipsis, so an
        // 11-character name shows as 9 characters and '…'.
        String shortName = name;
        if (name != null && name.length() > 9) {
            shortName = name.substring(0, 9) + "…";
        }
        mTvTitle.setText(shortName);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged) {
        mBkgTransition.animate(state.isPower(), state.getMode());
        mCirclePanel.updatePm(state.isPower(), state.getMode() == 2, state.getPm25(), false, state.isLight());

        // Modes 1 to 3 index MODE directly; 0 and any value outside that range fall back to
        // MODE[0], so mode 5 shows MODE[0].
        String curMode = getString(state.getMode() > 0 && state.getMode() < 4
                ? AirCleanerParameterPanel.MODE[state.getMode()] : AirCleanerParameterPanel.MODE[0]);
        if (state.isPower()) {
            // The panel's mode text is read here, before updateParameters is called with the new
            // state below, so a mode change restarts the spin with the new duration.
            if (!TextUtils.equals(mParameterPanel.getModeString(), curMode)) {
                mObjectAnimator.end();
                // Mode 2 turns half as fast, one turn per 10000 ms instead of 5000.
                mObjectAnimator.setDuration(state.getMode() == 2 ? 10000 : 5000);
                mObjectAnimator.start();
            } else if (TextUtils.equals(mParameterPanel.getModeString(), curMode)) {
                // With the mode unchanged, the animator starts only when it is not already
                // running, so a spin in progress is not reset.
                if (!mObjectAnimator.isRunning()) {
                    mObjectAnimator.end();
                    mObjectAnimator.setDuration(state.getMode() == 2 ? 10000 : 5000);
                    mObjectAnimator.start();
                }
            }
        } else {
            // Powered off stops the spin.
            mObjectAnimator.end();
        }

        mParameterPanel.updateParameters(state.getFilterType(), state.isPower(), state.getSpeed(), state.getMode(),
                state.getTime(), state.isLock(), speedChanged, modeChanged);

        mControlPanel.updateControlPanel(state.isPower(), state.getSpeed(), state.getMode(), state.isLight());

        //根据mDevice显示联动logo
        boolean showLinkageIcon = mDevice != null && mDevice.getLink();
        showLinkageIcon(showLinkageIcon);
    }

    @Override
    public void showLinkageIcon(boolean linkageOn) {
        if (mDevice != null) {
            //acMode不为1时显示半透明的联动ICON
            mIvLinkage.setImageAlpha(mDevice.getAcMode() == 1 ? 0xff : 0x7f);
            // Visibility comes from CleanerDeviceType.showLink applied to the device and the flag;
            // alpha 0xff is fully opaque and 0x7f about half.
            mIvLinkage.setVisibility(CleanerDeviceType.showLink(mDevice, linkageOn) ? View.VISIBLE : View.GONE);
        } else {
            // Without a device the screen leaves through onBackPressed.
            exit();
        }
    }

    @Override
    public void showDeviceShareIcon(boolean shared) {
        mIvDeviceShare.setVisibility(shared ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocate(String locate) {
        mTvLocate.setText(locate);
    }

    @Override
    public void showOutsidePm25(int pm25) {
        // -1 shows as "--", and any other value prints as a plain integer, so 35 shows "35".
        String pm25Str = pm25 != -1 ? String.format(Locale.getDefault(), "%d", pm25) : "--";
        mTvPm25.setText(pm25Str);
    }

    @Override
    public void showFilterChangeDialog(StringBuilder toBeDeadFilter, StringBuilder deadFilter) {
        StringBuilder msg = new StringBuilder();
        // Expired filters are listed before soon-to-expire ones; when both builders are null or
        // empty, no dialog is shown.
        if (deadFilter != null && deadFilter.length() > 0) {
            msg.append(deadFilter).append("寿命已到期，请及时更换！");
        }
        if (toBeDeadFilter != null && toBeDeadFilter.length() > 0) {
            msg.append(toBeDeadFilter).append("寿命即将到期，请及时更换！");
        }

        if (msg.length() <= 0) {
            return;
        }

        // The confirm button has no listener, so it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(msg.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        mAlertDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    @Override
    public void refreshSettingDisplays(boolean mcuUpdateAvailable) {
        // INVISIBLE rather than GONE keeps the notice's space in the layout.
        mVMcuNotice.setVisibility(mcuUpdateAvailable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {
        // Outdoor data sets the x-axis and the array length; if it is null or empty, all three
        // stay null and the chart receives nulls.
        List<String> days = null;
        int[] inDoor = null, outDoor = null;

        List<SevenDaysPmResult.OutDatasBean> outDatas = result.getOutDatas();
        List<SevenDaysPmResult.InDatasBean> inDatas = result.getInDatas();

        if (outDatas != null && !outDatas.isEmpty()) {
            int size = outDatas.size();
            days = new ArrayList<>(size);
            outDoor = new int[size];
            inDoor = new int[size];

            for (int i = 0; i < size; i++) {
                SevenDaysPmResult.OutDatasBean data = outDatas.get(i);
                String day = data.getReportTime();
                days.add(day == null ? "" : day);
                // A null or empty report time keeps the label "" and leaves both values at the
                // array default of 0.
                if (!TextUtils.isEmpty(day)) {
                    outDoor[i] = (int) data.getPmValue();
                    // -1 marks a day with no matching indoor reading.
                    inDoor[i] = -1;

                    if (inDatas != null && !inDatas.isEmpty()) {
                        int innerSize = inDatas.size();
                        for (int j = 0; j < innerSize; j++) {
                            SevenDaysPmResult.InDatasBean tempBean = inDatas.get(j);
                            if (tempBean != null) {
                                // Indoor times are longs formatted as MM/dd and compared as text
                                // with the outdoor label, and the first match wins; an indoor time
                                // that formats to the same month/day string as day i fills
                                // inDoor[i].
                                String transTime = transformDay(tempBean.getReportTime());
                                if (day.equals(transTime)) {
                                    inDoor[i] = (int) tempBean.getPmValue();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        mBcView.setXAxisScaleValues(days);
        mBcView.setValueList(inDoor, outDoor);

        // Redraws the chart with the new labels and values.
        mBcView.invalidate();
    }

    /**
     * Formats a millisecond timestamp as two-digit month and day in the default time zone.
     */
    private String transformDay(long day) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(day);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong(MAC, mDeviceMac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(MAC, mDeviceMac);
    }

    public static void toX83MainActivity(Context context, long mac) {
        Intent intent = new Intent(context, X83MainActivity.class);
        // SINGLE_TOP reuses this screen when it is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MAC, mac);
        context.startActivity(intent);
    }
}
