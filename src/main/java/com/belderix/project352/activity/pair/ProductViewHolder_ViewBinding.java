/*
 * Fills ProductViewHolder's ivType and tvType from the given item view and clears them on unbind,
 * which may succeed only once.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second unbind throws.
   */
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing from the item layout or the
    // view has the wrong type.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the holder from keeping the item views after unbind.
    target.ivType = null;
    target.tvType = null;
  }
}
