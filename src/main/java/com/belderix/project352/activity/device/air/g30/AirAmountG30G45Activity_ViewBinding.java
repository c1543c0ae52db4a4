/*
 * Binds the views of AirAmountG30G45Activity on top of the toolbar base binding. It stores
 * tvSelectedAQI and chart on the activity, and routes five views (the AQI label, ivBack, tvDay,
 * tvWeek and tvMonth) to the activity's click method through debounced listeners. unbind clears
 * the two fields, detaches all five listeners and then calls the base unbind. A second call throws
 * before anything is touched.
 */
package com.belderix.project352.activity.device.air.g30;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirAmountG30G45Activity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private AirAmountG30G45Activity target;

    /**
     * These views are held only so unbind can detach their listeners. ivBack and the three period
     * labels have no activity field, so these are their only references here.
     */
    private View tvSelectedAQIView;
    private View ivBackView;
    private View tvDayView;
    private View tvWeekView;
    private View tvMonthView;

    public AirAmountG30G45Activity_ViewBinding(AirAmountG30G45Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirAmountG30G45Activity_ViewBinding(final AirAmountG30G45Activity target, View source) {
        super(target, source);

        this.target = target;

        // tvSelectedAQI is both a field and a click source: it is found once, cast to TextView for
        // the field, and given a listener.
        View view = Utils.findRequiredView(source, R.id.tvSelectedAQI, "field 'tvSelectedAQI' and method 'click'");
        target.tvSelectedAQI = Utils.castView(view, R.id.tvSelectedAQI, "field 'tvSelectedAQI'", TextView.class);
        tvSelectedAQIView = view;
        // All five listeners call the same click(View), so the activity tells them apart by the
        // view it receives. Rapid repeat taps are dropped until the main thread has handled the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'",
                LineChart.class);

        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDay, "method 'click'");
        tvDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeek, "method 'click'");
        tvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "method 'click'");
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw "Bindings already cleared." instead
        // of calling setOnClickListener on views that are already null.
        AirAmountG30G45Activity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectedAQI = null;
        target.chart = null;

        tvSelectedAQIView.setOnClickListener(null);
        tvSelectedAQIView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvWeekView.setOnClickListener(null);
        tvWeekView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;

        // Base toolbar cleanup runs after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
