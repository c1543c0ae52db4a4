/*
 * Wires each view field of an X89CHolder to a child of the given root view by resource id, and
 * sets those same fields back to null on unbind. The constructor does all fifteen lookups at once
 * through ButterKnife's Utils.findRequiredViewAsType. That call throws if an id is missing or its
 * view has the wrong type, so a layout mismatch shows up when the binding is created rather than
 * when a field is first used. unbind is the only other entry point and may run once.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.StatusView;

public class X89CHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder being bound; unbind sets it to null, which then marks the binding as
     * already cleared.
     */
    private X89CHolder target;

    public X89CHolder_ViewBinding(X89CHolder target, View source) {
        this.target = target;

        target.ivDevice1 = Utils.findRequiredViewAsType(source, R.id.ivDevice1, "field 'ivDevice1'", ImageView.class);
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
        target.ivDeviceHandle = Utils.findRequiredViewAsType(source, R.id.ivDeviceHandle, "field 'ivDeviceHandle'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        // The field tvError is bound to id tv_error_hint, and the value fields below also use ids
        // whose names differ from the field names, e.g. tvValue from tv_name_value.
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
        // tvStatus must be a StatusView in the layout; any other view class under this id fails
        // the type check.
        target.tvStatus =  Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", StatusView.class);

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
        // Copies target into a local before clearing the field, so the views can still be nulled
        // after the binding marks itself cleared.
        X89CHolder target = this.target;
        // A second unbind call lands here and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views of the unbound layout.
        target.ivDevice1 = null;
        target.ivDevice = null;
        target.ivDeviceHandle = null;
        target.tvName = null;
        target.tvDelete = null;
        target.tvError = null;
        target.tvStatus =  null;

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
