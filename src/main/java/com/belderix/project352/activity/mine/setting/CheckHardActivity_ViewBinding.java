/*
 * Connects CheckHardActivity to its layout, on top of the recycler base binding. The toolbar,
 * title, new-version icon and version message are looked up into the activity's fields, and the
 * back view gets a debounced listener calling click(View). Only the back view's reference is kept,
 * so that unbind can detach its listener.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class CheckHardActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private CheckHardActivity target;

  private View viewIvBack;

  @UiThread
  public CheckHardActivity_ViewBinding(CheckHardActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHardActivity_ViewBinding(CheckHardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.ivNewVersion, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckHardActivity target = this.target;
    // target is cleared first, so unbinding twice throws instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivNewVersion = null;
    target.tvVersionMsg = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The base binding is released last, reversing the order of construction.
    super.unbind();
  }
}
