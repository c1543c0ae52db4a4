/*
 * Binds a BindEmailActivity to its layout. Seven required views are found by id and cast into the
 * activity's fields. The back icon and login text also get debouncing listeners that forward to
 * onViewClicked. unbind clears those fields and listeners, and it throws if the binding was
 * already cleared.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.ValueEditText;

public class BindEmailActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind; the check at the start of unbind relies on it.
   */
  private BindEmailActivity target;

  private View viewIvBack;

  private View viewTvLogin;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, naming both the field and the click method in its
    // message.
    View view =
        Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // The typed lookup fails if the view with id vt_email is not a ValueEditText.
    target.vtEmail = Utils.findRequiredViewAsType(source, R.id.vt_email, "field 'vtEmail'", ValueEditText.class);
    target.pwdErrorInfo = Utils.findRequiredViewAsType(source, R.id.pwd_error_info, "field 'pwdErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBound = Utils.findRequiredViewAsType(source, R.id.ll_bound, "field 'llBound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.etEmail = null;
    target.vtEmail = null;
    target.pwdErrorInfo = null;
    target.tvLogin = null;
    target.llBound = null;

    // Only the two clickable views were given listeners, so only those two are detached. This
    // releases the anonymous listeners that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
