/*
 * Binds MainActivity's views from a layout tree and routes their clicks, on top of the binding its
 * base class already does. The constructor looks up each required view by id and stores it in the
 * activity's fields; Utils throws if a view is missing or has the wrong type. Ten of the views get
 * a debounced click listener that forwards to the activity's single click method. A reference to
 * each of those views is kept here so that unbind can detach the listeners, clear the activity's
 * fields and hand off to the base class.
 */
package com.belderix.project352.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseAirRecyclerActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseAirRecyclerActivity_ViewBinding {
  private MainActivity target;

  /**
   * The view7f fields keep only the views that carry a click listener, because unbind needs them
   * to detach those listeners.
   */
  private View view7f090153;

  private View view7f090185;

  private View view7f09017a;

  private View view7f09038a;

  private View view7f09015f;

  private View view7f0901bf;

  private View view7f0901ca;

  private View view7f0901bc;

  private View view7f0901c4;

  private View view7f0901c8;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the lookups succeed only once the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base class binds its own views first, before this class adds the activity-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // The description string goes only into the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    view7f090153 = view;
    // DebouncingOnClickListener drops any further click until the re-enable it posted to the main
    // thread has run, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same click method with the tapped view, so click must tell
        // them apart by that view.
        target.click(p0);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.tvAQIValue = Utils.findRequiredViewAsType(source, R.id.tvAQIValue, "field 'tvAQIValue'", TextView.class);
    target.ivAQI = Utils.findRequiredViewAsType(source, R.id.ivAQI, "field 'ivAQI'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvWindDegrees = Utils.findRequiredViewAsType(source, R.id.tvWindDegrees, "field 'tvWindDegrees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait' and method 'click'");
    target.ivPortrait = Utils.castView(view, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickName, "field 'tvNickName' and method 'click'");
    target.tvNickName = Utils.castView(view, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // unreadNotify and unreadFeedback are bound as plain View, so no cast is checked.
    target.unreadNotify = Utils.findRequiredView(source, R.id.unreadNotify, "field 'unreadNotify'");
    target.tvWaitCount = Utils.findRequiredViewAsType(source, R.id.tvWaitCount, "field 'tvWaitCount'", TextView.class);
    target.unreadFeedback = Utils.findRequiredView(source, R.id.unreadFeedback, "field 'unreadFeedback'");
    // Views bound only for "method 'click'" get no field on the activity; the reference kept here
    // is the only handle to them.
    view = Utils.findRequiredView(source, R.id.ivSide, "method 'click'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEmpty, "method 'click'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNotify, "method 'click'");
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWait, "method 'click'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHelp, "method 'click'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "method 'click'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTemper, "method 'click'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown means any later call hits the check above.
    this.target = null;

    target.ivAdd = null;
    target.drawer = null;
    target.tvAQIValue = null;
    target.ivAQI = null;
    target.tvCity = null;
    target.tvTemperature = null;
    target.tvHumidity = null;
    target.tvWindDegrees = null;
    target.ivPortrait = null;
    target.tvNickName = null;
    target.unreadNotify = null;
    target.tvWaitCount = null;
    target.unreadFeedback = null;

    // Detaching each listener drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;

    // The base class runs its teardown last, after this class has released its own views.
    super.unbind();
  }
}
