/*
 * Wraps the aty_help_device_not_find layout, a LinearLayout with no child views held by the
 * binding. bind only checks and casts the root, and getRoot returns it.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belderix.project352.R;

public final class AtyHelpDeviceNotFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AtyHelpDeviceNotFindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyHelpDeviceNotFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyHelpDeviceNotFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.aty_help_device_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyHelpDeviceNotFindBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked, and it is reported as
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new AtyHelpDeviceNotFindBinding((LinearLayout) rootView);
  }
}
