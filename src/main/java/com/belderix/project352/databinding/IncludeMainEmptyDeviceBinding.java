/*
 * Binds the include_main_empty_device layout to its ConstraintLayout root and two child views, an
 * AppCompatImageView and a TextView. Inflation goes through bind, which returns a binding only
 * when both views are present and otherwise throws, naming the missing ID.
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

public final class IncludeMainEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for the binding's lifetime, as is tvDeviceEmpty, because the constructor is reached
   * only after both lookups succeed.
   */
  @NonNull
  public final AppCompatImageView ivDeviceEmpty;

  @NonNull
  public final TextView tvDeviceEmpty;

  private IncludeMainEmptyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceEmpty, @NonNull TextView tvDeviceEmpty) {
    this.rootView = rootView;
    this.ivDeviceEmpty = ivDeviceEmpty;
    this.tvDeviceEmpty = tvDeviceEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.include_main_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainEmptyDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_empty;
      // The lookup's generic result is cast to the assignment's type. A view with this ID but of a
      // different class would fail here with ClassCastException.
      AppCompatImageView ivDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.tv_device_empty;
      TextView tvDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEmpty == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new IncludeMainEmptyDeviceBinding((ConstraintLayout) rootView, ivDeviceEmpty,
          tvDeviceEmpty);
    }
    // Names the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
