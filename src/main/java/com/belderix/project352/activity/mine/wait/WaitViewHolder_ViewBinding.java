/*
 * Looks up the three TextViews of a WaitViewHolder row by id under the source view and stores them
 * in the holder's fields. unbind nulls those fields again, so the holder drops its view
 * references. A binding can be cleared once; a second unbind throws.
 */
package com.belderix.project352.activity.mine.wait;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * Binds WaitViewHolder's fields to views in item_wait. Each lookup fails if the view is missing or
 * of another type.
 */
public class WaitViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that was already cleared.
   */
  private WaitViewHolder target;

  public WaitViewHolder_ViewBinding(WaitViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
