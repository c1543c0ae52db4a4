/*
 * Binds the views of an AirAmountActivity to its fields and click handler: the constructor looks
 * up the AQI selector text, the line chart and the back, day, week and month controls under a root
 * view. Every clickable control gets a debouncing listener that forwards to target.click(View).
 * The constructor keeps a reference to each clickable view so that unbind() can detach the
 * listeners, clear the activity's fields and then defer to the base toolbar binding.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirAmountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null while bound; unbind() sets it to null, so a second unbind() can be detected.
   */
  private AirAmountActivity target;

  private View viewTvSelectedAQI;

  private View viewIvBack;

  private View viewTvDay;

  private View viewTvWeek;

  private View viewTvMonth;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public AirAmountActivity_ViewBinding(AirAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirAmountActivity_ViewBinding(final AirAmountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails fast if the id is absent from the layout; the description string only labels that
    // failure.
    view = Utils.findRequiredView(source, R.id.tvSelectedAQI, "field 'tvSelectedAQI' and method 'click'");
    target.tvSelectedAQI = Utils.castView(view, R.id.tvSelectedAQI, "field 'tvSelectedAQI'", TextView.class);
    viewTvSelectedAQI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The chart is bound as a field only and gets no listener, so no view reference is kept for
    // it.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDay, "method 'click'");
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeek, "method 'click'");
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "method 'click'");
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirAmountActivity target = this.target;
    // Calling unbind() twice throws here rather than dereferencing the listener views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedAQI = null;
    target.chart = null;

    viewTvSelectedAQI.setOnClickListener(null);
    viewTvSelectedAQI = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;

    super.unbind();
  }
}
