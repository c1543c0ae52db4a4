/*
 * Binds the fourteen views of an H520Holder row to the holder's fields, and later releases them.
 * The constructor looks up each view by its resource id in source and casts it to the declared
 * type. unbind sets those fields to null again and can be called only once per binding.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class H520Holder_ViewBinding implements Unbinder {
  private H520Holder target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the field when source lacks an
   * id, so a layout missing any of these views fails at bind time.
   */
  public H520Holder_ViewBinding(H520Holder target, View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    // tvLevelHum comes from tv_name_status and tvLevelPM from tv_name_status1. Swapping these ids
    // would swap the two level labels.
    target.tvLevelHum = Utils.findRequiredViewAsType(source, R.id.tv_name_status, "field 'tvLevelHum'", TextView.class);
    target.tvLevelPM = Utils.findRequiredViewAsType(source, R.id.tv_name_status1, "field 'tvLevelPM'", TextView.class);
  }

  @Override
  public void unbind() {
    H520Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.ivDevice = null;
    target.ivDeviceHandle = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
    target.tvUnit = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
    target.ivLink = null;
    target.tvLevelHum = null;
    target.tvLevelPM = null;
  }
}
