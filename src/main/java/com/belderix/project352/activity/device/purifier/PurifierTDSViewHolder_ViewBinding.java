/*
 * Looks up the four text views of a PurifierTDSViewHolder row under the given item view by id and
 * type, failing if any is missing. unbind clears them and throws if called a second time, because
 * the target is set to null on the first call.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class PurifierTDSViewHolder_ViewBinding implements Unbinder {
  private PurifierTDSViewHolder target;

  public PurifierTDSViewHolder_ViewBinding(PurifierTDSViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvAmountIn = Utils.findRequiredViewAsType(source, R.id.tvAmountIn, "field 'tvAmountIn'", TextView.class);
    target.tvAmountOut = Utils.findRequiredViewAsType(source, R.id.tvAmountOut, "field 'tvAmountOut'", TextView.class);
  }

  @Override
  public void unbind() {
    PurifierTDSViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDuration = null;
    target.tvAmountIn = null;
    target.tvAmountOut = null;
  }
}
