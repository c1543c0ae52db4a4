/*
 * Wraps the activity_pair_scan_soft_ap_old layout, whose root is a FrameLayout, and keeps three of
 * its child views in final fields. Both inflate overloads build the view tree and pass its root to
 * bind. Code that already holds an inflated tree calls bind directly. So every instance goes
 * through the same lookups, and a layout missing a required id fails in bind instead of later,
 * when a field is used.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.RippleLayout;

public final class ActivityPairScanSoftApOldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RippleLayout layoutRipple;

  @NonNull
  public final TextView tvClickTips;

  @NonNull
  public final TextView tvNotSoftAP;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private ActivityPairScanSoftApOldBinding(@NonNull FrameLayout rootView,
      @NonNull RippleLayout layoutRipple, @NonNull TextView tvClickTips,
      @NonNull TextView tvNotSoftAP) {
    this.rootView = rootView;
    this.layoutRipple = layoutRipple;
    this.tvClickTips = tvClickTips;
    this.tvNotSoftAP = tvNotSoftAP;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairScanSoftApOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairScanSoftApOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pair_scan_soft_ap_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairScanSoftApOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutRipple;
      RippleLayout layoutRipple = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipple == null) {
        break missingId;
      }

      id = R.id.tvClickTips;
      TextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTips == null) {
        break missingId;
      }

      id = R.id.tvNotSoftAP;
      TextView tvNotSoftAP = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSoftAP == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ActivityPairScanSoftApOldBinding((FrameLayout) rootView, layoutRipple, tvClickTips,
          tvNotSoftAP);
    }
    // Reached only through a break, when id still holds the failed lookup. For example, if only
    // tvClickTips is absent, layoutRipple is found, id becomes R.id.tvClickTips, and the message
    // names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
