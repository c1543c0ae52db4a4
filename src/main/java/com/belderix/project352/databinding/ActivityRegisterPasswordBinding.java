/*
 * Binds the views of the activity_register_password layout: a checkbox, a ClearEditText, an image
 * view, one plain View and five text views under a ConstraintLayout root. inflate produces the
 * tree and passes it to bind, which resolves every id before the private constructor runs, so a
 * caller never sees a partly filled binding. When any id is missing, bind throws a
 * NullPointerException naming it instead of returning.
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

public final class ActivityRegisterPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementUrl;

  @NonNull
  public final TextView tvAgreementUrlMob;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvToLogin;

  private ActivityRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull ClearEditText etPassword, @NonNull ImageView ivSee,
      @NonNull View line1, @NonNull TextView tvAgreement, @NonNull TextView tvAgreementUrl,
      @NonNull TextView tvAgreementUrlMob, @NonNull TextView tvRegister,
      @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etPassword = etPassword;
    this.ivSee = ivSee;
    this.line1 = line1;
    this.tvAgreement = tvAgreement;
    this.tvAgreementUrl = tvAgreementUrl;
    this.tvAgreementUrlMob = tvAgreementUrlMob;
    this.tvRegister = tvRegister;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent; the layout's top view then receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's top view rather than parent;
    // parent still shapes its layout params when given.
    View root = inflater.inflate(R.layout.activity_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with a single break;
    // e.g. if cbAgree and etPassword exist but ivSee does not, id is R.id.ivSee at the break and
    // the remaining six ids are never searched.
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

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvToLogin;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so every field passed here is non-null.
      return new ActivityRegisterPasswordBinding((ConstraintLayout) rootView, cbAgree, etPassword,
          ivSee, line1, tvAgreement, tvAgreementUrl, tvAgreementUrlMob, tvRegister, tvToLogin);
    }
    // Runs only after a break; getResourceName turns the saved int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
