/*
 * Binds the login layout to typed fields. inflate builds R.layout.activity_login, and bind looks
 * up fifteen child views by id in a fixed order. bind then passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Every public field is final and non-null once an
 * instance exists, because bind throws instead of returning a partial binding. Callers either
 * inflate a fresh tree or bind an existing view whose children carry these ids.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ClearEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * bind assigns the found view to this app widget type. A view of another class under the
   * etPassword or etPhone id throws ClassCastException in bind.
   */
  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivSee;

  /**
   * line through line3 are typed as plain View. Any view class under these ids is accepted without
   * a narrowing cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementUrl;

  @NonNull
  public final TextView tvAgreementUrlMob;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ClearEditText etPassword, @NonNull ClearEditText etPhone, @NonNull ImageView ivSee,
      @NonNull View line, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementUrl,
      @NonNull TextView tvAgreementUrlMob, @NonNull TextView tvCode, @NonNull TextView tvForget,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivSee = ivSee;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvAgreement = tvAgreement;
    this.tvAgreementUrl = tvAgreementUrl;
    this.tvAgreementUrlMob = tvAgreementUrlMob;
    this.tvCode = tvCode;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container LayoutParams and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides LayoutParams. The returned
    // view is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The lookup order sets which id the error names. If etPhone and tvLogin are both absent, the
    // exception names etPhone, the third check, and tvLogin, the fourteenth, is never searched.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etPassword;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementUrl;
      TextView tvAgreementUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementUrl == null) {
        break missingId;
      }

      id = R.id.tvAgreementUrlMob;
      TextView tvAgreementUrlMob = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementUrlMob == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The ConstraintLayout cast runs last, so a
      // root of another type surfaces as ClassCastException only when every child is present.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, etPassword, etPhone,
          ivSee, line, line1, line2, line3, tvAgreement, tvAgreementUrl, tvAgreementUrlMob, tvCode,
          tvForget, tvLogin, tvRegister);
    }
    // Resolves the failing id to its package:id/entry name so the message identifies the view
    // rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
