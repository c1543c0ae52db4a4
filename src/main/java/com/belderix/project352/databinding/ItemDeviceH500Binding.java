/*
 * Holds typed references to the views of the item_device_h500 layout, whose root is a
 * SwipeMenuLayout. A caller either inflates the layout through one of the inflate overloads or
 * passes an existing root to bind. bind looks up each required child by ID in a fixed order and
 * throws on the first one that is absent. Every field is assigned once in the private constructor
 * and none is null, so adapter code can read the views repeatedly without further lookups.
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
import com.belderix.project352.widget.StatusView;

public final class ItemDeviceH500Binding implements ViewBinding {
  /**
   * This is the same object as swipeMenuLayout. It is kept private and returned by getRoot so the
   * ViewBinding contract hands back the typed root.
   */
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
  public final ImageView ivLink;

  /**
   * This view is never searched for by ID; bind casts the root itself into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvInvalidValue;

  @NonNull
  public final TextView tvInvalidValue1;

  /**
   * Field names do not map one-to-one onto IDs: tvName comes from R.id.tvName, tvName1 from
   * R.id.tv_name and tvName11 from R.id.tv_name1. Check bind before renaming or swapping any of
   * these three.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName11;

  @NonNull
  public final TextView tvNameStatus;

  @NonNull
  public final TextView tvNameStatus1;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * This is typed as StatusView rather than TextView. Whatever view carries R.id.tvStatus must be
   * that class or a subclass, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StatusView tvStatus;

  @NonNull
  public final TextView tvUnit;

  private ItemDeviceH500Binding(@NonNull com.yanzhenjie.recyclerview.SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDevice1, @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLink,
      @NonNull com.yanzhenjie.recyclerview.SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvInvalidValue,
      @NonNull TextView tvInvalidValue1, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvName11, @NonNull TextView tvNameStatus, @NonNull TextView tvNameStatus1,
      @NonNull TextView tvNameValue, @NonNull TextView tvNameValue1, @NonNull StatusView tvStatus,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDevice1 = ivDevice1;
    this.ivDeviceHandle = ivDeviceHandle;
    this.ivLink = ivLink;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvErrorHint = tvErrorHint;
    this.tvInvalidValue = tvInvalidValue;
    this.tvInvalidValue1 = tvInvalidValue1;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName11 = tvName11;
    this.tvNameStatus = tvNameStatus;
    this.tvNameStatus1 = tvNameStatus1;
    this.tvNameValue = tvNameValue;
    this.tvNameValue1 = tvNameValue1;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public com.yanzhenjie.recyclerview.SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceH500Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceH500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; the parent only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_h500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemDeviceH500Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Only one view is ever reported. If both contentView and tv_unit are absent, the message
    // names contentView because its check runs first.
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

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      // The root is taken directly here because it is the swipe layout and cannot be found among
      // its own children.
      com.yanzhenjie.recyclerview.SwipeMenuLayout swipeMenuLayout = (com.yanzhenjie.recyclerview.SwipeMenuLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_invalid_value;
      TextView tvInvalidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidValue == null) {
        break missingId;
      }

      id = R.id.tv_invalid_value1;
      TextView tvInvalidValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidValue1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName11 = ViewBindings.findChildViewById(rootView, id);
      if (tvName11 == null) {
        break missingId;
      }

      id = R.id.tv_name_status;
      TextView tvNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_status1;
      TextView tvNameStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_name_value1;
      TextView tvNameValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue1 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      StatusView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts act on the same object.
      return new ItemDeviceH500Binding((com.yanzhenjie.recyclerview.SwipeMenuLayout) rootView,
          contentView, ivDevice, ivDevice1, ivDeviceHandle, ivLink, swipeMenuLayout, tvDelete,
          tvErrorHint, tvInvalidValue, tvInvalidValue1, tvName, tvName1, tvName11, tvNameStatus,
          tvNameStatus1, tvNameValue, tvNameValue1, tvStatus, tvUnit);
    }
    // getResourceName returns the full package:type/entry form, so an absent tv_unit yields a name
    // ending in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required child fails here at bind time, not later when a field is first
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
