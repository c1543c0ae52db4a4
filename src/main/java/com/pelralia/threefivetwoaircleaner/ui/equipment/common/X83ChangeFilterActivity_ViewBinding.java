/*
 * Binds the filter-change activity's views into its fields and sends clicks on five of them to its
 * onViewClicked method, following ButterKnife's Unbinder contract. Construction looks up each id
 * under a root view, casts it to the field's type, and assigns it to the activity. For each
 * clickable view it also keeps its own reference and installs a debounced listener. unbind
 * reverses this once: it nulls the activity's fields, then detaches and drops the stored click
 * views.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class X83ChangeFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private X83ChangeFilterActivity target;

  /**
   * The five click views are kept here as well as in the activity's fields, so unbind can still
   * reach them to remove listeners after it has nulled those fields.
   */
  private View ivBackClickView;

  private View filterTopClickView;

  private View filterMiddleClickView;

  private View filterBottomClickView;

  private View buyFilterClickView;

  public X83ChangeFilterActivity_ViewBinding(X83ChangeFilterActivity target) {
    // Searching from the window's decor view covers the whole window, so the content view must
    // already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public X83ChangeFilterActivity_ViewBinding(final X83ChangeFilterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception thrown when the id is absent or the
    // view has the wrong type; it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity has to tell them apart by the
        // id of the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data get no listener, so no extra reference to them is stored.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvFilterTop = Utils.findRequiredViewAsType(source, R.id.tv_filter_top, "field 'tvFilterTop'", TextView.class);
    target.tvFilterTopPercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_top_percent, "field 'tvFilterTopPercent'", TextView.class);
    target.filterTopBg = Utils.findRequiredViewAsType(source, R.id.filter_top_bg, "field 'filterTopBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_top_layout, "field 'filterTopLayout' and method 'onViewClicked'");
    target.filterTopLayout = Utils.castView(view, R.id.filter_top_layout, "field 'filterTopLayout'", FrameLayout.class);
    filterTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle, "field 'tvFilterMiddle'", TextView.class);
    target.tvFilterMiddlePercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle_percent, "field 'tvFilterMiddlePercent'", TextView.class);
    target.filterMiddleBg = Utils.findRequiredViewAsType(source, R.id.filter_middle_bg, "field 'filterMiddleBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_middle_layout, "field 'filterMiddleLayout' and method 'onViewClicked'");
    target.filterMiddleLayout = Utils.castView(view, R.id.filter_middle_layout, "field 'filterMiddleLayout'", FrameLayout.class);
    filterMiddleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilterBottom = Utils.findRequiredViewAsType(source, R.id.tv_filter_bottom, "field 'tvFilterBottom'", TextView.class);
    target.tvFilterBottomPercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_bottom_percent, "field 'tvFilterBottomPercent'", TextView.class);
    target.filterBottomBg = Utils.findRequiredViewAsType(source, R.id.filter_bottom_bg, "field 'filterBottomBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_bottom_layout, "field 'filterBottomLayout' and method 'onViewClicked'");
    target.filterBottomLayout = Utils.castView(view, R.id.filter_bottom_layout, "field 'filterBottomLayout'", FrameLayout.class);
    filterBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEquipmentBg = Utils.findRequiredViewAsType(source, R.id.ll_equipment_bg, "field 'llEquipmentBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_filter, "field 'buyFilter' and method 'onViewClicked'");
    target.buyFilter = Utils.castView(view, R.id.buy_filter, "field 'buyFilter'", ImageView.class);
    buyFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X83ChangeFilterActivity target = this.target;
    // A second unbind throws here before any field is touched, so each binding can be released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the view tree reachable after unbind.
    target.ivBack = null;
    target.toolbar = null;
    target.tvFilterTop = null;
    target.tvFilterTopPercent = null;
    target.filterTopBg = null;
    target.filterTopLayout = null;
    target.tvFilterMiddle = null;
    target.tvFilterMiddlePercent = null;
    target.filterMiddleBg = null;
    target.filterMiddleLayout = null;
    target.tvFilterBottom = null;
    target.tvFilterBottomPercent = null;
    target.filterBottomBg = null;
    target.filterBottomLayout = null;
    target.llEquipmentBg = null;
    target.buyFilter = null;

    // Each anonymous listener captures target, so removing them cuts the link from these views
    // back to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    filterTopClickView.setOnClickListener(null);
    filterTopClickView = null;
    filterMiddleClickView.setOnClickListener(null);
    filterMiddleClickView = null;
    filterBottomClickView.setOnClickListener(null);
    filterBottomClickView = null;
    buyFilterClickView.setOnClickListener(null);
    buyFilterClickView = null;
  }
}
