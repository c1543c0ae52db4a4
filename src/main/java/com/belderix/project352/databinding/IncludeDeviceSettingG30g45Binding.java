/*
 * Binds twelve views of include_device_setting_g30g45 into a parent supplied by the caller, since
 * the layout provides no root view of its own. inflate adds the layout's views to that parent and
 * calls bind on the parent. bind resolves each id in the order the fields are declared. It returns
 * a complete binding only if every view is present, and otherwise throws a NullPointerException
 * naming the first missing id. The fields and ids match the plain device setting binding, except
 * that layoutHardware is a LinearLayout here.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeDeviceSettingG30g45Binding implements ViewBinding {
  /**
   * Not cast: it is the view handed to bind, which after inflate is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  /**
   * LinearLayout here instead of FrameLayout, so the view with this id must be a LinearLayout or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutHardware;

  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final FrameLayout layoutWiFi;

  /**
   * Plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View redPointShowNewVersion;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUseExplain;

  @NonNull
  public final TextView tvWiFi;

  /**
   * Private, so instances exist only after bind has checked all twelve lookups.
   */
  private IncludeDeviceSettingG30g45Binding(@NonNull View rootView,
      @NonNull LinearLayout layoutHardware, @NonNull FrameLayout layoutName,
      @NonNull FrameLayout layoutWiFi, @NonNull View redPointShowNewVersion,
      @NonNull TextView tvDelete, @NonNull TextView tvDeviceInfo,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvMac, @NonNull TextView tvName,
      @NonNull TextView tvShare, @NonNull TextView tvUseExplain, @NonNull TextView tvWiFi) {
    this.rootView = rootView;
    this.layoutHardware = layoutHardware;
    this.layoutName = layoutName;
    this.layoutWiFi = layoutWiFi;
    this.redPointShowNewVersion = redPointShowNewVersion;
    this.tvDelete = tvDelete;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvUseExplain = tvUseExplain;
    this.tvWiFi = tvWiFi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceSettingG30g45Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the non-null parent and returns the parent,
    // so the result is dropped.
    inflater.inflate(R.layout.include_device_setting_g30g45, parent);
    // Binding the parent means lookups cover all views under it, including any that were there
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static IncludeDeviceSettingG30g45Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name the view that was absent.
    int id;
    // The first null lookup breaks out of this block, skips construction, and leaves the remaining
    // ids unsearched.
    missingId: {
      id = R.id.layoutHardware;
      // The result is checked against LinearLayout at this assignment, so a view of another class
      // with this id fails before the null check.
      LinearLayout layoutHardware = ViewBindings.findChildViewById(rootView, id);
      if (layoutHardware == null) {
        break missingId;
      }

      id = R.id.layoutName;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutWiFi;
      FrameLayout layoutWiFi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWiFi == null) {
        break missingId;
      }

      id = R.id.red_point_show_new_version;
      View redPointShowNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (redPointShowNewVersion == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvHardwareVersion;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUseExplain;
      TextView tvUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvUseExplain == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      // rootView is passed as a plain View, so any view that contains these ids can be bound.
      return new IncludeDeviceSettingG30g45Binding(rootView, layoutHardware, layoutName, layoutWiFi,
          redPointShowNewVersion, tvDelete, tvDeviceInfo, tvHardwareVersion, tvMac, tvName, tvShare,
          tvUseExplain, tvWiFi);
    }
    // Example: if layoutHardware, layoutName and layoutWiFi are found but tvDelete is missing, id
    // equals R.id.tvDelete, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
