/*
 * Wraps the activity_air_filter_detail_x66_x63 layout so callers reach its five child views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which resolves each child and only then calls the private constructor.
 * bind can also be called directly on a tree that is already inflated. Every field is set once and
 * then never changes.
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

public final class ActivityAirFilterDetailX66X63Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvFilterLifeFraction;

  private ActivityAirFilterDetailX66X63Binding(@NonNull ConstraintLayout rootView,
      @NonNull View filter, @NonNull ImageView ivFilter, @NonNull TextView tvFilterBuy,
      @NonNull TextView tvFilterInfo, @NonNull TextView tvFilterLifeFraction) {
    this.rootView = rootView;
    this.filter = filter;
    this.ivFilter = ivFilter;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterInfo = tvFilterInfo;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirFilterDetailX66X63Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirFilterDetailX66X63Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // rather than the layout's root, and bind needs the root. A non-null parent still supplies the
    // root's layout params. The attach is then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_air_filter_detail_x66_x63, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirFilterDetailX66X63Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first is
      // reported. For example, with both ivFilter and tvFilterInfo missing, the message names
      // ivFilter.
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

      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      // The cast comes only after every child is found. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityAirFilterDetailX66X63Binding((ConstraintLayout) rootView, filter, ivFilter,
          tvFilterBuy, tvFilterInfo, tvFilterLifeFraction);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
