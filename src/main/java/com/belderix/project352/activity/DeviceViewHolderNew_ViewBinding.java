/*
 * Binds DeviceViewHolderNew's five view fields by looking up each id in the source view and
 * checking its type, and clears them again on unbind.
 */
package com.belderix.project352.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class DeviceViewHolderNew_ViewBinding implements Unbinder {
  private DeviceViewHolderNew target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a different view
   * type there, fails during construction.
   */
  public DeviceViewHolderNew_ViewBinding(DeviceViewHolderNew target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  /**
   * Works once: the target reference is dropped first, so a second call throws
   * IllegalStateException. Every field is then nulled so the holder no longer points at the views.
   */
  @Override
  public void unbind() {
    DeviceViewHolderNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDeviceHandle = null;
    target.ivDevice = null;
    target.ivDevice1 = null;
    target.tvDelete = null;
  }
}
