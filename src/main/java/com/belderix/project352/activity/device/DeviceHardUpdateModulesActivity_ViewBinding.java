/*
 * Binds the views of DeviceHardUpdateModulesActivity's layout into its fields and routes clicks on
 * tvEnter and ivBack to its click method through debounced listeners. The constructor runs the
 * base toolbar binding first and then the view lookups. unbind reverses this by nulling the fields
 * and detaching the two listeners, and it may run only once.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceHardUpdateModulesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private DeviceHardUpdateModulesActivity target;

    private View tvEnterView;
    private View ivBackView;

    public DeviceHardUpdateModulesActivity_ViewBinding(DeviceHardUpdateModulesActivity target) {
        // The window's decor view is the root searched for every id, so the activity's content
        // view must already be set when this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceHardUpdateModulesActivity_ViewBinding(final DeviceHardUpdateModulesActivity target, View source) {
        // The base class binds the shared toolbar views before this class binds the screen's own
        // views.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.ivNewVersion, "field 'ivNewVersion'", ImageView.class);
        target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
        target.tvVersionMsg1 = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg1, "field 'tvVersionMsg1'", TextView.class);
        target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tvVersionNew, "field 'tvVersionNew'", TextView.class);
        target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tvVersionDesc, "field 'tvVersionDesc'", TextView.class);
        // tvEnter is both a field and a click target, so it is found once and cast. It is also
        // kept in tvEnterView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
        target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        tvEnterView = view;
        // The debouncing listener drops a click that comes too soon after the last one, then
        // forwards the view to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
        target.tvUpdating2 = Utils.findRequiredViewAsType(source, R.id.tvUpdating2, "field 'tvUpdating2'", TextView.class);
        target.tvUpdating1 = Utils.findRequiredViewAsType(source, R.id.tvUpdating1, "field 'tvUpdating1'", TextView.class);
        target.llUpdatingHint = Utils.findRequiredViewAsType(source, R.id.llUpdatingHint, "field 'llUpdatingHint'", LinearLayout.class);
        // ivBack gets only a click handler here, and no field of the target is set from it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceHardUpdateModulesActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewVersion = null;
        target.tvVersionMsg = null;
        target.tvVersionMsg1 = null;
        target.tvVersionNew = null;
        target.tvVersionDesc = null;
        target.tvEnter = null;
        target.tvCurrentVersion = null;
        target.tvUpdating2 = null;
        target.tvUpdating1 = null;
        target.llUpdatingHint = null;

        // The anonymous listeners capture the activity, so they are removed to drop that reference
        // from the views.
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        super.unbind();
    }
}
