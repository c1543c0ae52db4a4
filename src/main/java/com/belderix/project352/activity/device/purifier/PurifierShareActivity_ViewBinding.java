/*
 * Binds the share layout's four views to PurifierShareActivity fields and clears them again in
 * unbind. It sets no click listeners, so unbind only sets those fields to null before calling the
 * base share binding's unbind.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class PurifierShareActivity_ViewBinding extends ShareActivity_ViewBinding {
  private PurifierShareActivity target;

  public PurifierShareActivity_ViewBinding(PurifierShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurifierShareActivity_ViewBinding(PurifierShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    // Bound as a plain View because the activity only changes its visibility.
    target.staticVal2 = Utils.findRequiredView(source, R.id.staticVal2, "field 'staticVal2'");
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    PurifierShareActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareValue1 = null;
    target.staticVal2 = null;
    target.tvShareValue2 = null;
    target.tvProductName = null;

    super.unbind();
  }
}
