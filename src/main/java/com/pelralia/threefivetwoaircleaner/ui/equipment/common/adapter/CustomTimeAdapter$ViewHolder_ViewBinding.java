/*
 * Fills a CustomTimeAdapter row holder's four view fields from its item view and clears them again
 * on unbind; a missing id or a wrong view type makes construction throw.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class CustomTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomTimeAdapter.ViewHolder target;

  public CustomTimeAdapter$ViewHolder_ViewBinding(CustomTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // vLine is bound as a plain View with no cast, so any view type is accepted for this id.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomTimeAdapter.ViewHolder target = this.target;
    // A repeated unbind is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvTitle = null;
    target.vLine = null;
    target.flRoot = null;
  }
}
