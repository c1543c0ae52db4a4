/*
 * Binds the activity_setting layout into typed fields: an image view, a SwitchButton and eight
 * text views under a LinearLayout root. inflate builds the tree from that layout and passes it to
 * bind, which resolves the ten ids in declaration order and constructs the binding only when all
 * are present. getRoot returns a LinearLayout, and bind casts the given root to that type, so a
 * root of another type fails there.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout so getRoot can return that type without a cast by the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUpdateApp;

  /**
   * The generic lookup casts unchecked, so a view of another type under id sbNotify throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchButton sbNotify;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCheckHard;

  @NonNull
  public final TextView tvCheckSoft;

  @NonNull
  public final TextView tvCheckSoft1;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvSecure;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so a binding is only built by bind after every lookup succeeded.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUpdateApp, @NonNull SwitchButton sbNotify,
      @NonNull TextView tvAbout, @NonNull TextView tvCheckHard, @NonNull TextView tvCheckSoft,
      @NonNull TextView tvCheckSoft1, @NonNull TextView tvLogout, @NonNull TextView tvNotify,
      @NonNull TextView tvSecure, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivUpdateApp = ivUpdateApp;
    this.sbNotify = sbNotify;
    this.tvAbout = tvAbout;
    this.tvCheckHard = tvCheckHard;
    this.tvCheckSoft = tvCheckSoft;
    this.tvCheckSoft1 = tvCheckSoft1;
    this.tvLogout = tvLogout;
    this.tvNotify = tvNotify;
    this.tvSecure = tvSecure;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree whose top view gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout's own root, which bind casts; the
    // manual addView needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step leaves id on the failing lookup; e.g. if iv_update_app and sbNotify
    // are found but tvAbout is not, the message names tvAbout and the seven later ids are not
    // searched.
    missingId: {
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

      id = R.id.tvCheckSoft1;
      TextView tvCheckSoft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSoft1 == null) {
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

      id = R.id.tvSecure;
      TextView tvSecure = ViewBindings.findChildViewById(rootView, id);
      if (tvSecure == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast to LinearLayout is the last check and
      // throws ClassCastException for a root of another type.
      return new ActivitySettingBinding((LinearLayout) rootView, ivUpdateApp, sbNotify, tvAbout,
          tvCheckHard, tvCheckSoft, tvCheckSoft1, tvLogout, tvNotify, tvSecure, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
