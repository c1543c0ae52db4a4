/*
 * Binds a ConstraintLayout-rooted layout that holds one ImageView, ivGuideKnow. bind searches the
 * given root for that child and stops with an exception naming the id when the child is absent.
 * The inflate overloads all end in bind, and inflate with attachToParent set to true needs a
 * non-null parent.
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

public final class ViewGuidePairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideKnow;

  private ViewGuidePairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideKnow) {
    this.rootView = rootView;
    this.ivGuideKnow = ivGuideKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuidePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuidePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuidePairBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the shared error path below, so each missing
    // view needs only one break.
    missingId: {
      id = R.id.iv_guide_know;
      ImageView ivGuideKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideKnow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when the
      // child was found.
      return new ViewGuidePairBinding((ConstraintLayout) rootView, ivGuideKnow);
    }
    // Turns the numeric id into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
