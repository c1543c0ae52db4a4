/*
 * Binds twelve views of include_device_setting to typed fields, but the layout has no root of its
 * own. inflate adds the layout's views straight into the caller's parent and then binds against
 * that parent. bind looks up each child by id in field order and builds the binding only if all
 * twelve are found. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns whatever view was passed to bind, which after inflate is the parent container.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeDeviceSettingBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, because it is the container the views were added to, not an
   * element of this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * FrameLayout here, while the other setting binding types its layoutHardware as LinearLayout, so
   * the two are not interchangeable.
   */
  @NonNull
  public final FrameLayout layoutHardware;

  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final FrameLayout layoutWiFi;

  /**
   * Plain View, so any view class may carry this id.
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
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private IncludeDeviceSettingBinding(@NonNull View rootView,
      @NonNull FrameLayout layoutHardware, @NonNull FrameLayout layoutName,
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
  public static IncludeDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.include_device_setting, parent);
    // The parent, not an inflated view, is bound, so lookups search everything under parent, not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static IncludeDeviceSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so a failed lookup can be reported by its resource
    // name.
    int id;
    // A null result at any of the twelve lookups jumps past the constructor call to the error
    // path. Later views are not searched.
    missingId: {
      id = R.id.layoutHardware;
      FrameLayout layoutHardware = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is passed uncast, so bind accepts any View, not only a specific layout class.
      return new IncludeDeviceSettingBinding(rootView, layoutHardware, layoutName, layoutWiFi,
          redPointShowNewVersion, tvDelete, tvDeviceInfo, tvHardwareVersion, tvMac, tvName, tvShare,
          tvUseExplain, tvWiFi);
    }
    // Example: if the three layouts are found but red_point_show_new_version is missing, id holds
    // R.id.red_point_show_new_version, and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
