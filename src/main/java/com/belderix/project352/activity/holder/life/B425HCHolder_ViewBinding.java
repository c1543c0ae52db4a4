/*
 * Looks up each view the holder uses in an inflated item layout by resource id, stores it in the
 * matching field of the target holder, and later sets those fields back to null. The constructor
 * does all the binding at once, and unbind() must be called at most once afterwards. Several field
 * names differ from their ids: tvError comes from tv_error_hint and tvValue from tv_name_value.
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

public class B425HCHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value means the bindings have already been cleared.
   */
  private B425HCHolder target;

  /**
   * Each lookup fails with an exception naming the field if the layout has no view with that id or
   * the view has a different type, so the layout must contain all fourteen views.
   */
  public B425HCHolder_ViewBinding(B425HCHolder target, View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    // The status field is typed as the app's StatusView rather than a plain TextView, so the
    // tvStatus view in the layout must be that class.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.lottie_view = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottie_view'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    B425HCHolder target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the holder no longer keeps its views alive once it is unbound.
    target.ivDevice = null;
    target.ivDeviceHandle = null;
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
    target.lottie_view = null;
  }
}
