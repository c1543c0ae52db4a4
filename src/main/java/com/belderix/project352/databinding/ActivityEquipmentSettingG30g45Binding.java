/*
 * Resolves every child view of the activity_equipment_setting_g30g45 layout into a typed final
 * field, so screen code reads rows, labels, switches and icons without its own id lookups. The two
 * inflate overloads create the view tree and hand it to bind, and bind can also be called directly
 * on an existing tree. bind checks thirty-three child ids in a fixed order, stops at the first
 * that is absent and throws naming it. Only when all are present does it call the private
 * constructor, so no field on a returned binding is null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityEquipmentSettingG30g45Binding implements ViewBinding {
  /**
   * Same object as llMain, because bind fills both from the root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteEquipment;

  @NonNull
  public final TextView etEquipmentName;

  @NonNull
  public final FrameLayout flCheckUpdate;

  @NonNull
  public final FrameLayout flDeclare;

  @NonNull
  public final FrameLayout flEquipmentName;

  @NonNull
  public final FrameLayout flEquipmentShare;

  @NonNull
  public final FrameLayout itemChangeFilter;

  @NonNull
  public final View itemChangeFilterDivider;

  @NonNull
  public final TextView itemChangeFilterName;

  @NonNull
  public final FrameLayout itemOnOff;

  @NonNull
  public final TextView itemOnOffName;

  @NonNull
  public final TextView itemOnOffValue;

  @NonNull
  public final FrameLayout itemTop01;

  @NonNull
  public final TextView itemTop01Arrow;

  @NonNull
  public final View itemTop01Divider;

  @NonNull
  public final TextView itemTop01Name;

  /**
   * The only Switch field; it passes the same missing-id check as the text and container views of
   * row itemTop01.
   */
  @NonNull
  public final Switch itemTop01Switch;

  @NonNull
  public final TextView itemTop01Value;

  @NonNull
  public final FrameLayout itemTop02;

  @NonNull
  public final TextView itemTop02Name;

  @NonNull
  public final TextView itemTop02Value;

  @NonNull
  public final FrameLayout itemTopAutoMin;

  @NonNull
  public final View itemTopAutoMinDivider;

  @NonNull
  public final TextView itemTopAutoMinName;

  @NonNull
  public final TextView itemTopAutoMinValue;

  @NonNull
  public final FrameLayout itemTopOnOff;

  @NonNull
  public final View itemTopOnOffDivider;

  @NonNull
  public final TextView itemTopOnOffName;

  @NonNull
  public final TextView itemTopOnOffValue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUpdateNotice;

  /**
   * Not a child lookup: bind casts the root itself to fill this, so llMain and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * A plain FrameLayout, unlike the device switch tip screen's toolbar, so no nested binding is
   * built for it and its inner views need their own lookups.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvDeviceMac;

  /**
   * Private, so bind is the only way to create an instance; it receives every view already checked
   * for null, in the same order as the fields.
   */
  private ActivityEquipmentSettingG30g45Binding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteEquipment, @NonNull TextView etEquipmentName,
      @NonNull FrameLayout flCheckUpdate, @NonNull FrameLayout flDeclare,
      @NonNull FrameLayout flEquipmentName, @NonNull FrameLayout flEquipmentShare,
      @NonNull FrameLayout itemChangeFilter, @NonNull View itemChangeFilterDivider,
      @NonNull TextView itemChangeFilterName, @NonNull FrameLayout itemOnOff,
      @NonNull TextView itemOnOffName, @NonNull TextView itemOnOffValue,
      @NonNull FrameLayout itemTop01, @NonNull TextView itemTop01Arrow,
      @NonNull View itemTop01Divider, @NonNull TextView itemTop01Name,
      @NonNull Switch itemTop01Switch, @NonNull TextView itemTop01Value,
      @NonNull FrameLayout itemTop02, @NonNull TextView itemTop02Name,
      @NonNull TextView itemTop02Value, @NonNull FrameLayout itemTopAutoMin,
      @NonNull View itemTopAutoMinDivider, @NonNull TextView itemTopAutoMinName,
      @NonNull TextView itemTopAutoMinValue, @NonNull FrameLayout itemTopOnOff,
      @NonNull View itemTopOnOffDivider, @NonNull TextView itemTopOnOffName,
      @NonNull TextView itemTopOnOffValue, @NonNull ImageView ivBack,
      @NonNull ImageView ivUpdateNotice, @NonNull LinearLayout llMain,
      @NonNull FrameLayout toolbar, @NonNull TextView tvDeviceMac) {
    // Straight assignment into final fields, so a binding never points at other views after
    // construction.
    this.rootView = rootView;
    this.deleteEquipment = deleteEquipment;
    this.etEquipmentName = etEquipmentName;
    this.flCheckUpdate = flCheckUpdate;
    this.flDeclare = flDeclare;
    this.flEquipmentName = flEquipmentName;
    this.flEquipmentShare = flEquipmentShare;
    this.itemChangeFilter = itemChangeFilter;
    this.itemChangeFilterDivider = itemChangeFilterDivider;
    this.itemChangeFilterName = itemChangeFilterName;
    this.itemOnOff = itemOnOff;
    this.itemOnOffName = itemOnOffName;
    this.itemOnOffValue = itemOnOffValue;
    this.itemTop01 = itemTop01;
    this.itemTop01Arrow = itemTop01Arrow;
    this.itemTop01Divider = itemTop01Divider;
    this.itemTop01Name = itemTop01Name;
    this.itemTop01Switch = itemTop01Switch;
    this.itemTop01Value = itemTop01Value;
    this.itemTop02 = itemTop02;
    this.itemTop02Name = itemTop02Name;
    this.itemTop02Value = itemTop02Value;
    this.itemTopAutoMin = itemTopAutoMin;
    this.itemTopAutoMinDivider = itemTopAutoMinDivider;
    this.itemTopAutoMinName = itemTopAutoMinName;
    this.itemTopAutoMinValue = itemTopAutoMinValue;
    this.itemTopOnOff = itemTopOnOff;
    this.itemTopOnOffDivider = itemTopOnOffDivider;
    this.itemTopOnOffName = itemTopOnOffName;
    this.itemTopOnOffValue = itemTopOnOffValue;
    this.ivBack = ivBack;
    this.ivUpdateNotice = ivUpdateNotice;
    this.llMain = llMain;
    this.toolbar = toolbar;
    this.tvDeviceMac = tvDeviceMac;
  }

  /**
   * The covariant return type lets callers use the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets no
   * parent-derived layout params until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityEquipmentSettingG30g45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentSettingG30g45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here even when attachToParent is true, so the root is added
    // once, by addView below, and bind receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_equipment_setting_g30g45, parent, false);
    // attachToParent with a null parent fails at addView; the flag is only usable with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from this layout; rootView must be its LinearLayout
   * root, since the casts below throw ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityEquipmentSettingG30g45Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookup order matters: when several views are absent, only the first in this sequence is
      // reported. Example: with both item_top_02 and tv_device_mac gone, the message names
      // item_top_02 because it is checked earlier.
      id = R.id.delete_equipment;
      // findChildViewById is generic, so the declared local type drives an unchecked cast: a view
      // found under this id but of another class throws ClassCastException on assignment instead
      // of reaching the missing-id path.
      TextView deleteEquipment = ViewBindings.findChildViewById(rootView, id);
      if (deleteEquipment == null) {
        break missingId;
      }

      id = R.id.et_equipment_name;
      TextView etEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (etEquipmentName == null) {
        break missingId;
      }

      id = R.id.fl_check_update;
      FrameLayout flCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flCheckUpdate == null) {
        break missingId;
      }

      id = R.id.fl_declare;
      FrameLayout flDeclare = ViewBindings.findChildViewById(rootView, id);
      if (flDeclare == null) {
        break missingId;
      }

      id = R.id.fl_equipment_name;
      FrameLayout flEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (flEquipmentName == null) {
        break missingId;
      }

      id = R.id.fl_equipment_share;
      FrameLayout flEquipmentShare = ViewBindings.findChildViewById(rootView, id);
      if (flEquipmentShare == null) {
        break missingId;
      }

      id = R.id.item_change_filter;
      FrameLayout itemChangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeFilter == null) {
        break missingId;
      }

      id = R.id.item_change_filter_divider;
      // Dividers are plain View fields, so any view class under these ids is accepted; only
      // absence fails.
      View itemChangeFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeFilterDivider == null) {
        break missingId;
      }

      id = R.id.item_change_filter_name;
      TextView itemChangeFilterName = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeFilterName == null) {
        break missingId;
      }

      // Each row is checked container first, then its labels, so if a whole row is gone the report
      // names the container, here item_on_off, not one of its text views.
      id = R.id.item_on_off;
      FrameLayout itemOnOff = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOff == null) {
        break missingId;
      }

      id = R.id.item_on_off_name;
      TextView itemOnOffName = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOffName == null) {
        break missingId;
      }

      id = R.id.item_on_off_value;
      TextView itemOnOffValue = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOffValue == null) {
        break missingId;
      }

      // Row itemTop01 needs all six of its views, container, arrow, divider, name, switch and
      // value; losing any one of them fails the whole bind.
      id = R.id.item_top_01;
      FrameLayout itemTop01 = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01 == null) {
        break missingId;
      }

      id = R.id.item_top_01_arrow;
      TextView itemTop01Arrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01Arrow == null) {
        break missingId;
      }

      id = R.id.item_top_01_divider;
      View itemTop01Divider = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01Divider == null) {
        break missingId;
      }

      id = R.id.item_top_01_name;
      TextView itemTop01Name = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01Name == null) {
        break missingId;
      }

      id = R.id.item_top_01_switch;
      Switch itemTop01Switch = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01Switch == null) {
        break missingId;
      }

      id = R.id.item_top_01_value;
      TextView itemTop01Value = ViewBindings.findChildViewById(rootView, id);
      if (itemTop01Value == null) {
        break missingId;
      }

      id = R.id.item_top_02;
      FrameLayout itemTop02 = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02 == null) {
        break missingId;
      }

      id = R.id.item_top_02_name;
      TextView itemTop02Name = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02Name == null) {
        break missingId;
      }

      id = R.id.item_top_02_value;
      TextView itemTop02Value = ViewBindings.findChildViewById(rootView, id);
      if (itemTop02Value == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min;
      FrameLayout itemTopAutoMin = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMin == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min_divider;
      View itemTopAutoMinDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMinDivider == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min_name;
      TextView itemTopAutoMinName = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMinName == null) {
        break missingId;
      }

      id = R.id.item_top_auto_min_value;
      TextView itemTopAutoMinValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTopAutoMinValue == null) {
        break missingId;
      }

      id = R.id.item_top_on_off;
      FrameLayout itemTopOnOff = ViewBindings.findChildViewById(rootView, id);
      if (itemTopOnOff == null) {
        break missingId;
      }

      id = R.id.item_top_on_off_divider;
      View itemTopOnOffDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTopOnOffDivider == null) {
        break missingId;
      }

      id = R.id.item_top_on_off_name;
      TextView itemTopOnOffName = ViewBindings.findChildViewById(rootView, id);
      if (itemTopOnOffName == null) {
        break missingId;
      }

      id = R.id.item_top_on_off_value;
      TextView itemTopOnOffValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTopOnOffValue == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_update_notice;
      ImageView ivUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateNotice == null) {
        break missingId;
      }

      // No null check or id update here: the root is cast directly, so it cannot be missing, and
      // id keeps R.id.iv_update_notice only until the toolbar lookup overwrites it.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      // Last lookup; once it passes, every required view exists and the constructor runs.
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already stored as
      // llMain.
      return new ActivityEquipmentSettingG30g45Binding((LinearLayout) rootView, deleteEquipment,
          etEquipmentName, flCheckUpdate, flDeclare, flEquipmentName, flEquipmentShare,
          itemChangeFilter, itemChangeFilterDivider, itemChangeFilterName, itemOnOff,
          itemOnOffName, itemOnOffValue, itemTop01, itemTop01Arrow, itemTop01Divider, itemTop01Name,
          itemTop01Switch, itemTop01Value, itemTop02, itemTop02Name, itemTop02Value, itemTopAutoMin,
          itemTopAutoMinDivider, itemTopAutoMinName, itemTopAutoMinValue, itemTopOnOff,
          itemTopOnOffDivider, itemTopOnOffName, itemTopOnOffValue, ivBack, ivUpdateNotice, llMain,
          toolbar, tvDeviceMac);
    }
    // getResourceName turns the stored int back into its package:type/entry form, so the message
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
