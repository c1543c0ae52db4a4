/*
 * Wraps the aty_login_password layout, whose ConstraintLayout root holds a login button, a privacy
 * view, a third-party login view, two LoginView inputs, two text views and an image view. Both
 * inflate methods end in bind, which looks up the eight children in a fixed order. bind either
 * returns a binding with all eight set or throws, naming the first id it could not find.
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

public final class AtyLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final LoginPrivacy loginPrivacy;

  @NonNull
  public final LoginThirdView loginThird;

  /**
   * Both LoginView fields use the same type, so only the id sets which one is lvAccount and which
   * is lvPassword.
   */
  @NonNull
  public final LoginView lvAccount;

  @NonNull
  public final LoginView lvPassword;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvForgot;

  /**
   * Typed as AppCompatImageView despite its name, so code that treats it as text will not compile.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  private AtyLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull LoginPrivacy loginPrivacy,
      @NonNull LoginThirdView loginThird, @NonNull LoginView lvAccount,
      @NonNull LoginView lvPassword, @NonNull TextView tvCode, @NonNull TextView tvForgot,
      @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.loginPrivacy = loginPrivacy;
    this.loginThird = loginThird;
    this.lvAccount = lvAccount;
    this.lvPassword = lvPassword;
    this.tvCode = tvCode;
    this.tvForgot = tvForgot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while attaching waits for the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aty_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyLoginPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from btn_login to tv_title. If several views are missing, only the earliest in
    // this order is reported.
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

      id = R.id.lv_password;
      LoginView lvPassword = ViewBindings.findChildViewById(rootView, id);
      if (lvPassword == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findChildViewById returns whatever type the variable asks for, so a layout that holds a
      // different view type under an id fails with a ClassCastException at that assignment rather
      // than with the missing-view message.
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AtyLoginPasswordBinding((ConstraintLayout) rootView, btnLogin, loginPrivacy,
          loginThird, lvAccount, lvPassword, tvCode, tvForgot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
