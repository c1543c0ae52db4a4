/*
 * Fills the view fields of a DeviceViewHolder from a row view and empties them again. The
 * constructor looks up seventeen views by id under source and stores each in its field. unbind
 * later sets them all to null and drops the holder, so the two must run in that order and unbind
 * only once.
 */
package com.belderix.project352.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * Binds DeviceViewHolder's fields to views in the row layout. Each lookup fails if the view is
 * missing or of another type.
 */
public class DeviceViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DeviceViewHolder target;

  public DeviceViewHolder_ViewBinding(DeviceViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when a lookup fails, so it must
    // match the field it is assigned to.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tvParam, "field 'tvParam'", TextView.class);
    target.tvParamValue = Utils.findRequiredViewAsType(source, R.id.tvParamValue, "field 'tvParamValue'", TextView.class);
    target.tvParam2 = Utils.findRequiredViewAsType(source, R.id.tvParam2, "field 'tvParam2'", TextView.class);
    target.tvParamValue2 = Utils.findRequiredViewAsType(source, R.id.tvParamValue2, "field 'tvParamValue2'", TextView.class);
    target.ivParamValueTip = Utils.findRequiredViewAsType(source, R.id.ivParamValueTip, "field 'ivParamValueTip'", ImageView.class);
    target.ivParamValueTip2 = Utils.findRequiredViewAsType(source, R.id.ivParamValueTip2, "field 'ivParamValueTip2'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    // Some ids differ from their field names: iv_link feeds ivLink, tv_in_ppm feeds tvinppm and
    // tv_out_ppm feeds tvoutppm. Renaming a field means changing both the assignment and its
    // quoted name.
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.tvinppm = Utils.findRequiredViewAsType(source, R.id.tv_in_ppm, "field 'tvinppm'", TextView.class);
    target.tvoutppm = Utils.findRequiredViewAsType(source, R.id.tv_out_ppm, "field 'tvoutppm'", TextView.class);
  }

  /**
   * Clears the bound fields. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here must match one assigned in the constructor, or the holder keeps a view
    // after unbind.
    target.tvError = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvParam = null;
    target.tvParamValue = null;
    target.tvParam2 = null;
    target.tvParamValue2 = null;
    target.ivParamValueTip = null;
    target.ivParamValueTip2 = null;
    target.ivDevice = null;
    target.ivDeviceHandle = null;
    target.tvDelete = null;
    target.ivDevice1 = null;
    target.tv_view = null;
    target.ivLink = null;
    target.tvinppm = null;
    target.tvoutppm = null;
  }
}
