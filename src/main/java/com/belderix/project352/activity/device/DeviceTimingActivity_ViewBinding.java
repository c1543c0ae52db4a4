/*
 * Binds DeviceTimingActivity's toolbar, title and add button to views found in a source view,
 * after the base class binds its own views. Taps on the add button and the back arrow go through
 * DebouncingOnClickListener to the activity's click method. unbind clears these fields and
 * listeners before the base unbind runs.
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

public class DeviceTimingActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private DeviceTimingActivity target;

  private View ivHandleView;

  private View ivBackView;

  public DeviceTimingActivity_ViewBinding(DeviceTimingActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTimingActivity_ViewBinding(final DeviceTimingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHandle, "field 'ivHandle' and method 'click'");
    target.ivHandle = Utils.castView(view, R.id.ivHandle, "field 'ivHandle'", ImageView.class);
    // The clicked views are kept so that unbind can remove their listeners.
    ivHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTimingActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivHandle = null;

    ivHandleView.setOnClickListener(null);
    ivHandleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
