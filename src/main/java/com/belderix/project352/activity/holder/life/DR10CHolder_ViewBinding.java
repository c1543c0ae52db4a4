/*
 * Binds all fifteen @BindView fields of DR10CHolder to views in an inflated item_device_dr10 row
 * by resource id, and nulls them again on unbind. The constructor runs first, and unbind() may be
 * called once.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class DR10CHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value marks the bindings as already released.
   */
  private DR10CHolder target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has the wrong class, so
   * the layout must provide every view listed here.
   */
  public DR10CHolder_ViewBinding(DR10CHolder target, View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    // The two TDS badge views exist only in this holder's layout. A shared layout without
    // tv_effluent_tds or tv_inlet_tds would fail at this point.
    target.tvEffluentTds = Utils.findRequiredViewAsType(source, R.id.tv_effluent_tds, "field 'tvEffluentTds'", TextView.class);
    target.tvInletTds = Utils.findRequiredViewAsType(source, R.id.tv_inlet_tds, "field 'tvInletTds'", TextView.class);
    // The Lottie view is bound even though the holder only ever hides it, so the layout still
    // needs a LottieAnimationView with this id.
    target.lottie_view = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottie_view'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    DR10CHolder target = this.target;
    // Guards against a double unbind: the second call fails instead of acting on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even if the holder object is kept around.
    target.ivDevice = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
    target.tvUnit = null;
    target.tvUnit1 = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
    target.ivLink = null;
    target.tvEffluentTds = null;
    target.tvInletTds = null;
    target.lottie_view = null;
  }
}
