/*
 * Fills HA400Holder's @BindView fields with views found under a root view, and clears them again.
 * The constructor looks up each id and stores the typed view in the matching holder field. unbind
 * nulls those same fields and may run only once per binding.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class HA400Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it stays set until unbind.
   */
  private HA400Holder target;

  public HA400Holder_ViewBinding(HA400Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type. The layout must therefore contain every id below with a matching class.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    // Field names need not match ids: tvError comes from tv_error_hint, ivLevel from
    // iv_name_status1 and tvLevelHum from tv_name_status.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    // This view must be a StatusView, not just any TextView.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitPM = Utils.findRequiredViewAsType(source, R.id.tv_unit_pm, "field 'tvUnitPM'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_name_status1, "field 'ivLevel'", ImageView.class);
    target.tvLevelHum = Utils.findRequiredViewAsType(source, R.id.tv_name_status, "field 'tvLevelHum'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HA400Holder target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder before the fields are cleared through the local copy.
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
    target.tvUnitPM = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
    target.ivLevel = null;
    target.tvLevelHum = null;
    target.ivLink = null;
    target.llStatus = null;
  }
}
