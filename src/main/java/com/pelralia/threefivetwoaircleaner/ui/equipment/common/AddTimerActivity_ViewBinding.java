/*
 * Fills the twelve bound view fields of AddTimerActivity from its layout. It also attaches
 * debouncing click listeners to the repeat, start and end rows, and all three call the same
 * onViewClicked. Views without a click handler are looked up and cast in one step. Each row is
 * first found as a plain view, so that one reference can be both cast into the activity's field
 * and kept in view9ca, view9cd or view9c1. unbind reverses this: it clears the activity's fields
 * and removes the listeners from the kept views.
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

public class AddTimerActivity_ViewBinding implements Unbinder {
  private AddTimerActivity target;

  private View view9ca;

  private View view9cd;

  private View view9c1;

  @UiThread
  public AddTimerActivity_ViewBinding(AddTimerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimerActivity_ViewBinding(final AddTimerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view is
    // not of the requested type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.tvRepeatContent = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tvRepeatContent'", TextView.class);
    // Found without a type first, so the same view can be cast into the field and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_repeat_layout, "field 'flRepeatLayout' and method 'onViewClicked'");
    target.flRepeatLayout = Utils.castView(view, R.id.fl_repeat_layout, "field 'flRepeatLayout'", FrameLayout.class);
    view9ca = view;
    // Ignores clicks on any debounced view until the main thread has run the task it posts after
    // the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    target.tvStartContent = Utils.findRequiredViewAsType(source, R.id.tv_start_content, "field 'tvStartContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_layout, "field 'flStartLayout' and method 'onViewClicked'");
    target.flStartLayout = Utils.castView(view, R.id.fl_start_layout, "field 'flStartLayout'", FrameLayout.class);
    view9cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.tvEndContent = Utils.findRequiredViewAsType(source, R.id.tv_end_content, "field 'tvEndContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_end_layout, "field 'flEndLayout' and method 'onViewClicked'");
    target.flEndLayout = Utils.castView(view, R.id.fl_end_layout, "field 'flEndLayout'", FrameLayout.class);
    view9c1 = view;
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
    AddTimerActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvRepeatTitle = null;
    target.tvRepeatContent = null;
    target.flRepeatLayout = null;
    target.tvStartTitle = null;
    target.tvStartContent = null;
    target.flStartLayout = null;
    target.tvEndTitle = null;
    target.tvEndContent = null;
    target.flEndLayout = null;

    // Detaching the listeners stops the views from holding callbacks that reference the activity.
    view9ca.setOnClickListener(null);
    view9ca = null;
    view9cd.setOnClickListener(null);
    view9cd = null;
    view9c1.setOnClickListener(null);
    view9c1 = null;
  }
}
