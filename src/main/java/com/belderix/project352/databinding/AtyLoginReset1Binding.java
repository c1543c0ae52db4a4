/*
 * Binds the views of the aty_login_reset1 layout into final fields so callers reach them without
 * repeated lookups. The layout holds two LoginView password inputs, a button, a back image and two
 * text views. Callers either use an inflate overload, which passes the new root to bind, or call
 * bind on a view tree that is already inflated. bind resolves every child id, and the private
 * constructor stores them. The root must be a ConstraintLayout, and getRoot returns it for
 * setContentView or a parent container.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.loginview.LoginView;

public final class AtyLoginReset1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginForgot;

  /**
   * Refers to the same object as the root, because bind casts rootView itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clResetPassword;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final LoginView lvPassword1;

  @NonNull
  public final LoginView lvPassword2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle1;

  private AtyLoginReset1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLoginForgot, @NonNull ConstraintLayout clResetPassword,
      @NonNull ImageView ivBack1, @NonNull LoginView lvPassword1, @NonNull LoginView lvPassword2,
      @NonNull TextView tvHint, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnLoginForgot = btnLoginForgot;
    this.clResetPassword = clResetPassword;
    this.ivBack1 = ivBack1;
    this.lvPassword1 = lvPassword1;
    this.lvPassword2 = lvPassword2;
    this.tvHint = tvHint;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyLoginReset1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLoginReset1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching stays under the flag. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.aty_login_reset1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, from btn_login_forgot to tv_title1. Only the first id
   * not found is reported, so a layout lacking both tv_hint and tv_title1 throws naming tv_hint.
   */
  @NonNull
  public static AtyLoginReset1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btn_login_forgot;
      AppCompatButton btnLoginForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginForgot == null) {
        break missingId;
      }

      ConstraintLayout clResetPassword = (ConstraintLayout) rootView;

      id = R.id.iv_back1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.lv_password1;
      LoginView lvPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (lvPassword1 == null) {
        break missingId;
      }

      id = R.id.lv_password2;
      LoginView lvPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (lvPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new AtyLoginReset1Binding((ConstraintLayout) rootView, btnLoginForgot,
          clResetPassword, ivBack1, lvPassword1, lvPassword2, tvHint, tvTitle1);
    }
    // getResourceName gives the full name, such as package:id/tv_hint, so the exception message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
