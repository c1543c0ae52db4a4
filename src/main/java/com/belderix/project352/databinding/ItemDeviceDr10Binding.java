/*
 * Holds typed references to the views of the item_device_dr10 layout, whose root is a
 * SwipeMenuLayout, including the inlet and effluent TDS texts, paired name, value and unit texts,
 * a Lottie animation view and a StatusView. inflate builds the view tree and passes it to bind.
 * bind resolves each child by id in a fixed order and constructs the binding only when none is
 * missing. The root is exposed twice, through getRoot and through the swipeMenuLayout field, and
 * both point at the same view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class ItemDeviceDr10Binding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as SwipeMenuLayout, so callers can use the swipe layout
   * without casting.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Filled in bind by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Bound to R.id.tv_effluent_tds, and tvInletTds to R.id.tv_inlet_tds; both are required, so a
   * layout without either one fails in bind.
   */
  @NonNull
  public final TextView tvEffluentTds;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvInletTds;

  @NonNull
  public final TextView tvInvalidValue;

  @NonNull
  public final TextView tvInvalidValue1;

  /**
   * Bound to R.id.tvName, while tvName1 is bound to R.id.tv_name and tvName11 to R.id.tv_name1, so
   * check the ids in bind rather than the suffixes.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName11;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNameValue1;

  /**
   * Typed as StatusView, so the lookup result is cast on assignment, and a different view type
   * with this id throws ClassCastException.
   */
  @NonNull
  public final StatusView tvStatus;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  /**
   * Private, so construction happens only in bind, where each argument has already been checked
   * against null.
   */
  private ItemDeviceDr10Binding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDevice, @NonNull ImageView ivLink,
      @NonNull LottieAnimationView lottieView, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvEffluentTds, @NonNull TextView tvErrorHint,
      @NonNull TextView tvInletTds, @NonNull TextView tvInvalidValue,
      @NonNull TextView tvInvalidValue1, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvName11, @NonNull TextView tvNameValue, @NonNull TextView tvNameValue1,
      @NonNull StatusView tvStatus, @NonNull TextView tvUnit, @NonNull TextView tvUnit1) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDevice = ivDevice;
    this.ivLink = ivLink;
    this.lottieView = lottieView;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvEffluentTds = tvEffluentTds;
    this.tvErrorHint = tvErrorHint;
    this.tvInletTds = tvInletTds;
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

  /**
   * Same as inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static ItemDeviceDr10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDr10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the SwipeMenuLayout itself. When
    // attaching was requested, the view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_device_dr10, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDr10Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so the code after this block can report
    // exactly which required view was absent. Only the first missing one in this order is
    // reported.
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

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // A cast, not a search. It runs after the lookups above, so a missing contentView, ivDevice,
      // iv_link or lottie_view is reported before a wrong root type would throw
      // ClassCastException.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_effluent_tds;
      TextView tvEffluentTds = ViewBindings.findChildViewById(rootView, id);
      if (tvEffluentTds == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_inlet_tds;
      TextView tvInletTds = ViewBindings.findChildViewById(rootView, id);
      if (tvInletTds == null) {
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

      // The tv_name id feeds tvName1, which differs from the tvName lookup just above.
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

      // The root is passed both as rootView and, through swipeMenuLayout, as a public field, so
      // both hold the same view.
      return new ItemDeviceDr10Binding((SwipeMenuLayout) rootView, contentView, ivDevice, ivLink,
          lottieView, swipeMenuLayout, tvDelete, tvEffluentTds, tvErrorHint, tvInletTds,
          tvInvalidValue, tvInvalidValue1, tvName, tvName1, tvName11, tvNameValue, tvNameValue1,
          tvStatus, tvUnit, tvUnit1);
    }
    // Example: if tv_inlet_tds were missing, id would still be R.id.tv_inlet_tds, and
    // getResourceName would give its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
