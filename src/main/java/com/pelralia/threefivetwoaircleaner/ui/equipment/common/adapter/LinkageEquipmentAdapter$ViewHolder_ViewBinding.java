/*
 * Fills a LinkageEquipmentAdapter row holder's check icon, equipment icon and name fields from its
 * item view and clears them on unbind; any missing id or wrong view type makes construction throw.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class LinkageEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkageEquipmentAdapter.ViewHolder target;

  public LinkageEquipmentAdapter$ViewHolder_ViewBinding(LinkageEquipmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.itemEquipmentIcon = Utils.findRequiredViewAsType(source, R.id.item_equipment_icon, "field 'itemEquipmentIcon'", ImageView.class);
    target.itemEquipmentName = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'itemEquipmentName'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkageEquipmentAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.itemEquipmentIcon = null;
    target.itemEquipmentName = null;
  }
}
