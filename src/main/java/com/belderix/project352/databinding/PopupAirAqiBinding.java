/*
 * Binds popup_air_aqi: a FrameLayout root, four RadioButtons and a RadioGroup named rgAirAqiType.
 * The inflate overloads create the root and pass it to bind. bind checks each child by id in a
 * fixed order, builds the binding on success, or throws for the first missing id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * A view binding class for the resource popup_air_aqi.xml.
 */
public final class PopupAirAqiBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, which getRoot returns and bind casts to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rbAqiHCHO;

  @NonNull
  public final RadioButton rbAqiPM25;

  @NonNull
  public final RadioButton rbAqiTVOC;

  @NonNull
  public final RadioButton rbAqiTemp;

  @NonNull
  public final RadioGroup rgAirAqiType;

  /**
   * Four parameters are RadioButtons, so the order in the call from bind must match this list or
   * buttons end up in the wrong fields without a compile error.
   */
  private PopupAirAqiBinding(@NonNull FrameLayout rootView, @NonNull RadioButton rbAqiHCHO,
      @NonNull RadioButton rbAqiPM25, @NonNull RadioButton rbAqiTVOC,
      @NonNull RadioButton rbAqiTemp, @NonNull RadioGroup rgAirAqiType) {
    this.rootView = rootView;
    this.rbAqiHCHO = rbAqiHCHO;
    this.rbAqiPM25 = rbAqiPM25;
    this.rbAqiTVOC = rbAqiTVOC;
    this.rbAqiTemp = rbAqiTemp;
    this.rgAirAqiType = rgAirAqiType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAirAqiBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAirAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself; attaching is done by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_air_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAirAqiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks out here with id on the failed child. For example, a layout without
    // rbAqiTVOC passes two checks and reports rbAqiTVOC on the third.
    missingId: {
      id = R.id.rbAqiHCHO;
      RadioButton rbAqiHCHO = ViewBindings.findChildViewById(rootView, id);
      if (rbAqiHCHO == null) {
        break missingId;
      }

      id = R.id.rbAqiPM25;
      RadioButton rbAqiPM25 = ViewBindings.findChildViewById(rootView, id);
      if (rbAqiPM25 == null) {
        break missingId;
      }

      id = R.id.rbAqiTVOC;
      RadioButton rbAqiTVOC = ViewBindings.findChildViewById(rootView, id);
      if (rbAqiTVOC == null) {
        break missingId;
      }

      id = R.id.rbAqiTemp;
      RadioButton rbAqiTemp = ViewBindings.findChildViewById(rootView, id);
      if (rbAqiTemp == null) {
        break missingId;
      }

      // The group is checked after every button, so a missing button is reported ahead of a
      // missing group.
      id = R.id.rgAirAqiType;
      RadioGroup rgAirAqiType = ViewBindings.findChildViewById(rootView, id);
      if (rgAirAqiType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PopupAirAqiBinding((FrameLayout) rootView, rbAqiHCHO, rbAqiPM25, rbAqiTVOC,
          rbAqiTemp, rgAirAqiType);
    }
    // id is always one of the five ids above when this runs, since only a break leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
