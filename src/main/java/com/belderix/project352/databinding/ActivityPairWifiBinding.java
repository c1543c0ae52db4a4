/*
 * Binds the activity_pair_wifi layout, a ConstraintLayout tree, to seventeen directly looked-up
 * child views plus one included sub-layout, which is wrapped in its own IncludeWifiGuideBinding.
 * inflate creates the tree and hands its root to bind. bind looks up each id in turn and either
 * returns a fully populated instance or throws, naming the first absent id. The included layout is
 * resolved partway through the sequence, so its nested binding is built before the remaining views
 * are looked up. Several resource ids use snake_case while the fields use camelCase, which matters
 * when reading error messages.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPairWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSSID;

  /**
   * A ConstraintLayout Group, which applies visibility and similar settings to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group groupWifiParams;

  /**
   * Holds a binding object, not a View. It is built from the view found under R.id.include_guide,
   * and the views inside the included layout are reached through it.
   */
  @NonNull
  public final IncludeWifiGuideBinding includeGuide;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final ImageView ivWiFi;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llRemember;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPwdErrorHint;

  @NonNull
  public final TextView tvPwdErrorHint1;

  @NonNull
  public final TextView tvWiFi;

  @NonNull
  public final TextView tvWifiTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which has checked every view argument, and built
   * the included binding, first.
   */
  private ActivityPairWifiBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etPassword, @NonNull EditText etSSID,
      @NonNull Group groupWifiParams, @NonNull IncludeWifiGuideBinding includeGuide,
      @NonNull ImageView ivClearPassword, @NonNull ImageView ivSee, @NonNull ImageView ivWiFi,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llRemember,
      @NonNull TextView tvChangeWifi, @NonNull TextView tvNext, @NonNull TextView tvPwdErrorHint,
      @NonNull TextView tvPwdErrorHint1, @NonNull TextView tvWiFi, @NonNull TextView tvWifiTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etPassword = etPassword;
    this.etSSID = etSSID;
    this.groupWifiParams = groupWifiParams;
    this.includeGuide = includeGuide;
    this.ivClearPassword = ivClearPassword;
    this.ivSee = ivSee;
    this.ivWiFi = ivWiFi;
    this.line1 = line1;
    this.line2 = line2;
    this.llRemember = llRemember;
    this.tvChangeWifi = tvChangeWifi;
    this.tvNext = tvNext;
    this.tvPwdErrorHint = tvPwdErrorHint;
    this.tvPwdErrorHint1 = tvPwdErrorHint1;
    this.tvWiFi = tvWiFi;
    this.tvWifiTitle = tvWifiTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params for the root.
    // Attaching happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pair_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is cb_agree while the field is cbAgree. Error messages report resource
      // names, so search the layout for the snake_case form.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = ViewBindings.findChildViewById(rootView, id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.group_wifi_params;
      Group groupWifiParams = ViewBindings.findChildViewById(rootView, id);
      if (groupWifiParams == null) {
        break missingId;
      }

      id = R.id.include_guide;
      // Typed as plain View because only the included subtree is needed, and it is handed straight
      // to the nested bind below.
      View includeGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeGuide == null) {
        break missingId;
      }
      // The nested binding is created at this point in the order, after the null check on its root
      // and before ivClearPassword and the later views are looked up.
      IncludeWifiGuideBinding binding_includeGuide = IncludeWifiGuideBinding.bind(includeGuide);

      id = R.id.ivClearPassword;
      ImageView ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.ivWiFi;
      ImageView ivWiFi = ViewBindings.findChildViewById(rootView, id);
      if (ivWiFi == null) {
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

      id = R.id.ll_remember;
      LinearLayout llRemember = ViewBindings.findChildViewById(rootView, id);
      if (llRemember == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pwd_error_hint;
      TextView tvPwdErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_error_hint1;
      TextView tvPwdErrorHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdErrorHint1 == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Neighbours such as line1
      // and line2, or the six TextViews from tvChangeWifi to tvWifiTitle, share a type, so a swap
      // would still compile while binding the wrong views.
      return new ActivityPairWifiBinding((ConstraintLayout) rootView, cbAgree, etPassword, etSSID,
          groupWifiParams, binding_includeGuide, ivClearPassword, ivSee, ivWiFi, line1, line2,
          llRemember, tvChangeWifi, tvNext, tvPwdErrorHint, tvPwdErrorHint1, tvWiFi, tvWifiTitle,
          vLine);
    }
    // id still holds whichever lookup broke out. For example, if only tv_pwd_error_hint1 is
    // absent, every earlier lookup succeeds and the message names R.id.tv_pwd_error_hint1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
