/*
 * Wraps the activity_setting_old layout in a holder with one final field per required view, so
 * callers use fields instead of ID lookups. Inflating produces the view tree, then bind finds the
 * ten required views beneath the root, and the private constructor stores them with the root. A
 * missing ID or a root that is not a LinearLayout ends in an exception, so a returned holder
 * always has every field filled.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.SwitchButton;

public final class ActivitySettingOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the element with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivUpdateApp;

  @NonNull
  public final SwitchButton sbNotify;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvCheckHard;

  @NonNull
  public final TextView tvCheckSoft;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reachable only from bind, after all ten lookups have succeeded.
   */
  private ActivitySettingOldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUpdateApp, @NonNull SwitchButton sbNotify,
      @NonNull TextView tvAbout, @NonNull TextView tvCancellation, @NonNull TextView tvCheckHard,
      @NonNull TextView tvCheckSoft, @NonNull TextView tvLogout, @NonNull TextView tvNotify,
      @NonNull TextView tvPwd, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivUpdateApp = ivUpdateApp;
    this.sbNotify = sbNotify;
    this.tvAbout = tvAbout;
    this.tvCancellation = tvCancellation;
    this.tvCheckHard = tvCheckHard;
    this.tvCheckSoft = tvCheckSoft;
    this.tvLogout = tvLogout;
    this.tvNotify = tvNotify;
    this.tvPwd = tvPwd;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent and is not attached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent. Any requested
    // attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingOldBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out, and its ID is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that was not found.
      // ivUpdateApp is checked first, so if several views are absent, its ID is the one reported.
      id = R.id.iv_update_app;
      AppCompatImageView ivUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateApp == null) {
        break missingId;
      }

      id = R.id.sbNotify;
      SwitchButton sbNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbNotify == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvCancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tvCheckHard;
      TextView tvCheckHard = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckHard == null) {
        break missingId;
      }

      id = R.id.tvCheckSoft;
      TextView tvCheckSoft = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSoft == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActivitySettingOldBinding((LinearLayout) rootView, ivUpdateApp, sbNotify, tvAbout,
          tvCancellation, tvCheckHard, tvCheckSoft, tvLogout, tvNotify, tvPwd, tvVersion);
    }
    // The name comes back as "package:type/entry", e.g. com.belderix.project352:id/tvPwd when
    // tvPwd is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
