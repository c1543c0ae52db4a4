/*
 * Connects FeedbackDetailOldActivity's annotated fields to views in the layout, and routes clicks
 * on tvEnter and ivBack to its click method through debouncing listeners. unbind reverses this.
 * The base class binds its own fields first in the constructor and is unbound last. The click
 * views are kept in fields so their listeners can be detached later.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class FeedbackDetailOldActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private FeedbackDetailOldActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvEnterClickView;

  private View ivBackClickView;

  public FeedbackDetailOldActivity_ViewBinding(FeedbackDetailOldActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailOldActivity_ViewBinding(final FeedbackDetailOldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so layout
    // mismatches fail when binding rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvFeedbackLength = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLength, "field 'tvFeedbackLength'", TextView.class);
    // tvEnter is found once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.fu_llview = Utils.findRequiredViewAsType(source, R.id.fu_llview, "field 'fu_llview'", LinearLayout.class);
    target.zi_llview = Utils.findRequiredViewAsType(source, R.id.zi_llview, "field 'zi_llview'", LinearLayout.class);
    target.v_foot = Utils.findRequiredView(source, R.id.v_foot, "field 'v_foot'");
    // ivBack has no field and is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailOldActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.edFeedback = null;
    target.tvFeedbackLength = null;
    target.tvEnter = null;
    target.fu_llview = null;
    target.zi_llview = null;
    target.v_foot = null;

    tvEnterClickView.setOnClickListener(null);
    tvEnterClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    // The base class fields are cleared after this class's own fields.
    super.unbind();
  }
}
