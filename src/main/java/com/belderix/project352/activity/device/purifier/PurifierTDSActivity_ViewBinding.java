/*
 * Connects PurifierTDSActivity's view fields and its back-button handler to views found under a
 * root view, then disconnects them in unbind. Construction looks up each required view by id and
 * type, failing if one is missing, and gives the back button a debounced listener that calls the
 * activity's click. unbind clears every field and the listener and may run only once.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class PurifierTDSActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PurifierTDSActivity target;

  private View view2131362546;

  public PurifierTDSActivity_ViewBinding(PurifierTDSActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierTDSActivity_ViewBinding(final PurifierTDSActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutLegend = Utils.findRequiredView(source, R.id.layoutLegend, "field 'layoutLegend'");
    target.tvLegendTop = Utils.findRequiredViewAsType(source, R.id.tvLegendTop, "field 'tvLegendTop'", TextView.class);
    target.tvLegendTopValue = Utils.findRequiredViewAsType(source, R.id.tvLegendTopValue, "field 'tvLegendTopValue'", TextView.class);
    target.tvLegendBottom = Utils.findRequiredViewAsType(source, R.id.tvLegendBottom, "field 'tvLegendBottom'", TextView.class);
    target.tvLegendBottomValue = Utils.findRequiredViewAsType(source, R.id.tvLegendBottomValue, "field 'tvLegendBottomValue'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // Kept in a field so unbind can remove the listener from the same view.
    view2131362546 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view2131362546.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierTDSActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.layoutLegend = null;
    target.tvLegendTop = null;
    target.tvLegendTopValue = null;
    target.tvLegendBottom = null;
    target.tvLegendBottomValue = null;
    target.chart = null;

    view2131362546.setOnClickListener(null);
    view2131362546 = null;

    // The base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
