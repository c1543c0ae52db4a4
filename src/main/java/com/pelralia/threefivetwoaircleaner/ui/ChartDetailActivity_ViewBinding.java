/*
 * Connects the activity's view fields to views by id and clears them again. Each constructor fills
 * all nine fields from a root view, with the one-argument form using the window's decor view.
 * unbind sets the same fields back to null and drops the binding's reference to the activity.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.NoScrollViewPager;

public class ChartDetailActivity_ViewBinding implements Unbinder {
  private ChartDetailActivity target;

  public ChartDetailActivity_ViewBinding(ChartDetailActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChartDetailActivity_ViewBinding(ChartDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has a
    // different type, so a layout change fails here instead of later with a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.tvPollutant = Utils.findRequiredViewAsType(source, R.id.tv_pollutant, "field 'tvPollutant'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ChartDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.tvPollutant = null;
    target.viewPager = null;
    target.llMain = null;
    target.rgTime = null;
  }
}
