/*
 * Inflates or wraps item_y106_view and exposes eight views: the LinearLayout root, two nested
 * LinearLayouts and five TextViews. The inflate overloads funnel into bind. bind searches the
 * root's subtree for each child ID in turn and stops at the first one it cannot find, throwing
 * with that ID's resource name. The llView field is not looked up. It is filled with the root
 * itself, so two fields refer to the same object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemY106ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPmTvoc;

  @NonNull
  public final LinearLayout llTempHum;

  /**
   * Holds the same object as getRoot(), so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvHum;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTvoc;

  private ItemY106ViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPmTvoc,
      @NonNull LinearLayout llTempHum, @NonNull LinearLayout llView, @NonNull TextView tvAir,
      @NonNull TextView tvHum, @NonNull TextView tvPm, @NonNull TextView tvTemp,
      @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.llPmTvoc = llPmTvoc;
    this.llTempHum = llTempHum;
    this.llView = llView;
    this.tvAir = tvAir;
    this.tvHum = tvHum;
    this.tvPm = tvPm;
    this.tvTemp = tvTemp;
    this.tvTvoc = tvTvoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemY106ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemY106ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root, which bind needs. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_y106_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemY106ViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID that was just looked up and not found. The code after the
    // block reads it to build the error message.
    missingId: {
      id = R.id.ll_pm_tvoc;
      LinearLayout llPmTvoc = ViewBindings.findChildViewById(rootView, id);
      if (llPmTvoc == null) {
        break missingId;
      }

      id = R.id.ll_temp_hum;
      LinearLayout llTempHum = ViewBindings.findChildViewById(rootView, id);
      if (llTempHum == null) {
        break missingId;
      }

      // The root view is the ll_view layout itself
      LinearLayout llView = (LinearLayout) rootView;

      // Lookups are ordered by ID name, so if several views are absent, the exception names the
      // alphabetically first of those remaining.
      id = R.id.tv_air;
      TextView tvAir = ViewBindings.findChildViewById(rootView, id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_hum;
      TextView tvHum = ViewBindings.findChildViewById(rootView, id);
      if (tvHum == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_tvoc;
      TextView tvTvoc = ViewBindings.findChildViewById(rootView, id);
      if (tvTvoc == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llView. The cast requires the root
      // element to be a LinearLayout.
      return new ItemY106ViewBinding((LinearLayout) rootView, llPmTvoc, llTempHum, llView, tvAir,
          tvHum, tvPm, tvTemp, tvTvoc);
    }
    // Maps the numeric ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
