/*
 * Binds the views of the aty_login_reset layout into final fields on one object. These are a login
 * button, back and logo images, a top back row, account and SMS LoginView inputs, and four text
 * views. The inflate overloads inflate that layout and pass the root to bind, and bind can also be
 * called directly on an existing tree. bind checks each required child by id, and the private
 * constructor stores them only after all ten are found, so a built object never holds a null
 * field. getRoot returns the ConstraintLayout root for use as content.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.loginview.LoginView;

public final class AtyLoginResetBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed view to ConstraintLayout, so a root of
   * another type throws ClassCastException, but only after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llTopBack;

  @NonNull
  public final LoginView lvAccount;

  @NonNull
  public final LoginView lvSms;

  @NonNull
  public final TextView tvCannotReceive;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvSmsLimit;

  @NonNull
  public final TextView tvTitle;

  private AtyLoginResetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llTopBack, @NonNull LoginView lvAccount, @NonNull LoginView lvSms,
      @NonNull TextView tvCannotReceive, @NonNull TextView tvCode, @NonNull TextView tvSmsLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llTopBack = llTopBack;
    this.lvAccount = lvAccount;
    this.lvSms = lvSms;
    this.tvCannotReceive = tvCannotReceive;
    this.tvCode = tvCode;
    this.tvSmsLimit = tvSmsLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyLoginResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and the caller must add it, for
    // example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLoginResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the inflater returns the inflated root itself and not
    // the parent. Attaching is then done by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.aty_login_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before the search, so on a break id still names the view that failed. The
   * checks run in this order: btn_login, iv_back, iv_logo, ll_top_back, lv_account, lv_sms,
   * tv_cannot_receive, tv_code, tv_sms_limit, tv_title.
   */
  @NonNull
  public static AtyLoginResetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_top_back;
      LinearLayout llTopBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopBack == null) {
        break missingId;
      }

      id = R.id.lv_account;
      LoginView lvAccount = ViewBindings.findChildViewById(rootView, id);
      if (lvAccount == null) {
        break missingId;
      }

      id = R.id.lv_sms;
      LoginView lvSms = ViewBindings.findChildViewById(rootView, id);
      if (lvSms == null) {
        break missingId;
      }

      id = R.id.tv_cannot_receive;
      TextView tvCannotReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotReceive == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_limit;
      TextView tvSmsLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AtyLoginResetBinding((ConstraintLayout) rootView, btnLogin, ivBack, ivLogo,
          llTopBack, lvAccount, lvSms, tvCannotReceive, tvCode, tvSmsLimit, tvTitle);
    }
    // Reports the failed view by its resource name; for example, the name ends in id/iv_logo if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
