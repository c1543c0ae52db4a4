/*
 * Binds the include_air_layout_x63 layout, whose root is a LinearLayout, to final typed references
 * for fourteen child views. inflate creates the tree and passes it to bind. bind finds each child
 * by id in declaration order, throws on the first one missing, and otherwise calls the private
 * constructor. The same layout already placed inside a larger tree can be wrapped by passing its
 * root view to bind directly, with no inflation.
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

public final class IncludeAirLayoutX63Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHchoX63;

  @NonNull
  public final AppCompatImageView ivHum;

  /**
   * Typed as a TextView, not an image view, so it is filled with text like the tv fields.
   */
  @NonNull
  public final TextView ivHumUnit;

  @NonNull
  public final ImageView ivPmX63;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final LinearLayout llWind;

  @NonNull
  public final TextView tvHchoX63Value;

  @NonNull
  public final TextView tvHumX63Value;

  @NonNull
  public final TextView tvPmX63;

  @NonNull
  public final TextView tvPmX63Value;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTempX63Value;

  @NonNull
  public final TextView tvWindX63Value;

  /**
   * Typed as a plain View, so callers get only View methods, such as visibility changes, without a
   * cast.
   */
  @NonNull
  public final View vLineSpi;

  /**
   * Reached only from bind once all fourteen lookups have succeeded, so every field is non-null.
   */
  private IncludeAirLayoutX63Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivHchoX63,
      @NonNull AppCompatImageView ivHum, @NonNull TextView ivHumUnit, @NonNull ImageView ivPmX63,
      @NonNull AppCompatImageView ivTemp, @NonNull LinearLayout llWind,
      @NonNull TextView tvHchoX63Value, @NonNull TextView tvHumX63Value, @NonNull TextView tvPmX63,
      @NonNull TextView tvPmX63Value, @NonNull TextView tvTempUnit,
      @NonNull TextView tvTempX63Value, @NonNull TextView tvWindX63Value, @NonNull View vLineSpi) {
    this.rootView = rootView;
    this.ivHchoX63 = ivHchoX63;
    this.ivHum = ivHum;
    this.ivHumUnit = ivHumUnit;
    this.ivPmX63 = ivPmX63;
    this.ivTemp = ivTemp;
    this.llWind = llWind;
    this.tvHchoX63Value = tvHchoX63Value;
    this.tvHumX63Value = tvHumX63Value;
    this.tvPmX63 = tvPmX63;
    this.tvPmX63Value = tvPmX63Value;
    this.tvTempUnit = tvTempUnit;
    this.tvTempX63Value = tvTempX63Value;
    this.tvWindX63Value = tvWindX63Value;
    this.vLineSpi = vLineSpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAirLayoutX63Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the LayoutInflater call, and parent only supplies
   * LayoutParams. With attachToParent true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static IncludeAirLayoutX63Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_air_layout_x63, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id first, so a break out of the labeled block leaves id naming the
   * first absent view. Lookups run top to bottom, so if both iv_hum and tv_temp_unit were absent,
   * the message would name iv_hum.
   */
  @NonNull
  public static IncludeAirLayoutX63Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_hcho_x63;
      ImageView ivHchoX63 = ViewBindings.findChildViewById(rootView, id);
      if (ivHchoX63 == null) {
        break missingId;
      }

      // iv_hum, iv_temp, tv_temp_unit and v_line_spi use the same id constants as the x66 layout.
      // The search here is confined to this rootView, so a screen holding both layouts binds each
      // one to its own copies.
      id = R.id.iv_hum;
      AppCompatImageView ivHum = ViewBindings.findChildViewById(rootView, id);
      if (ivHum == null) {
        break missingId;
      }

      id = R.id.iv_hum_unit;
      TextView ivHumUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivHumUnit == null) {
        break missingId;
      }

      id = R.id.iv_pm_x63;
      ImageView ivPmX63 = ViewBindings.findChildViewById(rootView, id);
      if (ivPmX63 == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ll_wind;
      LinearLayout llWind = ViewBindings.findChildViewById(rootView, id);
      if (llWind == null) {
        break missingId;
      }

      id = R.id.tv_hcho_x63_value;
      TextView tvHchoX63Value = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoX63Value == null) {
        break missingId;
      }

      id = R.id.tv_hum_x63_value;
      TextView tvHumX63Value = ViewBindings.findChildViewById(rootView, id);
      if (tvHumX63Value == null) {
        break missingId;
      }

      id = R.id.tv_pm_x63;
      TextView tvPmX63 = ViewBindings.findChildViewById(rootView, id);
      if (tvPmX63 == null) {
        break missingId;
      }

      id = R.id.tv_pm_x63_value;
      TextView tvPmX63Value = ViewBindings.findChildViewById(rootView, id);
      if (tvPmX63Value == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_temp_x63_value;
      TextView tvTempX63Value = ViewBindings.findChildViewById(rootView, id);
      if (tvTempX63Value == null) {
        break missingId;
      }

      id = R.id.tv_wind_x63_value;
      TextView tvWindX63Value = ViewBindings.findChildViewById(rootView, id);
      if (tvWindX63Value == null) {
        break missingId;
      }

      id = R.id.v_line_spi;
      View vLineSpi = ViewBindings.findChildViewById(rootView, id);
      if (vLineSpi == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, which matches the type getRoot
      // returns; any other root type throws a ClassCastException here.
      return new IncludeAirLayoutX63Binding((LinearLayout) rootView, ivHchoX63, ivHum, ivHumUnit,
          ivPmX63, ivTemp, llWind, tvHchoX63Value, tvHumX63Value, tvPmX63, tvPmX63Value, tvTempUnit,
          tvTempX63Value, tvWindX63Value, vLineSpi);
    }
    // Converts the failing id to its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
