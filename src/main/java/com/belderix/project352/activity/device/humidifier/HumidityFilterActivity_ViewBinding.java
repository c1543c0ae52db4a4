/*
 * Binds HumidityFilterActivity's views after the base toolbar bindings: each required view is
 * looked up by id, stored in the activity's field where it has one, and given a debouncing click
 * listener that forwards to the activity's click method. unbind undoes this by clearing the
 * activity fields, detaching each listener and then releasing the base bindings.
 */
package com.belderix.project352.activity.device.humidifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class HumidityFilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null so that a second unbind is detected.
     */
    private HumidityFilterActivity target;

    public HumidityFilterActivity_ViewBinding(HumidityFilterActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public HumidityFilterActivity_ViewBinding(final HumidityFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string only names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.filter, "field 'filterBg' and method 'click'");
        target.filterBg = view;
        // Kept so unbind can detach the listener after the activity field has been cleared.
        this.filterBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction' and method 'click'");
        // castView also checks that the found view is a TextView before assigning it.
        target.tvFilterLifeFraction = Utils.castView(view, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
        this.lifeFractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvFilterLife, "field 'tvFilterLife' and method 'click'");
        target.tvFilterLife = Utils.castView(view, R.id.tvFilterLife, "field 'tvFilterLife'", TextView.class);
        this.lifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // tvFilterInfo gets no listener, so there is no matching view field to clean up.
        target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);

        // The back arrow and buy button are bound only for clicks; the activity holds no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'click'");
        this.buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HumidityFilterActivity target = this.target;
        // Calling unbind twice throws instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterBg = null;
        target.tvFilterLifeFraction = null;
        target.tvFilterLife = null;
        target.tvFilterInfo = null;

        filterBgView.setOnClickListener(null);
        filterBgView = null;
        lifeFractionView.setOnClickListener(null);
        lifeFractionView = null;
        lifeView.setOnClickListener(null);
        lifeView = null;
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        // Base bindings are released last, after this class's views.
        super.unbind();
    }

    private View filterBgView;
    private View lifeFractionView;
    private View lifeView;
    private View backView;
    private View buyView;
}
