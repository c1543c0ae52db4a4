/*
 * Connects code to the activity_update_wifi layout by inflating it and storing two ImageViews and
 * two TextViews from under a ConstraintLayout root in public final fields. inflate always ends in
 * bind, so both paths share the same checks. The four ids are searched in a fixed order, and the
 * first one that is absent aborts with an exception carrying its resource name.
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

public final class ActivityUpdateWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final ImageView ivWiFi;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvWiFiStatus;

  private ActivityUpdateWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRouter,
      @NonNull ImageView ivWiFi, @NonNull TextView tvNext, @NonNull TextView tvWiFiStatus) {
    this.rootView = rootView;
    this.ivRouter = ivRouter;
    this.ivWiFi = ivWiFi;
    this.tvNext = tvNext;
    this.tvWiFiStatus = tvWiFiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): the tree is built detached and without layout
    // params from a parent, so the caller attaches getRoot() itself where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // If ivRouter and ivWiFi are found but tvNext is not, the block exits with id equal to
    // R.id.tvNext, and tvWiFiStatus is never looked up.
    missingId: {
      id = R.id.ivRouter;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.ivWiFi;
      ImageView ivWiFi = ViewBindings.findChildViewById(rootView, id);
      if (ivWiFi == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvWiFiStatus;
      TextView tvWiFiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWiFiStatus == null) {
        break missingId;
      }

      // The fields keep the very view objects found in the tree, so changes made through them show
      // on screen.
      return new ActivityUpdateWifiBinding((ConstraintLayout) rootView, ivRouter, ivWiFi, tvNext,
          tvWiFiStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
