/*
 * Binds ShareDevicesListActivity's annotated fields and its click handler to views in its layout.
 * The constructor looks up each id in source, which is the window decor view by default, casts the
 * view to the field's type and assigns it on the target. It also gives the back and add views
 * debouncing listeners that call onViewClicked. unbind reverses this work and may run only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.EmptySupportRecyclerView;

public class ShareDevicesListActivity_ViewBinding implements Unbinder {
  private ShareDevicesListActivity target;

  private View viewIvBack;

  private View viewIvAdd;

  public ShareDevicesListActivity_ViewBinding(ShareDevicesListActivity target) {
    // The decor view holds the inflated content only after setContentView, so this constructor
    // must run after it.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDevicesListActivity_ViewBinding(final ShareDevicesListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description text becomes part
    // of that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the listener after the target field has been cleared.
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptySupportRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDevicesListActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAdd = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tvEmpty = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // target activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
