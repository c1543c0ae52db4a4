/*
 * Wires an EquipmentBottomFunctionView to its inflated layout and detaches it again. The
 * constructor looks up thirteen child views by id, casts each to its declared type and stores it
 * in the target's fields. Five of them (the power, mode, wind and light check boxes and the back
 * text view) also get a click listener that sends every tap to the target's single
 * onViewClicked(View). The views that carry listeners are kept here so that unbind() can remove
 * those listeners after it has nulled the target's fields.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.blur.BlurringView;

public class EquipmentBottomFunctionView_ViewBinding implements Unbinder {
  /**
   * The bound view. It is set to null by unbind(), which marks the bindings as cleared.
   */
  private EquipmentBottomFunctionView target;

  /**
   * Holds the power check box so unbind() can remove its click listener without another lookup;
   * the next three fields do the same for their views.
   */
  private View cbPowerView;

  private View cbModeView;

  private View cbWindView;

  private View cbLightView;

  /**
   * Holds the back text view for the same listener cleanup.
   */
  private View equipmentMainBottonBackView;

  /**
   * The target serves as its own view root, so its children are searched beneath it.
   */
  public EquipmentBottomFunctionView_ViewBinding(EquipmentBottomFunctionView target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * quoted field name appears in that error. No field is left silently null.
   */
  public EquipmentBottomFunctionView_ViewBinding(final EquipmentBottomFunctionView target,
      View source) {
    this.target = target;

    View view;
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    view = Utils.findRequiredView(source, R.id.cb_power, "field 'cbPower' and method 'onViewClicked'");
    target.cbPower = Utils.castView(view, R.id.cb_power, "field 'cbPower'", AppCompatCheckBox.class);
    cbPowerView = view;
    // The listener is a debouncing one, so a rapid repeat tap does not reach onViewClicked twice.
    // The handler receives the tapped view and tells the buttons apart by its id.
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
    view = Utils.findRequiredView(source, R.id.equipment_main_botton_back, "field 'equipmentMainBottonBack' and method 'onViewClicked'");
    target.equipmentMainBottonBack = Utils.castView(view, R.id.equipment_main_botton_back, "field 'equipmentMainBottonBack'", TextView.class);
    equipmentMainBottonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.equipmentOnlineStateLayout = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_layout, "field 'equipmentOnlineStateLayout'", RelativeLayout.class);
    target.flPower = Utils.findRequiredViewAsType(source, R.id.fl_power, "field 'flPower'", FrameLayout.class);
    target.flMode = Utils.findRequiredViewAsType(source, R.id.fl_mode, "field 'flMode'", FrameLayout.class);
    target.flWind = Utils.findRequiredViewAsType(source, R.id.fl_wind, "field 'flWind'", FrameLayout.class);
    target.flLight = Utils.findRequiredViewAsType(source, R.id.fl_light, "field 'flLight'", FrameLayout.class);
  }

  /**
   * Not idempotent: a second call finds target null and throws instead of clearing again.
   */
  @Override
  public void unbind() {
    EquipmentBottomFunctionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so a call made during cleanup already sees the
    // bindings as gone.
    this.target = null;

    target.llFunction = null;
    target.llMode = null;
    target.blurringView = null;
    target.cbPower = null;
    target.cbMode = null;
    target.cbWind = null;
    target.cbLight = null;
    target.equipmentMainBottonBack = null;
    target.equipmentOnlineStateLayout = null;
    target.flPower = null;
    target.flMode = null;
    target.flWind = null;
    target.flLight = null;

    // Removing the listeners drops their references to the target through the anonymous classes.
    // This keeps the target from staying reachable from views that outlive it.
    cbPowerView.setOnClickListener(null);
    cbPowerView = null;
    cbModeView.setOnClickListener(null);
    cbModeView = null;
    cbWindView.setOnClickListener(null);
    cbWindView = null;
    cbLightView.setOnClickListener(null);
    cbLightView = null;
    equipmentMainBottonBackView.setOnClickListener(null);
    equipmentMainBottonBackView = null;
  }
}
