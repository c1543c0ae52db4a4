/*
 * Binds the pair-guide layout, a ConstraintLayout root, to typed fields, including the included
 * guide section as a ViewGuidePairBinding and the root itself exposed again as clRoot. inflate
 * builds the view tree and passes its root to bind. bind works down the fields in order, looking
 * up each child by id, casting the root for clRoot and building the nested binding from the
 * included root. The first id that cannot be found ends the lookup with a NullPointerException
 * that carries that id's resource name.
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

public final class ActivityPairGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPair;

  /**
   * Same object as rootView, taken from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Nested binding for the included guide section, built from the included root found in this
   * layout.
   */
  @NonNull
  public final ViewGuidePairBinding includeGuide;

  @NonNull
  public final ImageView ivPairTips;

  @NonNull
  public final LinearLayout layoutPairCheckbox;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvPairTip;

  @NonNull
  public final TextView tvPairTip1;

  @NonNull
  public final TextView tvSwitchPairType;

  @NonNull
  public final TextView tvWifiHint;

  @NonNull
  public final View vLine;

  private ActivityPairGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPair,
      @NonNull ConstraintLayout clRoot, @NonNull ViewGuidePairBinding includeGuide,
      @NonNull ImageView ivPairTips, @NonNull LinearLayout layoutPairCheckbox,
      @NonNull TextView tvJoin, @NonNull TextView tvPairTip, @NonNull TextView tvPairTip1,
      @NonNull TextView tvSwitchPairType, @NonNull TextView tvWifiHint, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbPair = cbPair;
    this.clRoot = clRoot;
    this.includeGuide = includeGuide;
    this.ivPairTips = ivPairTips;
    this.layoutPairCheckbox = layoutPairCheckbox;
    this.tvJoin = tvJoin;
    this.tvPairTip = tvPairTip;
    this.tvPairTip1 = tvPairTip1;
    this.tvSwitchPairType = tvSwitchPairType;
    this.tvWifiHint = tvWifiHint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and the root is added afterwards only when asked, so
    // a null parent is only a problem with attachToParent true.
    View root = inflater.inflate(R.layout.activity_pair_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Because id is set before each lookup, a break leaves the id of the first missing view in
    // place for the message below.
    missingId: {
      id = R.id.cbPair;
      CheckBox cbPair = ViewBindings.findChildViewById(rootView, id);
      if (cbPair == null) {
        break missingId;
      }

      // clRoot comes from casting the root, not from a lookup, so it needs no null check and can
      // never be the missing id; a root of another type throws ClassCastException here, before any
      // later view is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.include_guide;
      View includeGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeGuide == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included root is found, before the lookups that
      // follow; anything it throws passes through uncaught.
      ViewGuidePairBinding binding_includeGuide = ViewGuidePairBinding.bind(includeGuide);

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

      id = R.id.tv_pair_tip1;
      TextView tvPairTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip1 == null) {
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; rootView and clRoot go in as the same object.
      return new ActivityPairGuideBinding((ConstraintLayout) rootView, cbPair, clRoot,
          binding_includeGuide, ivPairTips, layoutPairCheckbox, tvJoin, tvPairTip, tvPairTip1,
          tvSwitchPairType, tvWifiHint, vLine);
    }
    // The full resource name is reported, so the missing view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
