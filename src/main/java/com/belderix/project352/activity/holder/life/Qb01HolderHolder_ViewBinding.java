/*
 * Fills Qb01HolderHolder's @BindView fields with views found under a root view, and clears them in
 * unbind. A missing or wrongly typed id makes the constructor throw IllegalStateException, and
 * calling unbind twice also throws.
 */
package com.belderix.project352.activity.holder.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class Qb01HolderHolder_ViewBinding implements Unbinder {
  private Qb01HolderHolder target;

  public Qb01HolderHolder_ViewBinding(Qb01HolderHolder target, View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvError'", TextView.class);
    // Looked up as a plain TextView, unlike the StatusView in the other cards.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvValue'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_name_value1, "field 'tvValue1'", TextView.class);
  }

  @Override
  public void unbind() {
    Qb01HolderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder before the fields are cleared.
    this.target = null;

    target.ivDevice = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvError = null;
    target.tvStatus = null;
    target.tvValue = null;
    target.tvValue1 = null;
  }
}
