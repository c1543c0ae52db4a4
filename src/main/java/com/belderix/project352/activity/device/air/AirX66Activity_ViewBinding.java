/*
 * Connects AirX66Activity's fields and click handlers to a view tree, and later releases them. The
 * constructor first runs the parent binding, then looks up vs_filter, tv_speed and btn_speed into
 * the activity's fields. It attaches debounced listeners to btn_speed, ivShare and btn_air_volume,
 * all forwarding to viewClick. unbind clears the activity fields and listeners before calling the
 * parent unbind, and throws if called twice.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirX66Activity_ViewBinding extends AirActivityNew_ViewBinding {
    private AirX66Activity target;

    /**
     * Hold the clicked views so unbind can detach their listeners.
     */
    private View view7f0a00fb;
    private View view7f0a0324;
    private View view7f0a00d1;

    public AirX66Activity_ViewBinding(AirX66Activity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AirX66Activity_ViewBinding(final AirX66Activity target, View source) {
        super(target, source);

        this.target = target;

        target.vsFilter = Utils.findRequiredViewAsType(source, R.id.vs_filter, "field 'vsFilter'", ViewStub.class);
        target.tvModeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvModeSpeed'", TextView.class);
        // One required lookup serves both the btnModeSpeed field and the click binding. castView
        // then checks that the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.btn_speed, "field 'btnModeSpeed' and method 'viewClick'");
        target.btnModeSpeed = Utils.castView(view, R.id.btn_speed, "field 'btnModeSpeed'", ImageView.class);
        view7f0a00fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        view7f0a0324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_air_volume, "method 'viewClick'");
        view7f0a00d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirX66Activity target = this.target;
        // target is nulled on the first call, which makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsFilter = null;
        target.tvModeSpeed = null;
        target.btnModeSpeed = null;

        view7f0a00fb.setOnClickListener(null);
        view7f0a00fb = null;
        view7f0a0324.setOnClickListener(null);
        view7f0a0324 = null;
        view7f0a00d1.setOnClickListener(null);
        view7f0a00d1 = null;

        // The parent unbind runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
