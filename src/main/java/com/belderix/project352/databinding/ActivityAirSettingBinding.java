/*
 * Wraps the inflated activity_air_setting layout, whose root is a LinearLayout, and exposes 17 of
 * its child views as final fields, among them four SwitchButton widgets. inflate builds the tree
 * and passes its root to bind. bind searches for each id under that root in a fixed order and
 * returns a binding only if all of them are found; otherwise it throws with the resource name of
 * the first missing id.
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

public final class ActivityAirSettingBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; a root of another class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChangeFilter;

  @NonNull
  public final ImageView ivIonTip;

  @NonNull
  public final ImageView ivSensorTip;

  @NonNull
  public final ImageView ivSmartModeTip;

  @NonNull
  public final FrameLayout layAirIon;

  @NonNull
  public final FrameLayout laySensor;

  @NonNull
  public final FrameLayout laySmartMode;

  @NonNull
  public final FrameLayout layoutTiming;

  /**
   * Declared as FrameLayout, so the view under R.id.rlTimer must be a FrameLayout or a subclass,
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final FrameLayout rlTimer;

  /**
   * SwitchButton is a project widget that bind assigns through an unchecked generic lookup, so the
   * layout must place that class under R.id.switchBtnIon.
   */
  @NonNull
  public final SwitchButton switchBtnIon;

  @NonNull
  public final SwitchButton switchBtnLock;

  @NonNull
  public final SwitchButton switchBtnSensor;

  @NonNull
  public final SwitchButton switchBtnSmartMode;

  @NonNull
  public final TextView tvSmartModeSetting;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvTimingCount;

  /**
   * Private, so instances exist only after bind has found all 17 views; parameters must stay in
   * the same order as the call in bind, since several share a type.
   */
  private ActivityAirSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChangeFilter, @NonNull ImageView ivIonTip,
      @NonNull ImageView ivSensorTip, @NonNull ImageView ivSmartModeTip,
      @NonNull FrameLayout layAirIon, @NonNull FrameLayout laySensor,
      @NonNull FrameLayout laySmartMode, @NonNull FrameLayout layoutTiming,
      @NonNull FrameLayout rlTimer, @NonNull SwitchButton switchBtnIon,
      @NonNull SwitchButton switchBtnLock, @NonNull SwitchButton switchBtnSensor,
      @NonNull SwitchButton switchBtnSmartMode, @NonNull TextView tvSmartModeSetting,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerTitle, @NonNull TextView tvTimingCount) {
    this.rootView = rootView;
    this.flChangeFilter = flChangeFilter;
    this.ivIonTip = ivIonTip;
    this.ivSensorTip = ivSensorTip;
    this.ivSmartModeTip = ivSmartModeTip;
    this.layAirIon = layAirIon;
    this.laySensor = laySensor;
    this.laySmartMode = laySmartMode;
    this.layoutTiming = layoutTiming;
    this.rlTimer = rlTimer;
    this.switchBtnIon = switchBtnIon;
    this.switchBtnLock = switchBtnLock;
    this.switchBtnSensor = switchBtnSensor;
    this.switchBtnSmartMode = switchBtnSmartMode;
    this.tvSmartModeSetting = tvSmartModeSetting;
    this.tvTimer = tvTimer;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTimingCount = tvTimingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityAirSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root; parent, if given,
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_air_setting, parent, false);
    // With attachToParent true, a null parent throws at addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same lookup scheme as in ActivityAirNewBinding, callable on any existing tree with these ids.
   * Example: if R.id.ivIonTip is absent, the second lookup breaks out with id holding that
   * constant, and switchBtnLock and the later views are never searched.
   */
  @NonNull
  public static ActivityAirSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the view being sought, which is the one
      // the error below reports.
      id = R.id.flChangeFilter;
      FrameLayout flChangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (flChangeFilter == null) {
        break missingId;
      }

      id = R.id.ivIonTip;
      ImageView ivIonTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIonTip == null) {
        break missingId;
      }

      id = R.id.ivSensorTip;
      ImageView ivSensorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorTip == null) {
        break missingId;
      }

      id = R.id.ivSmartModeTip;
      ImageView ivSmartModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartModeTip == null) {
        break missingId;
      }

      id = R.id.layAirIon;
      FrameLayout layAirIon = ViewBindings.findChildViewById(rootView, id);
      if (layAirIon == null) {
        break missingId;
      }

      id = R.id.laySensor;
      FrameLayout laySensor = ViewBindings.findChildViewById(rootView, id);
      if (laySensor == null) {
        break missingId;
      }

      id = R.id.laySmartMode;
      FrameLayout laySmartMode = ViewBindings.findChildViewById(rootView, id);
      if (laySmartMode == null) {
        break missingId;
      }

      id = R.id.layoutTiming;
      FrameLayout layoutTiming = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiming == null) {
        break missingId;
      }

      id = R.id.rlTimer;
      FrameLayout rlTimer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimer == null) {
        break missingId;
      }

      id = R.id.switchBtnIon;
      SwitchButton switchBtnIon = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnIon == null) {
        break missingId;
      }

      id = R.id.switchBtnLock;
      SwitchButton switchBtnLock = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnLock == null) {
        break missingId;
      }

      id = R.id.switchBtnSensor;
      SwitchButton switchBtnSensor = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnSensor == null) {
        break missingId;
      }

      id = R.id.switchBtnSmartMode;
      SwitchButton switchBtnSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnSmartMode == null) {
        break missingId;
      }

      id = R.id.tvSmartModeSetting;
      TextView tvSmartModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartModeSetting == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // This id is spelled tv_timer_title while the field is tvTimerTitle, unlike the camel-case
      // ids around it, so search by the id constant when matching layout entries.
      id = R.id.tv_timer_title;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvTimingCount;
      TextView tvTimingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingCount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all 17 lookups succeed, so a wrong root class shows
      // up as ClassCastException, not as a missing-view error.
      return new ActivityAirSettingBinding((LinearLayout) rootView, flChangeFilter, ivIonTip,
          ivSensorTip, ivSmartModeTip, layAirIon, laySensor, laySmartMode, layoutTiming, rlTimer,
          switchBtnIon, switchBtnLock, switchBtnSensor, switchBtnSmartMode, tvSmartModeSetting,
          tvTimer, tvTimerTitle, tvTimingCount);
    }
    // Converts the numeric id back to its resource name so the message identifies which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
