/*
 * Holds typed references to the views of the item_device_ha400 layout, rooted at a
 * SwipeMenuLayout. Inflating goes through bind, which resolves each required child by ID in a
 * fixed sequence, stops at the first absent one and throws with its resource name. On success
 * every field is set once and is non-null, so the binding can be kept alongside its root and read
 * repeatedly. Compared with the H500 item, it adds a status LinearLayout, an image for the second
 * status and a second unit label, and drops the second device image.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public final class ItemDeviceHa400Binding implements ViewBinding {
  @NonNull
  private final com.yanzhenjie.recyclerview.SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final ImageView ivLink;

  /**
   * This is an ImageView, not a TextView like tvNameStatus; it is looked up under
   * R.id.iv_name_status1.
   */
  @NonNull
  public final ImageView ivNameStatus1;

  /**
   * This is a LinearLayout from R.id.ll_status and must be one or a subclass, since bind assigns
   * the lookup result to this type.
   */
  @NonNull
  public final LinearLayout llStatus;

  /**
   * bind fills this from a cast of the root rather than by ID, so it and getRoot always return the
   * same view.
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
   * The name-to-ID mapping is shifted: tvName uses R.id.tvName, tvName1 uses R.id.tv_name and
   * tvName11 uses R.id.tv_name1.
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
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * This is typed as StatusView. The view with R.id.tvStatus must be that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final StatusView tvStatus;

  @NonNull
  public final TextView tvUnit;

  /**
   * Comes from R.id.tv_unit_pm and is checked last, so it is reported only when every other view
   * is present.
   */
  @NonNull
  public final TextView tvUnitPm;

  private ItemDeviceHa400Binding(@NonNull com.yanzhenjie.recyclerview.SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceHandle, @NonNull ImageView ivLink,
      @NonNull ImageView ivNameStatus1, @NonNull LinearLayout llStatus,
      @NonNull com.yanzhenjie.recyclerview.SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvInvalidValue,
      @NonNull TextView tvInvalidValue1, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvName11, @NonNull TextView tvNameStatus, @NonNull TextView tvNameValue,
      @NonNull TextView tvNameValue1, @NonNull StatusView tvStatus, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitPm) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDeviceHandle = ivDeviceHandle;
    this.ivLink = ivLink;
    this.ivNameStatus1 = ivNameStatus1;
    this.llStatus = llStatus;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvErrorHint = tvErrorHint;
    this.tvInvalidValue = tvInvalidValue;
    this.tvInvalidValue1 = tvInvalidValue1;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName11 = tvName11;
    this.tvNameStatus = tvNameStatus;
    this.tvNameValue = tvNameValue;
    this.tvNameValue1 = tvNameValue1;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
    this.tvUnitPm = tvUnitPm;
  }

  @Override
  @NonNull
  public com.yanzhenjie.recyclerview.SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHa400Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHa400Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_ha400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a bind failure leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHa400Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each failed check breaks out with id still holding that view's ID. The sequence therefore
    // decides which view the message names: with ll_status and tv_unit_pm both absent, ll_status
    // is reported.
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

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_name_status1;
      ImageView ivNameStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNameStatus1 == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // The cast stands in for a lookup because a view cannot be found among its own children.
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

      id = R.id.tv_unit_pm;
      TextView tvUnitPm = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPm == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same instance as swipeMenuLayout.
      return new ItemDeviceHa400Binding((com.yanzhenjie.recyclerview.SwipeMenuLayout) rootView,
          contentView, ivDevice, ivDeviceHandle, ivLink, ivNameStatus1, llStatus, swipeMenuLayout,
          tvDelete, tvErrorHint, tvInvalidValue, tvInvalidValue1, tvName, tvName1, tvName11,
          tvNameStatus, tvNameValue, tvNameValue1, tvStatus, tvUnit, tvUnitPm);
    }
    // getResourceName yields the package:type/entry form, e.g. a name ending in id/tv_unit_pm when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time stops a half-built binding from reaching the adapter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
