/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes its two ImageViews as
 * non-null fields. Both inflate overloads funnel into bind, which looks up each child by id and
 * either builds the object or throws naming the first absent id, so a returned instance always
 * holds every view.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ViewGuidePairFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideError;

  @NonNull
  public final ImageView ivGuideKnow;

  private ViewGuidePairFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideError, @NonNull ImageView ivGuideKnow) {
    this.rootView = rootView;
    this.ivGuideError = ivGuideError;
    this.ivGuideKnow = ivGuideKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuidePairFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuidePairFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below, so addView
    // runs at most once. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_guide_pair_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuidePairFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_guide_error;
      ImageView ivGuideError = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideError == null) {
        break missingId;
      }

      id = R.id.iv_guide_know;
      ImageView ivGuideKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideKnow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, since only the
      // children were checked before this point.
      return new ViewGuidePairFailedBinding((ConstraintLayout) rootView, ivGuideError, ivGuideKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
