/*
 * Binds the older pair-guide layout, a ConstraintLayout root, to typed fields: a checkbox with its
 * container, a tips image, several text views and the root itself again as clRoot. inflate creates
 * the view tree and forwards its root to bind. bind looks the children up in field order and takes
 * clRoot by casting the root. The first id it cannot resolve is turned into its resource name and
 * thrown in a NullPointerException.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPairGuideOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPair;

  /**
   * References the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPairTips;

  @NonNull
  public final LinearLayout layoutPairCheckbox;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvPairTip;

  @NonNull
  public final TextView tvSwitchPairType;

  @NonNull
  public final TextView tvWifiHint;

  private ActivityPairGuideOldBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPair,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPairTips,
      @NonNull LinearLayout layoutPairCheckbox, @NonNull TextView tvJoin,
      @NonNull TextView tvPairTip, @NonNull TextView tvSwitchPairType,
      @NonNull TextView tvWifiHint) {
    this.rootView = rootView;
    this.cbPair = cbPair;
    this.clRoot = clRoot;
    this.ivPairTips = ivPairTips;
    this.layoutPairCheckbox = layoutPairCheckbox;
    this.tvJoin = tvJoin;
    this.tvPairTip = tvPairTip;
    this.tvSwitchPairType = tvSwitchPairType;
    this.tvWifiHint = tvWifiHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairGuideOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairGuideOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens through addView when the flag
    // is set, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pair_guide_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairGuideOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // id tracks the lookup in progress; for example, if tvJoin is missing, cbPair, ivPairTips and
    // layoutPairCheckbox pass first and id is R.id.tvJoin when the block is left.
    missingId: {
      id = R.id.cbPair;
      CheckBox cbPair = ViewBindings.findChildViewById(rootView, id);
      if (cbPair == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, so there is no null check; a root that is not a
      // ConstraintLayout throws ClassCastException right after cbPair is found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivPairTips;
      ImageView ivPairTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPairTips == null) {
        break missingId;
      }

      id = R.id.layoutPairCheckbox;
      LinearLayout layoutPairCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairCheckbox == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvPairTip;
      TextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      id = R.id.tvSwitchPairType;
      TextView tvSwitchPairType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPairType == null) {
        break missingId;
      }

      id = R.id.tv_wifi_hint;
      TextView tvWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiHint == null) {
        break missingId;
      }

      // Built only once every lookup has returned a view.
      return new ActivityPairGuideOldBinding((ConstraintLayout) rootView, cbPair, clRoot,
          ivPairTips, layoutPairCheckbox, tvJoin, tvPairTip, tvSwitchPairType, tvWifiHint);
    }
    // The message carries the missing view's full resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
