/*
 * Holds typed references to the required views of the item_device_g30g45 layout, whose root is a
 * SwipeMenuLayout. inflate builds the layout and passes it to bind. bind looks up each child by id
 * in a fixed order, then either builds the holder or throws, naming the first id it did not find.
 * The holder keeps only final references, and the root is exposed twice: through getRoot and
 * through the public swipeMenuLayout field.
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

import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class ItemDeviceG30g45Binding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDeviceHandle;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final RoundTextView rtvCo2Quality;

  @NonNull
  public final RoundTextView rtvPm25Quality;

  /**
   * Same object as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvCo2Value;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvIndoorCo2;

  @NonNull
  public final TextView tvIndoorPm25;

  @NonNull
  public final TextView tvInvalidValue;

  @NonNull
  public final TextView tvInvalidValue1;

  @NonNull
  public final TextView tvPm25Value;

  /**
   * Typed as the custom StatusView, not as TextView.
   */
  @NonNull
  public final StatusView tvStatus;

  /**
   * Reached only from bind after every lookup has returned a view, so no field is null.
   */
  private ItemDeviceG30g45Binding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDeviceHandle,
      @NonNull ImageView ivLink, @NonNull RoundTextView rtvCo2Quality,
      @NonNull RoundTextView rtvPm25Quality, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvCo2Value, @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
      @NonNull TextView tvErrorHint, @NonNull TextView tvIndoorCo2, @NonNull TextView tvIndoorPm25,
      @NonNull TextView tvInvalidValue, @NonNull TextView tvInvalidValue1,
      @NonNull TextView tvPm25Value, @NonNull StatusView tvStatus) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDeviceHandle = ivDeviceHandle;
    this.ivLink = ivLink;
    this.rtvCo2Quality = rtvCo2Quality;
    this.rtvPm25Quality = rtvPm25Quality;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvCo2Value = tvCo2Value;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvErrorHint = tvErrorHint;
    this.tvIndoorCo2 = tvIndoorCo2;
    this.tvIndoorPm25 = tvIndoorPm25;
    this.tvInvalidValue = tvInvalidValue;
    this.tvInvalidValue1 = tvInvalidValue1;
    this.tvPm25Value = tvPm25Value;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceG30g45Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and the root's layout params from the
    // layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceG30g45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterward, so the value returned is
    // always the inflated root while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_device_g30g45, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceG30g45Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path; only a full run reaches the
    // return.
    missingId: {
      id = R.id.contentView;
      // Lookups search beneath rootView; the first missing child ends the chain, so later ids are
      // never checked.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.rtv_co2_quality;
      RoundTextView rtvCo2Quality = ViewBindings.findChildViewById(rootView, id);
      if (rtvCo2Quality == null) {
        break missingId;
      }

      id = R.id.rtv_pm25_quality;
      RoundTextView rtvPm25Quality = ViewBindings.findChildViewById(rootView, id);
      if (rtvPm25Quality == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_co2_value;
      TextView tvCo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Value == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_indoor_co2;
      TextView tvIndoorCo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorCo2 == null) {
        break missingId;
      }

      id = R.id.tv_indoor_pm25;
      TextView tvIndoorPm25 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorPm25 == null) {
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

      id = R.id.tv_pm25_value;
      TextView tvPm25Value = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25Value == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      StatusView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Repeats the root cast used for swipeMenuLayout, so rootView and swipeMenuLayout refer to
      // one view.
      return new ItemDeviceG30g45Binding((SwipeMenuLayout) rootView, contentView, ivDeviceHandle,
          ivLink, rtvCo2Quality, rtvPm25Quality, swipeMenuLayout, tvCo2Value, tvDelete, tvDeviceName,
          tvErrorHint, tvIndoorCo2, tvIndoorPm25, tvInvalidValue, tvInvalidValue1, tvPm25Value,
          tvStatus);
    }
    // getResourceName turns the int id into its package:type/name form for the message; an id with
    // no resource name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
