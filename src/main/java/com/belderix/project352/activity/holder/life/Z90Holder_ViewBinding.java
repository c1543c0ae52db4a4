/*
 * Connects a Z90Holder to its row views. The constructor finds each bound view by id in the given
 * root and assigns it to the holder's field. unbind clears those fields again, and a second call
 * throws because the target is already gone.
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

/**
 * The target is non-null from construction until unbind, which is how a repeated unbind is
 * detected.
 */
public class Z90Holder_ViewBinding implements Unbinder {
  private Z90Holder target;

  public Z90Holder_ViewBinding(Z90Holder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type stops construction with an
    // exception that names the field.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
    target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    // The Lottie view is found by lottie_z120, the id the holder's animation code drives.
    target.lottieZ120 = Utils.findRequiredViewAsType(source, R.id.lottie_z120, "field 'lottieZ120'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and cleared before the fields, so only the first unbind call gets
    // through.
    Z90Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the holder no longer refers to any row view, so it must not be bound
    // again.
    target.ivDevice = null;
    target.ivDeviceHandle = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
    target.tvName1 = null;
    target.ivLevel = null;
    target.ivLevel1 = null;
    target.tvInvalid = null;
    target.tvInvalid1 = null;
    target.ivLink = null;
    target.lottieZ120 = null;
  }
}
