/*
 * Sets a ProductTitleViewHolder's tvTitle to the TextView with id tvTitle under the source view,
 * and clears that field again on unbind.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * Binds ProductTitleViewHolder's title field to the view in item_product_title.
 */
public class ProductTitleViewHolder_ViewBinding implements Unbinder {
  private ProductTitleViewHolder target;

  public ProductTitleViewHolder_ViewBinding(ProductTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductTitleViewHolder target = this.target;
    // The target is checked and nulled before the field, so a second unbind throws instead of
    // quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
