/*
 * Connects an AboutActivity to its layout. The constructor finds each required view by id and
 * casts it into the activity's field. For the four clickable views it also keeps a private
 * reference and attaches a debouncing listener that forwards to onViewClicked. unbind reverses all
 * of this, and it can succeed only once per binding.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AboutActivity target;

  /**
   * These private references let unbind detach the listeners after the activity's fields have
   * already been cleared.
   */
  private View viewIvBack;

  private View viewFlWechat;

  private View viewFlWeibo;

  private View viewRlUrl;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
    target.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    viewFlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weibo, "field 'flWeibo' and method 'onViewClicked'");
    target.flWeibo = Utils.castView(view, R.id.fl_weibo, "field 'flWeibo'", FrameLayout.class);
    viewFlWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_url, "field 'rlUrl' and method 'onViewClicked'");
    target.rlUrl = Utils.castView(view, R.id.rl_url, "field 'rlUrl'", FrameLayout.class);
    viewRlUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws instead of repeating the cleanup on already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.flWechat = null;
    target.flWeibo = null;
    target.rlUrl = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFlWechat.setOnClickListener(null);
    viewFlWechat = null;
    viewFlWeibo.setOnClickListener(null);
    viewFlWeibo = null;
    viewRlUrl.setOnClickListener(null);
    viewRlUrl = null;
  }
}
