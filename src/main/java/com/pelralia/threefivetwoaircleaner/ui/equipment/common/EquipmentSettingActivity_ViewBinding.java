/*
 * Binds an EquipmentSettingActivity to its settings layout. The constructor resolves each required
 * view by ID into the activity's fields: names, values, arrows, switches, dividers and row
 * containers. Thirteen clickable views get a debouncing listener that forwards to the activity's
 * one onViewClicked handler, and each is also stored in a View field here. unbind reverses both
 * steps. It nulls every bound activity field, then removes and forgets each stored listener, and
 * it throws if called again.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class EquipmentSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees that null and throws.
   */
  private EquipmentSettingActivity target;

  /**
   * One of thirteen fields that exist only so unbind can clear the listener on a clickable view.
   * Each is assigned next to the castView call for its view, not in declaration order, so the
   * pairing must be checked at the assignment site.
   */
  private View view7f08024d;

  private View view7f0802dd;

  private View view7f0802de;

  private View view7f0802d5;

  private View view7f0802d2;

  private View view7f08015d;

  private View view7f080209;

  private View view7f080206;

  private View view7f080203;

  private View view7f080120;

  private View view7f080208;

  private View view7f0802df;

  private View view7f0800df;

  public EquipmentSettingActivity_ViewBinding(EquipmentSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentSettingActivity_ViewBinding(final EquipmentSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing, findRequiredView throws IllegalStateException with this description,
    // so any layout change that drops a bound view fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08024d = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once. Every row shares that handler, which has to
    // tell the rows apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched with a checked cast to the named class and get no listener,
    // so unbind only has to null their activity fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.itemTop01Name = Utils.findRequiredViewAsType(source, R.id.item_top_01_name, "field 'itemTop01Name'", TextView.class);
    target.itemTop01Value = Utils.findRequiredViewAsType(source, R.id.item_top_01_value, "field 'itemTop01Value'", TextView.class);
    target.itemTop01Arrow = Utils.findRequiredViewAsType(source, R.id.item_top_01_arrow, "field 'itemTop01Arrow'", TextView.class);
    // This switch inside the first row gets no listener of its own here. Any click behaviour for
    // the row comes from the listener on the item_top_01 container below.
    target.itemTop01Switch = Utils.findRequiredViewAsType(source, R.id.item_top_01_switch, "field 'itemTop01Switch'", Switch.class);
    // The whole first row container is the click target, not its name, value, arrow or switch
    // children.
    view = Utils.findRequiredView(source, R.id.item_top_01, "field 'itemTop01' and method 'onViewClicked'");
    target.itemTop01 = Utils.castView(view, R.id.item_top_01, "field 'itemTop01'", FrameLayout.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers are fetched as plain View without a type check, since only their presence or
    // visibility is used.
    target.itemTop01Divider = Utils.findRequiredView(source, R.id.item_top_01_divider, "field 'itemTop01Divider'");
    target.itemTop02Name = Utils.findRequiredViewAsType(source, R.id.item_top_02_name, "field 'itemTop02Name'", TextView.class);
    target.itemTop02Value = Utils.findRequiredViewAsType(source, R.id.item_top_02_value, "field 'itemTop02Value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_top_02, "field 'itemTop02' and method 'onViewClicked'");
    target.itemTop02 = Utils.castView(view, R.id.item_top_02, "field 'itemTop02'", FrameLayout.class);
    view7f0802de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The auto-min, on-off and change-filter rows repeat the same pattern: divider and labels
    // first, then the row container with a listener.
    target.itemTopAutoMinDivider = Utils.findRequiredView(source, R.id.item_top_auto_min_divider, "field 'itemTopAutoMinDivider'");
    target.itemTopAutoMinName = Utils.findRequiredViewAsType(source, R.id.item_top_auto_min_name, "field 'itemTopAutoMinName'", TextView.class);
    target.itemTopAutoMinValue = Utils.findRequiredViewAsType(source, R.id.item_top_auto_min_value, "field 'itemTopAutoMinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_top_auto_min, "field 'itemTopAutoMin' and method 'onViewClicked'");
    target.itemTopAutoMin = Utils.castView(view, R.id.item_top_auto_min, "field 'itemTopAutoMin'", FrameLayout.class);
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTopOnOffDivider = Utils.findRequiredView(source, R.id.item_top_on_off_divider, "field 'itemTopOnOffDivider'");
    target.itemTopOnOffName = Utils.findRequiredViewAsType(source, R.id.item_top_on_off_name, "field 'itemTopOnOffName'", TextView.class);
    target.itemTopOnOffValue = Utils.findRequiredViewAsType(source, R.id.item_top_on_off_value, "field 'itemTopOnOffValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_top_on_off, "field 'itemTopOnOff' and method 'onViewClicked'");
    target.itemTopOnOff = Utils.castView(view, R.id.item_top_on_off, "field 'itemTopOnOff'", FrameLayout.class);
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemChangeFilterDivider = Utils.findRequiredView(source, R.id.item_change_filter_divider, "field 'itemChangeFilterDivider'");
    target.itemChangeFilterName = Utils.findRequiredViewAsType(source, R.id.item_change_filter_name, "field 'itemChangeFilterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_change_filter, "field 'itemChangeFilter' and method 'onViewClicked'");
    target.itemChangeFilter = Utils.castView(view, R.id.item_change_filter, "field 'itemChangeFilter'", FrameLayout.class);
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The equipment name, share, declare and check-update rows are plain FrameLayouts; each
    // forwards its clicks to onViewClicked like the rows above.
    view = Utils.findRequiredView(source, R.id.fl_equipment_name, "field 'flEquipmentName' and method 'onViewClicked'");
    target.flEquipmentName = Utils.castView(view, R.id.fl_equipment_name, "field 'flEquipmentName'", FrameLayout.class);
    view7f080208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_equipment_share, "field 'flEquipmentShare' and method 'onViewClicked'");
    target.flEquipmentShare = Utils.castView(view, R.id.fl_equipment_share, "field 'flEquipmentShare'", FrameLayout.class);
    view7f080209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_declare, "field 'flDeclare' and method 'onViewClicked'");
    target.flDeclare = Utils.castView(view, R.id.fl_declare, "field 'flDeclare'", FrameLayout.class);
    view7f080206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_check_update, "field 'flCheckUpdate' and method 'onViewClicked'");
    target.flCheckUpdate = Utils.castView(view, R.id.fl_check_update, "field 'flCheckUpdate'", FrameLayout.class);
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Deletion is triggered from a TextView, so the cast is to TextView rather than FrameLayout.
    view = Utils.findRequiredView(source, R.id.delete_equipment, "field 'deleteEquipment' and method 'onViewClicked'");
    target.deleteEquipment = Utils.castView(view, R.id.delete_equipment, "field 'deleteEquipment'", TextView.class);
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as TextView even though its name suggests an editor; code using it through this field
    // sees only TextView methods.
    target.etEquipmentName = Utils.findRequiredViewAsType(source, R.id.et_equipment_name, "field 'etEquipmentName'", TextView.class);
    target.ivUpdateNotice = Utils.findRequiredViewAsType(source, R.id.iv_update_notice, "field 'ivUpdateNotice'", ImageView.class);
    target.itemTopName = Utils.findRequiredViewAsType(source, R.id.item_top_name, "field 'itemTopName'", TextView.class);
    // Unlike itemTop01Switch, this switch is itself clickable and forwards to onViewClicked, while
    // its container itemTop below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.item_top_switch, "field 'itemTopSwitch' and method 'onViewClicked'");
    target.itemTopSwitch = Utils.castView(view, R.id.item_top_switch, "field 'itemTopSwitch'", Switch.class);
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTop = Utils.findRequiredViewAsType(source, R.id.item_top, "field 'itemTop'", FrameLayout.class);
    target.itemTopDivider = Utils.findRequiredView(source, R.id.item_top_divider, "field 'itemTopDivider'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // The MAC address label is display-only, like the on-off name and value that follow.
    target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
    target.itemOnOffName = Utils.findRequiredViewAsType(source, R.id.item_on_off_name, "field 'itemOnOffName'", TextView.class);
    target.itemOnOffValue = Utils.findRequiredViewAsType(source, R.id.item_on_off_value, "field 'itemOnOffValue'", TextView.class);
    // The last clickable row; its held View is what unbind detaches last.
    view = Utils.findRequiredView(source, R.id.item_on_off, "field 'itemOnOff' and method 'onViewClicked'");
    target.itemOnOff = Utils.castView(view, R.id.item_on_off, "field 'itemOnOff'", FrameLayout.class);
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, after construction; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    EquipmentSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set by the constructor so the activity no longer holds the views.
    // Any activity code that reads these fields after unbind will find null.
    target.ivBack = null;
    target.toolbar = null;
    target.itemTop01Name = null;
    target.itemTop01Value = null;
    target.itemTop01Arrow = null;
    target.itemTop01Switch = null;
    target.itemTop01 = null;
    target.itemTop01Divider = null;
    target.itemTop02Name = null;
    target.itemTop02Value = null;
    target.itemTop02 = null;
    target.itemTopAutoMinDivider = null;
    target.itemTopAutoMinName = null;
    target.itemTopAutoMinValue = null;
    target.itemTopAutoMin = null;
    target.itemTopOnOffDivider = null;
    target.itemTopOnOffName = null;
    target.itemTopOnOffValue = null;
    target.itemTopOnOff = null;
    target.itemChangeFilterDivider = null;
    target.itemChangeFilterName = null;
    target.itemChangeFilter = null;
    target.flEquipmentName = null;
    target.flEquipmentShare = null;
    target.flDeclare = null;
    target.flCheckUpdate = null;
    target.deleteEquipment = null;
    target.etEquipmentName = null;
    target.ivUpdateNotice = null;
    target.itemTopName = null;
    target.itemTopSwitch = null;
    target.itemTop = null;
    target.itemTopDivider = null;
    target.llMain = null;
    target.tvDeviceMac = null;
    target.itemOnOffName = null;
    target.itemOnOffValue = null;
    target.itemOnOff = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    // Nulling the held Views then releases them from this object too.
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f080208.setOnClickListener(null);
    view7f080208 = null;
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
