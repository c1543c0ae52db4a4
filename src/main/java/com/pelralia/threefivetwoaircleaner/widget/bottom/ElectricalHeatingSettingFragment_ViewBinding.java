/*
 * Connects ElectricalHeatingSettingFragment to its layout. The constructor finds tv_heating_2,
 * tv_heating_1, tv_heating_off and tv_cancel by id, fills the fragment's matching fields and sends
 * each view's taps to onViewClicked. It keeps each view so that unbind can clear the fragment's
 * fields and detach the click listeners. The fragment's ButterKnife.bind call creates it, and
 * onDestroyView calls unbind.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class ElectricalHeatingSettingFragment_ViewBinding implements Unbinder {
  private ElectricalHeatingSettingFragment target;

  /**
   * These four hold the same views as the fragment's fields; they let unbind remove the listeners
   * after those fields are set to null.
   */
  private View viewTvHeating2;

  private View viewTvHeating1;

  private View viewTvHeatingOff;

  private View viewTvCancel;

  @UiThread
  public ElectricalHeatingSettingFragment_ViewBinding(
      final ElectricalHeatingSettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_heating_2, "field 'tvHeating2' and method 'onViewClicked'");
    target.tvHeating2 = Utils.castView(view, R.id.tv_heating_2, "field 'tvHeating2'", TextView.class);
    viewTvHeating2 = view;
    // Debounced, so rapid repeat taps are filtered before onViewClicked and its dismiss run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heating_1, "field 'tvHeating1' and method 'onViewClicked'");
    target.tvHeating1 = Utils.castView(view, R.id.tv_heating_1, "field 'tvHeating1'", TextView.class);
    viewTvHeating1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heating_off, "field 'tvHeatingOff' and method 'onViewClicked'");
    target.tvHeatingOff = Utils.castView(view, R.id.tv_heating_off, "field 'tvHeatingOff'", TextView.class);
    viewTvHeatingOff = view;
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
    ElectricalHeatingSettingFragment target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeating2 = null;
    target.tvHeating1 = null;
    target.tvHeatingOff = null;
    target.tvCancel = null;

    // Removing the listeners keeps a late tap from reaching the fragment after its views are
    // unbound.
    viewTvHeating2.setOnClickListener(null);
    viewTvHeating2 = null;
    viewTvHeating1.setOnClickListener(null);
    viewTvHeating1 = null;
    viewTvHeatingOff.setOnClickListener(null);
    viewTvHeatingOff = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
