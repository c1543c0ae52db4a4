/*
 * Extends the AirAirActivity binding for AirG30G45Activity. Construction runs the whole
 * AirAirActivity_ViewBinding first, then binds four more fields and attaches viewClick listeners
 * to four views. Two of those views, btn_speed and btn_air_volume, are bound by the parent as
 * fields without a listener. unbind clears this class's fields and listeners, then delegates to
 * the parent's unbind for the rest.
 */
package com.belderix.project352.activity.device.air.g30;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirG30G45Activity_ViewBinding extends AirAirActivity_ViewBinding {
    /**
     * This field shadows the parent's private target. Each level keeps and clears its own copy,
     * and each level's unbind throws independently once its copy is null.
     */
    private AirG30G45Activity target;

    private View ivShareView;
    private View btnSpeedView;
    private View btnAirVolumeView;
    private View tvFilterBuyView;

    public AirG30G45Activity_ViewBinding(AirG30G45Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirG30G45Activity_ViewBinding(final AirG30G45Activity target, View source) {
        super(target, source);

        this.target = target;

        // The ViewStub itself is bound here. Once inflated, a stub is removed from the hierarchy,
        // but this field still points to the stub rather than to the inflated layout.
        target.vsFilterX86 = Utils.findRequiredViewAsType(source, R.id.vsFilterX86, "field 'vsFilterX86'",
                ViewStub.class);
        target.ivBgWhite = Utils.findRequiredViewAsType(source, R.id.iv_bg_white, "field 'ivBgWhite'",
                ImageView.class);

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'frameLayout'",
                FrameLayout.class);

        // The id ivPointHandle backs the field mRedPointShowNewVersion. It is a different id from
        // ivHandle, which the parent binds for airClick.
        target.mRedPointShowNewVersion = Utils.findRequiredViewAsType(source, R.id.ivPointHandle,
                "field 'mRedPointShowNewVersion'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // setOnClickListener replaces any earlier listener, and the parent set none on btn_speed
        // or btn_air_volume. Taps on these two views therefore reach only viewClick, never
        // airClick.
        view = Utils.findRequiredView(source, R.id.btn_speed, "method 'viewClick'");
        btnSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_air_volume, "method 'viewClick'");
        btnAirVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'viewClick'");
        tvFilterBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirG30G45Activity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsFilterX86 = null;
        target.ivBgWhite = null;

        target.frameLayout = null;

        target.mRedPointShowNewVersion = null;

        // These listeners are removed before super.unbind, which then nulls mBtnSpeed and
        // mBtnAirVolume on the activity.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        btnSpeedView.setOnClickListener(null);
        btnSpeedView = null;
        btnAirVolumeView.setOnClickListener(null);
        btnAirVolumeView = null;
        tvFilterBuyView.setOnClickListener(null);
        tvFilterBuyView = null;

        // Hands off to the AirAirActivity binding's unbind, which clears the fields and listeners
        // it bound and then calls its own parent.
        super.unbind();
    }
}
