/*
 * Shows and controls one fresh-air fan device, chosen by a long "mac" taken from the launch intent
 * or from saved state. onCreate builds the views, then initData resolves the device, creates the
 * main presenter, routes control-panel actions to its setters, and binds the title-bar clicks; the
 * link-check presenter is created last. onResume reloads the device, reapplies the chosen address,
 * starts parameter listening and checks linkage, and onPause stops the listening. The two
 * presenters push state back through the implemented View callbacks, which refresh the panels, the
 * background, the rotation animation and the dialogs. Shared state includes tempAdress, isLink and
 * the oldPtc cache.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30CheckLinkTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30MainTask;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerBackgroundTransition;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.VerticalSlidingPaneLayout;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ChartPager;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30CirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ControlPanel;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30ParameterPanel;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class G30FanActivity extends BaseActivity implements G30CheckLinkTask.View, G30MainTask.View, View.OnClickListener {

    private static final String TAG = "G30FanActivity";

    /**
     * Only ever 1 or 2; the location click flips it, and onResume passes it to changeAddress again
     * so the chosen address survives leaving and returning.
     */
    private int tempAdress = 1;//当前监听的地址类型（1或2）
    private ViewGroup toolbar;//标题栏
    private ViewGroup bottomContent;

    private AirCleanerBackgroundTransition bkgTransition;
    private VerticalSlidingPaneLayout plVerticalSliding;
    private TextView tvTitle;
    private TextView tvLocate;
    private TextView tvPm25;
    private G30CirclePanel circlePanel;
    private G30ControlPanel controlPanel;
    private G30ParameterPanel parameterPanel;
    private ImageView ptc;
    private ImageView cleanMode;
    private ImageView ivRotateView;
    private View mcuVersion;

    private G30CheckLinkTask.Presenter g30CheckLinkPresenter;
    private G30MainTask.Presenter mainPresenter;

    private long mac;
    private Device device;

    /**
     * Stays false until the checkLink callback reports otherwise; while false, choosing mode 5
     * opens the linkage prompt instead of sending the mode.
     */
    private boolean isLink = false;
    private AlertDialog alarmDialog;
    private ViewGroup topContent;

    //捕获动态弹窗。在退出界面时，确保关闭
    private WeakReference<AlertDialog> activeDialog;
    /**
     * Last ptc value drawn by showPtc; -1 is a value that forces the next showPtc call with a
     * non-null device to redraw the icon.
     */
    private int oldPtc = -1;
    private ObjectAnimator rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_g30_fan);

        SystemBarCompat.tint(this, findViewById(R.id.rl_g30_main));


        controlPanel = findViewById(R.id.control_panel);

        //1.界面初始化
        initView();
        //2.数据初始化
        initData(savedInstanceState);
        // Created after initData, so it exists by the time onResume calls checkLink.
        g30CheckLinkPresenter = G30CheckLinkTask.create(this);

    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        bkgTransition = new AirCleanerBackgroundTransition(findViewById(R.id.rl_g30_main));
        bottomContent = findViewById(R.id.ll_content);
        topContent = findViewById(R.id.rl_content);
        plVerticalSliding = findViewById(R.id.pl_vertical_sliding);
        tvTitle = findViewById(R.id.tv_title);
        tvLocate = findViewById(R.id.tv_locate);
        tvPm25 = findViewById(R.id.tv_pm25);
        cleanMode = findViewById(R.id.iv_clean_mode_arrow);
        ptc = findViewById(R.id.iv_ptc_arrow);
        circlePanel = findViewById(R.id.circle_panel);
        ivRotateView = findViewById(R.id.iv_rotate);

        parameterPanel = findViewById(R.id.parameter_panel);

        parameterPanel.startArrowAnimation(true);
        mcuVersion = findViewById(R.id.v_mcu_notice);
        cleanMode.setSelected(true);

    }

    private void initData(Bundle savedInstanceState) {
        // Falls back to 4 when the intent carries no "mac"; a value in saved state overrides this
        // just below.
        mac = getIntent().getLongExtra("mac", 4);
        new G30ChartPager(this, 4, mac);
        device = DeviceCollection.getInstance().getDevice(mac);
        //恢复保存的设备
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            // After recreation the saved mac wins over the intent's, and the device is looked up
            // again for it.
            mac = savedInstanceState.getLong("mac");
            device = DeviceCollection.getInstance().getDevice(mac);
        }
        mainPresenter = G30MainTask.create(this);
        mainPresenter.checkFilters(this);//检测是否过滤器到期了，显示弹窗

        // Action codes: 1 power, 2 speed, 3 mode, 4 light; for power and light a value of 1 means
        // on. Each handled action is reported to TalkingDataUtil with type 4 before the presenter
        // call; an unknown code does nothing but still scrolls the pane.
        controlPanel.setOnActionListener(new G30ControlPanel.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                Log.i(TAG, "action = " + action + ",value = " + value);
                switch (action) {
                    case 1://开关
                        TalkingDataUtil.switchPower(4, value == 1);
                        mainPresenter.setPower(value == 1);
                        break;
                    case 2://风速
                        TalkingDataUtil.setAirFlowLevel(4, value);
                        mainPresenter.setSpeed(value);
                        break;
                    case 3://模式
                        // Mode 5 needs linkage: if unlinked, only the dialog appears and neither
                        // the mode nor the statistic is sent.
                        if (value == 5 && !isLink) {//尚未联动时，先引导设置联动
                            toLink();
                        } else {
                            TalkingDataUtil.setG30RunningMode(4, value);
                            mainPresenter.setMode(value);
                        }
                        break;
                    case 4://灯光
                        TalkingDataUtil.switchLight(4, value == 1);
                        mainPresenter.setLight(value == 1);
                        break;
                }
                // Every action, including the linkage case, brings the sliding pane back to the
                // top.
                plVerticalSliding.scrollToTop();
            }
        });

        controlPanel.setParameterView(parameterPanel);

        //标题栏部分
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.tv_locate).setOnClickListener(this);

        biudeAnimation();

    }

    private void biudeAnimation() {
        // Spins from 0 to 35999 degrees; with the 500000 ms duration set in updateRunningDisplay
        // that is 0.072 degrees per ms, one full turn every 5000 ms, linear and repeating without
        // end.
        rotation = ObjectAnimator.ofFloat(ivRotateView, "rotation", 0f, 35999);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Confirming opens the linkage screen for this mac; cancelling only closes the dialog.
     */
    private void toLink() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("去设置与新风机进行极净联动的净化器设备?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        G30LinkageActivity.toLinkage(G30FanActivity.this, mac);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so listening started here pairs with the stop in
        // onPause.
        mainPresenter.loadDevice(mac);
        mainPresenter.changeAddress(this, tempAdress);//重新设置监听地址
        mainPresenter.startListeningParameters(this);//每一次重回界面
        g30CheckLinkPresenter.checkLink(this, mac);
        //手动刷新ptc显示
        oldPtc = -1;//为了恢复的一瞬，它变化
        showPtc(device);
        showCleanMode(device);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mainPresenter != null) {
            mainPresenter.stopListeningParameters(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the most recent filter dialog is tracked, and the weak reference may already be
        // cleared, hence both null checks.
        if (activeDialog != null) {
            AlertDialog dialog = activeDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The alarm dialog is held strongly, so it is dismissed and dropped here.
        if (alarmDialog != null) {
            alarmDialog.dismiss();
            alarmDialog = null;
        }
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
    }


    public static void toG30Air(Context context, long mac) {
        Intent intent = new Intent(context, G30FanActivity.class);
        // SINGLE_TOP makes Android reuse the running instance when it is already at the top
        // instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both overloads store mac so that initData can restore the same device after recreation.
        outState.putLong("mac", mac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac", mac);
    }


    @Override
    public void showAirCleanerName(String name) {
        //超过9个字符则用省略号代替
        if (name != null && name.length() > 9) {
            name = name.substring(0, 9) + "…";
        }
        tvTitle.setText(name);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean ptcChanged, boolean modeChanged) {


        // 设置背景
        bkgTransition.animate(state.isPower(), state.getMode());
        // 设置转圈圈背景
        circlePanel.updateSpeed(state.isPower(), state.getMode() == 2, state.getSpeed());
        //设置旋转动画
        if (state.isPower()) {
            // Starting only when idle keeps repeated state updates from restarting the spin from 0
            // degrees.
            if (!rotation.isRunning()) {
                rotation.end();
                rotation.setDuration(500000);
                rotation.start();
            }
        } else {
            // end() jumps the animator to its final value and stops it while the power is off.
            rotation.end();

        }
        //设置实时参数
        parameterPanel.updateParameters(state, ptcChanged, modeChanged);

        // 设置控制面板
        controlPanel.updateControlPanel(state);
        //设置ptc
        showPtc(device);
        showCleanMode(device);
        // The filter alarm check runs only while powered, since speed is meaningful only then.
        if (state.isPower()) {
            checkWindSpeed(state.getSpeed());
        }
    }

    private void showCleanMode(Device device) {
        // Like showPtc, a null device leaves the icon as it is.
        if (device == null) {
            return;
        }
        // The clean-mode arrow shows only when the device's acMode is 5.
        cleanMode.setVisibility(device.getAcMode() == 5 ? View.VISIBLE : View.GONE);
    }

    private void showPtc(Device device) {
        // Skipped when the value matches the last one drawn; ptc 1 and 2 pick their icons and any
        // other value hides the view.
        if (device != null && oldPtc != device.getPtc()) {
            switch (device.getPtc()) {
                case 1:
                    ptc.setVisibility(View.VISIBLE);
                    ptc.setImageDrawable(getResources().getDrawable(R.drawable.icon_ptc_1));
                    break;
                case 2:
                    ptc.setVisibility(View.VISIBLE);
                    ptc.setImageDrawable(getResources().getDrawable(R.drawable.icon_ptc_2));
                    break;
                default:
                    ptc.setVisibility(View.GONE);
                    break;
            }
            oldPtc = device.getPtc();
        }
    }

    @Override
    public void showLocate(String locate) {
        tvLocate.setText(locate);
    }

    @Override
    public void showOutsidePm25(int pm) {
        // -1 means there is no reading and shows "--"; e.g. 35 shows "35", formatted with the
        // default locale.
        String pmValue = pm != -1 ? String.format(Locale.getDefault(), "%d", pm) : "--";
        tvPm25.setText(pmValue);
    }

    /**
     * 检测过滤器使用寿命并给出提示
     */
    @Override
    public void showFilterChangeDialog(StringBuilder devicesSoon, StringBuilder devicesEnd) {
        // Expired filters are listed before soon-expiring ones; when both builders are null or
        // empty no dialog appears.
        StringBuilder builder = new StringBuilder();
        if (devicesEnd != null && devicesEnd.length() > 0) {
            builder.append(devicesEnd).append("寿命已到期，请及时更换！");
        }
        if (devicesSoon != null && devicesSoon.length() > 0) {
            builder.append(devicesSoon).append("寿命即将到期，请及时更换！");
        }
        if (builder.length() <= 0) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(builder.toString())
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        // Held weakly so that onDestroy can dismiss it if it is still showing.
        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * Speed above 0 dismisses the alarm but keeps the instance for reuse; speed 0 or below (e.g.
     * powered on at speed 0) builds the dialog once and shows it. The dialog can't be cancelled,
     * and its confirm button leaves the screen through onBackPressed.
     */
    private void checkWindSpeed(int speed) {
        if (speed > 0) {
            if (alarmDialog != null) {
                alarmDialog.dismiss();
            }
        } else {
            if (alarmDialog == null) {
                alarmDialog = new AlertDialog.Builder(this)
                        .setMessage("请检查过滤器状态！")
                        .setPositiveButton(R.string.air_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        }).create();
                alarmDialog.setCanceledOnTouchOutside(false);
                alarmDialog.setCancelable(false);
            }
            alarmDialog.show();
        }
    }

    @Override
    public void refreshSettingDisplays(boolean isNew) {
        //如果是隐藏mcu版本信息，也需要隐藏小红点所在的区域
        mcuVersion.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // When isFastClick reports true for the 1000 window, the click is dropped before any
        // dispatch.
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_setting) {
            G30SettingActivity.toSetting(this, mac);
        } else if (id == R.id.iv_share) {
            // The image path, which is "" when there is no device, goes to the share screen with
            // type 4.
            String shootPath = takeShot();
            ShareActivity.toShare(this, shootPath, 4, false);
        } else if (id == R.id.tv_locate) {
            //在两种地址之间切换
            if (tempAdress == 1) {
                // Flips between the two addresses, updating the presenter first and then the
                // field.
                mainPresenter.changeAddress(this, 2);
                tempAdress = 2;
            } else if (tempAdress == 2) {
                mainPresenter.changeAddress(this, 1);
                tempAdress = 1;
            }
        }
    }

    private String takeShot() {
        // Reads the presenter's device rather than the activity field, and gives up with "" when
        // it is null.
        Device device = mainPresenter.getDevice();
        if (device == null) {
            return "";
        }

        int width = toolbar.getWidth();
        int toolbarHeight = toolbar.getHeight();
        int middle = topContent.getHeight();
        int bottom = bottomContent.getHeight();
        // The three sections are stacked vertically, e.g. a toolbar of 150, a top of 900 and a
        // bottom of 600 give a 1650-pixel-high bitmap at the toolbar's width.
        int height = toolbarHeight + middle + bottom;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //绘制背景
        int background = R.color.home_normal_bg;
        // When the device is on, mode 2 uses the sleep colour and every other mode keeps the
        // normal default; when it is off, the waiting gradient is drawn.
        if (device.getAcSwitchState() == 1) {
            switch (device.getAcMode()) {
                case 0:
                case 1:
                case 3:
                case 4:
                    background = R.color.home_normal_bg;
                    break;
                case 2:
                    background = R.color.home_sleep_bg;
                    break;
            }
        } else {
            background = R.drawable.gradient_aircleaner_await;
        }
        Drawable d = ContextCompat.getDrawable(this, background);
        d.setBounds(0, 0, width, height);
        d.draw(canvas);

        //标题栏
        toolbar.draw(canvas);
        // 隐藏参数图标
        parameterPanel.setArrowVisibility(false);
        //实时参数
        canvas.translate(0, toolbarHeight);
        // The canvas is moved down by the toolbar height first so this section lands beneath it;
        // the parameter arrow is hidden only while this draw runs.
        topContent.draw(canvas);
        parameterPanel.setArrowVisibility(true);
        //底部
        canvas.translate(0, middle);
        bottomContent.draw(canvas);

        // Undoes both translations, putting the canvas back at its starting origin.
        canvas.translate(0, -toolbarHeight - middle);
        String path = TakePhoto.save(bitmap);
        // The pixels are freed once saved, since only the returned path is used afterwards.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return path;
    }

    @Override
    public void updateMcuVersion() {

    }

    @Override
    public void showDeviceShareIcon(boolean toShare) {
        //G30不需要

    }

    @Override
    public void checkLink(boolean isLink) {
        //是否联动
        this.isLink = isLink;
    }

    @Override
    public String getDescription() {
        return "访问G30主页";
    }
}
