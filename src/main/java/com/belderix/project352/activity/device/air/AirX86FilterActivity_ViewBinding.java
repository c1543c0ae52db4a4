/*
 * Ties views in the air filter screen's layout to fields of AirX86FilterActivity and sends taps on
 * five of them to its single click method, which tells them apart by the view passed in. The
 * constructor does all lookups at once. A later unbind clears those fields and listeners and may
 * run only once per binding.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirX86FilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; setting it to null marks the bindings as cleared.
   */
  private AirX86FilterActivity target;

  /**
   * These views are held here, not only on the activity, so unbind can remove their listeners,
   * including ivBack, which has no activity field.
   */
  private View filterBgView;

  private View filterBg2View;

  private View filterBg3View;

  private View tvFilterBuyView;

  private View ivBackView;

  public AirX86FilterActivity_ViewBinding(AirX86FilterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; any
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public AirX86FilterActivity_ViewBinding(AirX86FilterActivity target, View source) {
    // The base class binds its toolbar views before this screen's views.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filter, "field 'filterBg' and method 'click'");
    target.filterBg = view;
    filterBgView = view;
    // A debouncing listener drops a repeat tap that arrives before the previous one has been let
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter2, "field 'filterBg2' and method 'click'");
    target.filterBg2 = view;
    filterBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter3, "field 'filterBg3' and method 'click'");
    target.filterBg3 = view;
    filterBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFilterLifeFraction = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction, "field 'tvFilterLifeFraction'", TextView.class);
    target.tvFilterLifeFraction2 = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction2, "field 'tvFilterLifeFraction2'", TextView.class);
    target.tvFilterLifeFraction3 = Utils.findRequiredViewAsType(source, R.id.tvFilterLifeFraction3, "field 'tvFilterLifeFraction3'", TextView.class);
    target.tvFilterType = Utils.findRequiredViewAsType(source, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "field 'tvFilterBuy' and method 'click'");
    // The view is cast separately for the typed field, while the untyped reference gets the
    // listener.
    target.tvFilterBuy = Utils.castView(view, R.id.tvFilterBuy, "field 'tvFilterBuy'", TextView.class);
    tvFilterBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFilterChange = Utils.findRequiredViewAsType(source, R.id.tvFilterChange, "field 'tvFilterChange'", TextView.class);
    // Bound for its click only; the activity stores no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirX86FilterActivity target = this.target;
    // A second unbind fails here rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBg = null;
    target.filterBg2 = null;
    target.filterBg3 = null;
    target.tvFilterLifeFraction = null;
    target.tvFilterLifeFraction2 = null;
    target.tvFilterLifeFraction3 = null;
    target.tvFilterType = null;
    target.tvFilterInfo = null;
    target.tvFilterBuy = null;
    target.tvFilterChange = null;

    // Detaching listeners stops the views from keeping the activity reachable through these
    // anonymous listener objects.
    filterBgView.setOnClickListener(null);
    filterBgView = null;
    filterBg2View.setOnClickListener(null);
    filterBg2View = null;
    filterBg3View.setOnClickListener(null);
    filterBg3View = null;
    tvFilterBuyView.setOnClickListener(null);
    tvFilterBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base bindings are cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
