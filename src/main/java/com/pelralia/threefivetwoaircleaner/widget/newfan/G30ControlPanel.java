/*
 * Bottom control strip with power, speed, mode and light buttons. It turns taps into (action type,
 * param) events for one OnActionListener and slides its AirCleanerLayout parent open or closed on
 * vertical drags. The fields power, mode and light mirror the device: updateControlPanel
 * overwrites them from an AirCleanerRunningState, redraws icons and colors, and forwards the state
 * to the speed popup. Taps flip those fields at once, show a pressed icon and report the new
 * value. The speed button instead opens a G30DrawerPopup whose callback reports SPEED.
 * setParameterView must be called before speed or mode is tapped, because those clicks call into
 * that view.
 */
package com.pelralia.threefivetwoaircleaner.widget.newfan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.AirCleanerLayout;

/**
 * 设置图标自定义控件
 */

public class G30ControlPanel extends LinearLayout implements View.OnClickListener{

    /**
     * These are the action types passed as the first onAction argument. SPEED reaches the listener
     * only through the popup callback.
     */
    public static final int POWER = 1;
    public static final int SPEED = 2;
    public static final int MODE = 3;
    public static final int LIGHT = 4;
    public static final int PTC = 5;

    public interface OnActionListener {
        void onAction(int actionType, int actionParam);
    }
    private OnActionListener onActionListener;

    private TextView tvPower;
    private TextView tvSpeed;
    private TextView tvMode;
    private TextView tvLight;

    private boolean power;
    /**
     * Starts at 1, so before any state arrives the first mode tap switches to 5.
     */
    private int mode = 1;
    private boolean light;

    private G30ParameterPanel mParameterView;

    public G30ControlPanel(Context context) {
        this(context, null);
    }

    public G30ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_g30_control_panel, this, true);
        tvPower = findViewById(R.id.tv_power);
        tvSpeed = findViewById(R.id.tv_speed);
        tvMode = findViewById(R.id.tv_mode);
        tvLight = findViewById(R.id.tv_light);
        tvPower.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvMode.setOnClickListener(this);
        tvLight.setOnClickListener(this);

        createPopup(context);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    /**
     * Null state is ignored, and the current icons stay as they are.
     */
    public void updateControlPanel(AirCleanerRunningState data) {
        if (data != null) {
            this.power = data.isPower();
            this.mode = data.getMode();
            this.light = data.isLight();

            updateControlPanelInternal();
            if(popupWindow != null){
                popupWindow.updateValue(data);
            }
        }
    }

    private void updateControlPanelInternal() {
        if (power) {
            switchDrawable(tvPower, R.drawable.ico_power_on);
            // Mode 0 or 4 lights the speed button and grays the mode text; any other mode does the
            // reverse.
            switchDrawable(tvSpeed, mode == 0 || mode == 4 ? R.drawable.ico_speed_on : R.drawable.ico_speed_off);
            // Only modes 1 and 5 get an "on" mode icon; every other mode shows the auto label with
            // the off icon.
            switch (mode) {
                case 1:
                    switchDrawable(tvMode, R.drawable.ico_mode_auto_on);
                    tvMode.setText(getContext().getString(R.string.mode_auto));
                    break;
                case 5:
                    switchDrawable(tvMode, R.drawable.ico_mode_clean_on);
                    tvMode.setText(getContext().getString(R.string.mode_clean));
                    break;
                default:
                    switchDrawable(tvMode, R.drawable.ico_mode_auto_off);
                    tvMode.setText(getContext().getString(R.string.mode_auto));
                    break;
            }
            switchDrawable(tvLight, light ? R.drawable.ico_light_on : R.drawable.ico_light_off);
            tvPower.setTextColor(getResources().getColor(R.color.blue));
            tvMode.setTextColor(getResources().getColor(mode == 4 || mode == 0?
                    R.color.gray_hint : R.color.blue));
            tvSpeed.setTextColor(getResources().getColor(mode == 0 || mode == 4 ?
                    R.color.blue : R.color.gray_hint));
            tvLight.setTextColor(getResources().getColor(light ?
                    R.color.blue : R.color.gray_hint));

            tvSpeed.setEnabled(true);
            tvMode.setEnabled(true);
            tvLight.setEnabled(true);
        } else {
            // Powering off resets mode to 0 and light to false, so getOldMode returns 0 afterwards
            // and the next mode tap selects 1.
            mode = 0;
            light = false;
            switchDrawable(tvPower, R.drawable.ico_power_off);
            switchDrawable(tvSpeed, R.drawable.ico_speed_off);
            switchDrawable(tvMode, R.drawable.ico_mode_auto_off);
            switchDrawable(tvLight, R.drawable.ico_light_off);
            tvPower.setTextColor(getResources().getColor(R.color.gray_hint));
            tvMode.setTextColor(getResources().getColor(R.color.gray_hint));
            tvSpeed.setTextColor(getResources().getColor(R.color.gray_hint));
            tvLight.setTextColor(getResources().getColor(R.color.gray_hint));
            tvMode.setText(getContext().getString(R.string.mode_auto));

            // Disabled views do not receive clicks, so while the power is off only the power
            // button sends actions.
            tvSpeed.setEnabled(false);
            tvMode.setEnabled(false);
            tvLight.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // When no branch sets them, as for the speed tap, type stays -1 and param stays 0. The
        // listener is still called with these values, so it has to skip type -1.
        int type = -1;
        int param = 0;
        int id = v.getId();
        if (id == R.id.tv_power) {
            power = !power;
            type = POWER;
            param = power ? 1 : 0;
            // The pressed icon stays until the next updateControlPanel call redraws from device
            // state.
            switchDrawable(tvPower, R.drawable.ico_power_on_pre);
        } else if (id == R.id.tv_speed) {
            // 风速由弹窗回调上报，这里不上报有效动作
            alertPopup();
            mParameterView.setFlashMode("02");
        } else if (id == R.id.tv_mode) {
            type = MODE;

            // Toggles between 1 and 5; any other current value, such as 0 after power off, goes to
            // 1.
            mode = mode == 1 ? 5 : 1;
            param = mode;
            switchDrawable(tvMode, mode == 5 ? R.drawable.ico_mode_clean_pre : R.drawable.ico_mode_auto_pre);
            tvMode.setTextColor(getResources().getColor(R.color.blue_light));
            mParameterView.setFlashMode("03");
        } else if (id == R.id.tv_light) {
            type = LIGHT;
            light = !light;
            param = light ? 1 : 0;
            switchDrawable(tvLight, R.drawable.ico_light_on_pre);
        }
        if (onActionListener != null) {
            onActionListener.onAction(type, param);
        }
    }

    /**
     * Returns the locally held mode, which may be a value set by a tap that no device state has
     * confirmed yet.
     */
    public int getOldMode() {
        return mode;
    }

    public void setParameterView(G30ParameterPanel parameterView) {
        mParameterView = parameterView;
    }

    private void switchDrawable(TextView view, int deawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), deawableId);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size first; otherwise it would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Both fields are written in onInterceptTouchEvent and read in onTouchEvent; touchDownX holds
     * the Y coordinate of the last down event.
     */
    private float touchDownX;
    private boolean mScrolling;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getY();
                mScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float yDiff = Math.abs(touchDownX - ev.getY());
                int touchYSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                //当滑动距离大于最小距离时，开始拦截事件传递
                if (yDiff >= touchYSlop) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
            default:
                break;
        }
        return mScrolling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an AirCleanerLayout parent the panel consumes nothing, and drag gestures have no
        // effect.
        if (getParent() == null
                || !(getParent() instanceof AirCleanerLayout)) {
            return false;
        }

        final AirCleanerLayout airCleanerLayout = (AirCleanerLayout) getParent();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // A release below the down point closes the parent and any other release opens it. For
            // example, down at 500 and up at 520 closes it.
            if (event.getY() > touchDownX) {
                airCleanerLayout.close();
            } else {
                airCleanerLayout.open();
            }
        }
        super.onTouchEvent(event);
        return true;
    }

    private G30DrawerPopup popupWindow;
    private void createPopup(Context context) {
        if (popupWindow == null) {
            // Every popup callback is forwarded as SPEED with the popup's param, whatever action
            // type the popup passed.
            popupWindow = new G30DrawerPopup(context, new G30DrawerPopup.OnActionListener() {
                @Override
                public void onAction(int actionType, int actionParam) {
                    if (onActionListener != null) {
                        onActionListener.onAction(SPEED, actionParam);
                    }
                }
            });
        }
    }

    private void alertPopup(){
        if(popupWindow != null){
            TalkingDataUtil.clickAirflow(4);
            popupWindow.show(this);
        }
    }
}
