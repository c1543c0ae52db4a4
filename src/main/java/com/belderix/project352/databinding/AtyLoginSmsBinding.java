/*
 * Binds the views of the aty_login_sms layout into final fields. These include a LoginView account
 * input, a LoginPrivacy view, a LoginThirdView, a login button, two text views and an image.
 * Callers inflate through the overloads, which forward the inflated root to bind, or they call
 * bind on an existing tree. bind finds every required child, and the private constructor stores
 * them together. getRoot exposes the ConstraintLayout root.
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
import com.belderix.project352.widget.loginview.LoginPrivacy;
import com.belderix.project352.widget.loginview.LoginThirdView;
import com.belderix.project352.widget.loginview.LoginView;

public final class AtyLoginSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final LoginPrivacy loginPrivacy;

  @NonNull
  public final LoginThirdView loginThird;

  @NonNull
  public final LoginView lvAccount;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvSmsLimit;

  /**
   * Holds an AppCompatImageView even though it is found under the id tv_title, so it has no
   * setText.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  private AtyLoginSmsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull LoginPrivacy loginPrivacy, @NonNull LoginThirdView loginThird,
      @NonNull LoginView lvAccount, @NonNull TextView tvCode, @NonNull TextView tvSmsLimit,
      @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.loginPrivacy = loginPrivacy;
    this.loginThird = loginThird;
    this.lvAccount = lvAccount;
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
  public static AtyLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. With attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.aty_login_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all seven children are found. Ids are tried in the order btn_login,
   * login_privacy, login_third, lv_account, tv_code, tv_sms_limit, tv_title, and the first absent
   * one ends the search.
   */
  @NonNull
  public static AtyLoginSmsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      LoginPrivacy loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.login_third;
      LoginThirdView loginThird = ViewBindings.findChildViewById(rootView, id);
      if (loginThird == null) {
        break missingId;
      }

      id = R.id.lv_account;
      LoginView lvAccount = ViewBindings.findChildViewById(rootView, id);
      if (lvAccount == null) {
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
      // The declared type must match the view in the layout. findChildViewById returns a generic
      // type, so a mismatch surfaces here as ClassCastException and not as a null.
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AtyLoginSmsBinding((ConstraintLayout) rootView, btnLogin, loginPrivacy, loginThird,
          lvAccount, tvCode, tvSmsLimit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
