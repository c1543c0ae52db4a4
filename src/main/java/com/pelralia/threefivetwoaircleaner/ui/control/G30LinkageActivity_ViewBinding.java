/*
 * Binds the five view fields of G30LinkageActivity to their layout views by id, and clears them
 * again on unbind.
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

public class G30LinkageActivity_ViewBinding implements Unbinder {
  private G30LinkageActivity target;

  /**
   * Uses the window's decor view as the root under which every id is looked up.
   */
  public G30LinkageActivity_ViewBinding(G30LinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public G30LinkageActivity_ViewBinding(G30LinkageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.rvShares = Utils.findRequiredViewAsType(source, R.id.rv_shares, "field 'rvShares'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    G30LinkageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no references to the views.
    target.ivBack = null;
    target.toolbar = null;
    target.rvShares = null;
    target.swipeRefresh = null;
    target.llEmpty = null;
  }
}
