/*
 * Shows the live control screen for one air cleaner, picked by the "mac" extra. Views are bound
 * once in onCreate. initData then creates the presenter and routes control-panel actions to it.
 * onResume reloads the device and restarts parameter listening, which onPause stops. The presenter
 * calls back through the X50AirMainTask.View methods: updateRunningDisplay repaints the
 * background, the circle, parameter and control panels, and the compass rotation. The share button
 * draws the toolbar and both content areas into one bitmap and saves it.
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
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.CleanerDeviceType;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.AirCleanerSettingActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X50AirMainTask;
import com.belderix.project352.utils.AppUtil;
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

@Deprecated
public class X50AirActivity extends BaseActivity implements View.OnClickListener, X50AirMainTask.View {

    /**
     * Created in initData and used by every lifecycle and click handler after that, so it must
     * exist before onResume runs.
     */
    private X50AirMainTask.Presenter mainPresenter;

    private ViewGroup toolbar;
    private ViewGroup topContent;
    private ViewGroup bottomContent;
    private AirCleanerControlPanel controlPanel;
    private AirCleanerParameterPanel parameterPanel;
    private VerticalSlidingPaneLayout plVerticalSliding;
    private AirCleanerCirclePanel circlePanel;
    private AirCleanerBackgroundTransition bkgTransition;

    private ImageView ivLinkage;
    private TextView tvLocate;
    private TextView tvPm25;
    private ImageView ivDeviceShare;
    private TextView tvTitle;

    //罗盘
    private ImageView ivRotateView;
    /**
     * Infinite linear 0–359° spin of ivRotateView, built by biudeAnimation. Its duration is set on
     * each restart in updateRunningDisplay.
     */
    private ObjectAnimator rotation;

    private long mac;
    /**
     * Address choice sent to the presenter; it only takes 1 or 2 and the locate label toggles it.
     * It is resent on every onResume.
     */
    private int tempAdress = 1;

    /**
     * Looked up once from DeviceCollection in initData; showLinkageIcon and the linkage check in
     * updateRunningDisplay read it. It may be null if the collection has no entry for mac.
     */
    private Device device;
    private View mcuVersion;
    /**
     * Holds only the most recently shown filter dialog, weakly, so onDestroy can dismiss it if it
     * is still showing.
     */
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x50_air);
        SystemBarCompat.tint(this, findViewById(R.id.rl_x50_main));
        controlPanel = findViewById(R.id.control_panel);
        // Set before initView and initData register listeners and the parameter view on this
        // panel.
        controlPanel.setX50Type(true);
        initView();
        initData(savedInstanceState);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        bkgTransition = new AirCleanerBackgroundTransition(findViewById(R.id.rl_x50_main));

        bottomContent = findViewById(R.id.ll_content);
        topContent = findViewById(R.id.rl_content);
        plVerticalSliding = findViewById(R.id.pl_vertical_sliding);
        tvTitle = findViewById(R.id.tv_title);
        tvLocate = findViewById(R.id.tv_locate);
        tvPm25 = findViewById(R.id.tv_pm25);
        ivLinkage = findViewById(R.id.iv_linkage);
        ivDeviceShare = findViewById(R.id.iv_device_share);
        circlePanel = findViewById(R.id.circle_panel);
        ivRotateView = findViewById(R.id.iv_rotate);
        parameterPanel = findViewById(R.id.parameter_panel);
        // Starts the arrow animation; takeShot later hides and restores the arrow around its draw
        // of topContent.
        parameterPanel.startArrowAnimation(true);
        parameterPanel.setTimerLayoutGone();
        mcuVersion = findViewById(R.id.v_mcu_notice);
    }

    private void initData(Bundle savedInstanceState) {
        mac = getIntent().getLongExtra("mac", 4);
        new ChartPager(this, 3, mac);
        device = DeviceCollection.getInstance().getDevice(mac);
        // A saved state overrides the intent's mac and re-fetches the device, so a recreated
        // activity keeps the device it last stored.
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
            device = DeviceCollection.getInstance().getDevice(mac);
        }
        mainPresenter = X50AirMainTask.create(this);
        mainPresenter.checkFilters(this);
        controlPanel.setOnActionListener(new AirCleanerControlPanel.OnActionListener() {
            @Override
            public void onAction(int action, int value) {
                // Action codes map to presenter calls: 1 power, 2 speed, 3 mode, 4 light. For
                // power and light, value 1 means on and anything else off. Unknown codes do
                // nothing except the scroll below.
                switch (action) {
                    case 1:
                        TalkingDataUtil.switchPower(3, value == 1);
                        mainPresenter.setPower(value == 1);
                        break;
                    case 2:
                        TalkingDataUtil.setAirFlowLevel(3, value);
                        mainPresenter.setSpeed(value);
                        break;
                    case 3:
                        TalkingDataUtil.setRunningMode(3, value);
                        mainPresenter.setMode(value);
                        break;
                    case 4:
                        mainPresenter.setLight(value == 1);
                        TalkingDataUtil.switchLight(3, value == 1);
                        break;
                }
                // Runs after every action, including unknown codes.
                plVerticalSliding.scrollToTop();
            }
        });
        controlPanel.setParameterView(parameterPanel);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.tv_locate).setOnClickListener(this);
        //罗盘旋转动画
        biudeAnimation();
    }

    private void biudeAnimation() {
        rotation = ObjectAnimator.ofFloat(ivRotateView, "rotation", 0, 359);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Each resume reloads the device and re-registers the parameter listener; the listener is
     * removed again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mainPresenter.loadDevice(mac);
        mainPresenter.changeAddress(this, tempAdress);
        mainPresenter.startListeningParameters(this);
        mainPresenter.queryDetectorMode();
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
        if (activeDialog != null) {
            AlertDialog activeDialog = this.activeDialog.get();
            if (activeDialog != null && activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
        }
    }

    public static void toX50Air(Context context, long mac) {
        Intent intent = new Intent(context, X50AirActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * Both overloads store mac under the same key that initData reads back.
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

    @Override
    public void showAirCleanerName(String name) {
        //处理空气净化器的设备名称
        if (name != null && name.length() > 9) {
            name = name.substring(0, 9) + "…";
        }
        tvTitle.setText(name);
    }

    @Override
    public void updateRunningDisplay(AirCleanerRunningState state, boolean speedChanged, boolean modeChanged) {
        bkgTransition.animate(state.isPower(), state.getMode());
        circlePanel.updatePm(state.isPower(), state.getMode() == 2, state.getPm25(), state.isInDetectorMode(), state.isLight());
        //装置运转角度
        String modeString = getString(
                state.getMode() > 0 && state.getMode() < 4 ? AirCleanerParameterPanel.MODE[state.getMode()] : AirCleanerParameterPanel.MODE[0]
        );
        // The spin restarts when the resolved mode text differs from what parameterPanel reports,
        // or when it matches but the animator has stopped. The check runs before updateParameters
        // is called for this state. Mode 2 gets a 10000 ms turn and other modes 5000 ms. Power off
        // stops the spin.
        if (state.isPower()) {
            if (!TextUtils.equals(parameterPanel.getModeString(), modeString)) {
                rotation.end();
                rotation.setDuration(state.getMode() == 2 ? 10000 : 5000);
                rotation.start();
            } else if (TextUtils.equals(parameterPanel.getModeString(), modeString) && !rotation.isRunning()) {
                rotation.end();
                rotation.setDuration(state.getMode() == 2 ? 10000 : 5000);
                rotation.start();
            }
        } else {
            rotation.end();
        }
        parameterPanel.updateParameters(state.getFilterType(), state.isPower(), state.getSpeed(), state.getMode(),
                state.getTime(), state.isLock(), speedChanged, modeChanged);
        controlPanel.updateControlPanel(
                state.isPower(),
                state.getSpeed(),
                state.getMode(),
                state.isLight()
        );
        // Passes false when the device is null or not linked. showLinkageIcon returns early on a
        // null device, leaving the icon as it was.
        showLinkageIcon(device != null && device.getLink());
    }

    @Override
    public void showLinkageIcon(boolean linked) {
        if (device == null) return;
        // Full alpha (255) when acMode is 1, otherwise about half (127).
        ivLinkage.setImageAlpha(device.getAcMode() == 1 ? 255 : 127);
        ivLinkage.setVisibility(CleanerDeviceType.showLink(device, linked) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceShareIcon(boolean shard) {
        ivDeviceShare.setVisibility(shard ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocate(String str) {
        tvLocate.setText(str);
    }

    @Override
    public void showOutsidePm25(int pm) {
        // -1 means no value and shows "--"; any other number, even negative, is printed as is.
        String pmdes = pm != -1 ? String.format(Locale.getDefault(), "%d", pm) : "--";
        tvPm25.setText(pmdes);
    }

    @Override
    public void showFilterChangeDialog(String categoryName, boolean died) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(categoryName + (died ? "寿命已到期，请及时更换！" : "寿命即将到期，请及时更换！"))
                .setPositiveButton(R.string.air_confirm, null)
                .create();
        // Replaces any earlier reference, so only the latest dialog is dismissed in onDestroy.
        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void refreshSettingDisplays(boolean showMcuNotice) {
        mcuVersion.setVisibility(showMcuNotice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever AppUtil.isFastClick(1000) returns true.
        if (!AppUtil.isFastClick(1000)) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.iv_setting) {
                AirCleanerSettingActivity.toSetting(this, mac);
            } else if (id == R.id.iv_share) {
                String photo = takeShot();
                ShareActivity.toShare(this, photo, 3, false);
            } else if (id == R.id.tv_locate) {
                // Flips between addresses 1 and 2 and tells the presenter before storing the new
                // value. Any other value of tempAdress leaves the click without effect.
                if (tempAdress == 1) {
                    mainPresenter.changeAddress(this, 2);
                    tempAdress = 2;
                } else if (tempAdress == 2) {
                    mainPresenter.changeAddress(this, 1);
                    tempAdress = 1;
                }
            }
        }
    }

    /**
     * Returns "" without drawing if the presenter has no device. The bitmap height is toolbar +
     * topContent + bottomContent, so all three views must already be laid out. Bitmap.createBitmap
     * rejects a zero width or height.
     */
    private String takeShot() {
        Device device = mainPresenter.getDevice();
        if (device == null) return "";
        int width = toolbar.getWidth();
        int height1 = toolbar.getHeight();
        int height2 = topContent.getHeight();
        int height3 = bottomContent.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height1 + height2 + height3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int colorResId;
        // A switch state of 1 picks a solid color: the sleep color for mode 2, the normal color
        // for every other mode. Any other switch state uses the waiting gradient.
        boolean isOnline = device.getAcSwitchState() == 1;
        int mode = device.getAcMode();
        if (isOnline) {
            switch (mode) {
                case 0:
                case 1:
                    colorResId = R.color.home_normal_bg;
                    break;
                case 2:
                    colorResId = R.color.home_sleep_bg;
                    break;
                case 3:
                case 4:
                    colorResId = R.color.home_normal_bg;
                    break;
                default:
                    colorResId = R.color.home_normal_bg;
                    break;
            }
        } else {
            colorResId = R.drawable.gradient_aircleaner_await;
        }
        Drawable drawable = ContextCompat.getDrawable(this, colorResId);
        drawable.setBounds(0, 0, width, height1 + height2 + height3);
        drawable.draw(canvas);
        toolbar.draw(canvas);
        // The arrow is hidden only while topContent draws and is shown again before bottomContent.
        // Each translate moves the origin down by the height just drawn: 0, then height1, then
        // height1+height2.
        parameterPanel.setArrowVisibility(false);
        canvas.translate(0, height1);
        topContent.draw(canvas);
        parameterPanel.setArrowVisibility(true);
        canvas.translate(0, height2);
        bottomContent.draw(canvas);
        canvas.translate(0, -height1 - height2);
        String path = TakePhoto.save(bitmap);
        // The bitmap is recycled after TakePhoto.save returns, so saving must finish with it
        // first.
        if (!bitmap.isRecycled()) bitmap.recycle();
        return path;
    }

    @Override
    public String getDescription() {
        return "访问X50主页";
    }
}
