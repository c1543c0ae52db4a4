/*
 * Connects a LinkageUnselectedContentAdapter.ViewHolder to its row. The constructor finds the
 * check image, device image, name text and divider in the inflated row and stores them in the
 * holder. unbind nulls those four fields and the stored holder.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class LinkageUnselectedContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkageUnselectedContentAdapter.ViewHolder target;

  @UiThread
  public LinkageUnselectedContentAdapter$ViewHolder_ViewBinding(
      LinkageUnselectedContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks that id or, for the
    // typed lookups, holds a view of another class.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageUnselectedContentAdapter.ViewHolder target = this.target;
    // Once target is cleared, any later unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivDevice = null;
    target.tvName = null;
    target.divider = null;
  }
}
