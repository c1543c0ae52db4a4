/*
 * Connects each view field of a G30 row holder to its view in an inflated row, and later releases
 * them. The constructor looks up every id in the source view and writes the result straight into
 * the holder's fields. unbind clears those fields and the stored holder. The two must run in that
 * order, and unbind works only once: a second call throws.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;

public class MainG30Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MainG30Adapter.ViewHolder target;

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field, when the id is
   * absent from source or the view has a different type. A layout mismatch therefore fails when
   * the row is created rather than at first use.
   */
  public MainG30Adapter$ViewHolder_ViewBinding(MainG30Adapter.ViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tv_indoor_pm25, "field 'tvIndoorPm25'", TextView.class);
    target.tvIndoorCo2 = Utils.findRequiredViewAsType(source, R.id.tv_indoor_co2, "field 'tvIndoorCo2'", TextView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.rtvPm25Quality = Utils.findRequiredViewAsType(source, R.id.rtv_pm25_quality, "field 'rtvPm25Quality'", RoundTextView.class);
    target.tvCo2Value = Utils.findRequiredViewAsType(source, R.id.tv_co2_value, "field 'tvCo2Value'", TextView.class);
    target.rtvCo2Quality = Utils.findRequiredViewAsType(source, R.id.rtv_co2_quality, "field 'rtvCo2Quality'", RoundTextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field cleared before the views are released. A
    // repeated call then sees null and throws instead of clearing twice.
    MainG30Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.llRoot = null;
    target.tvDeviceName = null;
    target.ivPower = null;
    target.tvIndoorPm25 = null;
    target.tvIndoorCo2 = null;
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
