/*
 * Connects a PwdView to its child views by looking up five ids under a source view and storing
 * each typed result in the matching field. The single-argument constructor uses the PwdView itself
 * as the source. unbind clears those fields and the stored target, so calling it a second time
 * throws.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class PwdView_ViewBinding implements Unbinder {
  private PwdView target;

  public PwdView_ViewBinding(PwdView target) {
    this(target, target);
  }

  public PwdView_ViewBinding(PwdView target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has a different type, and the error names
    // the field.
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.checkHint = Utils.findRequiredViewAsType(source, R.id.check_hint, "field 'checkHint'", AppCompatCheckBox.class);
    target.pwdErrorInfo = Utils.findRequiredViewAsType(source, R.id.pwd_error_info, "field 'pwdErrorInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdView target = this.target;
    // The null target marks bindings that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockIcon = null;
    target.pwdEdit = null;
    target.delete = null;
    target.checkHint = null;
    target.pwdErrorInfo = null;
  }
}
