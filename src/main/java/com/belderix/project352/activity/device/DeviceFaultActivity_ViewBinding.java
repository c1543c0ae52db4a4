/*
 * Butter Knife view binding for the fault activity. The constructor first lets the base binding
 * resolve the inherited toolbar views. It then looks up each of the six fault views by id under
 * the given root and stores it in the activity's matching field. unbind clears these fields before
 * the base class clears its own.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceFaultActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private DeviceFaultActivity target;

    public DeviceFaultActivity_ViewBinding(DeviceFaultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceFaultActivity_ViewBinding(DeviceFaultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivFault = Utils.findRequiredViewAsType(source, R.id.ivFault, "field 'ivFault'", ImageView.class);
        target.tvFault = Utils.findRequiredViewAsType(source, R.id.tvFault, "field 'tvFault'", TextView.class);
        target.tvFaultInfluence = Utils.findRequiredViewAsType(source, R.id.tvFaultInfluence, "field 'tvFaultInfluence'", TextView.class);
        target.tvFaultInfluenceInfo = Utils.findRequiredViewAsType(source, R.id.tvFaultInfluenceInfo, "field 'tvFaultInfluenceInfo'", TextView.class);
        target.tvFaultHandle = Utils.findRequiredViewAsType(source, R.id.tvFaultHandle, "field 'tvFaultHandle'", TextView.class);
        target.tvFaultHandleInfo = Utils.findRequiredViewAsType(source, R.id.tvFaultHandleInfo, "field 'tvFaultHandleInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceFaultActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFault = null;
        target.tvFault = null;
        target.tvFaultInfluence = null;
        target.tvFaultInfluenceInfo = null;
        target.tvFaultHandle = null;
        target.tvFaultHandleInfo = null;

        super.unbind();
    }
}
