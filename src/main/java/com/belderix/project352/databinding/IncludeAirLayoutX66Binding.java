/*
 * Binds the include_air_layout_x66 layout, whose root is a LinearLayout, to final typed references
 * for thirteen child views. inflate creates the tree and hands it to bind. bind looks up each
 * child by id in declaration order and throws on the first one missing, otherwise it builds the
 * instance through the private constructor. Compared with IncludeAirLayoutX63Binding, it has no
 * llWind or ivHumUnit field, and it has both tvTempValue and tvTempX66.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeAirLayoutX66Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHchoX66;

  @NonNull
  public final AppCompatImageView ivHum;

  @NonNull
  public final ImageView ivPmX66;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final TextView tvHchoX66Value;

  @NonNull
  public final TextView tvHumX66;

  @NonNull
  public final TextView tvPmX66;

  @NonNull
  public final TextView tvPmX66Value;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvTempX66;

  @NonNull
  public final TextView tvWindX66Value;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLineSpi;

  /**
   * Called only from bind after all thirteen lookups have succeeded, so no field is ever null.
   */
  private IncludeAirLayoutX66Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivHchoX66,
      @NonNull AppCompatImageView ivHum, @NonNull ImageView ivPmX66,
      @NonNull AppCompatImageView ivTemp, @NonNull TextView tvHchoX66Value,
      @NonNull TextView tvHumX66, @NonNull TextView tvPmX66, @NonNull TextView tvPmX66Value,
      @NonNull TextView tvTempUnit, @NonNull TextView tvTempValue, @NonNull TextView tvTempX66,
      @NonNull TextView tvWindX66Value, @NonNull View vLineSpi) {
    this.rootView = rootView;
    this.ivHchoX66 = ivHchoX66;
    this.ivHum = ivHum;
    this.ivPmX66 = ivPmX66;
    this.ivTemp = ivTemp;
    this.tvHchoX66Value = tvHchoX66Value;
    this.tvHumX66 = tvHumX66;
    this.tvPmX66 = tvPmX66;
    this.tvPmX66Value = tvPmX66Value;
    this.tvTempUnit = tvTempUnit;
    this.tvTempValue = tvTempValue;
    this.tvTempX66 = tvTempX66;
    this.tvWindX66Value = tvWindX66Value;
    this.vLineSpi = vLineSpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAirLayoutX66Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only for LayoutParams, and attaching is a separate addView.
   * When attachToParent is true, parent must be non-null. Because bind runs after addView, a
   * missing child throws while the root is already attached.
   */
  @NonNull
  public static IncludeAirLayoutX66Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_air_layout_x66, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so when a break leaves the labeled block, id holds the
   * first view not found. Example: if only tv_temp_x66 is absent, the ten lookups before it
   * succeed, the break fires with id equal to R.id.tv_temp_x66, and the message reports that name.
   */
  @NonNull
  public static IncludeAirLayoutX66Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_hcho_x66;
      ImageView ivHchoX66 = ViewBindings.findChildViewById(rootView, id);
      if (ivHchoX66 == null) {
        break missingId;
      }

      // Shares this id and three others with the x63 layout; the search is limited to this
      // rootView, so the two bindings never pick up each other's views.
      id = R.id.iv_hum;
      AppCompatImageView ivHum = ViewBindings.findChildViewById(rootView, id);
      if (ivHum == null) {
        break missingId;
      }

      id = R.id.iv_pm_x66;
      ImageView ivPmX66 = ViewBindings.findChildViewById(rootView, id);
      if (ivPmX66 == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tv_hcho_x66_value;
      TextView tvHchoX66Value = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoX66Value == null) {
        break missingId;
      }

      id = R.id.tv_hum_x66;
      TextView tvHumX66 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumX66 == null) {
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

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      // tv_temp_value and tv_temp_x66 are distinct ids, and both must be present or binding fails.
      id = R.id.tv_temp_value;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_temp_x66;
      TextView tvTempX66 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempX66 == null) {
        break missingId;
      }

      id = R.id.tv_wind_x66_value;
      TextView tvWindX66Value = ViewBindings.findChildViewById(rootView, id);
      if (tvWindX66Value == null) {
        break missingId;
      }

      id = R.id.v_line_spi;
      View vLineSpi = ViewBindings.findChildViewById(rootView, id);
      if (vLineSpi == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws a
      // ClassCastException here, after the child lookups.
      return new IncludeAirLayoutX66Binding((LinearLayout) rootView, ivHchoX66, ivHum, ivPmX66,
          ivTemp, tvHchoX66Value, tvHumX66, tvPmX66, tvPmX66Value, tvTempUnit, tvTempValue,
          tvTempX66, tvWindX66Value, vLineSpi);
    }
    // getResourceName gives the id's full resource name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
