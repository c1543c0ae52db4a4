/*
 * Connects G30ViewHolder's annotated fields to views found by id in the row view, and releases
 * them again. The constructor fills every field; unbind nulls the same fields so the holder stops
 * referencing the views. The order in which fields are filled or cleared does not matter.
 */
package com.belderix.project352.activity.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;

public class G30ViewHolder_ViewBinding implements Unbinder {
  private G30ViewHolder target;

  public G30ViewHolder_ViewBinding(G30ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.rtvPm25Quality = Utils.findRequiredViewAsType(source, R.id.rtv_pm25_quality, "field 'rtvPm25Quality'", RoundTextView.class);
    target.tvCo2Value = Utils.findRequiredViewAsType(source, R.id.tv_co2_value, "field 'tvCo2Value'", TextView.class);
    target.rtvCo2Quality = Utils.findRequiredViewAsType(source, R.id.rtv_co2_quality, "field 'rtvCo2Quality'", RoundTextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    // vLine is a plain View, so no type is requested.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    G30ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvDeviceName = null;
    target.ivPower = null;
    target.tvPm25Value = null;
    target.rtvPm25Quality = null;
    target.tvCo2Value = null;
    target.rtvCo2Quality = null;
    target.tvConnect = null;
    target.vLine = null;
    target.tvFrom = null;
    target.tvDelete = null;
  }
}
