/*
 * Binds PairFailActivity's views after its layout is set. Each required view is looked up in the
 * source view and assigned to the activity's field, and three of them forward clicks to the
 * activity's click method. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run once and clears the activity's fields before the base binding's own.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairFailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PairFailActivity target;

  private View tvEnterView;

  private View tvHelpView;

  private View ivBackView;

  public PairFailActivity_ViewBinding(PairFailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PairFailActivity_ViewBinding(final PairFailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without any of these views fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    // The debouncing listener drops a rapid repeated tap, so a double tap does not run click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'click'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivGuideKnow = Utils.findRequiredViewAsType(source, R.id.iv_guide_know, "field 'ivGuideKnow'", ImageView.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.include_guide, "field 'clGuide'", ConstraintLayout.class);
    target.groupLocalErrorHint = Utils.findRequiredViewAsType(source, R.id.group_local_error_hint, "field 'groupLocalErrorHint'", Group.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    // ivBack has no field in this class; only its click is forwarded.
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
    PairFailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
    target.tvHelp = null;
    target.ivGuideKnow = null;
    target.clGuide = null;
    target.groupLocalErrorHint = null;
    target.tvErrorHint = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
