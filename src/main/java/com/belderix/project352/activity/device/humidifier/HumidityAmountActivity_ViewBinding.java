/*
 * Binds the chart by id and wires the back button and the three range tabs to the activity's click
 * method through debouncing listeners. It keeps the four views so unbind can detach them after
 * clearing the chart field.
 */
package com.belderix.project352.activity.device.humidifier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class HumidityAmountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HumidityAmountActivity target;

  /**
   * These references exist only so unbind can remove the listeners, which capture the target
   * activity.
   */
  private View ivBackClick;
  private View tvDayClick;
  private View tvWeekClick;
  private View tvMonthClick;

  public HumidityAmountActivity_ViewBinding(HumidityAmountActivity target) {
    // Uses the window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  public HumidityAmountActivity_ViewBinding(HumidityAmountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    View view;
    // findRequiredView throws, naming method 'click', if the id is not in the layout. The same
    // holds for each view below.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackClick = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // cannot start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDay, "method 'click'");
    tvDayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeek, "method 'click'");
    tvWeekClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "method 'click'");
    tvMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HumidityAmountActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;

    // Each listener is removed and its view released, so the views no longer reach the activity
    // through the captured target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvDayClick.setOnClickListener(null);
    tvDayClick = null;
    tvWeekClick.setOnClickListener(null);
    tvWeekClick = null;
    tvMonthClick.setOnClickListener(null);
    tvMonthClick = null;

    super.unbind();
  }
}
