/*
 * Binds the include_air_layout_x86_pro layout to typed fields. inflate builds the view tree, then
 * bind looks up eight child views by id in a fixed order and hands them, with the LinearLayout
 * root, to the private constructor. Each field is assigned once and is final, so a binding keeps
 * the same view references for its whole life. If any child is missing, binding stops with a
 * NullPointerException that names that id, so a caller gets either all eight views or none.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeAirLayoutX86ProBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the bound view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAal;

  @NonNull
  public final ImageView ivPmX66;

  @NonNull
  public final TextView tvAal;

  @NonNull
  public final TextView tvAalValue;

  @NonNull
  public final TextView tvPmX66;

  @NonNull
  public final TextView tvPmX66Value;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindX66Value;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private IncludeAirLayoutX86ProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAal,
      @NonNull ImageView ivPmX66, @NonNull TextView tvAal, @NonNull TextView tvAalValue,
      @NonNull TextView tvPmX66, @NonNull TextView tvPmX66Value, @NonNull TextView tvWind,
      @NonNull TextView tvWindX66Value) {
    this.rootView = rootView;
    this.ivAal = ivAal;
    this.ivPmX66 = ivPmX66;
    this.tvAal = tvAal;
    this.tvAalValue = tvAalValue;
    this.tvPmX66 = tvPmX66;
    this.tvPmX66Value = tvPmX66Value;
    this.tvWind = tvWind;
    this.tvWindX66Value = tvWindX66Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAirLayoutX86ProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAirLayoutX86ProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attach is false so the inflated view is
    // returned instead of the parent, and bind needs that inflated view.
    View root = inflater.inflate(R.layout.include_air_layout_x86_pro, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAirLayoutX86ProBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so the code after the labeled block knows which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. The lookups stop
    // at the first miss.
    missingId: {
      id = R.id.iv_aal;
      ImageView ivAal = ViewBindings.findChildViewById(rootView, id);
      if (ivAal == null) {
        break missingId;
      }

      id = R.id.iv_pm_x66;
      ImageView ivPmX66 = ViewBindings.findChildViewById(rootView, id);
      if (ivPmX66 == null) {
        break missingId;
      }

      id = R.id.tv_aal;
      TextView tvAal = ViewBindings.findChildViewById(rootView, id);
      if (tvAal == null) {
        break missingId;
      }

      id = R.id.tv_aal_value;
      TextView tvAalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAalValue == null) {
        break missingId;
      }

      id = R.id.tv_pm_x66;
      TextView tvPmX66 = ViewBindings.findChildViewById(rootView, id);
      if (tvPmX66 == null) {
        break missingId;
      }

      id = R.id.tv_pm_x66_value;
      TextView tvPmX66Value = ViewBindings.findChildViewById(rootView, id);
      if (tvPmX66Value == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_x66_value;
      TextView tvWindX66Value = ViewBindings.findChildViewById(rootView, id);
      if (tvWindX66Value == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      return new IncludeAirLayoutX86ProBinding((LinearLayout) rootView, ivAal, ivPmX66, tvAal,
          tvAalValue, tvPmX66, tvPmX66Value, tvWind, tvWindX66Value);
    }
    // Example: if iv_aal and iv_pm_x66 are found but tv_aal is not, id still holds R.id.tv_aal
    // here, and the message carries that resource's name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
