/*
 * Attaches a debounced click listener to the back arrow that calls onTopBarLeftClick, after the
 * base toolbar binding. unbind removes that listener and then runs the base unbind, and it throws
 * if called a second time.
 */
package com.belderix.project352.activity.device;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceTimingRepeatActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DeviceTimingRepeatActivity target;

  private View ivBackView;

  public DeviceTimingRepeatActivity_ViewBinding(DeviceTimingRepeatActivity target) {
    // Without an explicit source view, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTimingRepeatActivity_ViewBinding(final DeviceTimingRepeatActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onTopBarLeftClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarLeftClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTimingRepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
