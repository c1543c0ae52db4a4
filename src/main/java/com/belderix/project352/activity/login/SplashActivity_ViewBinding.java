/*
 * Connects SplashActivity's fields to its layout views and forwards taps on the advert image and
 * the skip label to click(). The constructor looks up each view by id, and findRequiredView fails
 * with the given description when one is missing. It keeps the two clickable views so that
 * unbind() can later clear the activity fields and the click listeners.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivScreenView;

  private View tvSkipView;

  /**
   * Binding against the window's decor view lets ids be found anywhere in the activity's content.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivScreen, "field 'ivScreen' and method 'click'");
    target.ivScreen = Utils.castView(view, R.id.ivScreen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap does
    // not call click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'click'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind() throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;
    target.tvSkip = null;
    target.vBg = null;

    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
