/*
 * Connects the activity's annotated fields and its click method to views in the layout, using
 * Butterknife. The constructor looks up each required view, casts the typed ones, and gives five
 * views debouncing listeners that all forward to target.click. It keeps those view references so
 * that unbind can detach the listeners. unbind may run only once: it clears target, nulls the
 * bound fields, removes the listeners, and then lets the base class unbind.
 */
package com.belderix.project352.activity.device.purifier.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.ArcProgress;

public class PurifierFilterK10Activity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * target is non-null from construction until unbind, and a null value marks the bindings as
   * already cleared.
   */
  private PurifierFilterK10Activity target;

  /**
   * These view references are kept only so that unbind can remove their listeners.
   */
  private View arcProgressFilterFractionView;

  private View arcProgressFilterFraction2View;

  private View ivBackView;

  private View tvFilterBuyView;

  private View tvFilterResetView;

  public PurifierFilterK10Activity_ViewBinding(PurifierFilterK10Activity target) {
    // The window's decor view is used as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierFilterK10Activity_ViewBinding(final PurifierFilterK10Activity target, View source) {
    // The base class binds its own toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction' and method 'click'");
    target.arcProgressFilterFraction = Utils.castView(view, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction'", ArcProgress.class);
    arcProgressFilterFractionView = view;
    // A debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2' and method 'click'");
    target.arcProgressFilterFraction2 = Utils.castView(view, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2'", ArcProgress.class);
    arcProgressFilterFraction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvFilterType = Utils.findRequiredViewAsType(source, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
    // ivBack gets only a click binding here, with no field set in this class.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'click'");
    tvFilterBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterReset, "method 'click'");
    tvFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierFilterK10Activity target = this.target;
    // A second unbind throws at this point, before any other work is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails on the check above.
    this.target = null;

    target.arcProgressFilterFraction = null;
    target.arcProgressFilterFraction2 = null;
    target.tvFilterType = null;
    target.tvFilterInfo = null;

    arcProgressFilterFractionView.setOnClickListener(null);
    arcProgressFilterFractionView = null;
    arcProgressFilterFraction2View.setOnClickListener(null);
    arcProgressFilterFraction2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFilterBuyView.setOnClickListener(null);
    tvFilterBuyView = null;
    tvFilterResetView.setOnClickListener(null);
    tvFilterResetView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
