/*
 * Binds the activity_qp_ota_failed layout: a ConstraintLayout root holding the image ivUpgrade and
 * the text tvUpgrade. bind resolves iv_upgrade and then tv_upgrade under the given root and builds
 * the holder only if both exist, and inflate supplies that root from the layout.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityQpOtaFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private, so instances come only from bind with both views already found.
   */
  private ActivityQpOtaFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUpgrade, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ivUpgrade = ivUpgrade;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQpOtaFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQpOtaFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root; attaching happens below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qp_ota_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQpOtaFailedBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    // These IDs also appear in ActivityQpOtaBinding, but the search runs only within this
    // rootView, so only views in this layout are found.
    missingId: {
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

      return new ActivityQpOtaFailedBinding((ConstraintLayout) rootView, ivUpgrade, tvUpgrade);
    }
    // id holds R.id.iv_upgrade if the image was absent, otherwise R.id.tv_upgrade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
