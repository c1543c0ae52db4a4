/*
 * Connects LoginActivity's views to its fields and its click handler. The constructor finds each
 * required view by id in the source view, which defaults to the window's decor view. It assigns
 * the five fields the activity reads and sends clicks from seven views through debouncing
 * listeners to target.click. The clickable views are kept only so unbind can detach their
 * listeners. unbind may run once, and after it the activity's fields are null.
 */
package com.belderix.project352.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private LoginActivity target;

  private View tvCodeView;
  private View ivSeeView;
  private View tvLoginView;
  private View tvForgetView;
  private View tvRegisterView;
  private View tvAgreementUrlView;
  private View tvAgreementUrlMobView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is included in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'click'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops a click that arrives immediately after another one, before
    // passing it to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    // The login, forget, register and both agreement views have no field and are only wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'click'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'click'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'click'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreementUrl, "method 'click'");
    tvAgreementUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreementUrlMob, "method 'click'");
    tvAgreementUrlMobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference, so the fields can still be cleared after this.target is set to
    // null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivSee = null;
    target.cbAgree = null;

    // Removes each listener so the views no longer hold a path back to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreementUrlView.setOnClickListener(null);
    tvAgreementUrlView = null;
    tvAgreementUrlMobView.setOnClickListener(null);
    tvAgreementUrlMobView = null;
  }
}
