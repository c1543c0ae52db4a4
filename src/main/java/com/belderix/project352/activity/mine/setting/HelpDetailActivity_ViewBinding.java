/*
 * Extends the base toolbar binding. It finds the title and detail TextViews and the back icon in
 * the source view, which is the decor view when only the activity is given, and routes a debounced
 * click on the icon to HelpDetailActivity.click. unbind nulls the fields, detaches the listener,
 * then calls the base unbind, and a second call throws IllegalStateException.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class HelpDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HelpDetailActivity target;

  /**
   * Back icon, kept so that unbind can clear its listener.
   */
  private View view2131362546;

  public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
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
    HelpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDetail = null;

    view2131362546.setOnClickListener(null);
    view2131362546 = null;

    super.unbind();
  }
}
