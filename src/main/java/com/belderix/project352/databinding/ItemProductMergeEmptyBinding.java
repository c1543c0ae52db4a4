/*
 * Connects the item_product_merge_empty layout, whose root is a single TextView, to a binding with
 * no child fields. Both inflate overloads pass the new view to bind. bind only checks it for null
 * and casts it, so a root of any other type fails with ClassCastException.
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

public final class ItemProductMergeEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductMergeEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMergeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMergeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_merge_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMergeEmptyBinding bind(@NonNull View rootView) {
    // With no child ids to find, this null check is the only validation bind performs before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProductMergeEmptyBinding((TextView) rootView);
  }
}
