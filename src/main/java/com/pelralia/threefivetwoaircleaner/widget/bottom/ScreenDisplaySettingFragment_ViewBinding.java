/*
 * Binds the screen-display sheet's three text views to the fragment's fields by id and forwards
 * each click to the fragment's onViewClicked. It keeps its own view references so unbind can clear
 * the fragment's fields first and then remove the click listeners. A second unbind throws.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class ScreenDisplaySettingFragment_ViewBinding implements Unbinder {
  private ScreenDisplaySettingFragment target;

  /**
   * Kept so unbind can reach the views after nulling the fragment's fields.
   */
  private View viewTvScreenDisplay5m;

  private View viewTvScreenDisplayAlways;

  private View viewTvCancel;

  @UiThread
  public ScreenDisplaySettingFragment_ViewBinding(final ScreenDisplaySettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description when the id is absent; castView fails when
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_screen_display_5m, "field 'tvScreenDisplay5m' and method 'onViewClicked'");
    target.tvScreenDisplay5m = Utils.castView(view, R.id.tv_screen_display_5m, "field 'tvScreenDisplay5m'", TextView.class);
    viewTvScreenDisplay5m = view;
    // A debounced listener filters rapid repeat taps before they are forwarded with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen_display_always, "field 'tvScreenDisplayAlways' and method 'onViewClicked'");
    target.tvScreenDisplayAlways = Utils.castView(view, R.id.tv_screen_display_always, "field 'tvScreenDisplayAlways'", TextView.class);
    viewTvScreenDisplayAlways = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenDisplaySettingFragment target = this.target;
    // Nulling target first is what lets a repeat call detect that the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenDisplay5m = null;
    target.tvScreenDisplayAlways = null;
    target.tvCancel = null;

    // Clearing the click listeners removes the views' references back to the fragment.
    viewTvScreenDisplay5m.setOnClickListener(null);
    viewTvScreenDisplay5m = null;
    viewTvScreenDisplayAlways.setOnClickListener(null);
    viewTvScreenDisplayAlways = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
