/*
 * Binds the activity_pairing_old layout, a ConstraintLayout tree, to six child views, among them a
 * custom RippleLayout and a ProgressBar. Both inflate overloads produce the tree and hand its root
 * to bind. bind searches each required id in order and builds the instance only when all are
 * found. If one is missing, it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.RippleLayout;

public final class ActivityPairingOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivPhone;

  /**
   * A RippleLayout here, while ActivityPairingBinding binds the same id as a LottieAnimationView.
   * The class comes from whichever layout is inflated.
   */
  @NonNull
  public final RippleLayout layoutRipple;

  @NonNull
  public final ProgressBar pbPair;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWiFi;

  /**
   * Private, so bind is the only route to an instance, and it passes only views it has checked
   * non-null.
   */
  private ActivityPairingOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivPhone, @NonNull RippleLayout layoutRipple,
      @NonNull ProgressBar pbPair, @NonNull TextView tvName, @NonNull TextView tvWiFi) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivPhone = ivPhone;
    this.layoutRipple = layoutRipple;
    this.pbPair = pbPair;
    this.tvName = tvName;
    this.tvWiFi = tvWiFi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching follows when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pairing_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, then searches. For example, with pbPair missing, ivDevice,
    // ivPhone and layoutRipple succeed, and the break leaves id at R.id.pbPair.
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layoutRipple;
      RippleLayout layoutRipple = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipple == null) {
        break missingId;
      }

      id = R.id.pbPair;
      ProgressBar pbPair = ViewBindings.findChildViewById(rootView, id);
      if (pbPair == null) {
        break missingId;
      }

      // The resource id is tv_name while the field is tvName. The error message reports the
      // snake_case resource name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // after all six lookups succeed.
      return new ActivityPairingOldBinding((ConstraintLayout) rootView, ivDevice, ivPhone,
          layoutRipple, pbPair, tvName, tvWiFi);
    }
    // id holds the resource whose lookup broke out of the block, so the message names that view
    // rather than the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
