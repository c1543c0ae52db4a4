/*
 * Looks up the five views a screen needs inside a root view and stores them in the activity's
 * fields, then clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup must find a view of the stated type or binding fails. Unbind may
 * run once per binding.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class SetLinkageActivity_ViewBinding implements Unbinder {
  private SetLinkageActivity target;

  public SetLinkageActivity_ViewBinding(SetLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetLinkageActivity_ViewBinding(SetLinkageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetLinkageActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.swipeRefresh = null;
    target.llEmpty = null;
    target.recyclerView = null;
  }
}
