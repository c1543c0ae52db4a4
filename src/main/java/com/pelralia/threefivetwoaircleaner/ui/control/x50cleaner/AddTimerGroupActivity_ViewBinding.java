/*
 * Binds AddTimerGroupActivity's views by id and wires its click handlers in ButterKnife's binding
 * form. The constructor looks up each required view under the source view, casts it to the field's
 * type and assigns it to the activity's field. The five clickable views, back, add, repeat, start
 * and end, each get a DebouncingOnClickListener that forwards to onViewClicked. The binding keeps
 * its own reference to each of these five views so that unbind can detach their listeners after
 * the activity's fields are cleared. unbind nulls every bound field and clears the listeners, and
 * it works only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class AddTimerGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddTimerGroupActivity target;

  /**
   * References to the clickable views, kept so that their listeners can be removed after the
   * target's fields are nulled.
   */
  private View ivBackView;
  private View ivAddView;
  private View flRepeatLayoutView;
  private View flStartLayoutView;
  private View flEndLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so binding must come after setContentView, as
   * it does in onCreate.
   */
  public AddTimerGroupActivity_ViewBinding(AddTimerGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTimerGroupActivity_ViewBinding(final AddTimerGroupActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and the method, rather than leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    // The add control is bound as a TextView, and the cast fails if the layout declares another
    // type for this id.
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", TextView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.tvRepeatContent = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tvRepeatContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_repeat_layout, "field 'flRepeatLayout' and method 'onViewClicked'");
    target.flRepeatLayout = Utils.castView(view, R.id.fl_repeat_layout, "field 'flRepeatLayout'", FrameLayout.class);
    flRepeatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    target.tvStartContent = Utils.findRequiredViewAsType(source, R.id.tv_start_content, "field 'tvStartContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_layout, "field 'flStartLayout' and method 'onViewClicked'");
    target.flStartLayout = Utils.castView(view, R.id.fl_start_layout, "field 'flStartLayout'", FrameLayout.class);
    flStartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndContent = Utils.findRequiredViewAsType(source, R.id.tv_end_content, "field 'tvEndContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_end_layout, "field 'flEndLayout' and method 'onViewClicked'");
    target.flEndLayout = Utils.castView(view, R.id.fl_end_layout, "field 'flEndLayout'", FrameLayout.class);
    flEndLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no listener attached here.
    target.switchOfStartingUp = Utils.findRequiredViewAsType(source, R.id.switch_of_starting_up, "field 'switchOfStartingUp'", Switch.class);
    target.tvStartingUpTime = Utils.findRequiredViewAsType(source, R.id.tv_starting_up_time, "field 'tvStartingUpTime'", TextView.class);
    target.startingUpTimeSettingContainer = Utils.findRequiredViewAsType(source, R.id.starting_up_time_setting_container, "field 'startingUpTimeSettingContainer'", LinearLayout.class);
    target.switchOfPowerOff = Utils.findRequiredViewAsType(source, R.id.switch_of_power_off, "field 'switchOfPowerOff'", Switch.class);
    target.tvPowerOffTime = Utils.findRequiredViewAsType(source, R.id.tv_power_off_time, "field 'tvPowerOffTime'", TextView.class);
    target.powerOffTimeSettingContainer = Utils.findRequiredViewAsType(source, R.id.power_off_time_setting_container, "field 'powerOffTimeSettingContainer'", LinearLayout.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
    target.repeatSettingContainer = Utils.findRequiredViewAsType(source, R.id.repeat_setting_container, "field 'repeatSettingContainer'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AddTimerGroupActivity target = this.target;
    // Throws IllegalStateException when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.toolbar = null;
    target.tvRepeatTitle = null;
    target.tvRepeatContent = null;
    target.flRepeatLayout = null;
    target.tvStartTitle = null;
    target.tvStartContent = null;
    target.flStartLayout = null;
    target.tvEndTitle = null;
    target.tvEndContent = null;
    target.flEndLayout = null;
    target.switchOfStartingUp = null;
    target.tvStartingUpTime = null;
    target.startingUpTimeSettingContainer = null;
    target.switchOfPowerOff = null;
    target.tvPowerOffTime = null;
    target.powerOffTimeSettingContainer = null;
    target.tvRepeatTime = null;
    target.repeatSettingContainer = null;
    target.btnSave = null;

    // Uses the binding's own view references, because the activity's fields were already set to
    // null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    flRepeatLayoutView.setOnClickListener(null);
    flRepeatLayoutView = null;
    flStartLayoutView.setOnClickListener(null);
    flStartLayoutView = null;
    flEndLayoutView.setOnClickListener(null);
    flEndLayoutView = null;
  }
}
