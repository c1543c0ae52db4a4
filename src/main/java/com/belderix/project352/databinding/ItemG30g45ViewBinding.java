/*
 * Caches the views of the item_g30g45_view layout: the root LinearLayout, exposed a second time as
 * llView, and eleven TextViews that the IDs group into title and value pairs plus one indicator.
 * Both inflate overloads inflate the layout and call bind, which resolves every child by ID in a
 * fixed order. The holder is built only when all of them are found. A missing child stops binding
 * with an exception naming the first absent ID, so a layout edit that renames or removes one of
 * these views fails at bind time rather than later, when the field is used.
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

public final class ItemG30g45ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llView refers to the same LinearLayout as the private root, because bind assigns both from the
   * root view.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView pm25MidIndicator;

  @NonNull
  public final TextView pm25MidTitle;

  @NonNull
  public final TextView pm25MidValue;

  @NonNull
  public final TextView tvCo2Title;

  @NonNull
  public final TextView tvCo2Value;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvTempTitle;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvWindTitle;

  @NonNull
  public final TextView tvWindValue;

  private ItemG30g45ViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView,
      @NonNull TextView pm25MidIndicator, @NonNull TextView pm25MidTitle,
      @NonNull TextView pm25MidValue, @NonNull TextView tvCo2Title, @NonNull TextView tvCo2Value,
      @NonNull TextView tvHumidityTitle, @NonNull TextView tvHumidityValue,
      @NonNull TextView tvTempTitle, @NonNull TextView tvTempValue, @NonNull TextView tvWindTitle,
      @NonNull TextView tvWindValue) {
    this.rootView = rootView;
    this.llView = llView;
    this.pm25MidIndicator = pm25MidIndicator;
    this.pm25MidTitle = pm25MidTitle;
    this.pm25MidValue = pm25MidValue;
    this.tvCo2Title = tvCo2Title;
    this.tvCo2Value = tvCo2Value;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvHumidityValue = tvHumidityValue;
    this.tvTempTitle = tvTempTitle;
    this.tvTempValue = tvTempValue;
    this.tvWindTitle = tvWindTitle;
    this.tvWindValue = tvWindValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemG30g45ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemG30g45ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is done by
    // hand below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_g30g45_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemG30g45ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout llView = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, if both tv_co2_title
      // and tv_wind_value are absent, the exception names tv_co2_title.
      id = R.id.pm25_mid_indicator;
      TextView pm25MidIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidIndicator == null) {
        break missingId;
      }

      id = R.id.pm25_mid_title;
      TextView pm25MidTitle = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidTitle == null) {
        break missingId;
      }

      id = R.id.pm25_mid_value;
      TextView pm25MidValue = ViewBindings.findChildViewById(rootView, id);
      if (pm25MidValue == null) {
        break missingId;
      }

      id = R.id.tv_co2_title;
      TextView tvCo2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Title == null) {
        break missingId;
      }

      id = R.id.tv_co2_value;
      TextView tvCo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Value == null) {
        break missingId;
      }

      id = R.id.tv_humidity_title;
      TextView tvHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_humidity_value;
      TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityValue == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_wind_title;
      TextView tvWindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindTitle == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      TextView tvWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView returned by getRoot and once as the
      // public llView.
      return new ItemG30g45ViewBinding((LinearLayout) rootView, llView, pm25MidIndicator,
          pm25MidTitle, pm25MidValue, tvCo2Title, tvCo2Value, tvHumidityTitle, tvHumidityValue,
          tvTempTitle, tvTempValue, tvWindTitle, tvWindValue);
    }
    // Only reached by a break, so id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
