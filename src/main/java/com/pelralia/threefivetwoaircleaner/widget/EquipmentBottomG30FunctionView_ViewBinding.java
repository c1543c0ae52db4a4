/*
 * Wires an EquipmentBottomG30FunctionView to its layout. The constructor looks up each required
 * child by id and stores it in the matching field of the target. It also gives the four check
 * boxes click listeners that all forward to the target's single onViewClicked method, and keeps
 * those four views here so unbind can detach the listeners later. unbind reverses the constructor
 * and may run only once per binding.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.blur.BlurringView;

public class EquipmentBottomG30FunctionView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private EquipmentBottomG30FunctionView target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View cbPowerView;
  private View cbModeView;
  private View cbWindView;
  private View cbLightView;

  public EquipmentBottomG30FunctionView_ViewBinding(EquipmentBottomG30FunctionView target) {
    // Uses the target itself as the root to search, so its children must already be inflated into
    // it.
    this(target, target);
  }

  public EquipmentBottomG30FunctionView_ViewBinding(final EquipmentBottomG30FunctionView target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_power, "field 'cbPower' and method 'onViewClicked'");
    target.cbPower = Utils.castView(view, R.id.cb_power, "field 'cbPower'", AppCompatCheckBox.class);
    cbPowerView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so rapid taps reach the target once. All four boxes share onViewClicked, which must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_mode, "field 'cbMode' and method 'onViewClicked'");
    target.cbMode = Utils.castView(view, R.id.cb_mode, "field 'cbMode'", AppCompatCheckBox.class);
    cbModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wind, "field 'cbWind' and method 'onViewClicked'");
    target.cbWind = Utils.castView(view, R.id.cb_wind, "field 'cbWind'", AppCompatCheckBox.class);
    cbWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_light, "field 'cbLight' and method 'onViewClicked'");
    target.cbLight = Utils.castView(view, R.id.cb_light, "field 'cbLight'", AppCompatCheckBox.class);
    cbLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPower = Utils.findRequiredViewAsType(source, R.id.fl_power, "field 'flPower'", FrameLayout.class);
    target.flMode = Utils.findRequiredViewAsType(source, R.id.fl_mode, "field 'flMode'", FrameLayout.class);
    target.flWind = Utils.findRequiredViewAsType(source, R.id.fl_wind, "field 'flWind'", FrameLayout.class);
    target.flLight = Utils.findRequiredViewAsType(source, R.id.fl_light, "field 'flLight'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentBottomG30FunctionView target = this.target;
    // A second call, or a call after the target was released, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.llFunction = null;
    target.llMode = null;
    target.blurringView = null;
    target.cbPower = null;
    target.cbMode = null;
    target.cbWind = null;
    target.cbLight = null;
    target.flPower = null;
    target.flMode = null;
    target.flWind = null;
    target.flLight = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the target.
    cbPowerView.setOnClickListener(null);
    cbPowerView = null;
    cbModeView.setOnClickListener(null);
    cbModeView = null;
    cbWindView.setOnClickListener(null);
    cbWindView = null;
    cbLightView.setOnClickListener(null);
    cbLightView = null;
  }
}
