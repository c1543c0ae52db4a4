/*
 * Collects the views of the activity_register layout into public final fields: a checkbox, an
 * EditText, a ClearEditText, three plain Views and seven text views under a ConstraintLayout root.
 * Either inflate overload inflates activity_register and delegates to bind, which looks up the
 * thirteen ids in a fixed order and only then calls the private constructor. bind may also be
 * given a tree inflated elsewhere, as long as its top view is a ConstraintLayout holding every id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ClearEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  /**
   * line, line1 and line2 are typed only as View, so a lookup succeeds for any widget carrying
   * those ids, and only View methods are reachable through these fields.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementUrl;

  @NonNull
  public final TextView tvAgreementUrlMob;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvToLogin;

  /**
   * Each argument is stored as is; the non-null guarantee on the fields comes from bind, the only
   * caller, rejecting any null lookup beforehand.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etCode, @NonNull ClearEditText etPhone, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementUrl, @NonNull TextView tvAgreementUrlMob,
      @NonNull TextView tvCode, @NonNull TextView tvNext, @NonNull TextView tvSendCode,
      @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAgreement = tvAgreement;
    this.tvAgreementUrl = tvAgreementUrl;
    this.tvAgreementUrlMob = tvAgreementUrlMob;
    this.tvCode = tvCode;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top view gets no layout params from a container, and the result
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the call return the inflated top view instead
    // of parent; the addView below then attaches it only on request, and it needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; id always holds the id of the
    // lookup that failed, which is turned into a readable name after the block.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvToLogin;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a
      // ConstraintLayout, even when every child id was found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, cbAgree, etCode, etPhone,
          line, line1, line2, tvAgreement, tvAgreementUrl, tvAgreementUrlMob, tvCode, tvNext,
          tvSendCode, tvToLogin);
    }
    // getResourceName yields the full package:type/entry name of the failing id, so the message
    // points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
