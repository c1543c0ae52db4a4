/*
 * Binds PairFailActivityOld's tvEnter field and sends taps on tvEnter and ivBack to its single
 * click method through debouncing listeners. unbind detaches both listeners before the parent
 * binding clears its own views.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairFailActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PairFailActivityOld target;

  /**
   * This field and the next keep the two views only so unbind can remove their listeners.
   */
  private View view7f0a02f2;

  private View view7f0a07ee;

  public PairFailActivityOld_ViewBinding(PairFailActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairFailActivityOld_ViewBinding(final PairFailActivityOld target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    view7f0a07ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view gets the same handler, and the activity tells the two views apart by view id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view7f0a02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PairFailActivityOld target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;

    view7f0a07ee.setOnClickListener(null);
    view7f0a07ee = null;
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;

    // Runs last, so the parent clears its bindings only after this class has released its own
    // views.
    super.unbind();
  }
}
