/*
 * Binds the purifier screen's view fields to views in the inflated layout and routes clicks from
 * six of those views to the activity's purifierClick handler. The two-argument constructor calls
 * the base binding first, then looks up each view by ID, casting it where the field has a narrower
 * type. It keeps the clickable views so unbind can remove their listeners. unbind nulls every
 * field it set, detaches the listeners and then lets the base class clear its own bindings; it may
 * run only once per instance.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity_ViewBinding;
import com.belderix.project352.widget.ArcProgress;

public class PurifierActivity_ViewBinding extends DeviceHomeActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks a binding that has
     * already been cleared.
     */
    private PurifierActivity target;

    /**
     * Kept only so unbind can detach the click listeners; ivShare, ivHandle and tvMoreChart have
     * no activity field, so these references are the only handles to them.
     */
    private View tvTDSOutValueView;
    private View arcProgressFilterFractionView;
    private View arcProgressFilterFraction2View;
    private View ivShareView;
    private View ivHandleView;
    private View tvMoreChartView;

    public PurifierActivity_ViewBinding(PurifierActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PurifierActivity_ViewBinding(final PurifierActivity target, View source) {
        // Base bindings come first, so the parent screen's fields are set before this subclass
        // adds its own.
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredView throws if the ID is absent from the layout, and the
        // quoted description is placed in that exception's message.
        target.emptyLine = Utils.findRequiredView(source, R.id.emptyLine, "field 'emptyLine'");
        target.tvTDSIn = Utils.findRequiredView(source, R.id.tvTDSIn, "field 'tvTDSIn'");
        target.tvTDSInValue = Utils.findRequiredViewAsType(source, R.id.tvTDSInValue, "field 'tvTDSInValue'", TextView.class);
        target.ivDeviceOffline = Utils.findRequiredViewAsType(source, R.id.ivDeviceOffline, "field 'ivDeviceOffline'", ImageView.class);
        target.ivDeviceStatus = Utils.findRequiredViewAsType(source, R.id.ivDeviceStatus, "field 'ivDeviceStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvStatusHeating = Utils.findRequiredView(source, R.id.tvStatusHeating, "field 'tvStatusHeating'");
        target.tvTDSOut = Utils.findRequiredView(source, R.id.tvTDSOut, "field 'tvTDSOut'");
        View view;
        // The description names both the field and the method, because a missing view breaks both
        // bindings at once.
        view = Utils.findRequiredView(source, R.id.tvTDSOutValue, "field 'tvTDSOutValue' and method 'purifierClick'");
        // castView checks the runtime type and throws if the view is not a TextView, instead of
        // failing later at a field access.
        target.tvTDSOutValue = Utils.castView(view, R.id.tvTDSOutValue, "field 'tvTDSOutValue'", TextView.class);
        tvTDSOutValueView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. All six listeners call the same purifierClick and pass the clicked view, so the
        // handler has to tell the sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });

        target.staticLine = Utils.findRequiredView(source, R.id.staticLine, "field 'staticLine'");
        target.tvTemperature = Utils.findRequiredView(source, R.id.tvTemperature, "field 'tvTemperature'");
        target.tvTemperatureValue = Utils.findRequiredViewAsType(source, R.id.tvTemperatureValue, "field 'tvTemperatureValue'", TextView.class);
        target.tvWasteRatio = Utils.findRequiredView(source, R.id.tvWasteRatio, "field 'tvWasteRatio'");
        target.tvWasteRatioValue = Utils.findRequiredViewAsType(source, R.id.tvWasteRatioValue, "field 'tvWasteRatioValue'", TextView.class);
        target.ivFilter = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter'");

        view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction' and method 'purifierClick'");
        // ArcProgress is the app's own widget, so the cast fails if the layout declares a
        // different class for this ID.
        target.arcProgressFilterFraction = Utils.castView(view, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction'", ArcProgress.class);
        arcProgressFilterFractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });


        target.tvFilterText = Utils.findRequiredView(source, R.id.tvFilterText, "field 'tvFilterText'");

        view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2' and method 'purifierClick'");
        target.arcProgressFilterFraction2 = Utils.castView(view, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2'", ArcProgress.class);
        arcProgressFilterFraction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });

        target.tvFilterText2 = Utils.findRequiredView(source, R.id.tvFilterText2, "field 'tvFilterText2'");
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
        target.tvDurationValue = Utils.findRequiredViewAsType(source, R.id.tvDurationValue, "field 'tvDurationValue'", TextView.class);
        target.tvProduceValue = Utils.findRequiredViewAsType(source, R.id.tvProduceValue, "field 'tvProduceValue'", TextView.class);
        target.tvConsumeValue = Utils.findRequiredViewAsType(source, R.id.tvConsumeValue, "field 'tvConsumeValue'", TextView.class);

        // Only a click is bound here; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'purifierClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivHandle, "method 'purifierClick'");
        ivHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvMoreChart, "method 'purifierClick'");
        tvMoreChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purifierClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PurifierActivity target = this.target;
        // A second unbind on the same instance fails fast here instead of dereferencing the nulled
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call hits the guard above even if
        // something below throws.
        this.target = null;

        target.emptyLine = null;
        target.tvTDSIn = null;
        target.tvTDSInValue = null;
        target.ivDeviceOffline = null;
        target.ivDeviceStatus = null;
        target.tvStatus = null;
        target.tvStatusHeating = null;
        target.tvTDSOut = null;
        target.tvTDSOutValue = null;
        target.staticLine = null;
        target.tvTemperature = null;
        target.tvTemperatureValue = null;
        target.tvWasteRatio = null;
        target.tvWasteRatioValue = null;
        target.ivFilter = null;
        target.arcProgressFilterFraction = null;
        target.tvFilterText = null;
        target.arcProgressFilterFraction2 = null;
        target.tvFilterText2 = null;
        target.chart = null;
        target.tvDurationValue = null;
        target.tvProduceValue = null;
        target.tvConsumeValue = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // holding a reference to the destroyed screen.
        tvTDSOutValueView.setOnClickListener(null);
        tvTDSOutValueView = null;

        arcProgressFilterFractionView.setOnClickListener(null);
        arcProgressFilterFractionView = null;

        arcProgressFilterFraction2View.setOnClickListener(null);
        arcProgressFilterFraction2View = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;

        ivHandleView.setOnClickListener(null);
        ivHandleView = null;

        tvMoreChartView.setOnClickListener(null);
        tvMoreChartView = null;

        // Called last, so the base binding clears its fields after the subclass has finished with
        // its own.
        super.unbind();
    }
}
