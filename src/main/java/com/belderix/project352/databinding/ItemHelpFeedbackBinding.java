/*
 * Holds the ImageView and TextView of the item_help_feedback layout under a ConstraintLayout root.
 * The inflate overloads create the layout and pass it to bind, which looks up iv_device and then
 * tv_device_name. Construction happens only when both are found; otherwise bind throws an
 * exception naming the missing ID.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemHelpFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching afterwards with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_device is checked first, so if both children are absent the message names iv_device.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHelpFeedbackBinding((ConstraintLayout) rootView, ivDevice, tvDeviceName);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
