/*
 * Connects each view field of a MainX83Adapter.ViewHolder to the child view with the matching id
 * under a row's root view, and clears those fields again on unbind. The constructor must run
 * first. unbind may run only once, because it nulls target and throws IllegalStateException when
 * called again.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;

public class MainX83Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which marks the bindings as cleared.
   */
  private MainX83Adapter.ViewHolder target;

  @UiThread
  public MainX83Adapter$ViewHolder_ViewBinding(MainX83Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup finds the view by id in source and casts it to the stated class. If the
    // id is absent or has another type, binding fails with an exception that names the quoted
    // field.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tv_indoor_pm25, "field 'tvIndoorPm25'", TextView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.rtvPm25Quality = Utils.findRequiredViewAsType(source, R.id.rtv_pm25_quality, "field 'rtvPm25Quality'", RoundTextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    // vLine is fetched without a type check, so whatever view the layout has under v_line is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainX83Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first ensures that a repeated unbind fails at the check above instead of
    // clearing the fields twice.
    this.target = null;

    // Dropping these references keeps a detached row's views from staying reachable through a
    // holder that is kept alive.
    target.llRoot = null;
    target.tvDeviceName = null;
    target.ivPower = null;
    target.tvIndoorPm25 = null;
    target.tvPm25Value = null;
    target.rtvPm25Quality = null;
    target.tvConnect = null;
    target.vLine = null;
    target.tvFrom = null;
    target.tvDelete = null;
  }
}
