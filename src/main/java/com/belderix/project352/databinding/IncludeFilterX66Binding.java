/*
 * Binds the include_filter_x66 layout, a ConstraintLayout with four required child views, to final
 * typed fields. The inflate overloads inflate the layout detached, optionally attach it to a
 * parent, and delegate to bind. bind checks each view in turn and throws with the resource name of
 * the first one that is absent.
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

public final class IncludeFilterX66Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only from a successful lookup, so this field and the three below are non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterLife;

  @NonNull
  public final TextView tvFilterLifeFraction;

  private IncludeFilterX66Binding(@NonNull ConstraintLayout rootView, @NonNull View filter,
      @NonNull ImageView ivFilter, @NonNull TextView tvFilterLife,
      @NonNull TextView tvFilterLifeFraction) {
    this.rootView = rootView;
    this.filter = filter;
    this.ivFilter = ivFilter;
    this.tvFilterLife = tvFilterLife;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFilterX66Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFilterX66Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view comes back rather than the parent. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_filter_x66, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFilterX66Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID first and passes that same variable to the search, so the value read
    // on the error path is always the ID that failed.
    missingId: {
      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_life;
      TextView tvFilterLife = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLife == null) {
        break missingId;
      }

      // Example: if only tvFilterLifeFraction is missing, the three earlier lookups pass, id stays
      // R.id.tvFilterLifeFraction, and the message names it.
      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new IncludeFilterX66Binding((ConstraintLayout) rootView, filter, ivFilter, tvFilterLife,
          tvFilterLifeFraction);
    }
    // Converts the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
