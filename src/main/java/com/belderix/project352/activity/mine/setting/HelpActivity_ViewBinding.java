/*
 * Extends the base recycler binding. After the base binds its views, it finds the toolbar, title
 * and feedback views and the back icon in the source view, and wires a debounced click on the icon
 * to HelpActivity.click. The one-argument constructor uses the activity's decor view as source.
 * unbind clears the fields and the listener before the base unbind, and throws if called twice.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private HelpActivity target;

  /**
   * Back icon, kept so that unbind can remove its click listener.
   */
  private View view2131362546;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view2131362546 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view2131362546.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvFeedback = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131362546.setOnClickListener(null);
    view2131362546 = null;

    super.unbind();
  }
}
