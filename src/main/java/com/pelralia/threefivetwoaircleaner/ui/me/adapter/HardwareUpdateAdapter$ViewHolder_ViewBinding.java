/*
 * Fills the three text fields of a hardware update row from its item view and clears them again on
 * unbind. Each lookup is required, so a row layout missing any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class HardwareUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HardwareUpdateAdapter.ViewHolder target;

  public HardwareUpdateAdapter$ViewHolder_ViewBinding(HardwareUpdateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    HardwareUpdateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call throw above.
    this.target = null;

    target.tvTitle = null;
    target.tvVersionInfo = null;
    target.tvUpdateStatus = null;
  }
}
