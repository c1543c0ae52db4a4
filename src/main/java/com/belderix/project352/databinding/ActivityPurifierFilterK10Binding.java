/*
 * Holds typed references to the views of the activity_purifier_filter_k10 layout: two ArcProgress
 * views, an ImageView and four TextViews under a ConstraintLayout root. Both inflate methods
 * inflate that layout and hand its root to bind. bind looks up each view by ID and builds the
 * holder through the private constructor, so every field of an instance is non-null.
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
import com.belderix.project352.widget.ArcProgress;

public final class ActivityPurifierFilterK10Binding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcProgressFilterFraction;

  @NonNull
  public final ArcProgress arcProgressFilterFraction2;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvFilterReset;

  @NonNull
  public final TextView tvFilterType;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivityPurifierFilterK10Binding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcProgressFilterFraction, @NonNull ArcProgress arcProgressFilterFraction2,
      @NonNull ImageView ivFilter, @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterInfo,
      @NonNull TextView tvFilterReset, @NonNull TextView tvFilterType) {
    this.rootView = rootView;
    this.arcProgressFilterFraction = arcProgressFilterFraction;
    this.arcProgressFilterFraction2 = arcProgressFilterFraction2;
    this.ivFilter = ivFilter;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterInfo = tvFilterInfo;
    this.tvFilterReset = tvFilterReset;
    this.tvFilterType = tvFilterType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without a parent and is not attached anywhere;
   * the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityPurifierFilterK10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityPurifierFilterK10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent;
    // parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_purifier_filter_k10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view; if arcProgressFilterFraction is
   * found but arcProgressFilterFraction2 is not, id still holds R.id.arcProgressFilterFraction2
   * when the block is left, so that name appears in the exception.
   */
  @NonNull
  public static ActivityPurifierFilterK10Binding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.arcProgressFilterFraction;
      ArcProgress arcProgressFilterFraction = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressFilterFraction == null) {
        break missingId;
      }

      id = R.id.arcProgressFilterFraction2;
      ArcProgress arcProgressFilterFraction2 = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressFilterFraction2 == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterBuy;
      TextView tvFilterBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBuy == null) {
        break missingId;
      }

      id = R.id.tvFilterInfo;
      TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      id = R.id.tvFilterReset;
      TextView tvFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterReset == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other View type throws
      // ClassCastException here.
      return new ActivityPurifierFilterK10Binding((ConstraintLayout) rootView,
          arcProgressFilterFraction, arcProgressFilterFraction2, ivFilter, tvFilterBuy, tvFilterInfo,
          tvFilterReset, tvFilterType);
    }
    // Reached only through a break, so id is the ID of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
