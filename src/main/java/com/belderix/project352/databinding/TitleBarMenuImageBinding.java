/*
 * Wraps a layout whose root is a single ImageView and exposes that one view as both the root and
 * ivTitleBarMenu. Each inflate overload ends in bind, which can also be handed a view that is
 * already inflated.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belderix.project352.R;

public final class TitleBarMenuImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivTitleBarMenu;

  private TitleBarMenuImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivTitleBarMenu) {
    this.rootView = rootView;
    this.ivTitleBarMenu = ivTitleBarMenu;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarMenuImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarMenuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the view is attached
    // by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_menu_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarMenuImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the same ImageView fills both fields; a root of another type
    // fails this cast with a ClassCastException.
    ImageView rootView2 = (ImageView) rootView;

    return new TitleBarMenuImageBinding((ImageView) rootView, rootView2);
  }
}
