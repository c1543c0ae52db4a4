/*
 * Binds a G30InfoFragment to its inflated layout by looking up eight views by resource id and
 * storing each in the matching fragment field: a line chart, a frame panel, two number labels, and
 * two text-and-row pairs for outdoor and indoor. The constructor does all of the lookups at once.
 * unbind() later sets the same eight fields back to null and can run only once per binding.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.github.mikephil.charting.charts.LineChart;

public class G30InfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); unbind() treats null here as the sign
     * that the bindings were already cleared.
     */
    private G30InfoFragment target;

    public G30InfoFragment_ViewBinding(G30InfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted field name is used in that error text, so every id listed
        // here must exist in the layout with the expected type.
        target.bcChart = Utils.findRequiredViewAsType(source, R.id.bc_chart, "field 'bcChart'", LineChart.class);
        target.flPanel = Utils.findRequiredViewAsType(source, R.id.fl_panel, "field 'flPanel'", FrameLayout.class);
        target.outdoorNum = Utils.findRequiredViewAsType(source, R.id.outdoor_num, "field 'outdoorNum'", TextView.class);
        target.indoorNum = Utils.findRequiredViewAsType(source, R.id.indoor_num, "field 'indoorNum'", TextView.class);
        target.tvOutdoor = Utils.findRequiredViewAsType(source, R.id.tv_outdoor, "field 'tvOutdoor'", TextView.class);
        target.llOutdoor = Utils.findRequiredViewAsType(source, R.id.ll_outdoor, "field 'llOutdoor'", LinearLayout.class);
        target.tvIndoor = Utils.findRequiredViewAsType(source, R.id.tv_indoor, "field 'tvIndoor'", TextView.class);
        target.llIndoor = Utils.findRequiredViewAsType(source, R.id.ll_indoor, "field 'llIndoor'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        G30InfoFragment target = this.target;
        // A second call to unbind() fails here instead of silently nulling fields on a fragment
        // that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bcChart = null;
        target.flPanel = null;
        target.outdoorNum = null;
        target.indoorNum = null;
        target.tvOutdoor = null;
        target.llOutdoor = null;
        target.tvIndoor = null;
        target.llIndoor = null;
    }
}
