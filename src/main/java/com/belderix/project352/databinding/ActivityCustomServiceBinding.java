/*
 * Keeps typed references to the views of the activity_custom_service layout. Either inflate
 * overload builds the tree and hands its root to bind. bind finds eight required descendants,
 * wraps the included block in its own binding, and then builds an immutable holder whose getRoot
 * returns the layout root. A layout lacking any required id makes bind throw rather than return a
 * partial binding.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityCustomServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveQrcode;

  /**
   * A nested binding rather than a raw View, built in bind from the view that carries the include
   * id.
   */
  @NonNull
  public final IncludeCustomerServiceBinding includeService;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final TextView tvQrcodeHint;

  @NonNull
  public final TextView tvServiceHint;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityCustomServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveQrcode, @NonNull IncludeCustomerServiceBinding includeService,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivQrcode, @NonNull TextView tvQrcodeHint,
      @NonNull TextView tvServiceHint, @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.btnSaveQrcode = btnSaveQrcode;
    this.includeService = includeService;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.tvQrcodeHint = tvQrcodeHint;
    this.tvServiceHint = tvServiceHint;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs, while
    // still taking layout params from parent. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_custom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. id holds the last id
    // tried, so if btn_save_qrcode is found but include_service is not, the error names
    // include_service.
    missingId: {
      id = R.id.btn_save_qrcode;
      AppCompatButton btnSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQrcode == null) {
        break missingId;
      }

      id = R.id.include_service;
      View includeService = ViewBindings.findChildViewById(rootView, id);
      if (includeService == null) {
        break missingId;
      }
      // A view missing inside the included layout fails in the nested bind call, not through this
      // block's missingId path.
      IncludeCustomerServiceBinding binding_includeService = IncludeCustomerServiceBinding.bind(includeService);

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_hint;
      TextView tvQrcodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeHint == null) {
        break missingId;
      }

      id = R.id.tv_service_hint;
      TextView tvServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHint == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityCustomServiceBinding((ConstraintLayout) rootView, btnSaveQrcode,
          binding_includeService, ivArrow, ivBg, ivQrcode, tvQrcodeHint, tvServiceHint,
          tvServiceTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
