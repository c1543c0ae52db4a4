/*
 * Draws the bottom control bar of a device screen and turns taps into calls to an
 * OnActionListener; the bar has power, mode, wind and light buttons, a back button and an online
 * indicator. Device state comes in through updateControlPanel, which skips repeats and then
 * redraws every button through updateControlPanelInternal. Power, light and mode taps change local
 * state or show a pressed icon, clear the repeat guard and report the new value, so the next state
 * push is always drawn. Mode and wind taps open bottom popups that are built once and reused;
 * every redraw also builds them, because it writes to their views. switchDrawable sets each top
 * icon through two caches, so an icon that has not changed is not set again.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x50.X50Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x83.X83Activity;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.widget.blur.BlurringView;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;

public class EquipmentBottomFunctionView extends FrameLayout {
    private static final String TAG = "EquipmentBottomFunction";

    /**
     * Action types passed as the first argument of onAction. POWER and LIGHT carry 1 for on and 0
     * for off, MODE carries 0, 1 or 2 from the popup entries, and SPEED carries the seek bar level
     * minus one.
     */
    public static final int POWER = 1;
    public static final int SPEED = 2;
    public static final int MODE = 3;
    public static final int LIGHT = 4;

    //x50档位
    public static String[] SPEED_X50 = {"150", "220", "300", "400", "510", "600"};
    public static int[] SPEED_0 = {0, 140, 240, 360, 500, 610, 760};

    /**
     * Kept for the back button, which finishes it only when it is one of the two activity types
     * checked there.
     */
    private Context context;
    /**
     * Built on first need by createModePopupWindow and createSpeedPopupWindow and then kept for
     * the life of the view.
     */
    private PopupWindow popupWindow;
    private PopupWindow speedPopupWindow;

    @BindView(R2.id.fl_power)
    FrameLayout flPower;
    @BindView(R2.id.fl_mode)
    FrameLayout flMode;
    @BindView(R2.id.fl_wind)
    FrameLayout flWind;
    @BindView(R2.id.fl_light)
    FrameLayout flLight;
    @BindView(R2.id.equipment_main_botton_back)
    TextView equipmentMainBottonBack;
    @BindView(R2.id.cb_power)
    AppCompatCheckBox cbPower;
    @BindView(R2.id.cb_mode)
    AppCompatCheckBox cbMode;
    @BindView(R2.id.cb_wind)
    AppCompatCheckBox cbWind;
    @BindView(R2.id.cb_light)
    AppCompatCheckBox cbLight;
    @BindView(R2.id.equipment_online_state_layout)
    RelativeLayout equipmentOnlineStateLayout;
    @BindView(R2.id.ll_mode)
    LinearLayout llMode;
    @BindView(R2.id.ll_function)
    LinearLayout llFunction;

    /**
     * Views inside the two popups stay null until the matching create method runs, so any code
     * that touches them must call it first.
     */
    private AppCompatCheckBox cbModeAuto;
    private AppCompatCheckBox cbModeSleep;
    private AppCompatCheckBox cbModeFast;
    private IndicatorSeekBar indicatorSeekBar;
    private TextView speedLabel;
    private TextView speedValue;
    private TextView oldSpeedLabel;
    private TextView oldSpeedValue;
    private RelativeLayout rlNew;
    private RelativeLayout rlOld;

    /**
     * Local copy of the device state as last drawn or tapped; speed, mode and light are forced to
     * zero or false while power is off.
     */
    private boolean power;
    private int speed;
    private int mode;
    private boolean light;
    /**
     * True for one second after the seek bar is released; while it is set, a redraw skips
     * restyling the mode popup entries.
     */
    private boolean isClick;
    private OnActionListener onActionListener;
    /**
     * Read when the speed popup is first built and whenever labels are written. A value of 3 picks
     * the layout with room labels, 2 allows six speed levels, and any other value clamps to five.
     */
    private int deviceType = 0;
    @BindView(R2.id.blurring_view)
    BlurringView blurringView;

    /**
     * Snapshot of the last arguments to updateControlPanel; the -1 starting values never matter,
     * because hasPanelState is false until the first call.
     */
    private boolean hasPanelState = false;
    private int lastDeviceType = -1;
    private boolean lastPowerState;
    private int lastSpeed = -1;
    private int lastMode = -1;
    private boolean lastLightState;
    /**
     * Maps a view id to the drawable resource id that switchDrawable last put on that view.
     */
    private final SparseIntArray iconStateCache = new SparseIntArray();
    /**
     * Holds one Drawable per resource id, with its bounds already set, shared by every view that
     * shows it.
     */
    private SparseArray<Drawable> drawableCache = new SparseArray<>();

    public EquipmentBottomFunctionView(@NonNull Context context) {
        this(context, null);
    }

    public EquipmentBottomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EquipmentBottomFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation and binding happen in the constructor, so every @BindView field is set before
        // any public method can be called.
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // ButterKnife finds them under it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_equipment_bottom_function, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick({R2.id.cb_power, R2.id.cb_mode, R2.id.cb_wind, R2.id.cb_light, R2.id.equipment_main_botton_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cb_power) {
            // The flag flips at once, before the device answers. Clearing hasPanelState makes the
            // next updateControlPanel redraw even when it repeats the earlier state.
            power = !power;
            hasPanelState = false;
            final int integerPower = power ? 1 : 0;//开
            // The pressed icon stays until a redraw sets the icon for the reported state.
            switchDrawable(cbPower, R.mipmap.equipment_power_press_icon);
            if (onActionListener != null) {
                onActionListener.onAction(POWER, integerPower);
            }
        } else if (id == R.id.cb_mode) {
            LogUtils.e(TAG, "onViewClicked: cb_mode");
            //模式
            alertModeDialog();
        } else if (id == R.id.cb_wind) {
            //风量
            alertSpeedDialog();
            // The labels are written after alertSpeedDialog because these views exist only once
            // the popup is built. Example: with deviceType 1, a raw speed of 0 shows as level 1
            // and a raw speed of 9 shows as level 5.
            int s = getDisplaySpeedLevel(speed);
            if (deviceType == 3) {
                speedLabel.setText(s + " 档");
                speedValue.setText(getSpeedPresent(s));
            } else {
                oldSpeedLabel.setText(s + "档");
            }
        } else if (id == R.id.cb_light) {
            light = !light;
            hasPanelState = false;
            int integerLight = light ? 1 : 0;
            switchDrawable(cbLight, R.mipmap.equipment_light_press_icon);
            if (onActionListener != null) {
                onActionListener.onAction(EquipmentBottomFunctionView.LIGHT, integerLight);
            }
        } else if (id == R.id.equipment_main_botton_back) {
            // Only these two activity types are finished; from any other context the back button
            // does nothing.
            if (context instanceof X50Activity) {
                ((X50Activity) context).finish();
            } else if (context instanceof X83Activity) {
                ((X83Activity) context).finish();
            }
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Drops a call whose five arguments all match the previous call. The first call always gets
     * through because hasPanelState starts false. The comparison is only against earlier
     * arguments: the power, light and mode taps clear hasPanelState, so the next call always
     * gets through.
     */
    public void updateControlPanel(int deviceType, boolean powerState, int powerSpeed, int mode, boolean lightState) {
        if (hasPanelState
                && lastDeviceType == deviceType
                && lastPowerState == powerState
                && lastSpeed == powerSpeed
                && lastMode == mode
                && lastLightState == lightState) {
            return;
        }
        hasPanelState = true;
        lastDeviceType = deviceType;
        lastPowerState = powerState;
        lastSpeed = powerSpeed;
        lastMode = mode;
        lastLightState = lightState;

        // Stored before the redraw because createSpeedPopupWindow, if it runs for the first time
        // there, reads deviceType to pick the seek bar range and layout.
        this.deviceType = deviceType;
        if (powerState) {//开机
            power = true;
            this.speed = powerSpeed;
            this.mode = mode;
            this.light = lightState;
            updateControlPanelInternal();
        } else {//关机
            // Power off discards the reported speed, mode and light, so the panel and the popups
            // show zero level and no mode while off.
            power = false;
            this.speed = 0;
            this.mode = 0;
            this.light = false;
            updateControlPanelInternal();
        }
    }

    private void updateControlPanelInternal() {
        // Both popups are built before any drawing because later lines set the seek bar and the
        // mode entries, which are null until then.
        createModePopupWindow();
        createSpeedPopupWindow();

        // Off hides every button except power, so a power tap is the only way back.
        if (power) {
            flPower.setVisibility(VISIBLE);
            flMode.setVisibility(VISIBLE);
            flWind.setVisibility(VISIBLE);
            flLight.setVisibility(VISIBLE);
        } else {
            speed = 0;
            mode = 0;
            light = false;

            flPower.setVisibility(VISIBLE);
            flMode.setVisibility(GONE);
            flWind.setVisibility(GONE);
            flLight.setVisibility(GONE);
        }

        if (power) {//ON
            switchDrawable(cbPower, R.mipmap.equipment_power_press_icon);//按下

            // Wind counts as active only in mode 0 or 4, the cases where the speed level is shown;
            // modes 1 to 3 dim the wind button and light the mode button instead.
            switchDrawable(cbWind, (mode == 0 || mode == 4) ? R.mipmap.equipment_wind_on_icon : R.mipmap.equipment_wind_off_icon);
            // Mode 0 sets no icon or text here, so the button keeps its earlier text; its icon is
            // set further down unless isClick is true.
            if (mode == 1) {
                switchDrawable(cbMode, R.mipmap.equipment_auto_on_icon);
                cbMode.setText("自动");
            } else if (mode == 2) {
                switchDrawable(cbMode, R.mipmap.equipment_sleep_on_icon);
                cbMode.setText("睡眠");
            } else if (mode == 3) {
                switchDrawable(cbMode, R.mipmap.equipment_fast_on_icon);
                cbMode.setText("极速");
            } else if (mode == 4) {
                switchDrawable(cbMode, R.mipmap.equipment_manual_on_icon);
                cbMode.setText("模式");
            }
            switchDrawable(cbLight, light ? R.mipmap.equipment_light_on_icon : R.mipmap.equipment_light_off_icon);

            cbPower.setTextColor(getResources().getColor(R.color.wathet_blue));

            // Example: deviceType 3, mode 4 and speed 7 give "5 档" with a space, while deviceType
            // 2 and speed 7 give "6档" with no space.
            if (mode == 0 || mode == 4) {
                int s = getDisplaySpeedLevel(speed);
                if (deviceType == 3) {
                    cbWind.setText(s + " 档");
                } else {
                    cbWind.setText(s + "档");
                }
                cbWind.setTextColor(getResources().getColor(R.color.wathet_blue));
                cbMode.setTextColor(getResources().getColor(R.color.gray_hint));
            } else {
                if (deviceType == 3) {
                    cbWind.setText("手动");
                } else {
                    cbWind.setText("风量");
                }
                cbWind.setTextColor(getResources().getColor(R.color.gray_hint));
                cbMode.setTextColor(getResources().getColor(R.color.wathet_blue));
            }
            cbLight.setTextColor(light ? getResources().getColor(R.color.wathet_blue) : getResources().getColor(R.color.gray_hint));

            cbWind.setEnabled(true);
            cbMode.setEnabled(true);
            cbLight.setEnabled(true);
        } else {//OFF
            switchDrawable(cbPower, R.mipmap.equipment_power_off_icon);
            switchDrawable(cbWind, R.mipmap.equipment_wind_off_icon);
            switchDrawable(cbMode, R.mipmap.equipment_auto_off_icon);
            switchDrawable(cbLight, R.mipmap.equipment_light_off_icon);
            cbPower.setTextColor(getResources().getColor(R.color.ff66_color));
            cbWind.setTextColor(getResources().getColor(R.color.ff66_color));
            cbMode.setTextColor(getResources().getColor(R.color.ff66_color));
            cbLight.setTextColor(getResources().getColor(R.color.ff66_color));

            // These buttons stay enabled in both branches; while power is off they are hidden
            // instead.
            cbWind.setEnabled(true);
            cbMode.setEnabled(true);
            cbLight.setEnabled(true);
        }

        // Set on every redraw, so the popup shows the latest speed the next time it opens.
        indicatorSeekBar.setProgress(speed);
        // The buttons are ticked as the device is: on, in a mode (not manual), light on.
        cbPower.setChecked(power);
        cbMode.setChecked(power && mode != 0 && mode != 4);
        cbLight.setChecked(light);
        // Mode entries can be tapped only while power is on; at most one is ticked, matching mode
        // 1, 2 or 3.
        cbModeAuto.setEnabled(power);
        cbModeSleep.setEnabled(power);
        cbModeFast.setEnabled(power);
        cbModeAuto.setChecked(power && mode == 1);
        cbModeSleep.setChecked(power && mode == 2);
        cbModeFast.setChecked(power && mode == 3);
        // For one second after a seek bar release, the popup entry icons and colours keep whatever
        // they show, while the checked states above are still updated.
        if (isClick) {//模式handler
            return;
        }
        if (power) {
            // Modes 1 to 3 each light one popup entry and the main mode button; any other value, 0
            // and 4 included, shows the manual icon and greys everything.
            switch (mode) {
                case 1://自动
                    switchDrawable(cbModeAuto, R.mipmap.equipment_auto_on_icon);
                    switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_off_icon);
                    switchDrawable(cbModeFast, R.mipmap.equipment_fast_off_icon);
                    switchDrawable(cbMode, R.mipmap.equipment_auto_on_icon);

                    cbMode.setTextColor(getResources().getColor(R.color.wathet_blue));
                    cbModeAuto.setTextColor(getResources().getColor(R.color.wathet_blue));
                    cbModeSleep.setTextColor(getResources().getColor(R.color.ff66_color));
                    cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
                    break;
                case 2://睡眠
                    switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
                    switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_on_icon);
                    switchDrawable(cbModeFast, R.mipmap.equipment_fast_off_icon);
                    switchDrawable(cbMode, R.mipmap.equipment_sleep_on_icon);

                    cbMode.setTextColor(getResources().getColor(R.color.wathet_blue));
                    cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
                    cbModeSleep.setTextColor(getResources().getColor(R.color.wathet_blue));
                    cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
                    break;
                case 3://极速
                    switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
                    switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_off_icon);
                    switchDrawable(cbModeFast, R.mipmap.equipment_fast_on_icon);
                    switchDrawable(cbMode, R.mipmap.equipment_fast_on_icon);

                    cbMode.setTextColor(getResources().getColor(R.color.wathet_blue));
                    cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
                    cbModeSleep.setTextColor(getResources().getColor(R.color.ff66_color));
                    cbModeFast.setTextColor(getResources().getColor(R.color.wathet_blue));
                    break;
                default://手动及无模式
                    switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
                    switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_off_icon);
                    switchDrawable(cbModeFast, R.mipmap.equipment_fast_off_icon);
                    switchDrawable(cbMode, R.mipmap.equipment_manual_on_icon);

                    cbModeAuto.setTextColor(getResources().getColor(R.color.gray_hint));
                    cbModeSleep.setTextColor(getResources().getColor(R.color.gray_hint));
                    cbModeFast.setTextColor(getResources().getColor(R.color.gray_hint));
                    cbMode.setTextColor(getResources().getColor(R.color.gray_hint));
                    break;
            }
        } else {
            // The main mode button is left alone here because the off branch above already gave it
            // the off icon.
            switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
            switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_off_icon);
            switchDrawable(cbModeFast, R.mipmap.equipment_fast_off_icon);

            cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
            cbModeSleep.setTextColor(getResources().getColor(R.color.ff66_color));
            cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
        }
    }

    /**
     * Puts drawableId on top of the view. Example: calling twice with cbPower and the same id
     * returns at once the second time, since iconStateCache already holds that id for the power
     * button's view id.
     */
    private void switchDrawable(@NonNull TextView view, int drawableId) {
        int key = view.getId();
        // A view with no id can't be used as a key, so its icon is set on every call.
        if (key != View.NO_ID && iconStateCache.get(key, -1) == drawableId) {
            return;
        }
        Drawable drawable = drawableCache.get(drawableId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), drawableId);
            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set once to the intrinsic size before caching.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawableCache.put(drawableId, drawable);
            }
        }
        // A resource that fails to load leaves the view and both caches unchanged.
        if (drawable != null) {
            view.setCompoundDrawables(null, drawable, null, null);
            if (key != View.NO_ID) {
                iconStateCache.put(key, drawableId);
            }
        }
    }

    private void alertModeDialog() {
        // Clearing isClick lets the next redraw restyle the mode entries, even within a second of
        // a seek bar release.
        isClick = false;
        createModePopupWindow();
        popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void createModePopupWindow() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_mode_select, null);
            // Width fills the screen and height is 100 dp plus the navigation bar; the background
            // drawable together with outside touch lets a tap outside the popup close it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(100) + CommonUtil.getNavigationBarHeight(getContext()), true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            cbModeAuto = view.findViewById(R.id.cb_mode_auto);//自动
            cbModeSleep = view.findViewById(R.id.cb_mode_sleep);//睡眠
            cbModeFast = view.findViewById(R.id.cb_mode_fast);//极速
            // Each entry shows its pressed icon, clears the repeat guard so the device's answer is
            // drawn, and reports MODE; the popup is dismissed only when a listener is set.
            cbModeAuto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchDrawable(cbModeAuto, R.mipmap.equipment_auto_press_icon);
                    hasPanelState = false;
                    if (onActionListener != null) {
                        // The auto entry sends 0, sleep sends 1 and fast sends 2.
                        onActionListener.onAction(MODE, 0);//自动
                        popupWindow.dismiss();
                    }
                }
            });
            cbModeSleep.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchDrawable(cbModeSleep, R.mipmap.equipment_sleep_press_icon);
                    hasPanelState = false;
                    if (onActionListener != null) {
                        onActionListener.onAction(MODE, 1);//睡眠
                        popupWindow.dismiss();
                    }
                }
            });
            cbModeFast.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchDrawable(cbModeFast, R.mipmap.equipment_fast_press_icon);
                    hasPanelState = false;
                    if (onActionListener != null) {
                        onActionListener.onAction(MODE, 2);//极速
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    private void alertSpeedDialog() {
        // Clearing isClick here lets a redraw that comes while this popup is open restyle the mode
        // entries.
        isClick = false;
        createSpeedPopupWindow();
        speedPopupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void createSpeedPopupWindow() {
        if (speedPopupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_speed_change, null);
            speedPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(100) + CommonUtil.getNavigationBarHeight(getContext()), true);
            speedPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            speedPopupWindow.setOutsideTouchable(true);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            indicatorSeekBar = view.findViewById(R.id.indicator_seekbar);
            speedLabel = view.findViewById(R.id.speed_label);
            speedValue = view.findViewById(R.id.speed_value);
            oldSpeedLabel = view.findViewById(R.id.old_speed_label);
            oldSpeedValue = view.findViewById(R.id.old_speed_value);
            rlNew = view.findViewById(R.id.rl_new);
            rlOld = view.findViewById(R.id.rl_old);

            // Range and ticks are fixed at the first build from the deviceType of that moment, and
            // other types keep the seek bar's own defaults. A later deviceType change does not
            // rebuild the popup or switch the layout below.
            if (deviceType == 1 || deviceType == 3) {
                indicatorSeekBar.setMax(5.0f);
                indicatorSeekBar.setMin(1.0f);
                indicatorSeekBar.setTicksCount(5);
            } else if (deviceType == 2) {
                indicatorSeekBar.setMax(6.0f);
                indicatorSeekBar.setMin(1.0f);
                indicatorSeekBar.setTicksCount(6);
            }


            // Example: deviceType 2 starts the bar at 1 for speed 0 and at 6 for speed 6.
            indicatorSeekBar.setProgress(getDisplaySpeedLevel(speed));
            int s = getDisplaySpeedLevel(speed);
            if (deviceType == 3) {
                rlNew.setVisibility(VISIBLE);
                rlOld.setVisibility(GONE);
                speedLabel.setText(s + " 档");
                speedValue.setText(getSpeedPresent(s));
            } else {
                rlNew.setVisibility(GONE);
                rlOld.setVisibility(VISIBLE);
                oldSpeedLabel.setText(s + "档");
            }
            indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    // Releasing at level 4 sends SPEED with value 3 and updates the labels at
                    // once; startClick runs even when there is no listener.
                    if (onActionListener != null && seekBar.getProgress() >= 1) {
                        onActionListener.onAction(SPEED, seekBar.getProgress() - 1);
                        if (deviceType == 3) {
                            speedLabel.setText(seekBar.getProgress() + " 档");
                            speedValue.setText(getSpeedPresent(seekBar.getProgress()));
                        } else {
                            oldSpeedLabel.setText(seekBar.getProgress() + "档");
                        }
                    }
                    // Starts the one-second window in which redraws leave the mode entries alone.
                    startClick();
                }
            });
        }

    }

    /**
     * Returns a room label for levels 1 to 5 and an empty string for anything else, such as level
     * 6.
     */
    private String getSpeedPresent(int progress) {
        String speedValue = "";
        switch (progress) {
            case 1:
                speedValue = "小卧室档";
                break;
            case 2:
                speedValue = "大卧室档";
                break;
            case 3:
                speedValue = "客厅档";
                break;
            case 4:
                speedValue = "办公室档";
                break;
            case 5:
                speedValue = "极速档";
                break;
            default:
                break;
        }
        return speedValue;
    }

    /**
     * Clamps a raw speed into the range the seek bar shows: 1 to 6 for deviceType 2 and 1 to 5
     * otherwise. Example: deviceType 1 and speed 8 give min(8, 5) = 5, and any speed of 0 or below
     * gives 1.
     */
    private int getDisplaySpeedLevel(int speed) {
        int maxSpeed = deviceType == 2 ? 6 : 5;
        return Math.max(1, Math.min(speed, maxSpeed));
    }


    /**
     * A Handler made without a Looper is bound to the looper of the thread that builds the view;
     * message 11 only clears isClick.
     */
    private Handler speedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    isClick = false;
                    break;
                default:
                    break;
            }
        }
    };

    private void startClick() {
        isClick = true;
        // Removing the pending message first restarts the window, so two releases half a second
        // apart keep isClick set until one second after the second release.
        speedHandler.removeMessages(11);
        speedHandler.sendEmptyMessageDelayed(11, 1000L);
    }

    /**
     * 更新设备是否在线的UI
     */
    public void updateDeviceOnlineStateUI(boolean isOnline) {
        // Visibility changes only from GONE or VISIBLE; a layout that is INVISIBLE stays so in
        // both branches.
        if (isOnline) {//设备在线
            if (equipmentOnlineStateLayout.getVisibility() == GONE) {
                equipmentOnlineStateLayout.setVisibility(VISIBLE);
            }
        } else {//设备离线
            if (equipmentOnlineStateLayout.getVisibility() == VISIBLE) {
                equipmentOnlineStateLayout.setVisibility(GONE);
            }
        }
    }


    /**
     * Receives every control action as a type constant and an int value; apart from finishing the
     * activity, it is this view's only output.
     */
    public interface OnActionListener {
        void onAction(int type, int value);
    }

}
