/*
 * Binds the four ShadowTextView children of the stub_share_a418h_dr03 layout to typed fields that
 * are set after construction and never reassigned. Both inflate overloads end in bind on the fresh
 * root, and bind can also wrap a view inflated elsewhere. It finds each child by id, stops at the
 * first one that is absent, and only then casts the root to ConstraintLayout for getRoot.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ShadowTextView;

public final class StubShareA418hDr03Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowTextView tvTitle1;

  @NonNull
  public final ShadowTextView tvTitle2;

  @NonNull
  public final ShadowTextView tvValue1;

  @NonNull
  public final ShadowTextView tvValue2;

  private StubShareA418hDr03Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowTextView tvTitle1, @NonNull ShadowTextView tvTitle2,
      @NonNull ShadowTextView tvValue1, @NonNull ShadowTextView tvValue2) {
    this.rootView = rootView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareA418hDr03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareA418hDr03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root is added only through addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_share_a418h_dr03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareA418hDr03Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tvTitle1;
      // The found view is cast to ShadowTextView on assignment, so a child with this id but of
      // another view class fails with a ClassCastException rather than the missing-view error.
      ShadowTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      ShadowTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      ShadowTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      ShadowTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a wrong
      // root type would be.
      return new StubShareA418hDr03Binding((ConstraintLayout) rootView, tvTitle1, tvTitle2, tvValue1,
          tvValue2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
