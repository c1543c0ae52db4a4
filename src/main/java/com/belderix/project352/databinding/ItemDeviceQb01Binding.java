/*
 * Binds a device row layout whose root is a swipe menu layout to typed fields, including two unit
 * text views. Inflating expands the layout and passes its root to bind. Bind finds each child by
 * id in order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it builds the holder with every field set.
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

public final class ItemDeviceQb01Binding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDevice1;

  /**
   * Same object as rootView; bind casts the root rather than looking up a child view for it.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the view with id tv_name, not the one with id tvName, which goes to tvName.
   */
  @NonNull
  public final TextView tvName1;

  /**
   * Holds the view with id tv_name1; the extra 1 in the field name does not match the id.
   */
  @NonNull
  public final TextView tvName11;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * Declared as a plain TextView here, so any TextView at this id binds without a cast failure.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ItemDeviceQb01Binding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDevice1, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvName11, @NonNull TextView tvNameValue,
      @NonNull TextView tvNameValue1, @NonNull TextView tvStatus, @NonNull TextView tvUnit,
      @NonNull TextView tvUnit1) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivDevice1 = ivDevice1;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvErrorHint = tvErrorHint;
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
  public static ItemDeviceQb01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceQb01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout parameters are built for it, while attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_device_qb01, parent, false);
    // Setting attachToParent without a parent makes addView throw, because parent is used without
    // a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceQb01Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block, skipping the constructor call and falling
    // through to the exception.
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

      // The root is taken as the swipe layout directly; a root of another type fails this cast
      // before the remaining lookups run.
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
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemDeviceQb01Binding((SwipeMenuLayout) rootView, contentView, ivDevice, ivDevice1,
          swipeMenuLayout, tvDelete, tvErrorHint, tvName, tvName1, tvName11, tvNameValue,
          tvNameValue1, tvStatus, tvUnit, tvUnit1);
    }
    // Resolves the id left from the failed lookup to its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
