/*
 * Binds B420Holder's fourteen fields to views in its inflated row by id, checking each view's
 * type, and sets all of them back to null on unbind. tvStatus must be a StatusView and lottie_view
 * a LottieAnimationView in the layout, or binding fails while the holder is being constructed.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class B420Holder_ViewBinding implements Unbinder {
    private B420Holder target;

    /**
     * Runs on the UI thread once per holder. A missing id or a wrong view type throws, and the
     * message includes the field label passed in each call.
     */
    @UiThread
    public B420Holder_ViewBinding(B420Holder target, View source) {
        this.target = target;

        // Each lookup is independent of the others. The quoted label only names the holder field
        // in a possible error message.
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName , "field 'tvName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete , "field 'tvDelete'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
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
    @CallSuper
    public void unbind() {
        B420Holder target = this.target;
        // A second unbind throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any use of these fields in B420Holder would find null, so the
        // holder must not bind data again.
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
