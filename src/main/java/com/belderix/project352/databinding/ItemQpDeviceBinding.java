/*
 * Connects the item_qp_device layout to typed fields: an AppCompatImageView and three TextViews
 * for MAC, name and PID, inside a ConstraintLayout root. inflate creates the view and passes it to
 * bind. bind treats the root itself as clRoot and then resolves the four children in order. The
 * first missing child stops the search and raises an exception naming it.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemQpDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePid;

  private ItemQpDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivDevice,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName, @NonNull TextView tvDevicePid) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDevice = ivDevice;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePid = tvDevicePid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQpDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent keeps its layout params. The manual add below runs only for a true
    // flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_qp_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQpDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clRoot is the root cast, not a separate child, so clRoot and getRoot() return the same
      // view. This cast needs no id, so it sits before any lookup and cannot cause a break.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The children are checked in the order image, MAC, name, PID, and the first missing one is
      // reported.
      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_pid;
      TextView tvDevicePid = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePid == null) {
        break missingId;
      }

      return new ItemQpDeviceBinding((ConstraintLayout) rootView, clRoot, ivDevice, tvDeviceMac,
          tvDeviceName, tvDevicePid);
    }
    // Because id was set just before the failed lookup, getResourceName yields that view's name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
