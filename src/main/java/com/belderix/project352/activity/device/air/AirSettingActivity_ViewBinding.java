/*
 * Wires AirSettingActivity to its layout through ButterKnife. The constructor first lets the
 * DeviceSettingActivity binding fill the base fields. It then looks up each view by id and stores
 * it in the activity's field where one exists. Clickable views get a debouncing listener that
 * forwards to target.click. Each clickable view is also kept in a private field here so that
 * unbind can detach its listener. A binding is used for one bind and one unbind; a second unbind
 * throws.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceSettingActivity_ViewBinding;
import com.belderix.project352.widget.SwitchButton;

/**
 * Binds the setting screen's switches, rows and tip icons to AirSettingActivity. Every click
 * goes to the single click(View) handler, which must tell the sources apart by view id.
 */
public class AirSettingActivity_ViewBinding extends DeviceSettingActivity_ViewBinding {
  /**
   * The bound activity, nulled by unbind; a null here is how a second unbind is detected.
   */
  private AirSettingActivity target;

  /**
   * Click sources kept only so unbind can clear their listeners. The last six have no field in the
   * activity, so these are their only references in this binding.
   */
  private View switchBtnLockView;
  private View switchBtnSensorView;
  private View switchBtnSmartModeView;
  private View switchBtnIonView;
  private View rlTimerView;
  private View flChangeFilterView;
  private View tvUseExplainView;
  private View layoutTimingView;
  private View ivSensorTipView;
  private View tvSmartModeSettingView;
  private View ivSmartModeTipView;
  private View ivIonTipView;

  /**
   * Uses the decor view as the root, so each id is searched for in the activity's whole view tree.
   */
  public AirSettingActivity_ViewBinding(AirSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirSettingActivity_ViewBinding(final AirSettingActivity target, View source) {
    // The base binding runs first; if one of its views is missing, the exception comes from there
    // and nothing below runs.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent. A
    // layout without switchBtnLock therefore fails here at bind time, not later with a null field.
    // castView throws the same way when the view is not a SwitchButton.
    view = Utils.findRequiredView(source, R.id.switchBtnLock, "field 'switchBtnLock' and method 'click'");
    target.switchBtnLock = Utils.castView(view, R.id.switchBtnLock, "field 'switchBtnLock'", SwitchButton.class);
    switchBtnLockView = view;
    // A debouncing listener drops any click that arrives before the main thread's next pass after
    // a click, so a double tap reaches click once. Every listener in this constructor calls the
    // same click method, which must branch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three row layouts are bound as plain views and get no listener here.
    target.laySensor = Utils.findRequiredView(source, R.id.laySensor, "field 'laySensor'");
    view = Utils.findRequiredView(source, R.id.switchBtnSensor, "field 'switchBtnSensor' and method 'click'");
    target.switchBtnSensor = Utils.castView(view, R.id.switchBtnSensor, "field 'switchBtnSensor'", SwitchButton.class);
    switchBtnSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.laySmartMode = Utils.findRequiredView(source, R.id.laySmartMode, "field 'laySmartMode'");
    view = Utils.findRequiredView(source, R.id.switchBtnSmartMode, "field 'switchBtnSmartMode' and method 'click'");
    target.switchBtnSmartMode = Utils.castView(view, R.id.switchBtnSmartMode, "field 'switchBtnSmartMode'", SwitchButton.class);
    switchBtnSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layAirIon = Utils.findRequiredView(source, R.id.layAirIon, "field 'layAirIon'");
    view = Utils.findRequiredView(source, R.id.switchBtnIon, "field 'switchBtnIon' and method 'click'");
    target.switchBtnIon = Utils.castView(view, R.id.switchBtnIon, "field 'switchBtnIon'", SwitchButton.class);
    switchBtnIonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound by type in one call, since this text view takes no click.
    target.tvTimingCount = Utils.findRequiredViewAsType(source, R.id.tvTimingCount, "field 'tvTimingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTimer, "field 'rlTimer' and method 'click'");
    target.rlTimer = Utils.castView(view, R.id.rlTimer, "field 'rlTimer'", FrameLayout.class);
    rlTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flChangeFilter, "field 'flChangeFilter' and method 'click'");
    target.flChangeFilter = Utils.castView(view, R.id.flChangeFilter, "field 'flChangeFilter'", FrameLayout.class);
    flChangeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvTimerTitle = Utils.findRequiredViewAsType(source, R.id.tv_timer_title, "field 'tvTimerTitle'", TextView.class);
    // From here on, views carry only the click handler. The activity has no field for them, and
    // the private field is what lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.tvUseExplain, "method 'click'");
    tvUseExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTiming, "method 'click'");
    layoutTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSensorTip, "method 'click'");
    ivSensorTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSmartModeSetting, "method 'click'");
    tvSmartModeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmartModeTip, "method 'click'");
    ivSmartModeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIonTip, "method 'click'");
    ivIonTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirSettingActivity target = this.target;
    // Bindings must be cleared at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so any later call hits the check above.
    this.target = null;

    // Nulling the activity's fields stops it from holding views of the old layout; any use of them
    // after unbind throws NullPointerException.
    target.switchBtnLock = null;
    target.laySensor = null;
    target.switchBtnSensor = null;
    target.laySmartMode = null;
    target.switchBtnSmartMode = null;
    target.layAirIon = null;
    target.switchBtnIon = null;
    target.tvTimingCount = null;
    target.rlTimer = null;
    target.flChangeFilter = null;
    target.tvTimer = null;
    target.tvTimerTitle = null;

    // Detaching drops the anonymous listeners, each of which captures target, so the views no
    // longer keep the activity reachable.
    switchBtnLockView.setOnClickListener(null);
    switchBtnLockView = null;
    switchBtnSensorView.setOnClickListener(null);
    switchBtnSensorView = null;
    switchBtnSmartModeView.setOnClickListener(null);
    switchBtnSmartModeView = null;
    switchBtnIonView.setOnClickListener(null);
    switchBtnIonView = null;
    rlTimerView.setOnClickListener(null);
    rlTimerView = null;
    flChangeFilterView.setOnClickListener(null);
    flChangeFilterView = null;
    tvUseExplainView.setOnClickListener(null);
    tvUseExplainView = null;
    layoutTimingView.setOnClickListener(null);
    layoutTimingView = null;
    ivSensorTipView.setOnClickListener(null);
    ivSensorTipView = null;
    tvSmartModeSettingView.setOnClickListener(null);
    tvSmartModeSettingView = null;
    ivSmartModeTipView.setOnClickListener(null);
    ivSmartModeTipView = null;
    ivIonTipView.setOnClickListener(null);
    ivIonTipView = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
