/*
 * Connects WaitActivity to its list layout. The toolbar and title views go into the activity's
 * fields, and clicks on the back view reach the activity's click method through a debouncing
 * listener. unbind clears those fields, detaches the listener and then hands over to the base
 * binding. Calling unbind a second time throws.
 */
package com.belderix.project352.activity.mine.wait;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class WaitActivity_ViewBinding  extends BaseRecyclerActivity_ViewBinding {

   private WaitActivity target;

  private View ivBackView;

  @UiThread
  public WaitActivity_ViewBinding(WaitActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WaitActivity_ViewBinding(@NonNull final WaitActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks either id or holds another view type under it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    View view;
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
    WaitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
