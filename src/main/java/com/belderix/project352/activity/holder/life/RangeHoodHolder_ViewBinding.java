/*
 * Connects RangeHoodHolder's view fields to views under a given root and releases them again. The
 * constructor looks up each of the fourteen fields by its layout id and checks its type. unbind
 * drops the holder reference and sets each of those fields to null. A binding can be released
 * once; a second unbind finds no holder and throws.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class RangeHoodHolder_ViewBinding implements Unbinder {
    private RangeHoodHolder target;

    public RangeHoodHolder_ViewBinding(RangeHoodHolder target, View source) {
        this.target = target;

        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
        // tv_name_value and tv_name_value1 go to the PM2.5 and temperature value fields, the same
        // pairing as the holder's annotations.
        target.tvPmValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvPmValue'", TextView.class);
        target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvTempValue'", TextView.class);
        target.tvPmUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvPmUnit'", TextView.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvTempUnit'", TextView.class);
        target.tvPmInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvPmInvalid'", TextView.class);
        target.tvTempInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvTempInvalid'", TextView.class);
        target.ivPmLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivPmLevel'", ImageView.class);
        target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local and the field is cleared before the views are nulled, so
        // the null check marks the binding as spent.
        RangeHoodHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so any later bindTo on it would meet null
        // views.
        target.ivDevice = null;
        target.ivDeviceHandle = null;
        target.tvName = null;
        target.tvDelete = null;
        target.tvError = null;
        target.tvStatus = null;
        target.tvPmValue = null;
        target.tvTempValue = null;
        target.tvPmUnit = null;
        target.tvTempUnit = null;
        target.tvPmInvalid = null;
        target.tvTempInvalid = null;
        target.ivPmLevel = null;
        target.ivLink = null;
    }
}
