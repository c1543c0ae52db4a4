/*
 * Binds CheckSoftActivity's version icon, message and button fields, and routes clicks on the
 * button and the back icon to its click method. The parent binding handles the toolbar views.
 * Listeners are debounced, and unbind clears the fields and listeners once before calling the
 * parent.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class CheckSoftActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CheckSoftActivity target;

  private View tvEnterView;
  private View ivBackView;

  public CheckSoftActivity_ViewBinding(CheckSoftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckSoftActivity_ViewBinding(final CheckSoftActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.ivNewVersion, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    // tvEnter is assigned without a cast because the activity declares it as a plain View.
    target.tvEnter = view;
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back icon has no field in the activity. ivBackView holds it only so unbind can detach
    // its listener.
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
    CheckSoftActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewVersion = null;
    target.tvVersionMsg = null;
    target.tvEnter = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
