/*
 * Binds a two-row share layout made of two title text views and two value views. inflate builds
 * the layout and passes its root to bind. bind can also be used on a root inflated elsewhere. bind
 * checks that all four children exist before creating the binding, so no field is ever null.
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
import com.belderix.project352.widget.MediumBoldTextView;

public final class StubShareX88Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvValue1;

  @NonNull
  public final MediumBoldTextView tvValue2;

  private StubShareX88Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull MediumBoldTextView tvValue1,
      @NonNull MediumBoldTextView tvValue2) {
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
  public static StubShareX88Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareX88Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. addView below does it, keeping root as the layout's
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.stub_share_x88, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareX88Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means a break reports exactly the first missing one. If only
      // tvValue1 is absent, the exception names tvValue1 even though tvValue2 was never checked.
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

      id = R.id.tvValue1;
      MediumBoldTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      MediumBoldTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new StubShareX88Binding((ConstraintLayout) rootView, tvTitle1, tvTitle2, tvValue1,
          tvValue2);
    }
    // Resource name of the missing id, for example com.belderix.project352:id/tvTitle2, used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
