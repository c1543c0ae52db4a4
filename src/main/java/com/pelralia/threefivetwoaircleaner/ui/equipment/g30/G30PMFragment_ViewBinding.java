/*
 * Binds a G30PMFragment's four views (a frame panel, a line chart, and outdoor and indoor number
 * labels) by resource id in the constructor, and sets them back to null in unbind(), which may run
 * only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.github.mikephil.charting.charts.LineChart;

public class G30PMFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind(), which uses null to detect a repeated call.
     */
    private G30PMFragment target;

    public G30PMFragment_ViewBinding(G30PMFragment target, View source) {
        this.target = target;

        // The lookup throws and names the field if the id is missing or the view has the wrong
        // type.
        target.flPanel = Utils.findRequiredViewAsType(source, R.id.fl_panel, "field 'flPanel'", FrameLayout.class);
        target.bcChart = Utils.findRequiredViewAsType(source, R.id.bc_chart, "field 'bcChart'", LineChart.class);
        target.outdoorNum = Utils.findRequiredViewAsType(source, R.id.outdoor_num, "field 'outdoorNum'", TextView.class);
        target.indoorNum = Utils.findRequiredViewAsType(source, R.id.indoor_num, "field 'indoorNum'", TextView.class);
    }

    @Override
    public void unbind() {
        G30PMFragment target = this.target;
        // Clearing this.target before nulling the fields makes any later unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPanel = null;
        target.bcChart = null;
        target.outdoorNum = null;
        target.indoorNum = null;
    }
}
