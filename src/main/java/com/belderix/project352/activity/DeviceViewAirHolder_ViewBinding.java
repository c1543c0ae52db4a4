/*
 * Connects DeviceViewAirHolder's view fields to the widgets in its inflated row and later releases
 * them. The constructor looks up eleven views in source by id and casts each one to its declared
 * type. unbind reverses this by nulling the same eleven fields. Each binding serves one target and
 * can be unbound only once.
 */
package com.belderix.project352.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class DeviceViewAirHolder_ViewBinding implements Unbinder {
  private  DeviceViewAirHolder target;

  public DeviceViewAirHolder_ViewBinding( DeviceViewAirHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view is not the
    // requested class, so a layout that lacks any of these ids fails at bind time rather than
    // later.
    target.tvName =  Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvParam =  Utils.findRequiredViewAsType(source, R.id.tvParam, "field 'tvParam'", TextView.class);
    target.tvParamValue =  Utils.findRequiredViewAsType(source, R.id.tvParamValue, "field 'tvParamValue'", TextView.class);
    target.ivParamValueTip =  Utils.findRequiredViewAsType(source, R.id.ivParamValueTip, "field 'ivParamValueTip'", ImageView.class);
    target.ivDeviceHandle =  Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvParam2 =  Utils.findRequiredViewAsType(source, R.id.tvParam2, "field 'tvParam2'", TextView.class);
    target.tvParamValue2 =  Utils.findRequiredViewAsType(source, R.id.tvParamValue2, "field 'tvParamValue2'", TextView.class);
    target.ivParamValueTip2 =  Utils.findRequiredViewAsType(source, R.id.ivParamValueTip2, "field 'ivParamValueTip2'", ImageView.class);
    target.tvStatus =  Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivDevice =  Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvDelete =  Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
     DeviceViewAirHolder target = this.target;
    // A second unbind call finds target already null and throws; clearing this.target before the
    // fields marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvParam = null;
    target.tvParamValue = null;
    target.ivParamValueTip = null;
    target.ivDeviceHandle = null;
    target.tvParam2 = null;
    target.tvParamValue2 = null;
    target.ivParamValueTip2 = null;
    target.tvStatus = null;
    target.ivDevice = null;
    target.tvDelete = null;
  }
}
