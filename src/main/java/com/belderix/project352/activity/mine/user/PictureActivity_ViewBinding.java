/*
 * Wires PictureActivity's toolbar, title and back button on top of the bindings its base class
 * makes. The constructor binds the parent views first and then its own. unbind clears its own
 * fields and listener before handing off to the parent's unbind.
 */
package com.belderix.project352.activity.mine.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class PictureActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PictureActivity target;

  private View ivBackView;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    // The parent's bindings must exist before these fields are set.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the no-argument click, which navigates back.
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are released last, the reverse of the order they were created in.
    super.unbind();
  }
}
