/*
 * Binds the share activity's five text views by id under a given root view, after the superclass
 * binds the inherited fields. unbind clears the target's fields and then lets the superclass clear
 * its own.
 */
package com.belderix.project352.activity.device.humidifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class HumidifierShareActivity_ViewBinding extends ShareActivity_ViewBinding {

    private HumidifierShareActivity target;

    public HumidifierShareActivity_ViewBinding(HumidifierShareActivity target) {
        // The one-argument form searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public HumidifierShareActivity_ViewBinding(HumidifierShareActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an exception naming this field if the id is absent or
        // the view is not a TextView.
        target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
        target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
        target.tvShareValue3 = Utils.findRequiredViewAsType(source, R.id.tvShareValue3, "field 'tvShareValue3'", TextView.class);
        target.tvShareValue4 = Utils.findRequiredViewAsType(source, R.id.tvShareValue4, "field 'tvShareValue4'", TextView.class);
        target.tvSensation = Utils.findRequiredViewAsType(source, R.id.tvSensation, "field 'tvSensation'", TextView.class);
    }

    @Override
    public void unbind() {
        HumidifierShareActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShareValue1 = null;
        target.tvShareValue2 = null;
        target.tvShareValue3 = null;
        target.tvShareValue4 = null;
        target.tvSensation = null;

        // Its own fields are cleared before the superclass unbinds the inherited ones.
        super.unbind();
    }
}
