/*
 * Connects DeviceHardUpdateActivity1 to its layout with ButterKnife: each view field is looked up
 * by id and cast to its type, and clicks on tvEnter and ivBack are forwarded to the activity's
 * click method. unbind clears the fields and listeners, then lets the base binding clear its own.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceHardUpdateActivity1_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DeviceHardUpdateActivity1 target;

  private View tvEnterView;
  private View ivBackView;

  public DeviceHardUpdateActivity1_ViewBinding(DeviceHardUpdateActivity1 target) {
    // Without an explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceHardUpdateActivity1_ViewBinding(final DeviceHardUpdateActivity1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.ivNewVersion, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
    target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tvVersionDesc, "field 'tvVersionDesc'", TextView.class);
    // One lookup serves both the tvEnter field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    // The debouncing listener drops clicks that follow too closely, so one tap does not start two
    // updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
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
    DeviceHardUpdateActivity1 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewVersion = null;
    target.tvVersionMsg = null;
    target.tvVersionDesc = null;
    target.tvEnter = null;
    target.tvCurrentVersion = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the activity.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
