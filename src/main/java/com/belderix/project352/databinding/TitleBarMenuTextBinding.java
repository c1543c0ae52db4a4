/*
 * Wraps a layout whose root is a single TextView and exposes that view as both the root and
 * tvTitleBarMenu. The inflate overloads all finish in bind, which also accepts a view that is
 * already inflated.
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

public final class TitleBarMenuTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitleBarMenu;

  private TitleBarMenuTextBinding(@NonNull TextView rootView, @NonNull TextView tvTitleBarMenu) {
    this.rootView = rootView;
    this.tvTitleBarMenu = tvTitleBarMenu;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by hand below, so passing
    // true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarMenuTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the whole layout; a root that is not a
    // TextView throws ClassCastException here.
    TextView rootView2 = (TextView) rootView;

    return new TitleBarMenuTextBinding((TextView) rootView, rootView2);
  }
}
