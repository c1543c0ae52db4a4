/*
 * Binds the thirteen @BindView fields of G30G45Holder to views in an inflated item_device_g30g45
 * row by resource id, and nulls them on unbind. The constructor binds everything at once, and
 * unbind() may be called only once.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class G30G45Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then refuses a second call.
   */
  private G30G45Holder target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw an exception that names the
   * field, so the layout must contain all thirteen views.
   */
  public G30G45Holder_ViewBinding(G30G45Holder target, View source) {
    this.target = target;

    // The root is looked up as a ConstraintLayout, because the holder replaces its background for
    // the on and off states.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'llRoot'", ConstraintLayout.class);
    // The power icon field is filled from the ivDeviceHandle id, matching the holder's @BindView.
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivPower'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_co2_value, "field 'tvValue1'", TextView.class);
    // Both quality badges must be the RoundTextView widget, which provides the background-colour
    // setter the holder calls.
    target.rtvPm25Quality = Utils.findRequiredViewAsType(source, R.id.rtv_pm25_quality, "field 'rtvPm25Quality'", RoundTextView.class);
    target.rtvCo2Quality = Utils.findRequiredViewAsType(source, R.id.rtv_co2_quality, "field 'rtvCo2Quality'", RoundTextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
  }

  @Override
  public void unbind() {
    G30G45Holder target = this.target;
    // Fails on a repeated unbind instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is released so the holder does not keep the row's views reachable.
    target.llRoot = null;
    target.ivPower = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
    target.rtvPm25Quality = null;
    target.rtvCo2Quality = null;
    target.ivLink = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
  }
}
