/*
 * Binds the include_customer_service layout: a ConstraintLayout root, two AppCompatImageView icons
 * and four text views. inflate builds the tree and hands it to bind, which finds the six children
 * by id in a fixed order. Only when all six are present does it pass them to the private
 * constructor. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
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

public final class IncludeCustomerServiceBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the bound view to ConstraintLayout when it constructs
   * the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be an AppCompatImageView, because the assignment in bind checks the
   * type and throws ClassCastException otherwise.
   */
  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private IncludeCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivTime,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivTime = ivTime;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated view is what returns and gets bound. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_customer_service, parent, false);
    // This path needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCustomerServiceBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the error path can name the one that failed.
    int id;
    // Any null lookup breaks out of this block and skips the constructor, so no partly filled
    // binding is ever created.
    missingId: {
      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_time;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      return new IncludeCustomerServiceBinding((ConstraintLayout) rootView, ivPhone, ivTime,
          tvPhone, tvPhoneTitle, tvTimeTitle, tvTimeValue);
    }
    // Example: if iv_phone is found but iv_time is not, id still equals R.id.iv_time, and its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
