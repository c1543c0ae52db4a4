/*
 * Fills Q80Holder's @BindView fields with views found under a root view, and clears them again.
 * The constructor looks up each id and stores the typed view in the matching holder field. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class Q80Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it stays set until unbind.
   */
  private Q80Holder target;

  public Q80Holder_ViewBinding(Q80Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or has another
    // view type, so the q80 layout must contain every id below.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    // ivDevice1 and tvName1 are required here too, even though dealData does not touch them.
    target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    // tvError comes from tv_error_hint, and ivLevel comes from iv_level rather than the id the
    // HA400 card uses.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
  }

  @Override
  public void unbind() {
    Q80Holder target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder before the fields are cleared through the local copy.
    this.target = null;

    target.ivDevice = null;
    target.ivDevice1 = null;
    target.ivDeviceHandle = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
    target.tvName1 = null;
    target.ivLevel = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
    target.ivLink = null;
  }
}
