/*
 * Wraps a range hood device row, rooted in a swipe menu layout, in an object with one final field
 * per child view. Callers use an inflate overload, which creates the view tree from the row layout
 * and passes it to bind, or they call bind on an existing tree. Bind resolves the children one at
 * a time in a fixed order. A missing child ends the process with a NullPointerException carrying
 * the resource name of its id. A complete set goes to the private constructor, so every public
 * field of a returned instance refers to a view.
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

public final class ItemDeviceRangeHoodBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLink;

  /**
   * Points at the root itself, so swipeMenuLayout and getRoot return the same view.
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

  /**
   * Bound to id tvName, while tvName1 takes id tv_name; the two ids differ only in style and name
   * separate views.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  /**
   * Bound to id tv_name1, whereas tvNameValue1 takes tv_name_value1, so the suffixes are not
   * consistent across fields.
   */
  @NonNull
  public final TextView tvName11;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * The layout must place a StatusView at this id; another view type makes the assignment in bind
   * throw a ClassCastException.
   */
  @NonNull
  public final StatusView tvStatus;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private ItemDeviceRangeHoodBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLevel, @NonNull ImageView ivLink,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvErrorHint, @NonNull TextView tvInvalidValue,
      @NonNull TextView tvInvalidValue1, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvName11, @NonNull TextView tvNameValue, @NonNull TextView tvNameValue1,
      @NonNull StatusView tvStatus, @NonNull TextView tvUnit, @NonNull TextView tvUnit1) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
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
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceRangeHoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceRangeHoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root fitting layout parameters, while false
    // defers attaching so bind runs on the detached root first.
    View root = inflater.inflate(R.layout.item_device_range_hood, parent, false);
    // If this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceRangeHoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id names the
    // first view not found.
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

      // No search is done for this field: the root is cast to the swipe layout, and a root of
      // another type throws a ClassCastException here.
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // held in swipeMenuLayout.
      return new ItemDeviceRangeHoodBinding((SwipeMenuLayout) rootView, contentView, ivDevice,
          ivDeviceHandle, ivLevel, ivLink, swipeMenuLayout, tvDelete, tvErrorHint, tvInvalidValue,
          tvInvalidValue1, tvName, tvName1, tvName11, tvNameValue, tvNameValue1, tvStatus, tvUnit,
          tvUnit1);
    }
    // With both tvUnit and tvUnit1 missing, id still holds tv_unit, because the lookups stop at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
