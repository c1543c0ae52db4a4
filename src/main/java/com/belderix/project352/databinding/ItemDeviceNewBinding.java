/*
 * Holds typed references to the views of the item_device_new layout, whose root is a
 * SwipeMenuLayout, plus a ViewStub for content that is inflated on demand. The inflate overloads
 * produce a root and delegate to bind, which resolves the seven required children in a fixed order
 * and throws on the first one missing. The resulting fields are final and non-null. Unlike the
 * H500 and HA400 items, no swipeMenuLayout field is kept, so the swipe root is reached only
 * through getRoot.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemDeviceNewBinding implements ViewBinding {
  @NonNull
  private final com.yanzhenjie.recyclerview.SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDevice1;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  /**
   * This field keeps referring to the stub object. Once the stub is inflated it replaces itself in
   * the hierarchy, so views from the inflated layout must be reached through the View that
   * inflate() returns, not through this field's parent.
   */
  @NonNull
  public final ViewStub viewStub;

  private ItemDeviceNewBinding(@NonNull com.yanzhenjie.recyclerview.SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDevice1, @NonNull ImageView ivDeviceHandle, @NonNull TextView tvDelete,
      @NonNull TextView tvName, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDevice1 = ivDevice1;
    this.ivDeviceHandle = ivDeviceHandle;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public com.yanzhenjie.recyclerview.SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing child throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // The checks stop at the first absent ID. With both ivDevice and view_stub missing, ivDevice
    // is the one named.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivDevice1;
      ImageView ivDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice1 == null) {
        break missingId;
      }

      id = R.id.ivDeviceHandle;
      ImageView ivDeviceHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHandle == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // The stub is found as long as it has not yet been inflated; after inflation it leaves the
      // hierarchy, and binding the same root again would fail at this check.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so the constructor never receives a null
      // child.
      return new ItemDeviceNewBinding((com.yanzhenjie.recyclerview.SwipeMenuLayout) rootView,
          contentView, ivDevice, ivDevice1, ivDeviceHandle, tvDelete, tvName, viewStub);
    }
    // getResourceName gives the package:type/entry form, e.g. a name ending in id/view_stub when
    // the stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps an incomplete layout from producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
