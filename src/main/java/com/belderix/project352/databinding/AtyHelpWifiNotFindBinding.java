/*
 * Wraps the aty_help_wifi_not_find layout, a LinearLayout with no child views held by the binding.
 * bind only checks and casts the root, and getRoot returns it.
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

public final class AtyHelpWifiNotFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AtyHelpWifiNotFindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyHelpWifiNotFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyHelpWifiNotFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. It must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aty_help_wifi_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyHelpWifiNotFindBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure checked, named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root and otherwise throws a ClassCastException.
    return new AtyHelpWifiNotFindBinding((LinearLayout) rootView);
  }
}
