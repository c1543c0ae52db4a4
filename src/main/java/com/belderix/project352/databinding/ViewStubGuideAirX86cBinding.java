/*
 * Binds the view_stub_guide_air_x86c layout: a ConstraintLayout root holding one ImageView and two
 * TextViews, exposed as final public fields. inflate builds the view tree and passes it to bind,
 * which resolves the three children in a fixed order and stops at the first missing one. A binding
 * that is returned therefore never holds a null field.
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

public final class ViewStubGuideAirX86cBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideX86C;

  @NonNull
  public final TextView tvGuideX86C;

  @NonNull
  public final TextView tvGuidex86cSmart;

  private ViewStubGuideAirX86cBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideX86C, @NonNull TextView tvGuideX86C,
      @NonNull TextView tvGuidex86cSmart) {
    this.rootView = rootView;
    this.ivGuideX86C = ivGuideX86C;
    this.tvGuideX86C = tvGuideX86C;
    this.tvGuidex86cSmart = tvGuidex86cSmart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubGuideAirX86cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGuideAirX86cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached every time; the root joins parent only when attachToParent is true, and
    // bind runs in both cases.
    View root = inflater.inflate(R.layout.view_stub_guide_air_x86c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGuideAirX86cBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after the block names the first absent child.
    // Example: a layout lacking tv_guidex86c_smart passes the ImageView and first TextView, then
    // fails on the third step with that name.
    missingId: {
      id = R.id.ivGuideX86C;
      ImageView ivGuideX86C = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideX86C == null) {
        break missingId;
      }

      id = R.id.tvGuideX86C;
      TextView tvGuideX86C = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideX86C == null) {
        break missingId;
      }

      id = R.id.tv_guidex86c_smart;
      TextView tvGuidex86cSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidex86cSmart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout to match getRoot's return type, or the cast throws.
      return new ViewStubGuideAirX86cBinding((ConstraintLayout) rootView, ivGuideX86C, tvGuideX86C,
          tvGuidex86cSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
