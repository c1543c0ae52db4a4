/*
 * Connects the item_product_merge layout to typed fields: a ConstraintLayout root holding two
 * TextViews. Both inflate overloads end in bind. bind looks up each child by id and stops at the
 * first one that is absent, then throws. So any binding it returns has both text fields filled.
 * Callers read the public fields directly and use getRoot for the view to display.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemProductMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategoryChoose;

  @NonNull
  public final TextView tvProductCategory;

  private ItemProductMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategoryChoose, @NonNull TextView tvProductCategory) {
    this.rootView = rootView;
    this.tvCategoryChoose = tvCategoryChoose;
    this.tvProductCategory = tvProductCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the parent's layout params without adding
    // the view yet. The add happens below only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMergeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.tv_category_choose;
      TextView tvCategoryChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryChoose == null) {
        break missingId;
      }

      id = R.id.tv_product_category;
      TextView tvProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCategory == null) {
        break missingId;
      }

      return new ItemProductMergeBinding((ConstraintLayout) rootView, tvCategoryChoose,
          tvProductCategory);
    }
    // The numeric id becomes its resource name for the message. Because the block breaks on the
    // first miss, only one missing view is named, even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
