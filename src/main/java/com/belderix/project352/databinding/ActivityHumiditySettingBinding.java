/*
 * Binds the humidity-setting layout to typed fields. inflate builds the view tree from
 * R.layout.activity_humidity_setting and hands its root to bind. bind finds eight child views by
 * id and passes them, with the root, to the private constructor. A binding exists only when every
 * lookup succeeded, so all public fields are non-null. The fields are final, so a binding always
 * refers to the one tree it was built from.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.SwitchButton;

public final class ActivityHumiditySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconWindDryInfo;

  @NonNull
  public final FrameLayout layStandbyScreen;

  @NonNull
  public final FrameLayout layoutAirDry;

  @NonNull
  public final FrameLayout layoutTiming;

  /**
   * bind assigns the found view to this app widget type. A view of any other class under this id
   * throws ClassCastException at that assignment.
   */
  @NonNull
  public final SwitchButton switchBtnAirDry;

  @NonNull
  public final SwitchButton switchBtnLock;

  @NonNull
  public final SwitchButton switchBtnStandbyScreen;

  @NonNull
  public final TextView tvTimingCount;

  private ActivityHumiditySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconWindDryInfo, @NonNull FrameLayout layStandbyScreen,
      @NonNull FrameLayout layoutAirDry, @NonNull FrameLayout layoutTiming,
      @NonNull SwitchButton switchBtnAirDry, @NonNull SwitchButton switchBtnLock,
      @NonNull SwitchButton switchBtnStandbyScreen, @NonNull TextView tvTimingCount) {
    this.rootView = rootView;
    this.iconWindDryInfo = iconWindDryInfo;
    this.layStandbyScreen = layStandbyScreen;
    this.layoutAirDry = layoutAirDry;
    this.layoutTiming = layoutTiming;
    this.switchBtnAirDry = switchBtnAirDry;
    this.switchBtnLock = switchBtnLock;
    this.switchBtnStandbyScreen = switchBtnStandbyScreen;
    this.tvTimingCount = tvTimingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumiditySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumiditySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and the returned
    // view is the layout root rather than the parent. The explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_humidity_setting, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumiditySettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each step writes its id into id before searching, so on a break id holds exactly the missing
    // view. The checks run in a fixed order and the first absent view stops the rest. For example,
    // if switchBtn_lock and tvTimingCount are both absent, the error names switchBtn_lock.
    missingId: {
      id = R.id.icon_wind_dry_info;
      ImageView iconWindDryInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconWindDryInfo == null) {
        break missingId;
      }

      id = R.id.layStandbyScreen;
      FrameLayout layStandbyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layStandbyScreen == null) {
        break missingId;
      }

      id = R.id.layout_air_dry;
      FrameLayout layoutAirDry = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirDry == null) {
        break missingId;
      }

      id = R.id.layoutTiming;
      FrameLayout layoutTiming = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiming == null) {
        break missingId;
      }

      id = R.id.switchBtn_air_dry;
      SwitchButton switchBtnAirDry = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnAirDry == null) {
        break missingId;
      }

      id = R.id.switchBtn_lock;
      SwitchButton switchBtnLock = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnLock == null) {
        break missingId;
      }

      id = R.id.switchBtnStandbyScreen;
      SwitchButton switchBtnStandbyScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnStandbyScreen == null) {
        break missingId;
      }

      id = R.id.tvTimingCount;
      TextView tvTimingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast happens here, after the
      // id checks, so a missing child is reported before a wrong root type.
      return new ActivityHumiditySettingBinding((LinearLayout) rootView, iconWindDryInfo,
          layStandbyScreen, layoutAirDry, layoutTiming, switchBtnAirDry, switchBtnLock,
          switchBtnStandbyScreen, tvTimingCount);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
