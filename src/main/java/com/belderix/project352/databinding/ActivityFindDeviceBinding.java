/*
 * Binds the activity_find_device layout, a LinearLayout root with a DeviceWaterView child, to a
 * final typed field. inflate produces the tree and passes it to bind, which looks up water_view
 * and either returns the binding or throws naming that ID.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.DeviceWaterView;

public final class ActivityFindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceWaterView waterView;

  private ActivityFindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceWaterView waterView) {
    this.rootView = rootView;
    this.waterView = waterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; a requested attach is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, id at the throw can only be water_view; a root that is not a
    // LinearLayout instead throws ClassCastException at the constructor call.
    missingId: {
      id = R.id.water_view;
      DeviceWaterView waterView = ViewBindings.findChildViewById(rootView, id);
      if (waterView == null) {
        break missingId;
      }

      return new ActivityFindDeviceBinding((LinearLayout) rootView, waterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
