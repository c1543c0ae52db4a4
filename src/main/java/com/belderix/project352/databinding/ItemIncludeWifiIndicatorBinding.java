/*
 * Wraps the item_include_wifi_indicator layout, whose root is itself a TextView, so rootView and
 * tvIndicator are the same object. bind does no child lookups; it checks for null and casts the
 * root once for each field.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belderix.project352.R;

public final class ItemIncludeWifiIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvIndicator;

  private ItemIncludeWifiIndicatorBinding(@NonNull TextView rootView,
      @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncludeWifiIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncludeWifiIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the TextView root; with attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_include_wifi_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludeWifiIndicatorBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the name "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a TextView.
    TextView tvIndicator = (TextView) rootView;

    return new ItemIncludeWifiIndicatorBinding((TextView) rootView, tvIndicator);
  }
}
