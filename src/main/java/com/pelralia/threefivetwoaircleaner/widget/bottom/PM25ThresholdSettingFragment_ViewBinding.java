/*
 * Connects the threshold sheet's layout to its fragment by looking up the four text views by id,
 * storing them in the fragment's fields and routing their clicks to onViewClicked. It keeps its
 * own references to the same views, so unbind can detach the click listeners after it has cleared
 * the fragment's fields. Unbind may run only once.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class PM25ThresholdSettingFragment_ViewBinding implements Unbinder {
  private PM25ThresholdSettingFragment target;

  /**
   * These fields are held apart from the fragment's fields, so unbind can still reach the views
   * after nulling those.
   */
  private View viewTvHigh;

  private View viewTvMid;

  private View viewTvLow;

  private View viewTvCancel;

  @UiThread
  public PM25ThresholdSettingFragment_ViewBinding(final PM25ThresholdSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception that quotes the field and method description if the layout lacks this
    // id; castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onViewClicked'");
    target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
    viewTvHigh = view;
    // Uses a debounced listener, so rapid repeat taps are filtered before they reach
    // onViewClicked, which switches on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid, "field 'tvMid' and method 'onViewClicked'");
    target.tvMid = Utils.castView(view, R.id.tv_mid, "field 'tvMid'", TextView.class);
    viewTvMid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_low, "field 'tvLow' and method 'onViewClicked'");
    target.tvLow = Utils.castView(view, R.id.tv_low, "field 'tvLow'", TextView.class);
    viewTvLow = view;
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
  @CallSuper
  public void unbind() {
    PM25ThresholdSettingFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHigh = null;
    target.tvMid = null;
    target.tvLow = null;
    target.tvCancel = null;

    // Removing the click listeners drops the views' path back to the fragment through the
    // forwarding listeners.
    viewTvHigh.setOnClickListener(null);
    viewTvHigh = null;
    viewTvMid.setOnClickListener(null);
    viewTvMid = null;
    viewTvLow.setOnClickListener(null);
    viewTvLow = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
