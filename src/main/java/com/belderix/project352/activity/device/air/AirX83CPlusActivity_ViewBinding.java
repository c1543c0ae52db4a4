/*
 * Connects AirX83CPlusActivity to a view tree by looking up two ViewStubs, vsFilterX86 and
 * vsGuideX86C, into its fields. It attaches debounced listeners to five views: ivShare, btn_speed,
 * btn_air_volume, tvIndoorValue and layMoreData. Every listener forwards to the activity's
 * viewClick, which tells the views apart by their id. unbind clears both stub fields and all five
 * listeners, then calls AirActivity_ViewBinding's unbind, and throws if called twice.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirX83CPlusActivity_ViewBinding extends AirActivity_ViewBinding {
    private AirX83CPlusActivity target;

    /**
     * These five hold the clicked views so unbind can remove their listeners.
     */
    private View view7f0a0324;
    private View view7f0a00fb;
    private View view7f0a00d1;
    private View view7f0a0811;
    private View view7f0a03f9;

    public AirX83CPlusActivity_ViewBinding(AirX83CPlusActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AirX83CPlusActivity_ViewBinding(final AirX83CPlusActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the layout lacks vsFilterX86 or vsGuideX86C, or if either is
        // not a ViewStub.
        target.vsFilterX86 = Utils.findRequiredViewAsType(source, R.id.vsFilterX86, "field 'vsFilterX86'", ViewStub.class);
        target.vsGuideX86C = Utils.findRequiredViewAsType(source, R.id.vsGuideX86C, "field 'vsGuideX86C'", ViewStub.class);
        // Each click view is looked up only for its listener, with no activity field, which is why
        // unbind only clears the stubs.
        View view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        view7f0a0324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speed, "method 'viewClick'");
        view7f0a00fb = view;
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
        view = Utils.findRequiredView(source, R.id.tvIndoorValue, "method 'viewClick'");
        view7f0a0811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layMoreData, "method 'viewClick'");
        view7f0a03f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirX83CPlusActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsFilterX86 = null;
        target.vsGuideX86C = null;

        view7f0a0324.setOnClickListener(null);
        view7f0a0324 = null;
        view7f0a00fb.setOnClickListener(null);
        view7f0a00fb = null;
        view7f0a00d1.setOnClickListener(null);
        view7f0a00d1 = null;
        view7f0a0811.setOnClickListener(null);
        view7f0a0811 = null;
        view7f0a03f9.setOnClickListener(null);
        view7f0a03f9 = null;

        // The parent binding is released only after this class's stubs and listeners.
        super.unbind();
    }
}
