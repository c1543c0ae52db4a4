/*
 * Fills DeviceTimingViewHolder's switch, two text views and content area from the row's inflated
 * view, each of which must exist, and unbind nulls them again. Unlike the activity bindings it has
 * no base class and attaches no listeners; the holder sets its own listeners in bindTo.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.SwitchButton;

public class DeviceTimingViewHolder_ViewBinding implements Unbinder {
  private DeviceTimingViewHolder target;

  public DeviceTimingViewHolder_ViewBinding(DeviceTimingViewHolder target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  public void unbind() {
    DeviceTimingViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.layoutContent = null;
  }
}
