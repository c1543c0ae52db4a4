/*
 * Binds PurifierFilterActivity's two ArcProgress gauges and two text views, and routes clicks on
 * both gauges, the back button and the buy button to the activity's single click method. Each
 * gauge is looked up once and used both as a field and as a click source, so it is cast to
 * ArcProgress from that same lookup. unbind clears the fields, detaches the four listeners and
 * then releases the base binding; a second call throws.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.ArcProgress;

public class PurifierFilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PurifierFilterActivity target;

  private View view7f09022e;

  private View view7f09022f;

  private View view7f0903b1;

  private View view7f090389;

  public PurifierFilterActivity_ViewBinding(PurifierFilterActivity target) {
    // Searches the whole window decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierFilterActivity_ViewBinding(final PurifierFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction' and method 'click'");
    // The cast throws if the view found under this id is not an ArcProgress.
    target.arcProgressFilterFraction = Utils.castView(view, R.id.arcProgressFilterFraction, "field 'arcProgressFilterFraction'", ArcProgress.class);
    view7f09022e = view;
    // Every listener forwards to the same click(View), which branches on the view id; the
    // debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2' and method 'click'");
    target.arcProgressFilterFraction2 = Utils.castView(view, R.id.arcProgressFilterFraction2, "field 'arcProgressFilterFraction2'", ArcProgress.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFilterType = Utils.findRequiredViewAsType(source, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    target.tvFilterInfo = Utils.findRequiredViewAsType(source, R.id.tvFilterInfo, "field 'tvFilterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "method 'click'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierFilterActivity target = this.target;
    // target doubles as the released flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcProgressFilterFraction = null;
    target.arcProgressFilterFraction2 = null;
    target.tvFilterType = null;
    target.tvFilterInfo = null;

    // Removing each listener keeps clicks from reaching the released activity.
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;

    // Base views are released after this class's own.
    super.unbind();
  }
}
