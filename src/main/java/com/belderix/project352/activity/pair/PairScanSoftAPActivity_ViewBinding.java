/*
 * Wires PairScanSoftAPActivity's layout to the activity. It looks up the ripple and hint views
 * into the activity's fields, and routes clicks on ivBack and tvNotSoftAP to its click method
 * through DebouncingOnClickListener, which suppresses rapid repeat taps. unbind reverses this: it
 * clears those fields and both listeners, then calls the parent's unbind.
 */
package com.belderix.project352.activity.pair;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairScanSoftAPActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PairScanSoftAPActivity target;

  private View ivBackView;

  private View tvNotSoftAPView;

  public PairScanSoftAPActivity_ViewBinding(PairScanSoftAPActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PairScanSoftAPActivity_ViewBinding(final PairScanSoftAPActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field or method in the error raised when that id is missing
    // from the layout.
    target.layoutRipple = Utils.findRequiredViewAsType(source, R.id.layoutRipple, "field 'layoutRipple'", LottieAnimationView.class);
    target.tvClickTips = Utils.findRequiredView(source, R.id.tvClickTips, "field 'tvClickTips'");
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotSoftAP, "method 'click'");
    tvNotSoftAPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PairScanSoftAPActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRipple = null;
    target.tvClickTips = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNotSoftAPView.setOnClickListener(null);
    tvNotSoftAPView = null;

    super.unbind();
  }
}
