/*
 * Connects the item_water_rank layout to typed fields: an ImageView and three TextViews for city
 * name, rank and TDS value, under a ConstraintLayout root. inflate creates the view and hands it
 * to bind. bind resolves the four children in order and throws on the first absent one. So a
 * returned binding never has a null field and can be filled in directly.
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

public final class ItemWaterRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTdsValue;

  private ItemWaterRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRank,
      @NonNull TextView tvCityName, @NonNull TextView tvRank, @NonNull TextView tvTdsValue) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvCityName = tvCityName;
    this.tvRank = tvRank;
    this.tvTdsValue = tvTdsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent keeps its layout params without attaching. The add below runs
    // only for a true flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_water_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The children are searched in the order rank image, city name, rank text, TDS value, and
      // the earliest missing one is reported.
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_tds_value;
      TextView tvTdsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTdsValue == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ItemWaterRankBinding((ConstraintLayout) rootView, ivRank, tvCityName, tvRank,
          tvTdsValue);
    }
    // getResourceName turns the id of the failed lookup into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
