/*
 * Turns the activity_setting_g30g45 layout into a typed holder of its views, so callers reach each
 * view through a field instead of repeated ID lookups. Either inflate method builds the view tree
 * and hands its root to bind. bind looks up all seventeen required views by ID and passes them,
 * with the root, to the private constructor. Once built, the object never changes, because every
 * field is final and set exactly once. If the root is not a LinearLayout, or any listed ID is
 * absent, bind throws instead of returning a partly filled holder.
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

public final class ActivitySettingG30g45Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChangeFilter;

  @NonNull
  public final FrameLayout itemTop02;

  @NonNull
  public final TextView itemTop02Name;

  @NonNull
  public final TextView itemTop02Value;

  @NonNull
  public final FrameLayout itemTopAutoMin;

  @NonNull
  public final TextView itemTopAutoMinName;

  @NonNull
  public final TextView itemTopAutoMinValue;

  @NonNull
  public final ImageView ivIonTip;

  @NonNull
  public final FrameLayout layAirIon;

  @NonNull
  public final FrameLayout laySensor;

  @NonNull
  public final FrameLayout layoutTiming;

  /**
   * Typed as the project's SwitchButton, so the element with this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton switchBtnIon;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvPtcTitle;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvTimingCount;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked non-null before it is stored.
   */
  private ActivitySettingG30g45Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChangeFilter, @NonNull FrameLayout itemTop02,
      @NonNull TextView itemTop02Name, @NonNull TextView itemTop02Value,
      @NonNull FrameLayout itemTopAutoMin, @NonNull TextView itemTopAutoMinName,
      @NonNull TextView itemTopAutoMinValue, @NonNull ImageView ivIonTip,
      @NonNull FrameLayout layAirIon, @NonNull FrameLayout laySensor,
      @NonNull FrameLayout layoutTiming, @NonNull SwitchButton switchBtnIon,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvHot, @NonNull TextView tvPtcTitle,
      @NonNull TextView tvTimerTitle, @NonNull TextView tvTimingCount) {
    this.rootView = rootView;
    this.flChangeFilter = flChangeFilter;
    this.itemTop02 = itemTop02;
    this.itemTop02Name = itemTop02Name;
    this.itemTop02Value = itemTop02Value;
    this.itemTopAutoMin = itemTopAutoMin;
    this.itemTopAutoMinName = itemTopAutoMinName;
    this.itemTopAutoMinValue = itemTopAutoMinValue;
    this.ivIonTip = ivIonTip;
    this.layAirIon = layAirIon;
    this.laySensor = laySensor;
    this.layoutTiming = layoutTiming;
    this.switchBtnIon = switchBtnIon;
    this.tvDeviceMac = tvDeviceMac;
    this.tvHot = tvHot;
    this.tvPtcTitle = tvPtcTitle;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTimingCount = tvTimingCount;
  }

  /**
   * Returns the same LinearLayout that bind received, without a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() in a
   * container itself.
   */
  @NonNull
  public static ActivitySettingG30g45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingG30g45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because passing true would make
    // inflate return parent rather than the new root, and bind would then search the wrong view;
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_g30g45, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it. The
    // one-argument overload always passes false, so it never touches parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be a LinearLayout that contains every listed ID,
   * or an exception is thrown and nothing is returned.
   */
  @NonNull
  public static ActivitySettingG30g45Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out, and its ID is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that failed.
      // Lookups run in field order, so only the first missing one is reported.
      id = R.id.flChangeFilter;
      FrameLayout flChangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (flChangeFilter == null) {
        break missingId;
      }

      id = R.id.item_top_02;
      FrameLayout itemTop02 = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02 == null) {
        break missingId;
      }

      id = R.id.item_top_02_name;
      TextView itemTop02Name = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02Name == null) {
        break missingId;
      }

      id = R.id.item_top_02_value;
      TextView itemTop02Value = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02Value == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min;
      FrameLayout itemTopAutoMin = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMin == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min_name;
      TextView itemTopAutoMinName = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMinName == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min_value;
      TextView itemTopAutoMinValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMinValue == null) {
        break missingId;
      }

      id = R.id.ivIonTip;
      ImageView ivIonTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIonTip == null) {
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

      id = R.id.layoutTiming;
      FrameLayout layoutTiming = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiming == null) {
        break missingId;
      }

      id = R.id.switchBtnIon;
      SwitchButton switchBtnIon = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnIon == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_ptc_title;
      TextView tvPtcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPtcTitle == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout, so a different root type fails here
      // with ClassCastException even when all seventeen children were found.
      return new ActivitySettingG30g45Binding((LinearLayout) rootView, flChangeFilter, itemTop02,
          itemTop02Name, itemTop02Value, itemTopAutoMin, itemTopAutoMinName, itemTopAutoMinValue,
          ivIonTip, layAirIon, laySensor, layoutTiming, switchBtnIon, tvDeviceMac, tvHot, tvPtcTitle,
          tvTimerTitle, tvTimingCount);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing tv_hot is
    // reported as com.belderix.project352:id/tv_hot.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
