/*
 * Finds the four views of a LinkageSelectedContentAdapter.ViewHolder by id inside the row view and
 * assigns them to its fields; unbind nulls them again. The lookups fail when an id is absent or,
 * for the three typed fields, when the view has another class. divider is fetched as a plain View,
 * so any view type fits.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class LinkageSelectedContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkageSelectedContentAdapter.ViewHolder target;

  public LinkageSelectedContentAdapter$ViewHolder_ViewBinding(LinkageSelectedContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LinkageSelectedContentAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: after it target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivDevice = null;
    target.tvName = null;
    target.divider = null;
  }
}
