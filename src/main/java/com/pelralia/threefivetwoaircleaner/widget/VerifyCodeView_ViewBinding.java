/*
 * Fills a VerifyCodeView's three view fields by looking up required children by id under a source
 * view and casting each to its declared type. unbind nulls those fields again and clears the
 * stored target first, so a second unbind throws IllegalStateException.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class VerifyCodeView_ViewBinding implements Unbinder {
  private VerifyCodeView target;

  public VerifyCodeView_ViewBinding(VerifyCodeView target) {
    // Using the widget as its own source makes every lookup search the widget's own subtree.
    this(target, target);
  }

  public VerifyCodeView_ViewBinding(VerifyCodeView target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.pwdErrorInfo = Utils.findRequiredViewAsType(source, R.id.pwd_error_info, "field 'pwdErrorInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvSendCode = null;
    target.pwdErrorInfo = null;
  }
}
