/*
 * Connects one timer row's widgets to a TimerSettingAdapter.ViewHolder and later disconnects them.
 * The constructor looks up six child views of the row by resource id and stores each, cast to its
 * widget type, in the holder's fields. unbind is the matching teardown and may run only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class TimerSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TimerSettingAdapter.ViewHolder target;

  @UiThread
  public TimerSettingAdapter$ViewHolder_ViewBinding(TimerSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted name appears only in the exception thrown when the id is missing or the view has
    // a different type.
    target.tvOnTimerTitle = Utils.findRequiredViewAsType(source, R.id.tv_on_timer_title, "field 'tvOnTimerTitle'", TextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
    target.swOnOff = Utils.findRequiredViewAsType(source, R.id.sw_on_off, "field 'swOnOff'", Switch.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnTimerTitle = null;
    target.tvRepeatTime = null;
    target.swOnOff = null;
    target.contentContainer = null;
    target.btnDelete = null;
    target.right = null;
  }
}
