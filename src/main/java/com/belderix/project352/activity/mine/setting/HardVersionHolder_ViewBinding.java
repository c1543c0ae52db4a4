/*
 * Looks up the row's three TextViews by id in the row view and assigns them to the holder's
 * fields. unbind clears those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class HardVersionHolder_ViewBinding implements Unbinder {
  private HardVersionHolder target;

  public HardVersionHolder_ViewBinding(HardVersionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the field
    // description is used in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    HardVersionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvVersion = null;
    target.tvUpdate = null;
  }
}
