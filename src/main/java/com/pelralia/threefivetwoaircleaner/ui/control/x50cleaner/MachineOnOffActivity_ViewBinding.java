/*
 * Wires MachineOnOffActivity's swipe field to the R.id.swipe view, and clears it again on unbind.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class MachineOnOffActivity_ViewBinding implements Unbinder {
  private MachineOnOffActivity target;

  public MachineOnOffActivity_ViewBinding(MachineOnOffActivity target) {
    // Uses the window's decor view as the root, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MachineOnOffActivity_ViewBinding(MachineOnOffActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MachineOnOffActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
  }
}
