/*
 * Connects AirY100FilterActivity's annotated view fields and its click method to views in the
 * layout, then releases them in unbind. The constructor runs the base toolbar bindings first,
 * looks up each required view in source, and routes taps on ivBack and tvFilterBuy to target.click
 * through debouncing listeners. The two clicked views are kept in fields so that unbind can detach
 * their listeners, and unbind clears every field it set before handing off to the base class.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirY100FilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AirY100FilterActivity target;

  private View view7f0a02f2;

  private View view7f0a07fa;

  public AirY100FilterActivity_ViewBinding(AirY100FilterActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirY100FilterActivity_ViewBinding(final AirY100FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // ids fails here rather than later.
    target.filterBg = Utils.findRequiredView(source, R.id.filter, "field 'filterBg'");
    target.filterBg2 = Utils.findRequiredView(source, R.id.filter2, "field 'filterBg2'");
    target.tvFilterLifeFraction = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
    target.tvFilterLifeFraction2 = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction2, "field 'tvFilterLifeFraction2'", TextView.class);
    target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view7f0a02f2 = view;
    // Repeated taps arriving in quick succession are dropped, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'click'");
    view7f0a07fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirY100FilterActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBg = null;
    target.filterBg2 = null;
    target.tvFilterLifeFraction = null;
    target.tvFilterLifeFraction2 = null;
    target.tvFilterInfo = null;

    // Detaching the listeners stops these views from holding on to the activity.
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;

    super.unbind();
  }
}
