/*
 * Butter Knife binding that finds this screen's views by id, stores them in the activity's fields
 * and sends taps on seven views to its click method. The constructor first lets the parent binding
 * run, then binds its own views; a missing required view makes the lookup throw. unbind undoes
 * this by nulling the fields and removing the listeners before the parent's unbind runs, and it
 * may be called only once.
 */
package com.belderix.project352.activity.device.air.g30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.SwitchButton;

public class AirSettingG30G45Activity_ViewBinding extends DeviceSettingG30G45Activity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AirSettingG30G45Activity target;

  /**
   * Clicked views are kept so their listeners can be removed in unbind, including views the
   * activity has no field for.
   */
  private View flChangeFilterClickView;

  private View laySensorClickView;

  private View layoutTimingClickView;

  private View itemTopAutoMinClickView;

  private View itemTop02ClickView;

  private View tvUseExplainClickView;

  private View ivIonTipClickView;

  public AirSettingG30G45Activity_ViewBinding(AirSettingG30G45Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AirSettingG30G45Activity_ViewBinding(final AirSettingG30G45Activity target, View source) {
    // The parent binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // layAirIon is kept as a plain View, so no type check is made.
    target.layAirIon = Utils.findRequiredView(source, R.id.layAirIon, "field 'layAirIon'");
    target.switchBtnIon = Utils.findRequiredViewAsType(source, R.id.switchBtnIon, "field 'switchBtnIon'", SwitchButton.class);
    target.tvTimingCount = Utils.findRequiredViewAsType(source, R.id.tvTimingCount, "field 'tvTimingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flChangeFilter, "field 'flChangeFilter' and method 'click'");
    // castView checks that the found view is a FrameLayout and fails, naming the field, if it is
    // not.
    target.flChangeFilter = Utils.castView(view, R.id.flChangeFilter, "field 'flChangeFilter'", FrameLayout.class);
    flChangeFilterClickView = view;
    // The debouncing wrapper drops rapid repeated taps, then passes the view to the activity's
    // click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTimerTitle = Utils.findRequiredViewAsType(source, R.id.tv_timer_title, "field 'tvTimerTitle'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.item_top_auto_min_value = Utils.findRequiredViewAsType(source, R.id.item_top_auto_min_value, "field 'item_top_auto_min_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySensor, "field 'laySensor' and method 'click'");
    target.laySensor = Utils.castView(view, R.id.laySensor, "field 'laySensor'", FrameLayout.class);
    laySensorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTiming, "field 'layoutTiming' and method 'click'");
    target.layoutTiming = Utils.castView(view, R.id.layoutTiming, "field 'layoutTiming'", FrameLayout.class);
    layoutTimingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_top_auto_min, "field 'item_top_auto_min' and method 'click'");
    target.item_top_auto_min = Utils.castView(view, R.id.item_top_auto_min, "field 'item_top_auto_min'", FrameLayout.class);
    itemTopAutoMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_top_02, "field 'item_top_02' and method 'click'");
    target.item_top_02 = Utils.castView(view, R.id.item_top_02, "field 'item_top_02'", FrameLayout.class);
    itemTop02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_ptc_title = Utils.findRequiredViewAsType(source, R.id.tv_ptc_title, "field 'tv_ptc_title'", TextView.class);
    // tvUseExplain and ivIonTip are looked up only to attach the click handler; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tvUseExplain, "method 'click'");
    tvUseExplainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIonTip, "method 'click'");
    ivIonTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirSettingG30G45Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding; updateLaySensorState
    // checks laySensor for null for this reason.
    target.layAirIon = null;
    target.switchBtnIon = null;
    target.tvTimingCount = null;
    target.flChangeFilter = null;
    target.tvTimerTitle = null;
    target.tv_hot = null;
    target.item_top_auto_min_value = null;
    target.laySensor = null;
    target.layoutTiming = null;
    target.item_top_auto_min = null;
    target.item_top_02 = null;
    target.tv_ptc_title = null;

    // Listeners are removed so the views no longer reach the activity through them.
    flChangeFilterClickView.setOnClickListener(null);
    flChangeFilterClickView = null;
    laySensorClickView.setOnClickListener(null);
    laySensorClickView = null;
    layoutTimingClickView.setOnClickListener(null);
    layoutTimingClickView = null;
    itemTopAutoMinClickView.setOnClickListener(null);
    itemTopAutoMinClickView = null;
    itemTop02ClickView.setOnClickListener(null);
    itemTop02ClickView = null;
    tvUseExplainClickView.setOnClickListener(null);
    tvUseExplainClickView = null;
    ivIonTipClickView.setOnClickListener(null);
    ivIonTipClickView = null;

    // The parent unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
