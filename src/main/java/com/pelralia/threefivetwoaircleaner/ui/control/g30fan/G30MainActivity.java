/*
 * Shows and controls one fresh-air fan, identified by the mac long taken from the launching intent
 * or restored from saved state. Taps on the control panel and toolbar buttons become calls on the
 * main presenter. The presenter calls back through the View methods with running state, name,
 * location, PM2.5 and filter warnings. Parameter listening runs only between onResume and onPause.
 * The rotating image, background transition and filter-alarm dialog follow the power and speed in
 * each running-state update, while the device object looked up in onCreate drives the PTC and
 * clean-mode arrows.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30CheckLinkTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30MainTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30CheckLinkPresenter;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.G30MainPresenter;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerBackgroundTransition;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30CirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ParameterPanel;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 新风极净主页
 */
public class G30MainActivity extends BaseActivity implements G30MainTask.View,G30CheckLinkTask.View {

    private static final String TAG = "G30MainActivity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_mcu_notice)
    View mVMcuNotice;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.control_panel)
    G30ControlPanel mControlPanel;
    @BindView(R.id.tv_locate)
    TextView mTvLocate;
    @BindView(R.id.tv_pm25)
    TextView mTvPm25;
    @BindView(R.id.iv_ptc_arrow)
    ImageView mIvPtcArrow;
    @BindView(R.id.iv_clean_mode_arrow)
    ImageView mIvCleanModeArrow;
    @BindView(R.id.circle_panel)
    G30CirclePanel mCirclePanel;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.parameter_panel)
    G30ParameterPanel mParameterPanel;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.pl_vertical_sliding)
    VerticalSlidingPaneLayout mPlVerticalSliding;
    @BindView(R.id.rl_g30_main)
    RelativeLayout mRlG30Main;

    private AirCleanerBackgroundTransition mBkgTransition;//背景颜色渐变类
    private G30MainPresenter mMainPresenter;//主页展示p
    private WeakReference<AlertDialog> mAlertDialog;//弹窗
    private ObjectAnimator mObjectAnimator;//动画
    private long mDeviceMac;//设备mac
    private AlertDialog mAlarmDialog;//过滤器状态提示弹窗
    private Device mDevice;//设备
    private G30CheckLinkPresenter mCheckLinkPresenter;//联动检查
    private boolean mIsLink=false;//联动标志
    /**
     * Location choice passed to changeAddress; tapping tv_locate flips it between 1 and 2, and
     * onResume sends the current value again.
     */
    private int mTempAddress=1;
    /**
     * Last PTC value drawn by showPtc; -1 matches no handled value, so the next showPtc call
     * always redraws the arrow.
     */
    private int mOldPtc = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g30_main);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.rl_g30_main));

        Intent intent = getIntent();
        mDeviceMac = intent.getLongExtra("mac",4);
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        // A saved mac, when present, replaces the one read from the intent, and the device is
        // looked up again for it.
        if(savedInstanceState!= null && savedInstanceState.containsKey("mac")){
            mDeviceMac = savedInstanceState.getLong("mac");
            mDevice=DeviceCollection.getInstance().getDevice(mDeviceMac);
        }
        initView();

        // Presenters are created after initView and before initListener; checkFilters runs once
        // per creation, not on every resume.
        mMainPresenter = G30MainTask.create(this);

        mCheckLinkPresenter=G30CheckLinkTask.create(this);

        mMainPresenter.checkFilters(this);

        initListener();

        startAnimation();
    }

    /**
     * Only configures the animator; updateRunningDisplay starts or ends it according to power.
     * With the 500000 ms duration set there, 0 to 35999 degrees is 0.072 degrees per ms, one full
     * turn every 5 seconds. The infinite RESTART repeat jumps back to 0, a 1-degree step because
     * 35999 is one short of 100 full turns.
     */
    private void startAnimation(){
        mObjectAnimator = ObjectAnimator.ofFloat(mIvRotate, "rotation", 0f, 35999f);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void initListener() {
        //点击事件
        mControlPanel.setOnActionListener(new G30ControlPanel.OnActionListener() {
            @Override
            public void onAction(int action, final int value) {
                Log.i(TAG, "action = " + action + ",value = " + value);
                switch (action) {
                    case 1: {
                        TalkingDataUtil.switchPower(4, value == 1);
                        mMainPresenter.setPower(value == 1);
                        break;
                    }
                    case 2: {
                        TalkingDataUtil.setAirFlowLevel(4, value);
                        mMainPresenter.setSpeed(value);
                        break;
                    }
                    case 3: {
                        // Mode 5 is sent only when a linkage already exists; otherwise the tap
                        // opens the linkage prompt and no mode is set.
                        if (value == 5 && !mIsLink) {
                            toLink();
                        } else {
                            TalkingDataUtil.setG30RunningMode(4, value);
                            mMainPresenter.setMode(value);
                        }
                        break;
                    }
                    case 4: {
                        TalkingDataUtil.switchLight(4, value == 1);
                        mMainPresenter.setLight(value == 1);
                        break;
                    }
                }

                // Runs after every action, unknown codes included, returning the sliding pane to
                // its top.
                mPlVerticalSliding.scrollToTop();
            }
        });

        mControlPanel.setParameterView(mParameterPanel);

    }

    /**
     * Confirming opens the linkage screen for this mac; cancelling only closes the dialog.
     */
    private void toLink() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("去设置与新风机进行极净联动的净化器设备?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        G30LinkageActivity.toLinkage(G30MainActivity.this, mDeviceMac);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Runs before the presenters exist, so it only prepares views. It puts the background
     * transition on the root layout, starts the arrow animation and creates a chart object for
     * this mac that is not kept in a field.
     */
    private void initView(){
        mBkgTransition = new AirCleanerBackgroundTransition(mRlG30Main);

        //启动箭头动画
        mParameterPanel.startArrowAnimation(true);
        mIvCleanModeArrow.setSelected(true);
        //画表格
        new G30Chart(this,mDeviceMac);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Device reload and parameter listening restart on every resume; the
        // stopListeningParameters call in onPause is the matching end.
        mMainPresenter.loadDevice(mDeviceMac);
        mMainPresenter.changeAddress(this,mTempAddress);
        mMainPresenter.startListeningParameters(this);
        mCheckLinkPresenter.checkLink(this,mDeviceMac);
        // Reset so showPtc redraws the arrow even when the value equals the one shown before
        // pausing.
        mOldPtc = -1;
        showPtc(mDevice);
        showCleanMode(mDevice);
    }

    private void showCleanMode(Device mDevice) {
        if (mDevice == null)
            return;
        // The clean-mode arrow is visible only for mode 5, the same mode the control panel routes
        // to linkage when unlinked.
        mIvCleanModeArrow.setVisibility(mDevice.getAcMode() == 5 ? View.VISIBLE : View.GONE);
    }

    private void showPtc(Device device) {
        if(device == null)
            return;
        // Drawables are swapped only when the PTC value changes; 1 and 2 pick their icons and any
        // other value hides the arrow.
        if (mOldPtc != device.getPtc()) {
            switch (device.getPtc()) {
                case 1:
                    mIvPtcArrow.setVisibility(View.VISIBLE);
                    mIvPtcArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_ptc_1));
                    break;
                case 2:
                    mIvPtcArrow.setVisibility(View.VISIBLE);
                    mIvPtcArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_ptc_2));
                    break;
                default:
                    mIvPtcArrow.setVisibility(View.GONE);
                    break;
            }
            mOldPtc = device.getPtc();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mMainPresenter!=null) {
            mMainPresenter.stopListeningParameters(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter dialog is held weakly, so it may already be collected; only a live, showing
        // one is dismissed.
        if(mAlertDialog != null){
            AlertDialog dialog = mAlertDialog.get();
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }

        if (mAlarmDialog != null) {
            mAlarmDialog.dismiss();
            mAlarmDialog = null;
        }
        if (mMainPresenter!=null) {
            mMainPresenter.onDestroy();
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top of the task be reused instead of
     * stacking a second one.
     */
    public static void toG30MainActivity(Context context,long mac){
        Intent intent = new Intent(context, G30MainActivity.class);
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac",mac);
        context.startActivity(intent);
    }

    @Override
    public String getDescription() {
        return "访问G30主页";
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads store the mac so onCreate can read it back from the bundle.
        outState.putLong("mac",mDeviceMac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac",mDeviceMac);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_setting, R.id.tv_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareActivity.toShare(G30MainActivity.this, takeShot(), 4, false);
                break;
            case R.id.iv_setting:
                G30SettingActivity.toSetting(this,mDeviceMac);
                break;
            case R.id.tv_locate:
                // Flips between 1 and 2, then asks the presenter to switch location at once.
                if (mTempAddress==1){
                    mTempAddress=2;
                }else if (mTempAddress==2){
                    mTempAddress=1;
                }
                mMainPresenter.changeAddress(G30MainActivity.this, mTempAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the toolbar, chart area and filter list stacked into one bitmap, saves it and returns
     * the file path, or an empty string when no device is loaded.
     */
    private String takeShot(){
        if(mDevice == null)
            return "";
        //获取截图
        int vWidth = mToolbar.getWidth();
        int vToolbarHeight = mToolbar.getHeight();
        int vChartHeight = mRlContent.getHeight();
        int vFilterHeight = mLlContent.getHeight();
        // Example: a toolbar of 150 px, chart area of 900 px and list of 600 px give a 1650 px
        // high bitmap as wide as the toolbar.
        int bitmapHeight = vToolbarHeight + vChartHeight + vFilterHeight;

        Bitmap bitmap = Bitmap.createBitmap(vWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bgId;

        // When switched on, only mode 2 gets the sleep colour and every other mode the normal
        // colour; when switched off the waiting gradient is used.
        if (mDevice.getAcSwitchState() == 1){ // 打开
            switch (mDevice.getAcMode()) {
                case 0:
                    bgId = R.color.home_normal_bg;
                    break;
                case 1:
                    bgId = R.color.home_normal_bg;
                    break;
                case 2:
                    bgId = R.color.home_sleep_bg;
                    break;
                case 3:
                    bgId = R.color.home_normal_bg;
                    break;
                case 4:
                    bgId = R.color.home_normal_bg;
                    break;
                default:
                    bgId = R.color.home_normal_bg;
            }
        } else {
            bgId = R.drawable.gradient_aircleaner_await;
        }
        Drawable mBackgroundDrawable = ContextCompat.getDrawable(this, bgId);
        mBackgroundDrawable.setBounds(0, 0, vWidth, bitmapHeight);
        mBackgroundDrawable.draw(canvas);

        mToolbar.draw(canvas);

        // Arrows are hidden only while the chart area is drawn, keeping them out of the image,
        // then shown again.
        mParameterPanel.setArrowVisibility(false);
        // Each translate moves the canvas origin to the bottom of the section just drawn.
        canvas.translate(0,vToolbarHeight);
        mRlContent.draw(canvas);

        mParameterPanel.setArrowVisibility(true);
        canvas.translate(0,vChartHeight);
        mLlContent.draw(canvas);

        canvas.translate(0,-vToolbarHeight-vChartHeight);
        String path = TakePhoto.save(bitmap);
        // The bitmap is freed once saved, since only the path is returned.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return path;
    }

    @Override
    public void showAirCleanerName(String name) {
        String showName;
        // Names longer than 9 characters are cut to 9 plus an ellipsis; a 12-character name shows
        // its first 9 characters and "…". Null is passed through unchanged.
        if (name != null && name.length() > 9){
            showName = name.substring(0, 9) + "…";
        } else {
            showName = name;
        }
        mTvTitle.setText(showName);

    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean ptcChanged, boolean modeChanged) {
        mBkgTransition.animate(state.isPower(), state.getMode());

        // Mode 2 is passed as a separate flag along with power and speed.
        mCirclePanel.updateSpeed(state.isPower(),state.getMode() == 2, state.getSpeed());

        // The animator is restarted only when not already running, so repeated updates while
        // powered on keep the rotation continuous; powering off ends it.
        if (state.isPower()) {
            if (!mObjectAnimator.isRunning()) {
                mObjectAnimator.end();
                mObjectAnimator.setDuration(500000);
                mObjectAnimator.start();
            }
        } else {
            mObjectAnimator.end();
        }

        mParameterPanel.updateParameters(state, ptcChanged,modeChanged);
        mControlPanel.updateControlPanel(state);

        // Both arrows are driven by mDevice, not by the state object passed in.
        showPtc(mDevice);
        showCleanMode(mDevice);

        // The filter alarm is checked only while powered on.
        if (state.isPower()) {
            checkWindSpeed(state.getSpeed());
        }
    }

    /**
     * A speed of 0 or less shows a non-cancelable alarm whose confirm button leaves the screen.
     * The dialog is built once and reused afterwards, and it is dismissed once the speed rises
     * above 0.
     */
    private void checkWindSpeed(int speed) {
        if (mAlarmDialog != null) {
            if (speed > 0) {
                mAlarmDialog.dismiss();
            } else {
                mAlarmDialog.show();
            }
        } else {
            if (speed <= 0) {
                mAlarmDialog = new AlertDialog.Builder(this)
                        .setMessage("请检查过滤器状态！")
                        .setPositiveButton(R.string.air_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                G30MainActivity.this.onBackPressed();
                            }
                        })
                        .create();
                mAlarmDialog.setCanceledOnTouchOutside(false);
                mAlarmDialog.setCancelable(false);
                mAlarmDialog.show();
            }
        }
    }


    @Override
    public void showDeviceShareIcon(boolean display) {

    }

    @Override
    public void showLocate(String locate) {
        mTvLocate.setText(locate);
    }

    @Override
    public void showOutsidePm25(int pm25) {
        mTvPm25.setText(String.format(Locale.getDefault(), "%d", pm25));
    }

    @Override
    public void updateMcuVersion() {

    }

    @Override
    public void showFilterChangeDialog(StringBuilder warningFilters, StringBuilder expiredFilters) {

        // Expired filters are listed first, then those close to expiry; if both are null or empty
        // no dialog is shown.
        StringBuilder builderMessage =new StringBuilder();

        if(null != expiredFilters && expiredFilters.length()>0) {
            builderMessage.append(expiredFilters).append("寿命已到期，请及时更换！");
        }

        if(null != warningFilters && warningFilters.length()>0) {
            builderMessage.append(warningFilters).append("寿命即将到期，请及时更换！");
        }

        if(builderMessage.length()<=0){
            return ;
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(builderMessage.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        // Kept weakly so onDestroy can dismiss the dialog if it is still showing.
        mAlertDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    @Override
    public void refreshSettingDisplays(boolean isMCU) {
        // INVISIBLE rather than GONE keeps the notice's space in the layout.
        mVMcuNotice.setVisibility(isMCU ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void checkLink(boolean isLink) {
        // Read by the control-panel listener to decide whether mode 5 applies or opens the linkage
        // prompt.
        this.mIsLink=isLink;
    }
}
