/*
 * Holds typed references to the views of one device list row whose root is a swipe menu layout, so
 * callers can reach its children without repeated id lookups. Either inflate overload expands the
 * row layout and hands its root to bind. Bind looks up each required child by id in a fixed order
 * and builds the holder through the private constructor. The first child that cannot be found
 * stops the lookups and raises a NullPointerException naming that id, so a returned instance has
 * every field set.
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
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class ItemDeviceQ80Binding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDevice1;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLink;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvInvalidValue;

  @NonNull
  public final TextView tvInvalidValue1;

  @NonNull
  public final TextView tvName;

  /**
   * Bound to the id tv_name, which is a different id from the tvName one behind tvName, so these
   * are two separate views.
   */
  @NonNull
  public final TextView tvName1;

  /**
   * Bound to the id tv_name1, so the field suffixes do not follow the id suffixes; check the id
   * when editing the layout.
   */
  @NonNull
  public final TextView tvName11;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * Typed as StatusView, so the view with this id in the layout must be of that class or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final StatusView tvStatus;

  /**
   * Private, so instances come from bind, which has already checked that every argument was found.
   */
  private ItemDeviceQ80Binding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDevice1, @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLink, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvInvalidValue,
      @NonNull TextView tvInvalidValue1, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvName11, @NonNull TextView tvNameValue, @NonNull TextView tvNameValue1,
      @NonNull StatusView tvStatus) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDevice1 = ivDevice1;
    this.ivDeviceHandle = ivDeviceHandle;
    this.ivLevel = ivLevel;
    this.ivLink = ivLink;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvErrorHint = tvErrorHint;
    this.tvInvalidValue = tvInvalidValue;
    this.tvInvalidValue1 = tvInvalidValue1;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName11 = tvName11;
    this.tvNameValue = tvNameValue;
    this.tvNameValue1 = tvNameValue1;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceQ80Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceQ80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root gets layout parameters that match
    // that parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_device_q80, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceQ80Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so only a complete set
    // of views reaches the return inside it.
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

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      // No lookup is needed because the swipe layout is the root; the cast fails with a
      // ClassCastException if the root is some other type.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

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

      return new ItemDeviceQ80Binding((SwipeMenuLayout) rootView, contentView, ivDevice, ivDevice1,
          ivDeviceHandle, ivLevel, ivLink, swipeMenuLayout, tvDelete, tvErrorHint, tvInvalidValue,
          tvInvalidValue1, tvName, tvName1, tvName11, tvNameValue, tvNameValue1, tvStatus);
    }
    // Here id still holds the last id tried, so a row lacking both ivLevel and tvDelete reports
    // only iv_level, which is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
