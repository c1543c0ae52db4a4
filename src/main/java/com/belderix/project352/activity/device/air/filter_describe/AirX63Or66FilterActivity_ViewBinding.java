/*
 * Connects AirX63Or66FilterActivity's three annotated view fields and its click method to the
 * layout, then releases them in unbind. The constructor runs the base toolbar bindings first,
 * looks up each required view in source, and routes taps on ivBack and tvFilterBuy to target.click
 * through debouncing listeners. Both clicked views are kept in fields so that unbind can detach
 * their listeners before the base class releases its own bindings.
 */
package com.belderix.project352.activity.device.air.filter_describe;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirX63Or66FilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AirX63Or66FilterActivity target;

  private View view7f0a07fa;

  private View view7f0a02f2;

  public AirX63Or66FilterActivity_ViewBinding(AirX63Or66FilterActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirX63Or66FilterActivity_ViewBinding(final AirX63Or66FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source.
    target.filterBg = Utils.findRequiredView(source, R.id.filter, "field 'filterBg'");
    target.tvFilterLifeFraction = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
    target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view7f0a02f2 = view;
    // Taps repeated in quick succession are dropped, so click runs once per burst.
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
    AirX63Or66FilterActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBg = null;
    target.tvFilterLifeFraction = null;
    target.tvFilterInfo = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;

    super.unbind();
  }
}
