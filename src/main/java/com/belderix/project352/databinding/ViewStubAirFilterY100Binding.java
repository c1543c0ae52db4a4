/*
 * Binds a layout rooted in a ConstraintLayout to two plain View fields, one ImageView and two
 * TextViews, all required. bind runs five lookups in order and returns only when every one
 * succeeds, throwing with the first absent id otherwise. The ids are the names
 * ViewStubAirFilterX86Binding uses minus filter3 and tvFilterLifeFraction3, so a tree carrying
 * those extra views still binds here, with the extras left unreferenced.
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

public final class ViewStubAirFilterY100Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filter;

  @NonNull
  public final View filter2;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvFilterLifeFraction2;

  /**
   * Argument order matches the lookup order in bind; the two Views and two TextViews share types,
   * so a swap would compile and miswire.
   */
  private ViewStubAirFilterY100Binding(@NonNull ConstraintLayout rootView, @NonNull View filter,
      @NonNull View filter2, @NonNull ImageView ivFilter, @NonNull TextView tvFilterLifeFraction,
      @NonNull TextView tvFilterLifeFraction2) {
    this.rootView = rootView;
    this.filter = filter;
    this.filter2 = filter2;
    this.ivFilter = ivFilter;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvFilterLifeFraction2 = tvFilterLifeFraction2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubAirFilterY100Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubAirFilterY100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_air_filter_y100, parent, false);
    // attachToParent set with a null parent throws NullPointerException here before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubAirFilterY100Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter2;
      View filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      // Last lookup; if only tvFilterLifeFraction2 is absent, the four earlier views are found and
      // discarded and the exception names this id.
      id = R.id.tvFilterLifeFraction2;
      TextView tvFilterLifeFraction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction2 == null) {
        break missingId;
      }

      return new ViewStubAirFilterY100Binding((ConstraintLayout) rootView, filter, filter2, ivFilter,
          tvFilterLifeFraction, tvFilterLifeFraction2);
    }
    // getResourceName expands the stored id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
