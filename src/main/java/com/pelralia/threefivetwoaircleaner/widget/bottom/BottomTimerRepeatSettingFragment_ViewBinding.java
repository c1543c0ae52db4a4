/*
 * Connects BottomTimerRepeatSettingFragment to its layout. The constructor finds the six text
 * views by id, stores them in the fragment's fields and routes each one's taps to onViewClicked,
 * which tells them apart by view id. Each view is also kept here so unbind can detach its click
 * listener after clearing the fragment's fields. The fragment's ButterKnife.bind call creates it,
 * and onDestroyView calls unbind.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class BottomTimerRepeatSettingFragment_ViewBinding implements Unbinder {
  private BottomTimerRepeatSettingFragment target;

  /**
   * Each of these six mirrors a fragment field and is kept only so unbind can remove its click
   * listener.
   */
  private View viewTvOnce;

  private View viewTvEveryDay;

  private View viewTvWeekday;

  private View viewTvWeekend;

  private View viewTvDefined;

  private View viewTvCancel;

  @UiThread
  public BottomTimerRepeatSettingFragment_ViewBinding(final BottomTimerRepeatSettingFragment target,
      View source) {
    // Lookups run in a fixed order; each description string names the field and method for the
    // error ButterKnife raises when the id is missing from the layout.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_once, "field 'tvOnce' and method 'onViewClicked'");
    target.tvOnce = Utils.castView(view, R.id.tv_once, "field 'tvOnce'", TextView.class);
    viewTvOnce = view;
    // All six listeners call the same onViewClicked with the tapped view, and ButterKnife's
    // debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_every_day, "field 'tvEveryDay' and method 'onViewClicked'");
    target.tvEveryDay = Utils.castView(view, R.id.tv_every_day, "field 'tvEveryDay'", TextView.class);
    viewTvEveryDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekday, "field 'tvWeekday' and method 'onViewClicked'");
    target.tvWeekday = Utils.castView(view, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    viewTvWeekday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekend, "field 'tvWeekend' and method 'onViewClicked'");
    target.tvWeekend = Utils.castView(view, R.id.tv_weekend, "field 'tvWeekend'", TextView.class);
    viewTvWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_defined, "field 'tvDefined' and method 'onViewClicked'");
    target.tvDefined = Utils.castView(view, R.id.tv_defined, "field 'tvDefined'", TextView.class);
    viewTvDefined = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomTimerRepeatSettingFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are set to null first, so code reaching them after onDestroyView sees
    // null rather than a stale view.
    target.tvOnce = null;
    target.tvEveryDay = null;
    target.tvWeekday = null;
    target.tvWeekend = null;
    target.tvDefined = null;
    target.tvCancel = null;

    // Detaching the listeners stops a late tap from calling into the fragment after unbinding.
    viewTvOnce.setOnClickListener(null);
    viewTvOnce = null;
    viewTvEveryDay.setOnClickListener(null);
    viewTvEveryDay = null;
    viewTvWeekday.setOnClickListener(null);
    viewTvWeekday = null;
    viewTvWeekend.setOnClickListener(null);
    viewTvWeekend = null;
    viewTvDefined.setOnClickListener(null);
    viewTvDefined = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
