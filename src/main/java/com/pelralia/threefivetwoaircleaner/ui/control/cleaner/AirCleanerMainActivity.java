/*
 * Shows and controls one air cleaner, chosen by the "mac" long passed in the starting intent, and
 * acts as the View side of AirCleanerMainTask. onCreate finds the views, wires the click and
 * control-panel listeners, resolves the mac and device, creates the presenter and asks it to check
 * filters. onResume reloads the device, re-sends the current install location and starts parameter
 * listening; onPause stops it. The presenter then calls back into the show*, update* and exit
 * methods. The share button composes a screenshot of the visible panels and hands its saved path
 * to ShareActivity.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.CleanerDeviceType;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerMainTask;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerBackgroundTransition;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerParameterPanel;
import com.pelralia.threefivetwoaircleaner.widget.ChartPager;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * <pre>
 *     desc  : 车载净化器主页面
 * </pre>
 */
@Deprecated
public class AirCleanerMainActivity extends BaseActivity implements AirCleanerMainTask.View, View.OnClickListener {

    private ImageView ivLinkage;
    private TextView tvLocate;
    private TextView tvPm25;
    private TextView tvTitle;
    private AirCleanerCirclePanel circlePanel;
    private VerticalSlidingPaneLayout plVerticalSliding;
    private AirCleanerControlPanel controlPanel;
    private AirCleanerParameterPanel parameterPanel;
    private ImageView ivDeviceShare;
    private ImageView ivRotateView;
    private View mcuVersion;

    /**
     * Held weakly so this field does not keep the dialog alive; onDestroy dismisses it if it is
     * still showing, which avoids a leaked-window error when the activity goes away with the
     * dialog open.
     */
    private WeakReference<AlertDialog> activeDialog;
    /**
     * 当前安装地点（用于切换地点 默认-车内）
     * 当前的安装位置， 1 为车内、2 为车外
     */
    private int tempAdress = 1;
    /**
     * 当前设备的mac
     */
    private long mac;

    /**
     * Looked up from DeviceCollection in onCreate and used only by the linkage icon logic;
     * takeShot reads the presenter's device instead.
     */
    private Device device;

    /**
     * Built once in biudeAnimation and never null afterwards; its duration is set each time
     * updateRunningDisplay restarts it.
     */
    private ObjectAnimator rotation;

    private AirCleanerMainTask.Presenter mainPresenter;

    private ViewGroup toolbar;
    private ViewGroup topContent;
    private ViewGroup bottomContent;

    private AirCleanerBackgroundTransition bkgTransition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircleaner_main);
        SystemBarCompat.tint(this, findViewById(R.id.rl_main));
        initView();
        initListener();
        /**
         * 获取mac地址
         */
        mac = getIntent().getLongExtra("mac", 4);
        new ChartPager(this, 2, mac);
        device = DeviceCollection.getInstance().getDevice(mac);
        // When the activity is recreated, the mac saved by onSaveInstanceState replaces the intent
        // value, which falls back to 4 when the extra is absent, and the device is looked up again
        // for that mac.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mac")) {
                mac = savedInstanceState.getLong("mac");
                device = DeviceCollection.getInstance().getDevice(mac);
            }
        }
        // The presenter is created only after the views and mac are ready, because checkFilters
        // may call back into showFilterChangeDialog.
        mainPresenter = AirCleanerMainTask.create(this);
        mainPresenter.checkFilters(this);
        biudeAnimation();
    }

    /**
     * 初始化界面事件监听
     */
    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.tv_locate).setOnClickListener(this);
        // Action codes are 1 power, 2 speed, 3 mode and 4 light. For power and light, a value of 1
        // means on. Each action is logged through TalkingDataUtil with 2 as its first argument,
        // then forwarded to the presenter. Other codes send nothing.
        controlPanel.setOnActionListener(new AirCleanerControlPanel.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                switch (action) {
                    // 电源
                    case 1:
                        TalkingDataUtil.switchPower(2, value == 1);
                        mainPresenter.setPower(value == 1);
                        break;
                    // 风速
                    case 2:
                        TalkingDataUtil.setAirFlowLevel(2, value);
                        mainPresenter.setSpeed(value);
                        break;
                    // 模式
                    case 3:
                        TalkingDataUtil.setRunningMode(2, value);
                        mainPresenter.setMode(value);
                        break;
                    // 灯
                    case 4:
                        TalkingDataUtil.switchLight(2, value == 1);
                        mainPresenter.setLight(value == 1);
                        break;
                }
                // Runs after every action, unknown codes included, so the sliding pane always
                // returns to its top position.
                plVerticalSliding.scrollToTop();
            }
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        topContent = findViewById(R.id.rl_content);
        bottomContent = findViewById(R.id.ll_content);
        bkgTransition = new AirCleanerBackgroundTransition(findViewById(R.id.rl_main));
        plVerticalSliding = findViewById(R.id.pl_vertical_sliding);
        tvTitle = findViewById(R.id.tv_title);
        tvLocate = findViewById(R.id.tv_locate);
        tvPm25 = findViewById(R.id.tv_pm25);
        ivLinkage = findViewById(R.id.iv_linkage);
        ivDeviceShare = findViewById(R.id.iv_device_share);
        circlePanel = findViewById(R.id.circle_panel);
        ivRotateView = findViewById(R.id.iv_rotate);
        parameterPanel = findViewById(R.id.parameter_panel);
        parameterPanel.startArrowAnimation(true);
        controlPanel = findViewById(R.id.control_panel);
        controlPanel.setX50Type(false);
        mcuVersion = findViewById(R.id.v_mcu_notice);
        controlPanel.setParameterView(parameterPanel);
    }

    /**
     * Sets up an endless, linear 0 to 359 degree spin that restarts each cycle; it is not started
     * here, since updateRunningDisplay decides when it runs and for how long.
     */
    private void biudeAnimation() {
        rotation = ObjectAnimator.ofFloat(
                ivRotateView,
                "rotation", 0.0F, 359);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * The device is loaded before the location and listening calls, and tempAdress is re-sent so a
     * location chosen before a pause is applied again on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 重新装载设备
        mainPresenter.loadDevice(mac);
        // 同步当前安装地点
        mainPresenter.changeAddress(this, tempAdress);
        // 开始监听界面状态参数
        mainPresenter.startListeningParameters(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止监听界面状态参数
        mainPresenter.stopListeningParameters(this);
    }

    /**
     * The dialog is dismissed before super.onDestroy, and the presenter is released last.
     */
    @Override
    protected void onDestroy() {

        if (activeDialog != null) {
            AlertDialog dialog = activeDialog.get();

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        super.onDestroy();
        // 释放资源
        mainPresenter.onDestroy();
    }

    /**
     * Clicks that AppUtil.isFastClick(1000) reports as too soon after the previous one are
     * dropped, so repeated taps do not open settings or share twice.
     */
    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_setting) {
            AirCleanerSettingActivity.toSetting(this, mac);
        } else if (i == R.id.iv_share) {
            // takeShot returns an empty string when the presenter has no device; that case, and
            // any empty path from saving, shows the toast instead of sharing.
            String fileUrl = takeShot();
            if (TextUtils.isEmpty(fileUrl)) {
                Toast.makeText(this, "无法进行分享，请退出重试", Toast.LENGTH_SHORT).show();
            } else {
                ShareActivity.toShare(AirCleanerMainActivity.this, fileUrl, 2, false);
            }
        } else if (i == R.id.tv_locate) {
            // 在车内(1)与车外(2)之间切换
            switch (tempAdress) {
                // The tap toggles between 1 and 2, and the presenter is told before the field
                // changes. Any other value leaves both untouched.
                case 1:
                    mainPresenter.changeAddress(AirCleanerMainActivity.this, 2);
                    tempAdress = 2;
                    break;
                case 2:
                    mainPresenter.changeAddress(AirCleanerMainActivity.this, 1);
                    tempAdress = 1;
                    break;
            }
        }
    }

    @Override
    public void showAirCleanerName(String name) {

        // Names longer than 9 characters keep their first 9 and gain an ellipsis. A 12-character
        // name therefore shows as 10 characters. Null is passed to the view unchanged.
        if (name != null && name.length() > 9) {
            name = name.substring(0, 9) + "…";
        }
        tvTitle.setText(name);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged) {

        bkgTransition.animate(state.isPower(), state.getMode());
        circlePanel.updatePm(state.isPower(),
                state.getMode() == 2,
                state.getPm25(),
                false,
                state.isLight());

        // The label defaults to MODE[0]; only modes 1 to 3 index the table directly. Mode 2 uses
        // MODE[2], while 0, 4 or a negative mode falls back to MODE[0].
        String modeString = getString(AirCleanerParameterPanel.MODE[0]);

        if (state.getMode() > 0
                && state.getMode() < 4) {
            modeString = getString(AirCleanerParameterPanel.MODE[state.getMode()]);
        }

        // This comparison must come before updateParameters, because the panel still holds the
        // previous label. A changed label restarts the spin. An unchanged label restarts it only
        // if it is stopped, for example after power comes back on. Mode 2 spins once per 10000 ms
        // and any other mode once per 5000 ms. With power off, the spin is ended.
        if (state.isPower()) {

            if (!TextUtils.equals(parameterPanel.getModeString(), modeString)) {
                rotation.end();
                rotation.setDuration(state.getMode() == 2 ? 10000L : 5000L);
                rotation.start();
            } else {

                if (TextUtils.equals(parameterPanel.getModeString(), modeString)) {
                    if (!rotation.isRunning()) {
                        rotation.end();
                        rotation.setDuration(state.getMode() == 2 ? 10000L : 5000L);
                        rotation.start();
                    }
                }
            }
        } else {
            rotation.end();
        }

        parameterPanel.updateParameters(state.getFilterType(),
                state.isPower(),
                state.getSpeed(),
                state.getMode(),
                state.getTime(),
                state.isLock(),
                speedChanged,
                modeChanged);
        controlPanel.updateControlPanel(
                state.isPower(),
                state.getSpeed(),
                state.getMode(),
                state.isLight());

        // This passes the device's link flag; with no device, showLinkageIcon closes the screen.
        showLinkageIcon(device != null && device.getLink());

    }

    @Override
    public void showLinkageIcon(boolean isLinkage) {

        if (device != null) {
            // The icon is fully opaque (255) when acMode is 1 and half transparent (127)
            // otherwise. Its visibility is decided by CleanerDeviceType.showLink from the device
            // and the flag.
            ivLinkage.setImageAlpha(device.getAcMode() == 1 ? 255 : 127);
            ivLinkage.setVisibility(CleanerDeviceType.showLink(device, isLinkage) ? View.VISIBLE : View.GONE);
        } else {
            exit();
        }
    }

    @Override
    public void showDeviceShareIcon(boolean isShared) {
        ivDeviceShare.setVisibility(isShared ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocate(String locate) {
        tvLocate.setText(locate);
    }

    @Override
    public void showOutsidePm25(int outsidePm25) {
        // -1 means no outside reading and shows "--". Any other value, including other negatives,
        // is printed as a plain integer.
        tvPm25.setText(outsidePm25 != -1 ? String.format(Locale.getDefault(), "%d", outsidePm25) : "--");
    }

    /**
     * The expired text comes first, then the upcoming text. Expired "A" and upcoming "B" give A's
     * expiry sentence followed by B's warning. When both are null or empty, no dialog is shown and
     * activeDialog keeps its previous value.
     */
    @Override
    public void showFilterChangeDialog(StringBuilder preDays, StringBuilder expiredDays) {

        StringBuilder messageBuilder = new StringBuilder();

        if(expiredDays != null && expiredDays.length() > 0){
            messageBuilder.append(expiredDays).append("寿命已到期，请及时更换！");
        }

        if(preDays != null && preDays.length() > 0){
            messageBuilder.append(preDays).append("寿命即将到期，请及时更换！");
        }

        if(messageBuilder.length() <= 0){
            return;
        }

        AlertDialog dialog =  new AlertDialog.Builder(this)
                .setMessage(messageBuilder.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();

        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    @Override
    public void refreshSettingDisplays(boolean hasMcu) {
        // INVISIBLE rather than GONE, so the notice keeps its layout space when hidden.
        mcuVersion.setVisibility(hasMcu ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Leaves through the normal back handling rather than calling finish directly.
     */
    @Override
    public void exit() {
        // 退出界面
        onBackPressed();
    }

    /**
     * 跳转方法
     *
     * @param context 上下文
     * @param mac     设备的mac地址
     */
    public static void toAirCleaner(Context context, long mac) {
        Intent intent = new Intent(context, AirCleanerMainActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * Both save overloads write the mac under the same "mac" key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    /**
     * Draws the toolbar, top content and bottom content stacked vertically onto one bitmap as wide
     * as the toolbar, saves it with TakePhoto and returns the saved path, or an empty string
     * without a device. For example, heights of 150, 1200 and 600 give a 1950-pixel bitmap, with
     * the top content drawn at y 150 and the bottom at y 1350. Bitmap.createBitmap throws if the
     * width or total height is 0.
     */
    private String takeShot() {

        Device device = mainPresenter.getDevice();
        if (device == null) {
            return "";
        }

        int totalWidth = toolbar.getWidth();
        int totalHeight = 0;

        int toolbarHeight = toolbar.getHeight();
        int topContentHeight = topContent.getHeight();
        int bottomContentHeight = bottomContent.getHeight();

        totalHeight = toolbarHeight + topContentHeight + bottomContentHeight;

        Bitmap drawBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        Drawable bg;

        int bgId = R.color.home_normal_bg;

        // When the switch state is 1, mode 2 uses the sleep color and every other mode the normal
        // color. Any other switch state uses the idle gradient.
        if (device.getAcSwitchState() == 1) {
            switch (device.getAcMode()) {
                case 0:
                case 1:
                    bgId = R.color.home_normal_bg;
                    break;
                case 2:
                    bgId = R.color.home_sleep_bg;
                    break;
                case 3:
                case 4:
                    bgId = R.color.home_normal_bg;
                    break;
            }
        } else {
            bgId = R.drawable.gradient_aircleaner_await;
        }

        bg = ContextCompat.getDrawable(this, bgId);
        bg.setBounds(0, 0, totalWidth, totalHeight);
        bg.draw(canvas);
        toolbar.draw(canvas);
        // The parameter panel's arrow is hidden only while the top content is drawn, so it is left
        // out of the image and shown again at once.
        parameterPanel.setArrowVisibility(false);
        canvas.translate(0, toolbarHeight);
        topContent.draw(canvas);
        parameterPanel.setArrowVisibility(true);
        canvas.translate(0, topContentHeight);
        bottomContent.draw(canvas);
        // The two translations are undone, returning the canvas origin to 0,0.
        canvas.translate(0, -toolbarHeight - topContentHeight);
        String fileUrl = TakePhoto.save(drawBitmap);
        // The bitmap is recycled after saving because only the saved file is needed.
        if (!drawBitmap.isRecycled()) {
            drawBitmap.recycle();
        }
        return fileUrl;
    }

    @Override
    public String getDescription() {
        return "访问X83主页";
    }
}
