/*
 * Fills a QuietModeAdapter row holder's fourteen view fields, including the mode switch and the
 * PM2.5 threshold, up-gear and down-gear rows, from its item view, then clears them all on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type makes construction throw
 * with a message naming the field.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class QuietModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; unbind relies on that to detect a second call.
   */
  private QuietModeAdapter.ViewHolder target;

  public QuietModeAdapter$ViewHolder_ViewBinding(QuietModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemEquipmentIcon = Utils.findRequiredViewAsType(source, R.id.item_equipment_icon, "field 'itemEquipmentIcon'", ImageView.class);
    target.itemEquipmentName = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'itemEquipmentName'", TextView.class);
    // The switch is cast to android.widget.Switch, so the layout must use that class or a subclass
    // for this id.
    target.itemEquietModeSwitch = Utils.findRequiredViewAsType(source, R.id.item_equiet_mode_switch, "field 'itemEquietModeSwitch'", Switch.class);
    target.thresholdSetting = Utils.findRequiredViewAsType(source, R.id.threshold_setting, "field 'thresholdSetting'", TextView.class);
    target.pm25ThresholdName = Utils.findRequiredViewAsType(source, R.id.pm25_threshold_name, "field 'pm25ThresholdName'", TextView.class);
    target.pm25ThresholdValue = Utils.findRequiredViewAsType(source, R.id.pm25_threshold_value, "field 'pm25ThresholdValue'", TextView.class);
    target.pm25ThresholdLayout = Utils.findRequiredViewAsType(source, R.id.pm25_threshold_layout, "field 'pm25ThresholdLayout'", FrameLayout.class);
    target.upGearsName = Utils.findRequiredViewAsType(source, R.id.up_gears_name, "field 'upGearsName'", TextView.class);
    target.upGearsValue = Utils.findRequiredViewAsType(source, R.id.up_gears_value, "field 'upGearsValue'", TextView.class);
    target.upGearsLayout = Utils.findRequiredViewAsType(source, R.id.up_gears_layout, "field 'upGearsLayout'", FrameLayout.class);
    target.downGearsName = Utils.findRequiredViewAsType(source, R.id.down_gears_name, "field 'downGearsName'", TextView.class);
    target.downGearsValue = Utils.findRequiredViewAsType(source, R.id.down_gears_value, "field 'downGearsValue'", TextView.class);
    target.downGearsLayout = Utils.findRequiredViewAsType(source, R.id.down_gears_layout, "field 'downGearsLayout'", FrameLayout.class);
    // This container is the one the adapter shows and hides when the threshold text is tapped.
    target.thresholdSettingLayout = Utils.findRequiredViewAsType(source, R.id.threshold_setting_layout, "field 'thresholdSettingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuietModeAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; no listeners are removed here, since the binding installs
    // none.
    target.itemEquipmentIcon = null;
    target.itemEquipmentName = null;
    target.itemEquietModeSwitch = null;
    target.thresholdSetting = null;
    target.pm25ThresholdName = null;
    target.pm25ThresholdValue = null;
    target.pm25ThresholdLayout = null;
    target.upGearsName = null;
    target.upGearsValue = null;
    target.upGearsLayout = null;
    target.downGearsName = null;
    target.downGearsValue = null;
    target.downGearsLayout = null;
    target.thresholdSettingLayout = null;
  }
}
