/*
 * Links DeviceShareActivity's annotated fields to views looked up under a root view and sends
 * clicks on the handle and back views to its click method. The base binding is created first so
 * that inherited fields are set up too. unbind undoes this in reverse: it clears the fields and
 * listeners, then delegates to the parent.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class DeviceShareActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private DeviceShareActivity target;

  private View ivHandleView;

  private View ivBackView;

  public DeviceShareActivity_ViewBinding(DeviceShareActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceShareActivity_ViewBinding(final DeviceShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivHandle is both a field and a click target, so the view is looked up once, cast for the
    // field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.ivHandle, "field 'ivHandle' and method 'click'");
    target.ivHandle = Utils.castView(view, R.id.ivHandle, "field 'ivHandle'", ImageView.class);
    ivHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivBack is only a click target, so it is kept here for unbind but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceShareActivity target = this.target;
    // Setting target to null right after this check makes a second unbind throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivHandle = null;

    // The listeners are removed so the views no longer hold a path back to the activity.
    ivHandleView.setOnClickListener(null);
    ivHandleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
