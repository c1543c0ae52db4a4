/*
 * Inflates or wraps the pop_add_device layout and exposes its LinearLayout root, a triangle
 * ImageView and three TextViews. Both inflate overloads inflate without attaching, optionally add
 * the view to the parent, and pass the result to bind. bind checks the four IDs in a fixed order.
 * It either returns a holder with all views set or throws on the first missing one. Unlike the
 * snake_case IDs elsewhere, these IDs are camelCase, so R.id names match the field names exactly.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class PopAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvAddHand;

  @NonNull
  public final TextView tvAddScan;

  @NonNull
  public final TextView tvAddShare;

  private PopAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTriangle,
      @NonNull TextView tvAddHand, @NonNull TextView tvAddScan, @NonNull TextView tvAddShare) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvAddHand = tvAddHand;
    this.tvAddScan = tvAddScan;
    this.tvAddShare = tvAddShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the new root; attaching it through addView afterwards
    // keeps bind receiving that root and not the parent.
    View root = inflater.inflate(R.layout.pop_add_device, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any lookup that returns null breaks out with id naming
    // that view.
    missingId: {
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // The three TextViews are resolved after the triangle. If both the triangle and a text view
      // are missing, only ivTriangle is reported.
      id = R.id.tvAddHand;
      TextView tvAddHand = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHand == null) {
        break missingId;
      }

      id = R.id.tvAddScan;
      TextView tvAddScan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScan == null) {
        break missingId;
      }

      id = R.id.tvAddShare;
      TextView tvAddShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShare == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new PopAddDeviceBinding((LinearLayout) rootView, ivTriangle, tvAddHand, tvAddScan,
          tvAddShare);
    }
    // Converts the missing numeric ID into its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
