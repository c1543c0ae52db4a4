/*
 * Holds typed references to the views of the item_device layout, which has a SwipeMenuLayout root,
 * two device images, two parameter rows, status text and a delete button. Both inflate overloads
 * funnel into bind. bind looks up each child by id in order and builds the binding only if every
 * lookup succeeds; otherwise it throws with the name of the first missing id. Unlike the other
 * item bindings in this package, it exposes no field for the root layout itself and no animation
 * view, and it types tvStatus as a plain TextView.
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
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * SwipeMenuLayout.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Looked up by R.id.ivDevice1 and separate from ivDevice, so both image views must exist in the
   * layout.
   */
  @NonNull
  public final ImageView ivDevice1;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivParamValueTip;

  @NonNull
  public final ImageView ivParamValueTip2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvInPpm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutPpm;

  @NonNull
  public final TextView tvParam;

  @NonNull
  public final TextView tvParam2;

  @NonNull
  public final TextView tvParamValue;

  @NonNull
  public final TextView tvParamValue2;

  /**
   * A plain TextView here, so any TextView subclass under R.id.tvStatus satisfies the lookup in
   * bind.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvView;

  /**
   * Private, so the only way to get an instance is through bind, after all arguments are known to
   * be non-null.
   */
  private ItemDeviceBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDevice1, @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLink,
      @NonNull ImageView ivParamValueTip, @NonNull ImageView ivParamValueTip2,
      @NonNull TextView tvDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvInPpm,
      @NonNull TextView tvName, @NonNull TextView tvOutPpm, @NonNull TextView tvParam,
      @NonNull TextView tvParam2, @NonNull TextView tvParamValue, @NonNull TextView tvParamValue2,
      @NonNull TextView tvStatus, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDevice1 = ivDevice1;
    this.ivDeviceHandle = ivDeviceHandle;
    this.ivLink = ivLink;
    this.ivParamValueTip = ivParamValueTip;
    this.ivParamValueTip2 = ivParamValueTip2;
    this.tvDelete = tvDelete;
    this.tvErrorHint = tvErrorHint;
    this.tvInPpm = tvInPpm;
    this.tvName = tvName;
    this.tvOutPpm = tvOutPpm;
    this.tvParam = tvParam;
    this.tvParam2 = tvParam2;
    this.tvParamValue = tvParamValue;
    this.tvParamValue2 = tvParamValue2;
    this.tvStatus = tvStatus;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root carries no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That keeps the inflated SwipeMenuLayout as the view
    // handed to bind, while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // Attaching requires a parent; with a null parent and attachToParent true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that was
    // missing. Lookups stop at the first failure, and that view is the one reported.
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

      id = R.id.ivParamValueTip;
      ImageView ivParamValueTip = ViewBindings.findChildViewById(rootView, id);
      if (ivParamValueTip == null) {
        break missingId;
      }

      id = R.id.ivParamValueTip2;
      ImageView ivParamValueTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivParamValueTip2 == null) {
        break missingId;
      }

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

      id = R.id.tv_in_ppm;
      TextView tvInPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvInPpm == null) {
        break missingId;
      }

      // R.id.tvName is camel-case while most ids here use underscores, such as tv_in_ppm and
      // tv_out_ppm. The field names do not show which style each id uses.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_out_ppm;
      TextView tvOutPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvOutPpm == null) {
        break missingId;
      }

      id = R.id.tvParam;
      TextView tvParam = ViewBindings.findChildViewById(rootView, id);
      if (tvParam == null) {
        break missingId;
      }

      id = R.id.tvParam2;
      TextView tvParam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvParam2 == null) {
        break missingId;
      }

      id = R.id.tvParamValue;
      TextView tvParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue == null) {
        break missingId;
      }

      id = R.id.tvParamValue2;
      TextView tvParamValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue2 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The root is cast only at this point, after every lookup has passed. A root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new ItemDeviceBinding((SwipeMenuLayout) rootView, contentView, ivDevice, ivDevice1,
          ivDeviceHandle, ivLink, ivParamValueTip, ivParamValueTip2, tvDelete, tvErrorHint, tvInPpm,
          tvName, tvOutPpm, tvParam, tvParam2, tvParamValue, tvParamValue2, tvStatus, tvView);
    }
    // Example: if tv_view is absent, id is R.id.tv_view, and the exception message ends with that
    // resource's full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
