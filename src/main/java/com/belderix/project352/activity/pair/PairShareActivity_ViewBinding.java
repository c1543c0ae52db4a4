/*
 * Connects PairShareActivity's layout to the activity. It looks up the share-key field and routes
 * clicks on ivBack and tvEnter to the activity's click method through DebouncingOnClickListener,
 * which suppresses rapid repeat taps. unbind clears the field and both listeners before calling
 * the parent's unbind, and fails if the bindings were already cleared.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairShareActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PairShareActivity target;

  private View ivBackView;

  private View tvEnterView;

  public PairShareActivity_ViewBinding(PairShareActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PairShareActivity_ViewBinding(final PairShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the layout has no etShareKey view.
    target.etShareKey = Utils.findRequiredViewAsType(source, R.id.etShareKey, "field 'etShareKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnter, "method 'click'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PairShareActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShareKey = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;

    super.unbind();
  }
}
