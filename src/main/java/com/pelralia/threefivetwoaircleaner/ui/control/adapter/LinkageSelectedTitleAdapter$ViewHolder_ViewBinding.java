/*
 * Connects a LinkageSelectedTitleAdapter.ViewHolder to its row layout. The constructor finds the
 * tv_linkage_title view in the inflated row and stores it in the holder's field. unbind clears
 * that field and the stored holder, and can succeed only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class LinkageSelectedTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkageSelectedTitleAdapter.ViewHolder target;

  @UiThread
  public LinkageSelectedTitleAdapter$ViewHolder_ViewBinding(LinkageSelectedTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLinkageTitle = Utils.findRequiredViewAsType(source, R.id.tv_linkage_title, "field 'tvLinkageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageSelectedTitleAdapter.ViewHolder target = this.target;
    // A second call to unbind finds target already null and throws here, before touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLinkageTitle = null;
  }
}
