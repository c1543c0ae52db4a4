/*
 * Connects AirX86Activity to its layout through ButterKnife. The constructor finds two ViewStub
 * fields and a VerticalTextview in the source view. It then gives five views a debouncing click
 * listener, and each listener forwards to target.viewClick with the clicked view. The parent
 * binding runs first, so the base activity's fields are bound before these. unbind clears this
 * class's fields and listeners, then hands over to the parent's unbind. A second unbind call
 * throws, because target is already null by then.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.VerticalTextview;

public class AirX86Activity_ViewBinding extends AirActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * repeated call.
     */
    private AirX86Activity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; all five pass the clicked
     * view to the same viewClick method.
     */
    private View view7f0a0324;
    private View view7f0a00fb;
    private View view7f0a00d1;
    private View view7f0a0811;
    private View view7f0a03f9;

    public AirX86Activity_ViewBinding(AirX86Activity target) {
        // Binds against the window's decor view, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public AirX86Activity_ViewBinding(final AirX86Activity target, View source) {
        // Runs first so the parent's bindings on the same target and source are in place before
        // this class adds its own.
        super(target, source);

        this.target = target;

        target.vsFilterX86 = Utils.findRequiredViewAsType(source, R.id.vsFilterX86, "field 'vsFilterX86'", ViewStub.class);
        target.vsGuideX86C = Utils.findRequiredViewAsType(source, R.id.vsGuideX86C, "field 'vsGuideX86C'", ViewStub.class);
        target.scrollingTextView = Utils.findRequiredViewAsType(source, R.id.scrollingTextView, "field 'scrollingTextView'", VerticalTextview.class);
        View view;
        // findRequiredView fails when the id is absent from source, so each of these views has to
        // exist in the layout; the description string goes into that failure message.
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
        view7f0a0324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speed, "method 'viewClick'");
        view7f0a00fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_air_volume, "method 'viewClick'");
        view7f0a00d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIndoorValue, "method 'viewClick'");
        view7f0a0811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layMoreData, "method 'viewClick'");
        view7f0a03f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AirX86Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vsFilterX86 = null;
        target.vsGuideX86C = null;
        target.scrollingTextView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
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

        // Parent cleanup runs last, after this class has released its own views.
        super.unbind();
    }
}
