/*
 * Holds the views of the activity_qp_ota layout: a ConstraintLayout root containing three
 * ConstraintLayout panels, clUpdating, clComplete and clFailed, plus two AppCompatButtons, three
 * AppCompatImageViews, a ProgressBar and five TextViews. inflate creates the layout and passes its
 * root to bind. bind looks up all fourteen child IDs in a fixed order and builds the holder only
 * when every one is found. The fields are final and public, so callers read views straight from
 * the instance.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityQpOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final ConstraintLayout clFailed;

  @NonNull
  public final ConstraintLayout clUpdating;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final AppCompatImageView ivFailed;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgrade1;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView tvUpgradeTip1;

  /**
   * Private; bind is the only caller and passes the fourteen views in the same order as the
   * fields.
   */
  private ActivityQpOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatButton btnNext,
      @NonNull ConstraintLayout clComplete, @NonNull ConstraintLayout clFailed,
      @NonNull ConstraintLayout clUpdating, @NonNull AppCompatImageView ivComplete,
      @NonNull AppCompatImageView ivFailed, @NonNull AppCompatImageView ivUpgrade,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFailed, @NonNull TextView tvUpgrade,
      @NonNull TextView tvUpgrade1, @NonNull TextView tvUpgradeTip,
      @NonNull TextView tvUpgradeTip1) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.clComplete = clComplete;
    this.clFailed = clFailed;
    this.clUpdating = clUpdating;
    this.ivComplete = ivComplete;
    this.ivFailed = ivFailed;
    this.ivUpgrade = ivUpgrade;
    this.progressBar = progressBar;
    this.tvFailed = tvFailed;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgrade1 = tvUpgrade1;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvUpgradeTip1 = tvUpgradeTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root for the caller to place.
   */
  @NonNull
  public static ActivityQpOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQpOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout root comes back instead of parent; addView below does
    // any attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qp_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is checked in turn, and the first absent one ends the search; if btn_complete,
   * btn_next and the three panels resolve but iv_complete does not, id is R.id.iv_complete at the
   * break and the remaining eight views are never looked up.
   */
  @NonNull
  public static ActivityQpOtaBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_complete;
      ConstraintLayout clComplete = ViewBindings.findChildViewById(rootView, id);
      if (clComplete == null) {
        break missingId;
      }

      id = R.id.cl_failed;
      ConstraintLayout clFailed = ViewBindings.findChildViewById(rootView, id);
      if (clFailed == null) {
        break missingId;
      }

      id = R.id.cl_updating;
      ConstraintLayout clUpdating = ViewBindings.findChildViewById(rootView, id);
      if (clUpdating == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      AppCompatImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      AppCompatImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      // The view with this ID must be a ProgressBar or a subclass, or the assignment to this typed
      // local throws ClassCastException.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade1;
      TextView tvUpgrade1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade1 == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip1;
      TextView tvUpgradeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip1 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast requires a
      // ConstraintLayout.
      return new ActivityQpOtaBinding((ConstraintLayout) rootView, btnComplete, btnNext, clComplete,
          clFailed, clUpdating, ivComplete, ivFailed, ivUpgrade, progressBar, tvFailed, tvUpgrade,
          tvUpgrade1, tvUpgradeTip, tvUpgradeTip1);
    }
    // getResourceName turns id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
