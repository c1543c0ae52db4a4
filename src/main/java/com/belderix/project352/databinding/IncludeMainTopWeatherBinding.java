/*
 * Binds the include_main_top_weather layout to fourteen typed view fields. Thirteen are found by
 * ID under the root; the fourteenth, layoutHeader, is the ConstraintLayout root itself. Both
 * inflate overloads inflate detached, optionally attach to a parent, and pass the root to bind.
 * bind walks the IDs in field order and either builds the binding or throws, naming the first
 * absent ID. getRoot and layoutHeader therefore return the same object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class IncludeMainTopWeatherBinding implements ViewBinding {
  /**
   * The root, cast from the view passed to bind; the same reference is also stored in
   * layoutHeader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are final and set once by the constructor after bind's checks pass, so none is
   * null while the binding lives.
   */
  @NonNull
  public final ImageView ivAQI;

  @NonNull
  public final ImageButton ivAdd;

  @NonNull
  public final ImageButton ivSide;

  @NonNull
  public final LinearLayout layoutAQI;

  /**
   * Not looked up by ID. It aliases rootView, so changes made through it apply to the whole layout
   * root.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutTemper;

  @NonNull
  public final TextView tvAQI;

  @NonNull
  public final TextView tvAQIValue;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWindDegrees;

  @NonNull
  public final View vUnReadMessage;

  /**
   * Parameter order mirrors bind's call. Several parameters share a type, so a reordering would
   * compile but wire the wrong views.
   */
  private IncludeMainTopWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAQI, @NonNull ImageButton ivAdd, @NonNull ImageButton ivSide,
      @NonNull LinearLayout layoutAQI, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutTemper, @NonNull TextView tvAQI, @NonNull TextView tvAQIValue,
      @NonNull TextView tvCity, @NonNull TextView tvFps, @NonNull TextView tvHumidity,
      @NonNull TextView tvTemperature, @NonNull TextView tvWindDegrees,
      @NonNull View vUnReadMessage) {
    this.rootView = rootView;
    this.ivAQI = ivAQI;
    this.ivAdd = ivAdd;
    this.ivSide = ivSide;
    this.layoutAQI = layoutAQI;
    this.layoutHeader = layoutHeader;
    this.layoutTemper = layoutTemper;
    this.tvAQI = tvAQI;
    this.tvAQIValue = tvAQIValue;
    this.tvCity = tvCity;
    this.tvFps = tvFps;
    this.tvHumidity = tvHumidity;
    this.tvTemperature = tvTemperature;
    this.tvWindDegrees = tvWindDegrees;
    this.vUnReadMessage = vUnReadMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainTopWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainTopWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the layout root is returned and bound rather than
    // the parent. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_main_top_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainTopWeatherBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding the ID being searched.
    missingId: {
      id = R.id.ivAQI;
      ImageView ivAQI = ViewBindings.findChildViewById(rootView, R.id.ivAQI);
      if (ivAQI == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageButton ivAdd = ViewBindings.findChildViewById(rootView, R.id.ivAdd);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSide;
      ImageButton ivSide = ViewBindings.findChildViewById(rootView, R.id.ivSide);
      if (ivSide == null) {
        break missingId;
      }

      id = R.id.layoutAQI;
      LinearLayout layoutAQI = ViewBindings.findChildViewById(rootView, R.id.layoutAQI);
      if (layoutAQI == null) {
        break missingId;
      }

      // The header layout is the root view itself.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      // No ID is recorded for layoutHeader because it cannot be missing. id still holds
      // R.id.layoutAQI at this point, and this step overwrites it before searching.
      id = R.id.layoutTemper;
      LinearLayout layoutTemper = ViewBindings.findChildViewById(rootView, R.id.layoutTemper);
      if (layoutTemper == null) {
        break missingId;
      }

      id = R.id.tvAQI;
      TextView tvAQI = ViewBindings.findChildViewById(rootView, R.id.tvAQI);
      if (tvAQI == null) {
        break missingId;
      }

      id = R.id.tvAQIValue;
      TextView tvAQIValue = ViewBindings.findChildViewById(rootView, R.id.tvAQIValue);
      if (tvAQIValue == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, R.id.tvCity);
      if (tvCity == null) {
        break missingId;
      }

      // Example: if tv_fps is absent, the eight lookups before it succeed, id stays R.id.tv_fps,
      // and the exception names that resource.
      id = R.id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, R.id.tv_fps);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tvHumidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, R.id.tvHumidity);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, R.id.tvTemperature);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvWindDegrees;
      TextView tvWindDegrees = ViewBindings.findChildViewById(rootView, R.id.tvWindDegrees);
      if (tvWindDegrees == null) {
        break missingId;
      }

      id = R.id.vUnReadMessage;
      View vUnReadMessage = ViewBindings.findChildViewById(rootView, R.id.vUnReadMessage);
      if (vUnReadMessage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. A root that is not a ConstraintLayout
      // would already have thrown ClassCastException at the layoutHeader cast, before the later
      // lookups ran.
      return new IncludeMainTopWeatherBinding((ConstraintLayout) rootView, ivAQI, ivAdd, ivSide,
          layoutAQI, layoutHeader, layoutTemper, tvAQI, tvAQIValue, tvCity, tvFps, tvHumidity,
          tvTemperature, tvWindDegrees, vUnReadMessage);
    }
    // getResourceName gives the ID's package:type/entry form for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
