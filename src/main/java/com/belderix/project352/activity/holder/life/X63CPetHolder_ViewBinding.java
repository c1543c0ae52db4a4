/*
 * Connects X63CPetHolder's fifteen view fields to views under a given root and releases them. The
 * constructor finds each field's view by id with a type check. unbind clears the stored holder,
 * then sets each of those fields to null, and throws if called a second time.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class X63CPetHolder_ViewBinding implements Unbinder {
    private X63CPetHolder target;

    /**
     * findRequiredViewAsType throws when an id is absent from source or has the wrong type, naming
     * the field in its message. ivDevice1 must be an ImageView because the holder swaps it with
     * ivDevice.
     */
    public X63CPetHolder_ViewBinding(X63CPetHolder target, View source) {
        this.target = target;

        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
        target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);
        // tv_name_value and tv_name_value1 become the PM2.5 and TVOC value fields, matching the
        // holder's annotations.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value, "field 'tvInvalid'", TextView.class);
        target.tvInvalid1 = Utils.findRequiredViewAsType(source, R.id.tv_invalid_value1, "field 'tvInvalid1'", TextView.class);
        target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first means the null check above
        // refuses a second unbind.
        X63CPetHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared the holder's views are null, so it must not be bound again after
        // unbind.
        target.ivDevice = null;
        target.ivDevice1 = null;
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
    }
}
