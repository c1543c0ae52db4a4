/*
 * Wraps the root FrameLayout of the item_footer_delete_tip layout, which exposes no child views,
 * so binding is only a null check and a cast. inflate creates the layout, adds it to the parent if
 * asked, and passes it to bind.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belderix.project352.R;

public final class ItemFooterDeleteTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFooterDeleteTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_footer_delete_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterDeleteTipBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the name "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemFooterDeleteTipBinding((FrameLayout) rootView);
  }
}
