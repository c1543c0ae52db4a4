/*
 * Binds the X86 Pro purifier screen's extra views on top of what AirActivityNew_ViewBinding binds.
 * It stores the filter ViewStub into the activity and sends clicks on the share, speed and
 * air-volume views to the activity's viewClick. The constructor does these lookups after the
 * superclass has bound its own views. unbind reverses them, clearing its own views before handing
 * off to the superclass.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirX86ProActivity_ViewBinding extends AirActivityNew_ViewBinding {
    /**
     * Held so unbind can clear the activity's field. It is set to null on the first unbind, which
     * is how a second call is detected.
     */
    private AirX86ProActivity target;

    private View ivShareView;
    private View btnSpeedView;
    private View btnAirVolumeView;

    public AirX86ProActivity_ViewBinding(AirX86ProActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirX86ProActivity_ViewBinding(final AirX86ProActivity target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired lookups fail at once if an id is not found under source, so the layout
        // must contain vs_filter, ivShare, btn_speed and btn_air_volume.
        target.vsFilterX86 = Utils.findRequiredViewAsType(source, R.id.vs_filter, "field 'vsFilterX86'", ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speed, "method 'viewClick'");
        btnSpeedView = view;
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
        AirX86ProActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.vsFilterX86 = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;
        btnSpeedView.setOnClickListener(null);
        btnSpeedView = null;
        btnAirVolumeView.setOnClickListener(null);
        btnAirVolumeView = null;

        super.unbind();
    }
}
