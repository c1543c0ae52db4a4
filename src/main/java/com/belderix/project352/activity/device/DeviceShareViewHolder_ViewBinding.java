/*
 * Looks up the five row views in the item view and stores them on DeviceShareViewHolder. unbind
 * sets them back to null. There is no parent binding and no click listener here, because the
 * holder attaches tvDelete's listener itself in bindTo.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class DeviceShareViewHolder_ViewBinding implements Unbinder {
  private DeviceShareViewHolder target;

  public DeviceShareViewHolder_ViewBinding(DeviceShareViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // change that drops one of these views fails when the holder is created rather than when it
    // binds.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceShareViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.tvName = null;
    target.tvDevice = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
