/*
 * Gives typed access to popup_air_aqi_g45: a FrameLayout root, five RadioButtons and a RadioGroup
 * named rgAirAqiType. It has the same shape as PopupAirAqiBinding plus an rbAqiCo2 button. Both
 * inflate overloads hand the root to bind, which resolves all six children in order and throws
 * NullPointerException naming the first one that is absent.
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
 * A view binding class for the resource popup_air_aqi_g45.xml.
 */
public final class PopupAirAqiG45Binding implements ViewBinding {
  /**
   * Private FrameLayout root, returned with its concrete type by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child this layout requires that PopupAirAqiBinding does not, so that binding would not
   * expose it even if both layouts contained it.
   */
  @NonNull
  public final RadioButton rbAqiCo2;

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
   * Five RadioButton parameters in a row; the call at the end of bind must keep this order, since
   * a swap compiles but mislabels buttons.
   */
  private PopupAirAqiG45Binding(@NonNull FrameLayout rootView, @NonNull RadioButton rbAqiCo2,
      @NonNull RadioButton rbAqiHCHO, @NonNull RadioButton rbAqiPM25,
      @NonNull RadioButton rbAqiTVOC, @NonNull RadioButton rbAqiTemp,
      @NonNull RadioGroup rgAirAqiType) {
    this.rootView = rootView;
    this.rbAqiCo2 = rbAqiCo2;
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
  public static PopupAirAqiG45Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAirAqiG45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the FrameLayout root for bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_air_aqi_g45, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAirAqiG45Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // rbAqiCo2 is checked first, so a layout without it fails at once even when every other child
    // exists. Each break leaves id on the lookup that returned null.
    missingId: {
      id = R.id.rbAqiCo2;
      RadioButton rbAqiCo2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAqiCo2 == null) {
        break missingId;
      }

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

      // The group comes last, after all five buttons, so any missing button is reported before it.
      id = R.id.rgAirAqiType;
      RadioGroup rgAirAqiType = ViewBindings.findChildViewById(rootView, id);
      if (rgAirAqiType == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; the cast throws ClassCastException for a root that
      // is not a FrameLayout.
      return new PopupAirAqiG45Binding((FrameLayout) rootView, rbAqiCo2, rbAqiHCHO, rbAqiPM25,
          rbAqiTVOC, rbAqiTemp, rgAirAqiType);
    }
    // Only a break reaches here, so id names one of the six lookups and is resolved to a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
