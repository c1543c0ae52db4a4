/*
 * Bottom control bar for a connected device, with power, mode, wind and light buttons. Power and
 * light taps flip local flags and report 1 or 0 through OnActionListener. The mode button opens a
 * popup that reports auto (1) or fast (5). The wind button opens a G30DrawerPopup, which forwards
 * its own actions to the same listener. The device's real state comes back through
 * updateControlPanel, which redraws every icon and text colour. A one-second isClick window set
 * after a speed drag keeps those refreshes from overwriting the mode popup's highlight.
 */
package com.pelralia.threefivetwoaircleaner.widget;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.blur.BlurringView;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30DrawerPopup;

public class EquipmentBottomG30FunctionView extends FrameLayout {

  /**
   * Device-type codes. setDeviceType passes them to the drawer popup.
   */
  private static final String TAG = "EquipmentBottomFunction";
  public static final int DEVICE_G30 = 0;
  public static final int DEVICE_X50 = 1;
  public static final int DEVICE_X83 = 2;
  public static final int DEVICE_G45 = 3;

  /**
   * Kept so a drawer popup created after setDeviceType still receives the chosen type.
   */
  private int deviceType = DEVICE_G30;
  private Context context;

  @BindView(R2.id.ll_function)
  LinearLayout llFunction;
  @BindView(R2.id.ll_mode)
  LinearLayout llMode;
  @BindView(R2.id.blurring_view)
  BlurringView blurringView;
  @BindView(R2.id.cb_power)
  AppCompatCheckBox cbPower;
  @BindView(R2.id.cb_mode)
  AppCompatCheckBox cbMode;
  @BindView(R2.id.cb_wind)
  AppCompatCheckBox cbWind;
  @BindView(R2.id.cb_light)
  AppCompatCheckBox cbLight;

  @BindView(R2.id.fl_power)
  FrameLayout flPower;
  @BindView(R2.id.fl_mode)
  FrameLayout flMode;
  @BindView(R2.id.fl_wind)
  FrameLayout flWind;
  @BindView(R2.id.fl_light)
  FrameLayout flLight;

  /**
   * Last known device state, written by updateControlPanel and by the power and light toggles.
   */
  private boolean power;
  private boolean light;
  private int speed;
  private int mode;

  private OnActionListener onActionListener;

  /**
   * Popup views are created lazily. cbModeAuto and cbModeFast stay null until
   * createModePopupWindow runs, and indicatorSeekBar stays null until createSpeedPopupWindow runs.
   */
  private AppCompatCheckBox cbModeFast;
  private AppCompatCheckBox cbModeAuto;
  private PopupWindow popupWindow;
  private PopupWindow speedPopupWindow;
  private G30DrawerPopup g30PopupWindow;
  private IndicatorSeekBar indicatorSeekBar;

  /**
   * True for one second after a seek-bar drag ends. While set, it stops the second half of
   * updateControlPanelInternal.
   */
  private boolean isClick;
  /**
   * Records the seek bar progress when the speed popup opens and again after each drag.
   */
  private int tempSpeed;

  /**
   * Handler bound to the looper of the thread that builds the view. Message 11 ends the isClick
   * window.
   */
  private Handler speedHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case 11:
          isClick = false;
          break;
        default:
      }
    }
  };

  public EquipmentBottomG30FunctionView(Context context) {
    this(context, null);
  }

  public EquipmentBottomG30FunctionView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * The context is stored before initView so that later popup creation can use it.
   */
  public EquipmentBottomG30FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  /**
   * If the drawer popup already exists it is updated at once; otherwise createPopup applies the
   * stored type.
   */
  public void setDeviceType(int deviceType){
    this.deviceType = deviceType;
    if (ObjectsUtil.nonNull(g30PopupWindow)){
      g30PopupWindow.setDeviceType(deviceType);
    }
  }

  private void initView() {
    // Inflating with attachToRoot true makes the layout's children children of this FrameLayout.
    // ButterKnife.bind then fills the @BindView fields and wires the @OnClick handler.
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.view_equipment_g30_bottom_function, this, true);
    ButterKnife.bind(this, view);
  }

  /**
   * The power and light branches send the flipped value but show only the pressed icon. The on or
   * off icon appears once updateControlPanel reports the device state.
   */
  @OnClick({R2.id.cb_power, R2.id.cb_mode, R2.id.cb_wind, R2.id.cb_light})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.cb_power) {
      power = !power;
      // This local shadows the field and holds the 0 or 1 form that is sent.
      int power = this.power ? 1 : 0;
      switchDrawable(cbPower, R.mipmap.equipment_power_press_icon);
      if (onActionListener != null) {
        onActionListener.onAction(POWER, power);
      }
    } else if (id == R.id.cb_mode) {
      alertModeDialog();
    } else if (id == R.id.cb_wind) {
      alertPopup();
    } else if (id == R.id.cb_light) {
      light = !light;
      int light = this.light ? 1 : 0;
      switchDrawable(cbLight, R.mipmap.equipment_light_press_icon);
      if (onActionListener != null) {
        onActionListener.onAction(LIGHT, light);
      }
    }

  }

  public void setOnActionListener(OnActionListener onActionListener) {
    this.onActionListener = onActionListener;
  }

  /**
   * With power false, the stored speed, mode, light and ptc are all reset to zero or off, whatever
   * was passed in. The drawer popup, however, receives the arguments exactly as given.
   */
  public void updateControlPanel(int deviceType, boolean power, int speed, int mode,
      boolean light, int ptc) {
    if (power) {
      this.power = true;
      this.speed = speed;
      this.mode = mode;
      this.light = light;
      this.ptc = ptc;

    } else {
      this.power = false;
      this.speed = 0;
      this.mode = 0;
      this.light = false;
      this.ptc = 0;
    }

    // This call creates both popups. After the first update, g30PopupWindow is therefore non-null
    // for the check below and for alertPopup.
    updateControlPanelInternal();
    if(g30PopupWindow != null){
      g30PopupWindow.updateValue(power,speed,ptc);
    }
  }



  private void updateControlPanelInternal() {

    // Must run before cbModeAuto and cbModeFast are touched below, because it is what assigns
    // them.
    createModePopupWindow();

    createPopup(context);

    if (power) {
      flPower.setVisibility(VISIBLE);
      flMode.setVisibility(VISIBLE);
      flWind.setVisibility(VISIBLE);
      flLight.setVisibility(VISIBLE);
      switchDrawable(cbPower, R.mipmap.equipment_power_press_icon);
      switchDrawable(cbLight,
          light ? R.mipmap.equipment_light_on_icon : R.mipmap.equipment_light_off_icon);
      // The wind icon is lit only in mode 4.
      switchDrawable(cbWind,
          mode != 4 ? R.mipmap.equipment_wind_off_icon : R.mipmap.equipment_wind_on_icon);

      // Mode 4 and any unknown mode show the manual icon. Mode 5 shows the fast icon with the
      // speed label, and mode 1 shows the auto icon with the auto label.
      switch (mode) {
        case 0x04:
          switchDrawable(cbMode, R.mipmap.equipment_manual_on_icon);
          cbMode.setText("模式");
          switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
          switchDrawable(cbModeFast,  R.mipmap.equipment_fast_off_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
          cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
          break;

        case 0x05:
          switchDrawable(cbMode,  R.mipmap.equipment_fast_on_icon);
          cbMode.setText(getContext().getString(R.string.mode_speed));
          break;

        case 0x01:
          switchDrawable(cbMode,  R.mipmap.equipment_auto_on_icon);
          cbMode.setText(getContext().getString(R.string.mode_auto));
          break;

        default:
          switchDrawable(cbModeAuto,  R.mipmap.equipment_auto_off_icon);
          switchDrawable(cbModeFast,  R.mipmap.equipment_fast_off_icon);
          switchDrawable(cbMode,  R.mipmap.equipment_manual_on_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
          cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
          break;
      }
      cbPower.setTextColor(getResources().getColor(R.color.wathet_blue));
      // In modes 0 and 4 the mode label is grey and the wind label is blue; any other mode swaps
      // them. For example, mode 1 gives a blue mode label and a grey wind label.
      cbMode.setTextColor(mode==0x04 || mode == 0x00 ? getResources().getColor(R.color.gray_hint) : getResources().getColor(R.color.wathet_blue));
      cbWind.setTextColor(mode==0x00 || mode == 0x04 ? getResources().getColor(R.color.wathet_blue) : getResources().getColor(R.color.gray_hint));
      cbLight.setTextColor(light ? getResources().getColor(R.color.wathet_blue) : getResources().getColor(R.color.gray_hint));

      cbWind.setEnabled(true);
      cbMode.setEnabled(true);
      cbLight.setEnabled(true);
    } else {
      flPower.setVisibility(VISIBLE);
      flMode.setVisibility(GONE);
      flWind.setVisibility(GONE);
      flLight.setVisibility(GONE);
      // Zeroing speed here also resets the seek bar to 0 just below.
      speed = 0;
      mode = 0;
      light = false;

      switchDrawable(cbPower, R.mipmap.equipment_power_off_icon);
      switchDrawable(cbWind, R.mipmap.equipment_wind_off_icon);
      switchDrawable(cbMode, R.mipmap.equipment_auto_off_icon);
      switchDrawable(cbLight, R.mipmap.equipment_light_off_icon);

      cbPower.setTextColor(getResources().getColor(R.color.ff66_color));
      cbWind.setTextColor(getResources().getColor(R.color.ff66_color));
      cbMode.setTextColor(getResources().getColor(R.color.ff66_color));
      cbLight.setTextColor(getResources().getColor(R.color.ff66_color));

      cbMode.setText(getContext().getString(R.string.mode_auto));

      cbWind.setEnabled(true);
      cbMode.setEnabled(true);
      cbLight.setEnabled(true);
    }

    // Null until createSpeedPopupWindow has run.
    if(indicatorSeekBar != null){
      indicatorSeekBar.setProgress(speed);
    }

    // Auto and fast can be tapped only while power is on.
    cbModeAuto.setEnabled(power);
    cbModeFast.setEnabled(power);

    // Everything above has already been applied. Only the mode popup's auto/fast highlight is
    // skipped during the one-second window after a drag.
    if(isClick){
      return;
    }

    if(power){
      // Example: mode 1 lights auto in blue and greys fast. Mode 5 does the reverse, and every
      // other mode greys both.
      switch (mode) {
        case 0x01:
          switchDrawable(cbModeAuto,  R.mipmap.equipment_auto_on_icon);
          switchDrawable(cbModeFast, R.mipmap.equipment_fast_off_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.wathet_blue));
          cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
          break;

        case 0x05:
          switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
          switchDrawable(cbModeFast,  R.mipmap.equipment_fast_on_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
          cbModeFast.setTextColor(getResources().getColor(R.color.wathet_blue));
          break;

        case 0x04:
          switchDrawable(cbMode, R.mipmap.equipment_manual_on_icon);
          cbMode.setText("模式");
          switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
          switchDrawable(cbModeFast,  R.mipmap.equipment_fast_off_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
          cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
          break;

        default:
          switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
          switchDrawable(cbModeFast,  R.mipmap.equipment_fast_off_icon);
          switchDrawable(cbMode, R.mipmap.equipment_manual_on_icon);
          cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
          cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
          break;
      }

    }else {
      switchDrawable(cbModeAuto, R.mipmap.equipment_auto_off_icon);
      switchDrawable(cbModeFast,  R.mipmap.equipment_fast_off_icon);
      cbModeAuto.setTextColor(getResources().getColor(R.color.ff66_color));
      cbModeFast.setTextColor(getResources().getColor(R.color.ff66_color));
    }
  }

  /**
   * Last ptc value received, passed on to the drawer popup.
   */
  private int ptc;

  /**
   * Created once. Its callback reads onActionListener at the time of each action, so a listener
   * set later is still used.
   */
  private void createPopup(Context context){

    if (g30PopupWindow == null) {
      g30PopupWindow = new G30DrawerPopup(context, new G30DrawerPopup.OnActionListener() {
        @Override
        public void onAction(int action, int value) {
          if (onActionListener != null) {
            onActionListener.onAction(action,value);
          }
        }
      });
      g30PopupWindow.setDeviceType(deviceType);
    }
  }

  /**
   * Does nothing until the first updateControlPanel has created the popup. Current values are
   * pushed after show so the popup opens with the latest state.
   */
  private void alertPopup() {

    if(g30PopupWindow != null){
      TalkingDataUtil.clickAirflow(4);
      g30PopupWindow.show(this);
      g30PopupWindow.updateValue(power, speed, ptc);
    }

  }

  /**
   * setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first. The
   * icon goes in the top slot and replaces any earlier one.
   */
  private void switchDrawable(TextView cb, int drawable) {
    Drawable left = ContextCompat.getDrawable(getContext(), drawable);
    left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
    cb.setCompoundDrawables(null, left, null, null);
  }


  /**
   * Action keys for OnActionListener. POWER and LIGHT send 0 or 1, MODE sends 1 (auto) or 5
   * (fast), and SPEED sends seek progress minus one.
   */
  public static final int POWER = 1;
  public static final int SPEED = 2;
  public static final int MODE = 3;
  public static final int LIGHT = 4;

  public interface OnActionListener {

    void onAction(int key,int value);

  }

  /**
   * Resetting isClick lets the next state update redraw the popup's highlight.
   */
  private void alertModeDialog() {
    isClick = false;
    createModePopupWindow();
    popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
  }

  private void createModePopupWindow() {
    if (popupWindow == null) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_g30_mode_select, null);
      // The height adds the navigation bar height to 100dp so the buttons sit above that bar.
      // Passing true makes the popup focusable.
      popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(100) + CommonUtil.getNavigationBarHeight(getContext()), true);
      // A non-null background together with outside touch lets a tap outside the popup dismiss it.
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setOutsideTouchable(true);

      cbModeAuto = view.findViewById(R.id.cb_mode_auto);
      cbModeFast = view.findViewById(R.id.cb_mode_fast);

      cbModeAuto.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The pressed icon shows at once. The popup is dismissed only when a listener is set.
          switchDrawable(cbModeAuto,R.mipmap.equipment_auto_press_icon);
          if (onActionListener != null) {
            onActionListener.onAction(MODE, 1);
            if(popupWindow != null){
              popupWindow.dismiss();
            }
          }
        }
      });

      cbModeFast.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          switchDrawable(cbModeFast,R.mipmap.equipment_fast_press_icon);
          if (onActionListener != null) {
            // Fast mode is sent as 5.
            onActionListener.onAction(MODE, 5);
            popupWindow.dismiss();
          }
        }
      });
    }
  }

  /**
   * Opens the speed slider, remembering the speed at the moment it opens.
   */
  private void alertSpeedDialog(){
    isClick = false;
    tempSpeed = speed;
    createSpeedPopupWindow();
    speedPopupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
  }

  private void createSpeedPopupWindow(){
    if (speedPopupWindow == null) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_speed_change_g30, null);
      speedPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      speedPopupWindow.setBackgroundDrawable(new BitmapDrawable());
      speedPopupWindow.setOutsideTouchable(true);

      indicatorSeekBar = view.findViewById(R.id.indicator_seekbar);
      indicatorSeekBar.setProgress(speed);

      indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
          if (onActionListener != null) {
            // The seek bar position is sent minus one, so progress 3 sends speed 2.
            onActionListener.onAction(SPEED, seekBar.getProgress() - 1);
          }
          tempSpeed = seekBar.getProgress();
          startClick();
        }
      });
    }
  }

  // Suppresses mode panel refreshes for a second after a user change
  private void startClick(){
    isClick = true;
    // Removing the pending message first restarts the timer. Two drags ending half a second apart
    // keep isClick true until one second after the second drag.
    speedHandler.removeMessages(11);
    speedHandler.sendEmptyMessageDelayed(11, 1000);
  }

}
