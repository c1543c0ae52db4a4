/*
 * Binds the stub_share_h150 layout to six text views, two each for titles, units and values, held
 * in final fields beside the ConstraintLayout root. Inflation always produces an unattached root,
 * adds it to the parent only on request, and passes it to bind. bind is the only place instances
 * are built. A binding is therefore either complete or never returned, because bind throws at the
 * first child it cannot find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class StubShareH150Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  private StubShareH150Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareH150Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareH150Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root keep layout parameters suited to that parent
    // while leaving the adding to the explicit addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_share_h150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareH150Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each step overwrites id before its lookup, so at the break id names exactly the view that
    // failed; for example, a missing tvUnit2 leaves tvValue1 and tvValue2 unsearched.
    missingId: {
      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvUnit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a root of another type
      // surfaces as ClassCastException, not as the missing-view error.
      return new StubShareH150Binding((ConstraintLayout) rootView, tvTitle1, tvTitle2, tvUnit1,
          tvUnit2, tvValue1, tvValue2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
