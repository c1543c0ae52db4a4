/*
 * Wires AirY100Activity to its layout after AirActivity_ViewBinding has bound the shared views. It
 * stores the filter and guide ViewStubs into the activity and sends debounced clicks on the share
 * and air-volume views to viewClick. unbind may run only once; it drops its own listeners and
 * fields, then lets the superclass clear the rest.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirY100Activity_ViewBinding extends AirActivity_ViewBinding {
    private AirY100Activity target;

    private View ivShareView;
    private View btnAirVolumeView;

    public AirY100Activity_ViewBinding(AirY100Activity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AirY100Activity_ViewBinding(final AirY100Activity target, View source) {
        super(target, source);

        this.target = target;

        target.vsFilterY100 = Utils.findRequiredViewAsType(source, R.id.vsFilterY100, "field 'vsFilterY100'", ViewStub.class);
        // The guide stub is required even for products that never show the guide, so the layout
        // must always include vsGuideX86C.
        target.vsGuideX86C = Utils.findRequiredViewAsType(source, R.id.vsGuideX86C, "field 'vsGuideX86C'", ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_air_volume, "method 'viewClick'");
        btnAirVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AirY100Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the IllegalStateException above.
        this.target = null;

        target.vsFilterY100 = null;
        target.vsGuideX86C = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;
        btnAirVolumeView.setOnClickListener(null);
        btnAirVolumeView = null;

        super.unbind();
    }
}
