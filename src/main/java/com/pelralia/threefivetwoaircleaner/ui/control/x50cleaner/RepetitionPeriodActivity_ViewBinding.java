/*
 * Connects RepetitionPeriodActivity's five view fields to their views by id, and routes clicks on
 * the back icon to onViewClicked. The back view is also kept in a field of this class, so unbind
 * can both clear the activity's fields and remove that click listener.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class RepetitionPeriodActivity_ViewBinding implements Unbinder {
  private RepetitionPeriodActivity target;

  /**
   * Kept here, not read back from the target, so unbind can still reach the view after it has
   * nulled target.ivBack.
   */
  private View ivBackView;

  public RepetitionPeriodActivity_ViewBinding(RepetitionPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepetitionPeriodActivity_ViewBinding(final RepetitionPeriodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout has no
    // iv_back. The other ids below are checked the same way.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which then
    // runs back and finishes the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepetitionPeriodActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.toolbar = null;
    target.recyclerView = null;

    // The listener holds the activity through its final target reference. Clearing it here drops
    // that reference from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
