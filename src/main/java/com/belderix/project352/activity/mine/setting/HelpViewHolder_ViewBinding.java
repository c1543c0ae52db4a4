/*
 * Looks up the tvTitle TextView in the given item view and stores it in the holder; unbind()
 * clears that field, and because the target is nulled first, a second call throws.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * Binds HelpViewHolder's title field to the view in item_help.
 */
public class HelpViewHolder_ViewBinding implements Unbinder {
  private HelpViewHolder target;

  public HelpViewHolder_ViewBinding(HelpViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
