/*
 * Gives typed access to the eleven child views of the activity_air_filter_detail_x86 layout: three
 * plain filter views, one image and seven text views. Inflation goes through either inflate
 * overload into bind. bind can also be used alone on an inflated tree. It looks each child up
 * under the root and builds the instance only once all eleven are present. Otherwise it throws,
 * naming the first absent ID.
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

public final class ActivityAirFilterDetailX86Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. It is the outermost view, not one
   * of the children that the fields below hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filter;

  @NonNull
  public final View filter2;

  @NonNull
  public final View filter3;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvFilterChange;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvFilterLifeFraction2;

  @NonNull
  public final TextView tvFilterLifeFraction3;

  @NonNull
  public final TextView tvFilterType;

  private ActivityAirFilterDetailX86Binding(@NonNull ConstraintLayout rootView,
      @NonNull View filter, @NonNull View filter2, @NonNull View filter3,
      @NonNull ImageView ivFilter, @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterChange,
      @NonNull TextView tvFilterInfo, @NonNull TextView tvFilterLifeFraction,
      @NonNull TextView tvFilterLifeFraction2, @NonNull TextView tvFilterLifeFraction3,
      @NonNull TextView tvFilterType) {
    this.rootView = rootView;
    this.filter = filter;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.ivFilter = ivFilter;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterChange = tvFilterChange;
    this.tvFilterInfo = tvFilterInfo;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvFilterLifeFraction2 = tvFilterLifeFraction2;
    this.tvFilterLifeFraction3 = tvFilterLifeFraction3;
    this.tvFilterType = tvFilterType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirFilterDetailX86Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes on the layout's root have no container to be
    // resolved against. Attaching is impossible, so false is the only usable flag.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirFilterDetailX86Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With true, the inflater would return the
    // parent, and bind would then search the wrong view. Attaching happens below instead, after
    // the root is in hand.
    View root = inflater.inflate(R.layout.activity_air_filter_detail_x86, parent, false);
    // Callers must supply a non-null parent whenever they ask to attach, since addView is invoked
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirFilterDetailX86Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order matters for the error only. If filter3 and tvFilterType are both absent, the
      // exception names filter3, because the check on filter3 breaks out first and the later
      // lookups never run.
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

      id = R.id.filter3;
      View filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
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

      id = R.id.tvFilterChange;
      TextView tvFilterChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterChange == null) {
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

      id = R.id.tvFilterLifeFraction2;
      TextView tvFilterLifeFraction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction2 == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction3;
      TextView tvFilterLifeFraction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction3 == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      // Every one of the eleven lookups has succeeded by this point. The only remaining way to
      // fail is the ConstraintLayout cast, which throws ClassCastException if the layout's root is
      // of another type.
      return new ActivityAirFilterDetailX86Binding((ConstraintLayout) rootView, filter, filter2,
          filter3, ivFilter, tvFilterBuy, tvFilterChange, tvFilterInfo, tvFilterLifeFraction,
          tvFilterLifeFraction2, tvFilterLifeFraction3, tvFilterType);
    }
    // The message carries the resolved resource name, such as package:id/tvFilterChange, rather
    // than the raw integer, which would not map back to the layout by eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
