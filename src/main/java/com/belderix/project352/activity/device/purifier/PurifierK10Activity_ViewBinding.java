/*
 * Attaches the K10 screen's share and handle clicks to k10Click, on top of the bindings made by
 * PurifierActivity_ViewBinding, which the super call sets up first. unbind detaches these two
 * listeners, then lets the parent release its own bindings; a second call throws.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class PurifierK10Activity_ViewBinding extends PurifierActivity_ViewBinding {
  private PurifierK10Activity target;

  private View view7f0903e2;

  private View view7f09034b;

  public PurifierK10Activity_ViewBinding(PurifierK10Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurifierK10Activity_ViewBinding(final PurifierK10Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'k10Click'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.k10Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHandle, "method 'k10Click'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.k10Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Uses its own target field as the released flag, separate from the parent's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;

    // The parent's unbind runs last, so its views are released after these listeners.
    super.unbind();
  }
}
