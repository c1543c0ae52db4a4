/*
 * Assigns X83ViewHolder's view fields from an inflated item view and clears them on unbind.
 * Binding must happen before bindTo touches any field, and unbinding is allowed once.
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

public class X83ViewHolder_ViewBinding implements Unbinder {
  private X83ViewHolder target;

  /**
   * Every lookup is required: an absent id or a mismatched view class throws, with the field name
   * in the message. vLine is fetched as a plain View without a type check.
   */
  public X83ViewHolder_ViewBinding(X83ViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.rtvPm25Quality = Utils.findRequiredViewAsType(source, R.id.rtv_pm25_quality, "field 'rtvPm25Quality'", RoundTextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  /**
   * A repeated call throws IllegalStateException. Clearing target first, then each field, releases
   * the holder's view references.
   */
  @Override
  public void unbind() {
    X83ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvDeviceName = null;
    target.ivPower = null;
    target.tvPm25Value = null;
    target.rtvPm25Quality = null;
    target.tvConnect = null;
    target.vLine = null;
    target.tvFrom = null;
    target.tvDelete = null;
  }
}
