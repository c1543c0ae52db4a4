/*
 * Wires AddDeviceChooseActivity's views to its fields and click handler, and undoes that wiring on
 * unbind. The constructor looks up each required view under a root view. It stores nine views in
 * the activity's fields and gives eleven views a debouncing listener that forwards to
 * onViewClicked. The x83c, x83cplus and x50s views get a listener but no field, and toolbar gets a
 * field but no listener. unbind clears exactly these fields and listeners, and it can run only
 * once.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class AddDeviceChooseActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields. Null marks the bindings as already
   * cleared.
   */
  private AddDeviceChooseActivity target;

  /**
   * Each view kept here has a listener set by the constructor, so unbind can remove it. toolbar
   * has no listener and no entry here.
   */
  private View ivBackView;
  private View x83View;
  private View x50View;
  private View x60View;
  private View m25View;
  private View rf360View;
  private View g30View;
  private View g45View;
  private View x83cView;
  private View x83cplusView;
  private View x50sView;

  @UiThread
  public AddDeviceChooseActivity_ViewBinding(AddDeviceChooseActivity target) {
    // The window's decor view is the lookup root, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceChooseActivity_ViewBinding(final AddDeviceChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description to name the field and
    // method in the message. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener suppresses a click that arrives before it re-enables
    // itself, so a quick double tap reaches onViewClicked and deviceChoose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up and type-checked; no listener is attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x83, "field 'addEquipmentSelectX83' and method 'onViewClicked'");
    target.addEquipmentSelectX83 = Utils.castView(view, R.id.add_equipment_select_x83, "field 'addEquipmentSelectX83'", FrameLayout.class);
    x83View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x50, "field 'addEquipmentSelectX50' and method 'onViewClicked'");
    target.addEquipmentSelectX50 = Utils.castView(view, R.id.add_equipment_select_x50, "field 'addEquipmentSelectX50'", FrameLayout.class);
    x50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x60, "field 'addEquipmentSelectX60' and method 'onViewClicked'");
    target.addEquipmentSelectX60 = Utils.castView(view, R.id.add_equipment_select_x60, "field 'addEquipmentSelectX60'", FrameLayout.class);
    x60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_m25, "field 'addEquipmentSelectM25' and method 'onViewClicked'");
    target.addEquipmentSelectM25 = Utils.castView(view, R.id.add_equipment_select_m25, "field 'addEquipmentSelectM25'", FrameLayout.class);
    m25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_rf360, "field 'addEquipmentSelectRf360' and method 'onViewClicked'");
    target.addEquipmentSelectRf360 = Utils.castView(view, R.id.add_equipment_select_rf360, "field 'addEquipmentSelectRf360'", FrameLayout.class);
    rf360View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_g30, "field 'addEquipmentSelectG30' and method 'onViewClicked'");
    target.addEquipmentSelectG30 = Utils.castView(view, R.id.add_equipment_select_g30, "field 'addEquipmentSelectG30'", FrameLayout.class);
    g30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_g45, "field 'addEquipmentSelectG45' and method 'onViewClicked'");
    target.addEquipmentSelectG45 = Utils.castView(view, R.id.add_equipment_select_g45, "field 'addEquipmentSelectG45'", FrameLayout.class);
    g45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids have click handling but no field in the activity, so the view is found
    // without a cast and kept only for unbind.
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x83c, "method 'onViewClicked'");
    x83cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x83cplus, "method 'onViewClicked'");
    x83cplusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_equipment_select_x50s, "method 'onViewClicked'");
    x50sView = view;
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
    AddDeviceChooseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views, including those that had no listener.
    target.ivBack = null;
    target.toolbar = null;
    target.addEquipmentSelectX83 = null;
    target.addEquipmentSelectX50 = null;
    target.addEquipmentSelectX60 = null;
    target.addEquipmentSelectM25 = null;
    target.addEquipmentSelectRf360 = null;
    target.addEquipmentSelectG30 = null;
    target.addEquipmentSelectG45 = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // listeners that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    x83View.setOnClickListener(null);
    x83View = null;
    x50View.setOnClickListener(null);
    x50View = null;
    x60View.setOnClickListener(null);
    x60View = null;
    m25View.setOnClickListener(null);
    m25View = null;
    rf360View.setOnClickListener(null);
    rf360View = null;
    g30View.setOnClickListener(null);
    g30View = null;
    g45View.setOnClickListener(null);
    g45View = null;
    x83cView.setOnClickListener(null);
    x83cView = null;
    x83cplusView.setOnClickListener(null);
    x83cplusView = null;
    x50sView.setOnClickListener(null);
    x50sView = null;
  }
}
