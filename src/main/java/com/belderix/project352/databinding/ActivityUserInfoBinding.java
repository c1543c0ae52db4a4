/*
 * Inflates or binds the activity_user_info layout and exposes six child views, one of them a
 * ClearEditText, as typed public final fields next to the ConstraintLayout root. Creation goes
 * through bind, which looks up each id in a set order and refuses to build the object if any is
 * absent. A caller holding an instance can therefore use every field without null checks.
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
import com.belderix.project352.widget.ClearEditText;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearEditText, so the view under R.id.etNickName must be that class or a subclass;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText etNickName;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView staticNickName;

  @NonNull
  public final TextView staticPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPortrait;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etNickName, @NonNull ImageView ivPortrait,
      @NonNull TextView staticNickName, @NonNull TextView staticPhone, @NonNull TextView tvPhone,
      @NonNull TextView tvPortrait) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.ivPortrait = ivPortrait;
    this.staticNickName = staticNickName;
    this.staticPhone = staticPhone;
    this.tvPhone = tvPhone;
    this.tvPortrait = tvPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If a parent is given, its layout params are applied to the
    // root, and the root is added below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Six lookups run from etNickName to tvPortrait. The id variable always holds the last id
    // tried, which is the missing one whenever the block is left early.
    missingId: {
      id = R.id.etNickName;
      ClearEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.staticNickName;
      TextView staticNickName = ViewBindings.findChildViewById(rootView, id);
      if (staticNickName == null) {
        break missingId;
      }

      id = R.id.staticPhone;
      TextView staticPhone = ViewBindings.findChildViewById(rootView, id);
      if (staticPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPortrait;
      TextView tvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((ConstraintLayout) rootView, etNickName, ivPortrait,
          staticNickName, staticPhone, tvPhone, tvPortrait);
    }
    // getResourceName turns the int id into a readable name. For a missing staticPhone, the
    // message ends with the entry name staticPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
