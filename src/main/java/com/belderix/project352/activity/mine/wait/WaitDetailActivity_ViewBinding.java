/*
 * Connects WaitDetailActivity to its layout. The error title and content views go into the
 * activity's fields, and clicks on the back view reach the activity's click method through a
 * debouncing listener. unbind clears both fields, detaches the listener and then lets the base
 * binding release the toolbar views.
 */
package com.belderix.project352.activity.mine.wait;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class WaitDetailActivity_ViewBinding  extends BaseToolbarActivity_ViewBinding {

   private WaitDetailActivity target;

  private View ivBackView;

  @UiThread
  public WaitDetailActivity_ViewBinding(WaitDetailActivity activity) {
    // The one-argument form searches the whole window decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WaitDetailActivity_ViewBinding(@NonNull final WaitDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view that is not a TextView, throws here.
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);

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
    WaitDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorTitle = null;
    target.tvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
