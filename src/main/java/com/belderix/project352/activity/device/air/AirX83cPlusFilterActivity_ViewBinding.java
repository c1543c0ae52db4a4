/*
 * Connects the activity's fields to views in its layout and sends taps on the three filter panels,
 * the buy button and the back button to target.click through debouncing listeners. The constructor
 * binds the base toolbar views first, then looks up each view, failing if one is absent. unbind
 * clears every field and listener and may run only once.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirX83cPlusFilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AirX83cPlusFilterActivity target;

    /**
     * Views that carry listeners, kept so unbind can detach those listeners.
     */
    private View view7f0a0225;
    private View view7f0a0226;
    private View view7f0a0227;

    private View view7f0a07fa;
    private View view7f0a02f2;

    public AirX83cPlusFilterActivity_ViewBinding(AirX83cPlusFilterActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AirX83cPlusFilterActivity_ViewBinding(AirX83cPlusFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.filter, "field 'filterBg' and method 'click'");
        target.filterBg = view;
        view7f0a0225 = view;
        // Passes the tapped view on, so the switch in click can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter2, "field 'filterBg2' and method 'click'");
        target.filterBg2 = view;
        view7f0a0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter3, "field 'filterBg3' and method 'click'");
        target.filterBg3 = view;
        view7f0a0227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Typed lookups for views that need no listener.
        target.tvFilterLifeFraction = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
        target.tvFilterLifeFraction2 = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction2, "field 'tvFilterLifeFraction2'", TextView.class);
        target.tvFilterLifeFraction3 = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction3, "field 'tvFilterLifeFraction3'", TextView.class);
        target.tvFilterType = Utils.findRequiredViewAsType(source, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
        target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFilterBuy, "field 'tvFilterBuy' and method 'click'");
        // A generic lookup followed by castView, because the same view also has to receive a
        // listener.
        target.tvFilterBuy = Utils.castView(view, R.id.tvFilterBuy, "field 'tvFilterBuy'", TextView.class);
        view7f0a07fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tvFilterChange is bound with no listener.
        target.tvFilterChange = Utils.findRequiredViewAsType(source, R.id.tvFilterChange, "field 'tvFilterChange'", TextView.class);
        // ivBack gets no field here, only a click listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {

        AirX83cPlusFilterActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.filterBg = null;
        target.filterBg2 = null;
        target.filterBg3 = null;
        target.tvFilterLifeFraction = null;
        target.tvFilterLifeFraction2 = null;
        target.tvFilterLifeFraction3 = null;
        target.tvFilterType = null;
        target.tvFilterInfo = null;
        target.tvFilterBuy = null;
        target.tvFilterChange = null;

        // Detaching each listener removes the anonymous listener's reference to target.
        view7f0a0225.setOnClickListener(null);
        view7f0a0225 = null;

        view7f0a0226.setOnClickListener(null);
        view7f0a0226 = null;

        view7f0a0227.setOnClickListener(null);
        view7f0a0227 = null;

        view7f0a07fa.setOnClickListener(null);
        view7f0a07fa = null;

        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;

        // The base class's fields are cleared last.
        super.unbind();
    }
}
