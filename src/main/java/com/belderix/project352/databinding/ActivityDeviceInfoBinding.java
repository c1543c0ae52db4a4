/*
 * Keeps typed references to the views of the activity_device_info layout: one FrameLayout and ten
 * TextViews. inflate produces the tree and gives its root to bind. bind looks up all eleven
 * descendants in declaration order and then builds the immutable holder returned to callers.
 * getRoot hands back the LinearLayout root so it can be used as content or added to a parent.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * LinearLayout root; bind casts to this type and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only container among the bound children; all the others are TextViews.
   */
  @NonNull
  public final FrameLayout flWifi;

  @NonNull
  public final TextView tvAPPVersion;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Parameter order mirrors both the lookup order in bind and the field order above.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWifi, @NonNull TextView tvAPPVersion,
      @NonNull TextView tvAndroidVersion, @NonNull TextView tvCopy, @NonNull TextView tvDeviceMac,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceVersion, @NonNull TextView tvPhone,
      @NonNull TextView tvProductName, @NonNull TextView tvWifi, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.flWifi = flWifi;
    this.tvAPPVersion = tvAPPVersion;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvCopy = tvCopy;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvPhone = tvPhone;
    this.tvProductName = tvProductName;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root instead of parent.
    // Attaching is done separately just below, and attachToParent true with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets any missing view skip straight to the error path. With eleven
    // lookups, a layout missing both tvPhone and tvWifi reports only tvPhone, because it is tried
    // first and the break ends the search.
    missingId: {
      id = R.id.flWifi;
      // findChildViewById searches rootView's descendants for the id and yields null when none has
      // it.
      FrameLayout flWifi = ViewBindings.findChildViewById(rootView, id);
      if (flWifi == null) {
        break missingId;
      }

      id = R.id.tvAPPVersion;
      TextView tvAPPVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAPPVersion == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceVersion;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed, so no field of the binding is null.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, flWifi, tvAPPVersion,
          tvAndroidVersion, tvCopy, tvDeviceMac, tvDeviceName, tvDeviceVersion, tvPhone,
          tvProductName, tvWifi, tvWifiTitle);
    }
    // Converts the id to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
