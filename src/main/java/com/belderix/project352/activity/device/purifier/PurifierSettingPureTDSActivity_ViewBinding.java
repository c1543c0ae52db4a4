/*
 * Binds the threshold screen's wheel to PurifierSettingPureTDSActivity and routes the confirm
 * button's clicks to its click method, through ButterKnife's debouncing listener. unbind clears
 * the wheel field and the button's listener, then calls the base toolbar binding's unbind.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PurifierSettingPureTDSActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PurifierSettingPureTDSActivity target;

  private View confirmView;

  public PurifierSettingPureTDSActivity_ViewBinding(PurifierSettingPureTDSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurifierSettingPureTDSActivity_ViewBinding(final PurifierSettingPureTDSActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required views throw if the layout lacks the id, so a layout mismatch fails during binding
    // rather than later.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurifierSettingPureTDSActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
