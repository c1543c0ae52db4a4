/*
 * Connects AddEquipmentWifiActivity's view fields to the views in its layout, and routes clicks on
 * the back icon and the connect button to its onViewClicked. The constructor finds each view by id
 * and casts it. It keeps the two clickable views in fields so that unbind can later detach their
 * listeners and clear the activity's fields.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class AddEquipmentWifiActivity_ViewBinding implements Unbinder {
  private AddEquipmentWifiActivity target;

  private View viewa2e;

  private View view923;

  @UiThread
  public AddEquipmentWifiActivity_ViewBinding(AddEquipmentWifiActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEquipmentWifiActivity_ViewBinding(final AddEquipmentWifiActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewa2e = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread has run
    // the task it posts after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", TextView.class);
    view923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEquipmentWifiActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.btnConnect = null;

    viewa2e.setOnClickListener(null);
    viewa2e = null;
    view923.setOnClickListener(null);
    view923 = null;
  }
}
