/*
 * Shows a four-button control strip for an air cleaner (power, speed, mode, light) and a popup of
 * up to six speed icons. Taps become onAction(type, value) calls on the registered listener. State
 * flows two ways: updateControlPanel takes the device's reported power, speed, mode and light and
 * repaints the strip and the popup, while onClick and setSpeedStyle change the fields at once and
 * notify the listener. The popup is built lazily, once, and shares speed, tempSpeed and isClick
 * with the repaint code. isClick is set on each popup speed tap and cleared by speedHandler a
 * second later, so incoming reports cannot overwrite the icons the user just picked.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.wifi.protocol.DeviceProtocol;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

import java.util.ArrayList;
import java.util.List;

public class AirCleanerControlPanel extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Action types passed as the first onAction argument. The second argument is 1 or 0 for POWER
     * and LIGHT, the zero-based speed for SPEED, and an index into DeviceProtocol.MODES for MODE.
     */
    public static final int POWER = 1;
    public static final int SPEED = 2;
    public static final int MODE = 3;
    public static final int LIGHT = 4;

    private boolean power;
    private int speed, mode;
    private boolean light;
    private TextView tvPower, tvSpeed, tvMode, tvLight;
    private OnActionListener onActionListener;

    /**
     * True for one second after a popup speed tap; while it is set, updateControlPanelInternal
     * leaves the speed icon colors as the user picked them.
     */
    private boolean isClick;

    public AirCleanerControlPanel(Context context) {
        this(context, null);
    }

    public AirCleanerControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_aircleaner_control_panel, this, true);
        tvPower = findViewById(R.id.tv_power);
        tvSpeed = findViewById(R.id.tv_speed);
        tvMode = findViewById(R.id.tv_mode);
        tvLight = findViewById(R.id.tv_light);
        tvPower.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvMode.setOnClickListener(this);
        tvLight.setOnClickListener(this);
        // Only the speed button has a long-press, and it opens the same popup as a tap.
        tvSpeed.setOnLongClickListener(this);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Applies a device report; when power is false the other three values are dropped and stored
     * as 0 or false, so an off device never shows a stale speed, mode or light.
     */
    public void updateControlPanel(boolean power, int speed, int mode, boolean light) {
        if(power){
            this.power = true;
            this.speed = speed;
            this.mode = mode;
            this.light = light;
        }else{
            this.power = false;
            this.speed = 0;
            this.mode = 0;
            this.light = false;
        }
        updateControlPanelInternal();
    }

    /**
     * Repaints from the fields. Modes 0 and 4 are treated as the state where speed is adjustable,
     * so the speed icon and text turn blue and the mode ones gray; any other mode reverses this.
     * When off, the three non-power buttons are disabled and only power can be tapped.
     */
    private void updateControlPanelInternal(){
        if (power) {
            switchDrawable(tvPower, R.drawable.ico_power_on);
            switchDrawable(tvSpeed, (mode == 0 || mode == 4) ?
                    R.drawable.ico_speed_on : R.drawable.ico_speed_off);
            switchDrawable(tvMode, (mode == 0 || mode == 4) ?
                    R.drawable.ico_mode_off : R.drawable.ico_mode_on);
            switchDrawable(tvLight, light ? R.drawable.ico_light_on : R.drawable.ico_light_off);

            tvPower.setTextColor(getResources().getColor(R.color.blue));
            tvSpeed.setTextColor(getResources().getColor((mode == 0 || mode == 4) ? R.color.blue : R.color.gray_hint));
            tvMode.setTextColor(getResources().getColor((mode == 4 || mode == 0) ? R.color.gray_hint : R.color.blue));
            tvLight.setTextColor(getResources().getColor(light ? R.color.blue : R.color.gray_hint));

            tvSpeed.setEnabled(true);
            tvMode.setEnabled(true);
            tvLight.setEnabled(true);
        } else {
            speed = 0;
            mode = 0;
            this.light = false;
            switchDrawable(tvPower, R.drawable.ico_power_off);
            switchDrawable(tvSpeed, R.drawable.ico_speed_off);
            switchDrawable(tvMode, R.drawable.ico_mode_off);
            switchDrawable(tvLight, R.drawable.ico_light_off);

            tvPower.setTextColor(getResources().getColor(R.color.gray_hint));
            tvSpeed.setTextColor(getResources().getColor(R.color.gray_hint));
            tvMode.setTextColor(getResources().getColor(R.color.gray_hint));
            tvLight.setTextColor(getResources().getColor(R.color.gray_hint));

            tvSpeed.setEnabled(false);
            tvMode.setEnabled(false);
            tvLight.setEnabled(false);
        }

        // Builds the popup if needed so the speed icons exist before they are touched; after this
        // x50SpeedFive is non-null, so the check below depends only on its visibility.
        createX50PopupWindow();

        if (x50SpeedFive != null && x50SpeedFive.getVisibility() == VISIBLE) {
            x50SpeedOne.setEnabled(power);
            x50SpeedTwo.setEnabled(power);
            x50SpeedThr.setEnabled(power);
            x50SpeedFour.setEnabled(power);
            x50SpeedFive.setEnabled(power);
            x50SpeedSix.setEnabled(power);
            // Enabled state is still updated, but the icon colors wait until speedHandler clears
            // isClick.
            if (isClick) {
                return;
            }
            if (power) {
                // Icons fill up to the speed: with speed 3, icons one to three are blue and four
                // to six gray. Icon one is blue whenever power is on, even at speed 0.
                x50SpeedOne.setImageResource((power) ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
                x50SpeedTwo.setImageResource(speed >= 2 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
                x50SpeedThr.setImageResource(speed >= 3 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
                x50SpeedFour.setImageResource(speed >= 4 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
                x50SpeedFive.setImageResource(speed >= 5 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
                x50SpeedSix.setImageResource(speed >= 6 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
            } else {
                x50SpeedOne.setImageResource(R.drawable.icon_speed_gray);
                x50SpeedTwo.setImageResource(R.drawable.icon_speed_gray);
                x50SpeedThr.setImageResource(R.drawable.icon_speed_gray);
                x50SpeedFour.setImageResource(R.drawable.icon_speed_gray);
                x50SpeedFive.setImageResource(R.drawable.icon_speed_gray);
                x50SpeedSix.setImageResource(R.drawable.icon_speed_gray);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.tv_speed) {
            alertDialog();
        }
        // Returning true consumes the long-press, so the tap handler does not also open the popup.
        return true;
    }

    @Override
    public void onClick(View v) {
        /**
         * 連續響應一次（即雙擊不影響）
         */
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_power) {
            // Power, mode and light change their field at once and show a pressed icon; normal
            // colors come back only when the next updateControlPanel call repaints.
            power = !power;
            int flag = power ? 1 : 0;
            switchDrawable(tvPower, R.drawable.ico_power_on_pre);
            if (onActionListener != null) {
                onActionListener.onAction(POWER, flag);
            }
        } else if (id == R.id.tv_speed) {
            alertDialog();
        } else if (id == R.id.tv_mode) {
            // Picks the next mode index. From mode 0 or 4 it starts at MODES[0]; otherwise it
            // finds the current mode among all entries but the last and steps one on, wrapping.
            // With a five-entry array and a mode equal to MODES[3], the index is (3+1)%4 = 0. A
            // mode that is not found also yields 0.
            int index=0;
            if(mode==4||mode==0) {
                index=0;
            }else{
                for(int i=0;i<DeviceProtocol.MODES.length-1;i++){
                    if(mode==DeviceProtocol.MODES[i]){
                        index=(i+1)%(DeviceProtocol.MODES.length-1);
                        break;
                    }
                }
            }
            mode=DeviceProtocol.MODES[index];
            switchDrawable(tvMode, R.drawable.ico_mode_on_pre);
            // mParameterView must already be set through setParameterView before the first mode
            // tap, since it is used here without a check.
            mParameterView.setFlashMode("03");
            if (onActionListener != null) {
                // The listener receives the index, not the mode value stored above.
                onActionListener.onAction(MODE, index);
            }
        } else if (id == R.id.tv_light) {
            light = !light;
            int flag = light ? 1 : 0;
            switchDrawable(tvLight, R.drawable.ico_light_on_pre);
            if (onActionListener != null) {
                onActionListener.onAction(LIGHT, flag);
            }
        } else if (id == R.id.iv_speed_six) {
            setSpeedStyle(6);
        } else if (id == R.id.iv_speed_five) {
            setSpeedStyle(5);
        } else if (id == R.id.iv_speed_four) {
            setSpeedStyle(4);
        } else if (id == R.id.iv_speed_thr) {
            setSpeedStyle(3);
        } else if (id == R.id.iv_speed_two) {
            setSpeedStyle(2);
        } else if (id == R.id.iv_speed_one) {
            setSpeedStyle(1);
        }
    }

    /**
     * Handles a popup speed pick. The listener gets the zero-based speed, so a tap on icon four
     * sends 3. The icons fill up to the pick at once, without waiting for a device report.
     */
    private synchronized void setSpeedStyle(int speed) {
        if (onActionListener != null) {
            onActionListener.onAction(SPEED, speed - 1);
        }
        x50SpeedOne.setImageResource((power) ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        x50SpeedTwo.setImageResource(speed >= 2 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        x50SpeedThr.setImageResource(speed >= 3 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        x50SpeedFour.setImageResource(speed >= 4 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        x50SpeedFive.setImageResource(speed >= 5 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        x50SpeedSix.setImageResource(speed >= 6 ? R.drawable.icon_speed_blue : R.drawable.icon_speed_gray);
        // The tapped icon spins clockwise when the pick is equal to or above the previous one and
        // counter-clockwise when below, so going from 5 to 2 turns it back. Index speed - 1
        // matches the order the icons were added in createX50PopupWindow.
        startImageViewRotation(speedViews.get(speed - 1), !(tempSpeed > speed));
        tempSpeed = speed;
        // Starts or restarts the one-second hold on repaints from device reports.
        startClick();
    }

    private synchronized void startImageViewRotation(ImageView imageView, boolean forward) {
        // Cancelling the running spin first means a quick second tap stops the earlier animation
        // before the new one begins.
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        if (forward) {//顺时针旋转
            rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0.0F, 359.0F);
        } else {//逆时针旋转
            rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0.0F, -359.0F);
        }
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ValueAnimator.RESTART);
        // Plays one linear 500 ms turn of nearly a full circle, with no repeat.
        rotation.setRepeatCount(0);
        rotation.setDuration(500L);
        rotation.start();
    }

    private AirCleanerParameterPanel mParameterView;

    public void setParameterView(AirCleanerParameterPanel mParameterView) {
        this.mParameterView = mParameterView;
    }

    public interface OnActionListener {
        public void onAction(int type, int value);
    }

    private void switchDrawable(TextView tv, int resId) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; with zero bounds nothing would be drawn. The icon is placed above
        // the text.
        Drawable d = ContextCompat.getDrawable(getContext(), resId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tv.setCompoundDrawables(null, d, null, null);
    }

    private boolean speedModeFlag;

    /**
     * Call this before the popup is first built: when the flag is true the sixth speed icon is
     * hidden, and only at creation time. The flag also picks the value logged on each popup
     * opening.
     */
    public void setX50Type(boolean isX50Speed) {
        speedModeFlag = isX50Speed;
    }

    private PopupWindow popupWindow;

    private void alertDialog() {
        // Records the opening with 3 when the sixth speed is hidden and 2 otherwise.
        TalkingDataUtil.clickAirflow(speedModeFlag?3:2);
        // Clears any pending hold so the popup shows the reported speed, and seeds tempSpeed so
        // the first spin direction is compared with that speed.
        isClick = false;
        tempSpeed = speed;
        createX50PopupWindow();

        // Shown at the bottom-left of the window with no offset; the MATCH_PARENT width makes it
        // span the bottom edge.
        popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    private void createX50PopupWindow() {
        // Built once and then reused, so listeners and speedViews entries are added only once.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_speed_x50, null);
            // The popup is focusable, and the empty background together with outside-touchable
            // lets a touch outside it dismiss it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            x50SpeedOne = view.findViewById(R.id.iv_speed_one);
            x50SpeedTwo = view.findViewById(R.id.iv_speed_two);
            x50SpeedThr = view.findViewById(R.id.iv_speed_thr);
            x50SpeedFour = view.findViewById(R.id.iv_speed_four);
            x50SpeedFive = view.findViewById(R.id.iv_speed_five);
            x50SpeedSix = view.findViewById(R.id.iv_speed_six);
            x50SpeedOne.setOnClickListener(this);
            x50SpeedTwo.setOnClickListener(this);
            x50SpeedThr.setOnClickListener(this);
            x50SpeedFour.setOnClickListener(this);
            x50SpeedFive.setOnClickListener(this);
            x50SpeedSix.setOnClickListener(this);
            speedViews.add(x50SpeedOne);
            speedViews.add(x50SpeedTwo);
            speedViews.add(x50SpeedThr);
            speedViews.add(x50SpeedFour);
            speedViews.add(x50SpeedFive);
            speedViews.add(x50SpeedSix);
            x50SpeedSix.setVisibility(speedModeFlag ? GONE : VISIBLE);
        }
    }

    private ImageView x50SpeedOne;
    private ImageView x50SpeedTwo;
    private ImageView x50SpeedThr;
    private ImageView x50SpeedFour;
    private ImageView x50SpeedFive;
    private ImageView x50SpeedSix;
    private ObjectAnimator rotation;

    List<ImageView> speedViews = new ArrayList<>();

    private int tempSpeed = 0;

    /**
     * Created with no looper argument, so it runs on the thread that built the view; message 0x0b
     * ends the hold started by startClick.
     */
    private Handler speedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x0b:
                    isClick = false;
                    break;
            }
        }
    };

    /**
     * 停止拨动多少毫秒后显示实际风量状态
     */
    private void startClick() {
        isClick = true;
        // Removing the pending message first makes a run of taps end the hold one second after the
        // last tap, not after the first.
        speedHandler.removeMessages(0x0b);
        speedHandler.sendEmptyMessageDelayed(0x0b, 1 * 1000);
    }
}
