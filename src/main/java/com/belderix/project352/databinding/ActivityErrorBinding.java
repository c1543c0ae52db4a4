/*
 * Binds the activity_error layout: a ConstraintLayout root with one ImageView and two TextViews,
 * ivWiFi, tvWiFi and tvWiFiStatus. inflate builds the tree and passes it to bind, which checks the
 * three ids in that order and throws on the first absent one, so a returned binding never holds
 * null.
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

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWiFi;

  @NonNull
  public final TextView tvWiFi;

  @NonNull
  public final TextView tvWiFiStatus;

  /**
   * Private; bind is the only caller, after all three views were found.
   */
  private ActivityErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWiFi,
      @NonNull TextView tvWiFi, @NonNull TextView tvWiFiStatus) {
    this.rootView = rootView;
    this.ivWiFi = ivWiFi;
    this.tvWiFi = tvWiFi;
    this.tvWiFiStatus = tvWiFiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root itself; attaching, when
    // asked for, happens once through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivWiFi;
      ImageView ivWiFi = ViewBindings.findChildViewById(rootView, id);
      if (ivWiFi == null) {
        break missingId;
      }

      id = R.id.tvWiFi;
      TextView tvWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFi == null) {
        break missingId;
      }

      id = R.id.tvWiFiStatus;
      TextView tvWiFiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFiStatus == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityErrorBinding((ConstraintLayout) rootView, ivWiFi, tvWiFi, tvWiFiStatus);
    }
    // Example: if only tvWiFiStatus is absent, the first two checks pass, id ends as
    // R.id.tvWiFiStatus and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
