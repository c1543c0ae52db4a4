/*
 * Binds DeviceNameActivity's etDeviceName field and sends taps on ivBack and tvEnter to its click
 * method, which tells them apart by view id. Both click views are kept so that unbind can detach
 * their listeners. unbind clears the field and may run only once.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceNameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DeviceNameActivity target;

  private View ivBackView;
  private View tvEnterView;

  public DeviceNameActivity_ViewBinding(DeviceNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNameActivity_ViewBinding(final DeviceNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout has no etDeviceName or it is not an
    // EditText.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    // The debouncing listener ignores a repeated tap before the first is handled, so tvEnter does
    // not send two update requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnter, "method 'click'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNameActivity target = this.target;
    // Calling unbind again throws rather than touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;

    // The toolbar members bound by the superclass are released last.
    super.unbind();
  }
}
