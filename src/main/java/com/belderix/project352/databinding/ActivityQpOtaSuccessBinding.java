/*
 * Holds typed references to the views of the activity_qp_ota_success layout: a button, an image
 * view and two text views under a ConstraintLayout root. inflate builds the tree from that layout
 * and passes it to bind, which finds each view by id among the root's descendants and gives them
 * to the private constructor. An instance therefore exists only when all four views were found.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityQpOtaSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeTip;

  private ActivityQpOtaSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView ivUpgrade,
      @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivUpgrade = ivUpgrade;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeTip = tvUpgradeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQpOtaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQpOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the call returns the layout's own top view, which bind expects. Attaching is done by
    // hand afterwards, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_qp_ota_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQpOtaSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the first view that came
    // back null; e.g. with btn_next found and iv_upgrade absent, the exception names iv_upgrade
    // and the last two lookups never run.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      AppCompatImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      return new ActivityQpOtaSuccessBinding((ConstraintLayout) rootView, btnNext, ivUpgrade,
          tvUpgrade, tvUpgradeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
