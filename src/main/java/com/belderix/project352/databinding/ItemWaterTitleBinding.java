/*
 * Inflates or wraps the item_water_title layout and exposes its ConstraintLayout root and three
 * TextViews as final fields. Both inflate overloads end in bind. bind looks up each child by ID in
 * a fixed order and builds the holder only if all three are found. Otherwise it throws, naming the
 * first ID that was absent.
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

public final class ItemWaterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTdsValue;

  private ItemWaterTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCityName,
      @NonNull TextView tvRank, @NonNull TextView tvTdsValue) {
    this.rootView = rootView;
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
  public static ItemWaterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the parent only supplies layout params and inflate returns
    // the new root rather than the parent. Attaching is done by hand below, which keeps bind
    // working on the inflated root.
    View root = inflater.inflate(R.layout.item_water_title, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but here it must be non-null whenever attachToParent
      // is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can report it.
    missingId: {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemWaterTitleBinding((ConstraintLayout) rootView, tvCityName, tvRank,
          tvTdsValue);
    }
    // Turns the numeric ID into its readable package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
