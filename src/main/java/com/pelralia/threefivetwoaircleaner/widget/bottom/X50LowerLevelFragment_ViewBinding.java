/*
 * Wires X50LowerLevelFragment's three level rows and cancel row to its fields and to
 * onViewClicked, and undoes that in unbind. The constructor looks up each view in source, casts it
 * to TextView, stores it on the target and in a field here, and sets a click listener. unbind
 * clears the target's fields and the listeners so the views no longer reach the fragment, and may
 * run only once.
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

/**
 * Binds the four views of X50LowerLevelFragment and sends all their clicks to onViewClicked.
 */
public class X50LowerLevelFragment_ViewBinding implements Unbinder {
  private X50LowerLevelFragment target;

  private View viewLevel1;

  private View viewLevel2;

  private View viewLevel3;

  private View viewTvCancel;

  @UiThread
  public X50LowerLevelFragment_ViewBinding(final X50LowerLevelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, naming the field from this description;
    // castView fails likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.level_1, "field 'level1' and method 'onViewClicked'");
    target.level1 = Utils.castView(view, R.id.level_1, "field 'level1'", TextView.class);
    viewLevel1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next turn, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_2, "field 'level2' and method 'onViewClicked'");
    target.level2 = Utils.castView(view, R.id.level_2, "field 'level2'", TextView.class);
    viewLevel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_3, "field 'level3' and method 'onViewClicked'");
    target.level3 = Utils.castView(view, R.id.level_3, "field 'level3'", TextView.class);
    viewLevel3 = view;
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
    X50LowerLevelFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.tvCancel = null;

    // Removing the listeners drops the anonymous classes that hold target.
    viewLevel1.setOnClickListener(null);
    viewLevel1 = null;
    viewLevel2.setOnClickListener(null);
    viewLevel2 = null;
    viewLevel3.setOnClickListener(null);
    viewLevel3 = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
