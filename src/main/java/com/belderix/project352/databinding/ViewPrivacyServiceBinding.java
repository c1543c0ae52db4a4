/*
 * Binds a layout rooted in a ConstraintLayout to one ImageView and three TextViews held as
 * non-null public fields. The inflate overloads create the tree and pass it to bind, which looks
 * up iv_agree, tvAgreement, tvAgreementUrl and tvAgreementUrlMob in that order and throws naming
 * the first one not found.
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

import com.belderix.project352.R;

public final class ViewPrivacyServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementUrl;

  @NonNull
  public final TextView tvAgreementUrlMob;

  /**
   * Reachable only from bind, after all four views have been found.
   */
  private ViewPrivacyServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgree,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementUrl,
      @NonNull TextView tvAgreementUrlMob) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.tvAgreement = tvAgreement;
    this.tvAgreementUrl = tvAgreementUrl;
    this.tvAgreementUrlMob = tvAgreementUrlMob;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivacyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivacyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privacy_service, parent, false);
    // A true flag with a null parent throws NullPointerException here, so pass a container
    // whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivacyServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      // If iv_agree was found but this view is missing, id now holds R.id.tvAgreement and the
      // exception names it rather than iv_agree.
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

      // The root type is checked only by this cast; a root that is not a ConstraintLayout throws
      // ClassCastException even though all four children were found.
      return new ViewPrivacyServiceBinding((ConstraintLayout) rootView, ivAgree, tvAgreement,
          tvAgreementUrl, tvAgreementUrlMob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
