/*
 * Binds the views of a PurifierAmountActivity layout into the activity's fields and routes clicks
 * on the back, day, week and month controls to its click method, then undoes all of it in unbind.
 * The constructor first lets the base binding attach the toolbar views. It then looks up each
 * required view under the given root and keeps the four clickable views so unbind can detach their
 * listeners. Calling unbind a second time throws, because target is cleared on the first call.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PurifierAmountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private PurifierAmountActivity target;

  /**
   * Kept so unbind can remove the listener set on this view; the same holds for the other three
   * view fields.
   */
  private View view7f0903b1;

  private View view7f0903e4;

  private View view7f090441;

  private View view7f0903e9;

  public PurifierAmountActivity_ViewBinding(PurifierAmountActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierAmountActivity_ViewBinding(final PurifierAmountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all twelve bound views.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.layoutLegend = Utils.findRequiredView(source, R.id.layoutLegend, "field 'layoutLegend'");
    target.legendTopColor = Utils.findRequiredView(source, R.id.legendTopColor, "field 'legendTopColor'");
    target.tvLegendTop = Utils.findRequiredViewAsType(source, R.id.tvLegendTop, "field 'tvLegendTop'", TextView.class);
    target.tvLegendTopValue = Utils.findRequiredViewAsType(source, R.id.tvLegendTopValue, "field 'tvLegendTopValue'", TextView.class);
    target.legendBottomColor = Utils.findRequiredView(source, R.id.legendBottomColor, "field 'legendBottomColor'");
    target.tvLegendBottom = Utils.findRequiredViewAsType(source, R.id.tvLegendBottom, "field 'tvLegendBottom'", TextView.class);
    target.tvLegendBottomValue = Utils.findRequiredViewAsType(source, R.id.tvLegendBottomValue, "field 'tvLegendBottomValue'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.tvDurationValue = Utils.findRequiredViewAsType(source, R.id.tvDurationValue, "field 'tvDurationValue'", TextView.class);
    target.tvProduceValue = Utils.findRequiredViewAsType(source, R.id.tvProduceValue, "field 'tvProduceValue'", TextView.class);
    target.tvConsumeValue = Utils.findRequiredViewAsType(source, R.id.tvConsumeValue, "field 'tvConsumeValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view7f0903b1 = view;
    // All four listeners call the same click(View), so the activity tells the controls apart by
    // the view's id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDay, "method 'click'");
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeek, "method 'click'");
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "method 'click'");
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.layoutLegend = null;
    target.legendTopColor = null;
    target.tvLegendTop = null;
    target.tvLegendTopValue = null;
    target.legendBottomColor = null;
    target.tvLegendBottom = null;
    target.tvLegendBottomValue = null;
    target.chart = null;
    target.tvDurationValue = null;
    target.tvProduceValue = null;
    target.tvConsumeValue = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;

    // The base binding is released last, after this level's own fields.
    super.unbind();
  }
}
