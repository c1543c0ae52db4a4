/*
 * Binds the views of the R.layout.activity_humidity_filter layout, whose root is a
 * ConstraintLayout, to typed public fields. It follows the same inflate, bind and private
 * constructor path as the other binding: seven ids are looked up in order under the root, and the
 * first one missing raises a NullPointerException naming that id.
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

public final class ActivityHumidityFilterBinding implements ViewBinding {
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
  public final TextView tvFilterLife;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvFilterType;

  /**
   * Seven views are passed positionally, five of them TextViews, so bind must pass them in exactly
   * this order.
   */
  private ActivityHumidityFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View filter,
      @NonNull ImageView ivFilter, @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterInfo,
      @NonNull TextView tvFilterLife, @NonNull TextView tvFilterLifeFraction,
      @NonNull TextView tvFilterType) {
    this.rootView = rootView;
    this.filter = filter;
    this.ivFilter = ivFilter;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterInfo = tvFilterInfo;
    this.tvFilterLife = tvFilterLife;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvFilterType = tvFilterType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumidityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back for bind to search. A parent,
    // when given, only shapes the layout params until the root is added below.
    View root = inflater.inflate(R.layout.activity_humidity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any break skips the return and leaves id holding the id that was not found.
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

      id = R.id.tvFilterLife;
      TextView tvFilterLife = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLife == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws a
      // ClassCastException after all lookups pass.
      return new ActivityHumidityFilterBinding((ConstraintLayout) rootView, filter, ivFilter,
          tvFilterBuy, tvFilterInfo, tvFilterLife, tvFilterLifeFraction, tvFilterType);
    }
    // Looks up the readable name of the failed id so the exception names the view instead of
    // giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
